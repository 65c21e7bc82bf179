/*
 * One page of an album list with its paging counters. Each field is read and written directly by
 * its matching getter and setter. Nothing ties cur_page, total_page, total_count and the list size
 * together.
 */
package app.home.model;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

/**
 * 专辑流分页数据
 */
public class SubscribedAlbumPage {

    public int cur_page;
    public int total_page;
    public int total_count;
    /**
     * Null until set; getList returns this same list, not a copy.
     */
    public List<AlbumInfo> list;

    public int getCur_page() {
        return cur_page;
    }

    public List<AlbumInfo> getList() {
        return list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public void setList(List<AlbumInfo> list) {
        this.list = list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
