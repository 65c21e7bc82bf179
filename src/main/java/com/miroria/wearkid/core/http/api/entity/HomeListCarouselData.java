/*
 * Holds one carousel's card list together with a cursor (index) and a length (size) used to step
 * through the cards in a loop. The list is fixed at construction, while index and size are set
 * separately.
 */
package com.miroria.wearkid.core.http.api.entity;

import app.text.AppUtils;

import java.io.Serializable;
import java.util.List;

public class HomeListCarouselData implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Only the reference is final; the list may be null or empty, and in that case getNextIndex
     * returns -1.
     */
    public final List<HomeListData.ResultBean.PageBean.ListBean.CardDataBean> data;
    public String id;
    public long updateTime;
    public String style;
    public int index;
    public int size;

    public HomeListCarouselData(String id, long updateTime, String style, List<HomeListData.ResultBean.PageBean.ListBean.CardDataBean> data) {
        this.id = id;
        this.updateTime = updateTime;
        this.style = style;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNextIndex() {
        if (AppUtils.isNullOrEmpty(data)) {
            return -1;
        }
        int index = this.index;
        // Uses the size value set by setSize, not data.size(). With size 3, index 2 resets the
        // cursor and returns 0, while index 0 returns 1 and the caller must call setIndex to
        // advance.
        if (index == size - 1) {
            this.index = 0;
            return 0;
        }
        // Only the wrap-around resets the stored index; otherwise the next index is returned without storing it
        index ++;
        return index;
    }
}
