/*
 * Holds a state number and a target key; the constructor leaves key null.
 */
package app.binding;

public class StateEvent {
    public int state;
    public String key;

    public StateEvent(int state) {
        this.state = state;
    }
}
