/*
 * Base type for the items of a search result list, which NluPayload.fromJson fills as NluAlbum or
 * NluTrack. It carries the fields both share, such as id, title, cover, counts and timestamps.
 * Gson fills fields by name, so primitives missing from the JSON stay 0 or false and object fields
 * stay null. Every field is public and also has a getter and setter, and none of them checks or
 * converts its value.
 */
package com.ximalaya.xiaoya.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 可以播放的音频
 */
@Keep
public class NluPlayable implements Serializable {

    public String ageGroups;

    public long artistId;

    public String categories;

    public NluCover cover;

    /**
     * Gson reads the JSON key cover_url, while the accessors are getCoverUrl and setCoverUrl;
     * renaming the field changes the key that is read.
     */
    public String cover_url;

    public long createdAt;

    public long id;

    public int includeTrackCount;

    /**
     * Gson reads the JSON key isPaid into this field; the accessors are named isPaid and setPaid.
     */
    public boolean isPaid;

    /**
     * Unlike isPaid, this flag is an int taken straight from the JSON number, and no code here
     * gives its values a meaning.
     */
    public int isFinished;

    /**
     * Separate from SearchResult.kind: fromJson picks the subclass from the list's kind, not from
     * this per-item field.
     */
    public String kind;

    public int payType;

    public long playCount;

    public int recordDesc;

    public String shortInfo;

    public long sourceId;

    public String title;

    public long updatedAt;

    public String getAgeGroups() {
        return ageGroups;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getCategories() {
        return categories;
    }

    public NluCover getCover() {
        return cover;
    }

    public String getCoverUrl() {
        return cover_url;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public int getIncludeTrackCount() {
        return includeTrackCount;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public String getKind() {
        return kind;
    }

    public int getPayType() {
        return payType;
    }

    public long getPlayCount() {
        return playCount;
    }

    public int getRecordDesc() {
        return recordDesc;
    }

    public String getShortInfo() {
        return shortInfo;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setAgeGroups(String ageGroups) {
        this.ageGroups = ageGroups;
    }

    public void setArtistId(long artistId) {
        this.artistId = artistId;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setCover(NluCover cover) {
        this.cover = cover;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncludeTrackCount(int includeTrackCount) {
        this.includeTrackCount = includeTrackCount;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public void setRecordDesc(int recordDesc) {
        this.recordDesc = recordDesc;
    }

    public void setShortInfo(String shortInfo) {
        this.shortInfo = shortInfo;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
