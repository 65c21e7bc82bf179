/*
 * Runs after a clip finishes and restarts the manager only if the controller paused it and nothing
 * has cleared that state since.
 */
package app.player.control;

/**
 * 恢复被暂停的播放
 */
public class ResumeTask implements Runnable {
    public final CompletionListener completionListener;

    public ResumeTask(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void run() {
        // Clearing the flag first means a repeated run does nothing.
        if (completionListener.controller.resumePending) {
            completionListener.controller.resumePending = false;
            completionListener.manager.play();
        }
    }
}
