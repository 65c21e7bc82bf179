/*
 * Enumerates six category kinds, each carrying a fixed integer key from 1 to 6 that getKey
 * returns.
 */
package com.miroria.wearkid.core.http.api.entity.notesquare;

public enum CategoryType {

    WATCH_VIP(1),

    SKIN_CARD(2),

    SKIN(3),

    LIMIT_FREE_ALBUM(4),

    COUPON_VIP(5),

    COUPON_ALBUM(6);

    public final int key;

    CategoryType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }

    public final void getKey_2() {
    }
}
