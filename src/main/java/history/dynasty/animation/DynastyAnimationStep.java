/*
 * Contract for one animation step that can be started, reset, and asked whether it is running or
 * finished.
 */
package history.dynasty.animation;

public interface DynastyAnimationStep {
    void startAnimation();

    boolean isFinished();

    void resetAnimation();

    boolean isRunning();
}
