/*
 * Receives tick and finish events from a CountDownPause strategy.
 */
package app.subscribe.countdown;

public interface CountDownListener {
    void onTick(int type, Object seconds);

    void onFinish();

    void onCountDownStart();
}
