/*
 * Cover image holder with three NluImage sizes, large, middle and small, each reachable as a
 * public field and through a getter and setter.
 */
package com.ximalaya.xiaoya.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 封面图
 */
@Keep
public class NluCover implements Serializable {

    /**
     * Any of the three sizes may be null, and nothing here fills a missing size from another.
     */
    public NluImage large;

    public NluImage middle;

    public NluImage small;

    public NluImage getLarge() {
        return large;
    }

    public NluImage getMiddle() {
        return middle;
    }

    public NluImage getSmall() {
        return small;
    }

    public void setLarge(NluImage large) {
        this.large = large;
    }

    public void setMiddle(NluImage middle) {
        this.middle = middle;
    }

    public void setSmall(NluImage small) {
        this.small = small;
    }
}
