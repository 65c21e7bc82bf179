package app.taldaro;

import com.miroria.wearkid.taldaro.TaldaRoRoomBaseActivity;

public class FinishTask implements Runnable {

    public final TaldaRoRoomBaseActivity owner;

    public FinishTask(TaldaRoRoomBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ends the room activity that posted this task.
        this.owner.finish();
    }
}
