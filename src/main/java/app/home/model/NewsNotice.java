/*
 * Pairs a news id with a hasNew flag; both stay 0 and false until set.
 */
package app.home.model;

/**
 * 是否最新新闻
 *
 */
public class NewsNotice {

    public long id;
    public boolean hasNew;

    public long getId() {
        return id;
    }


    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setId(long id) {
        this.id = id;
    }
}
