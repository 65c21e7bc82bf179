/*
 * Strategy of type 3 that never runs: it is never active, refuses to start, and ignores start and
 * stop, while clear only drops its listeners. CountDownManager starts with it.
 */
package app.subscribe.countdown;

import java.util.List;

public class NoCountDown extends CountDownPause {

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean canStart() {
        return false;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public List<CountDownListener> getListeners() {
        return this.listeners;
    }

    @Override
    public void clear() {
        this.listeners.clear();
    }
}
