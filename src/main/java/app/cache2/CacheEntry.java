/*
 * Mutable record for one cache item: a path and the encrypted and temporary flags set at
 * construction, plus loaded, deleted, offset and length fields that start at false or 0.
 */
package app.cache2;

public class CacheEntry {

    public String path;

    public boolean encrypted;

    public boolean temporary;

    public boolean loaded;

    public boolean deleted;

    public long offset;

    public long length;

    public CacheEntry(String path, boolean encrypted, boolean temporary) {
        this.path = path;
        this.encrypted = encrypted;
        this.temporary = temporary;
    }

    /**
     * Leaves encrypted at its default of false.
     */
    public CacheEntry(String path, boolean temporary) {
        this.path = path;
        this.temporary = temporary;
    }
}
