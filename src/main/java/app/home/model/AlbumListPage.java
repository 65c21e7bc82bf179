/*
 * Holds one page of an album listing: the page's AlbumInfo entries with the current page number,
 * the page count and the overall album count. Each getter and setter reads or writes its public
 * field directly.
 */
package app.home.model;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

/**
 * 专辑分页数据封装
 */
public class AlbumListPage {

    // 当前页数
    public int cur_page;
    // 专辑列表
    public List<AlbumInfo> list;
    // 专辑总数
    public int total_count;
    // 总页数
    public int total_page;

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

    /**
     * Keeps the caller's list reference, not a copy, so later changes by the caller show through
     * getList.
     */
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
