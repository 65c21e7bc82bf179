/*
 * Plain data holder for one UID search result, which SearchUidDialog reads to fill its views.
 */
package app.friend;

public class FriendSearchInfo {
    public long uid;
    public String nickname;
    public String avatarUrl;
    public int level;
    public boolean isFriend;
}
