/*
 * Downloads the emoji font from a remote URL and writes its bytes to the cache path fixed at
 * construction, emitting that path on success.
 */
package app.barrage.emoji;

import app.http.client.HttpClients;
import app.text.AppUtils;
import app.util2.FileUtils;

import io.reactivex.functions.Function;

public class EmojiFileCacheFunction implements Function<String, String> {

    public final String cachePath;

    public EmojiFileCacheFunction(EmojiFileCache emojiFileCache, String cachePath) {
        this.cachePath = cachePath;
    }

    @Override public String apply(String emojiRemoteUrl) {
        byte[] emojiFile = HttpClients.fetchBytes(emojiRemoteUrl);
        //write bytes to file

        if (!FileUtils.writeBytes(emojiFile, cachePath))
            throw new RuntimeException(AppUtils.joinToBuilder("emoji file download or write to cache failure, emojiRemoteUrl = ", emojiRemoteUrl, ", cache file path = ").append(cachePath).toString());

        return cachePath;
    }
}
