package app.voicesearch.model;

import app.wear.kid.http.client.api.model.DetailResult;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

/**
 * Holds an album and its detail entity; both fields stay null until assigned.
 */
public class SearchItem {
    public AlbumInfo albumInfo;
    public DetailResult.Entity detail;
}
