/*
 * Holds one page of AlbumInfo results with its page number and totals. Getters use camelCase names
 * while setters keep the snake_case field names, and both styles refer to the same public fields.
 */
package app.home.model2;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

public class AlbumPage {
    public int cur_page;
    /**
     * The list reference is stored and returned as given and may be null.
     */
    public List<AlbumInfo> list;
    public int total_count;
    public int total_page;

    public int getCurPage() {
        return cur_page;
    }

    public List<AlbumInfo> getList() {
        return list;
    }

    public int getTotalCount() {
        return total_count;
    }

    public int getTotalPage() {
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
