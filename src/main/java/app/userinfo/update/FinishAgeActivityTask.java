/*
 * Finishes the activity held by an UpdateAgeObserver when run; that observer posts it 1.5 seconds
 * after a successful update.
 */
package app.userinfo.update;

public class FinishAgeActivityTask implements Runnable {

    public final UpdateAgeObserver observer;

    public FinishAgeActivityTask(UpdateAgeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.activity.finish();
    }

}
