/*
 * Immutable pairing of an int id with a name; the name is not null-checked.
 */
package app.setting;

public class IdNamePair {
    public final int id;
    public final String name;

    public IdNamePair(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
