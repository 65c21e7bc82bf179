/*
 * Holds one EmojiFileCache, created together with the holder.
 */
package app.barrage.emoji;

/**
 * 弹幕内Emoji缓存管理
 */
public class EmojiRepoHolder {

    public final EmojiFileCache fileCache = new EmojiFileCache();

}
