/*
 * Plain mutable holder for one album's descriptive data. Every field is public, so callers can
 * read and write a field directly or through its accessor, and the accessors only get and set.
 * AlbumTransformer.transformAlbumInfo reads just the id, the large cover URL and the title from
 * it.
 */
package app.album.model;

import java.util.List;

public class AlbumDetail {

    /**
     * Text fields stay null until assigned, and no accessor swaps null for an empty value, so
     * readers must check for null themselves.
     */
    public String album_intro;
    public String album_rich_intro;
    public String album_title;
    public String buy_notes;
    /**
     * Three cover URLs at different sizes. Only the large one is copied into AlbumInfo by
     * AlbumTransformer.
     */
    public String cover_url_large;
    public String cover_url_middle;
    public String cover_url_small;
    /**
     * Stored as a raw long with no unit conversion here. It reads 0 if never assigned.
     */
    public long created_at;
    /**
     * Boolean flags default to false, so an object that was never filled in reads as having no
     * sample, not free to listen and not paid.
     */
    public boolean has_sample;
    public long id;
    public boolean is_free_listen;
    public boolean is_paid;
    public String kind;
    /**
     * Entries are untyped Objects, so any reader must cast each one. The list can be null, and the
     * setter keeps the caller's list reference rather than a copy.
     */
    public List<Object> price_type_info;
    public String recommend_reason;
    public String short_intro;

    /**
     * Getters return the field as stored, with no validation, default value or copy.
     */
    public String getAlbum_intro() {
        return album_intro;
    }

    public String getAlbum_rich_intro() {
        return album_rich_intro;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public String getBuy_notes() {
        return buy_notes;
    }

    public String getCover_url_large() {
        return cover_url_large;
    }

    public String getCover_url_middle() {
        return cover_url_middle;
    }

    public String getCover_url_small() {
        return cover_url_small;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public List<Object> getPrice_type_info() {
        return price_type_info;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public boolean isHas_sample() {
        return has_sample;
    }

    public boolean isIs_free_listen() {
        return is_free_listen;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    /**
     * Setters store the argument as given and accept null strings.
     */
    public void setAlbum_intro(String album_intro) {
        this.album_intro = album_intro;
    }

    public void setAlbum_rich_intro(String album_rich_intro) {
        this.album_rich_intro = album_rich_intro;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public void setBuy_notes(String buy_notes) {
        this.buy_notes = buy_notes;
    }

    public void setCover_url_middle(String cover_url_middle) {
        this.cover_url_middle = cover_url_middle;
    }

    public void setCover_url_small(String cover_url_small) {
        this.cover_url_small = cover_url_small;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setHas_sample(boolean has_sample) {
        this.has_sample = has_sample;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_free_listen(boolean is_free_listen) {
        this.is_free_listen = is_free_listen;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setPrice_type_info(List<Object> price_type_info) {
        this.price_type_info = price_type_info;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }
}
