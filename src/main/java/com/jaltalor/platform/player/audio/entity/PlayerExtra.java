/*
 * Wraps extra player data with a type byte and a tag string that starts with the type, so equal
 * raw tags under different types give different strings.
 */
package com.jaltalor.platform.player.audio.entity;

import java.io.Serializable;

public class PlayerExtra implements Serializable {

    public static final long serialVersionUID = -4911851692469328820L;
    public static final String TAG_SPLIT = "___";
    public static final byte TYPE_DEFAULT = 0;
    public static final byte TYPE_ALBUM = 1;
    public static final byte TYPE_SEARCH = 2;
    public static final byte TYPE_DOWNLOADED = 3;
    public static final byte TYPE_PAY_TRIAL = 4;
    public static final byte TYPE_SUBJECT_AUDIO = 5;
    public static final byte TYPE_PAY_ALBUM = 6;
    public static final byte TYPE_KNOWLEDGE_CARD = 7;
    public static final byte TYPE_CUSTOM_AUDIO = 8;
    public static final byte TYPE_USER_SDK = 9;
    public Serializable data;
    public byte type;
    public String tag;

    public PlayerExtra(Serializable data, String tag, byte type) {
        this.data = data;
        this.type = type;
        // Stores the prefixed tag, e.g. TYPE_ALBUM with tag "42" gives "1___42", the same string
        // that getTag(42L, TYPE_ALBUM) builds for lookups.
        this.tag = type + TAG_SPLIT + tag;
    }

    public static String getTag(long albumId, byte type) {
        return type + TAG_SPLIT + albumId;
    }

    public static String getTag(String tag, byte type) {
        return type + TAG_SPLIT + tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEmptyObject() {
        // True only for null data, TYPE_DEFAULT and a stored tag of exactly "0___"; a null raw tag
        // gives "0___null" and does not count.
        return null == data && "0___".equals(tag) && TYPE_DEFAULT == type;
    }
}
