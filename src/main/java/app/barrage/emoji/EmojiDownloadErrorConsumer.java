/*
 * Error callback for an emoji font download; it logs the throwable under the BarrageEmojiHandler
 * tag and does nothing else.
 */
package app.barrage.emoji;

import app.log.Logger2;

import io.reactivex.functions.Consumer;

public class EmojiDownloadErrorConsumer implements Consumer<Throwable> {

    public EmojiDownloadErrorConsumer(EmojiRepoHolder emojiRepoHolder) {
    }

    @Override public void accept(Throwable error) {
        Logger2.error("BarrageEmojiHandler", "download emoji error =", error);

    }
}
