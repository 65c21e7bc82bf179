package app.taldaro;

import com.miroria.wearkid.taldaro.TaldaRoRoomBaseActivity;

public class FinishTask implements Runnable {

    public final TaldaRoRoomBaseActivity.ExitCallback owner;

    public FinishTask(TaldaRoRoomBaseActivity.ExitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Ends the activity held by the ExitCallback.
        this.owner.activity.finish();
    }
}
