/*
 * Finishes the activity held by an UpdateSexObserver when run; that observer posts it 1.5 seconds
 * after a successful update.
 */
package app.userinfo.update;

public class FinishSexActivityTask implements Runnable {

    public final UpdateSexObserver observer;

    public FinishSexActivityTask(UpdateSexObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.activity.finish();
    }

}
