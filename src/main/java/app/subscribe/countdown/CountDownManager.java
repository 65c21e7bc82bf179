/*
 * Single holder of the current countdown strategy, starting with the factory's shared NoCountDown
 * instance.
 */
package app.subscribe.countdown;

public class CountDownManager {
    public static final CountDownManager INSTANCE = new CountDownManager();

    public CountDownPause strategy = CountDownFactory.getStrategy(3);
}
