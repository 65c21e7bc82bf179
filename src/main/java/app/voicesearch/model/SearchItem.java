/*
 * Plain holder that pairs an album with a play history record, both kept in public mutable fields.
 */
package app.voicesearch.model;

import app.wear.kid.data.http.api.model.PlayHistoryResponse;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

public class SearchItem {
    public AlbumInfo albumInfo;
    public PlayHistoryResponse.Record detail;
}
