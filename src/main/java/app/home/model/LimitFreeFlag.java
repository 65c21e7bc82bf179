/*
 * Holds a long key with two boolean flags, is_limit_free and value; each boolean is false until
 * set.
 */
package app.home.model;

public class LimitFreeFlag {
    public long key;
    public boolean is_limit_free;
    public boolean value;
    public long getKey() {
        return key;
    }

    public boolean isIs_limit_free() {
        return is_limit_free;
    }

    public boolean isValue() {
        return value;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
