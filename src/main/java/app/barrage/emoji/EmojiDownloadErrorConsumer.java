package app.barrage.emoji;

import app.log.Logger2;

import g.a.w.e_2;

/**
 * Logs a failed emoji download; the error is not passed on further.
 */
public class EmojiDownloadErrorConsumer implements e_2<Throwable> {

    public EmojiDownloadErrorConsumer(EmojiRepoHolder emojiRepoHolder) {
    }

    @Override public void accept(Throwable error) {
        Logger2.error("BarrageEmojiHandler", "download emoji error =", error);

    }
}
