/*
 * Finishes the given UserUpdateNameActivity when run, holding the activity directly rather than
 * reaching it through an observer.
 */
package app.userinfo.update;

import com.miroria.wearkid.ui.info.user.UserUpdateNameActivity;

public class FinishNameActivityTask implements Runnable {

    public final UserUpdateNameActivity owner;

    public FinishNameActivityTask(UserUpdateNameActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.finish();
    }

}
