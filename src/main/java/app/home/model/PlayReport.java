/*
 * Holds one play report's fields with no behavior; business_type is a boxed Integer and stays null
 * when unset, while primitive fields default to 0.
 */
package app.home.model;

public class PlayReport {
    public String xyos_query_id ;

    public int play_type ;

    public long started_at;

    public long track_id;

    public String track_title;

    public long album_id;
    //音频时长
    public long duration ;
    //实际播放时长
    public long played_secs ;
    //专辑标题
    public String album_title ;

    //搜索播放的类型
    public static final int XY_SEARCH_PLAY = 7;

    // 业务类型
    public Integer business_type;

}
