/*
 * Holds one page of tracks; both page counters start at -1 until real values are assigned.
 */
package app.home.model;

import java.util.List;

public class TrackList {
    public int totalPage = -1;//总页数
    public int currentPage = - 1;//当前页数
    public List<Track> tracksBeans;
}
