/*
 * Success callback for an emoji font download; it logs, at debug level, the cache file path given
 * to its constructor.
 */
package app.barrage.emoji;

import app.log.Logger2;

import io.reactivex.functions.Consumer;

public class EmojiDownloadSuccessConsumer implements Consumer<String> {

    public final String filePath;

    public EmojiDownloadSuccessConsumer(EmojiRepoHolder emojiHandler, String filePath) {
        this.filePath = filePath;
    }

    @Override public void accept(String path) {
        Logger2.debug("BarrageEmojiHandler", "download emoji success, file path =", filePath);

    }
}
