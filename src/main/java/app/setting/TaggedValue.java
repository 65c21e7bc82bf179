/*
 * Holds a fixed key and value with a mutable enabled flag that starts false.
 */
package app.setting;

public class TaggedValue {

    public final String key;
    public final Object value;
    public boolean enabled;

    public TaggedValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
