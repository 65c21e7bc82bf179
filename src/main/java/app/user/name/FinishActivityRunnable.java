/*
 * Finishes the observer's activity when run. UpdateNameStatusObserver posts it 1500 ms after a
 * successful name update.
 */
package app.user.name;

public class FinishActivityRunnable implements Runnable {
    public final UpdateNameStatusObserver holder;

    public FinishActivityRunnable(UpdateNameStatusObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.finish();
    }
}
