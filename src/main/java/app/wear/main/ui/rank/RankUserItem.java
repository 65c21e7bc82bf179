package app.wear.main.ui.rank;

/**
 * The current user's row on a rank tab: rank, name, level, avatar, the tab's total count and the
 * avatar frame.
 */
public class RankUserItem {

    public final int rank;
    public final String nickname;
    public final int level;
    public final String logoPic;
    public final int totalCount;
    public final String avatarFrameUrl;

    public RankUserItem(int rank, String nickname, int level, String logoPic, int totalCount, String avatarFrameUrl) {
        this.rank = rank;
        this.nickname = nickname;
        this.level = level;
        this.logoPic = logoPic;
        this.totalCount = totalCount;
        this.avatarFrameUrl = avatarFrameUrl;
    }
}
