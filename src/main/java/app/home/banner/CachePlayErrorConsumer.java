/*
 * Handles a failure while reading stored play data: the throwable's message goes to the
 * CachePlayer callback when one is set, and is logged under the playCache tag in every case.
 */
package app.home.banner;

import app.log.Logger2;

public class CachePlayErrorConsumer implements io.reactivex.functions.Consumer {
    public final CachePlayer cachePlayer;

    public CachePlayErrorConsumer(CachePlayer cachePlayer) {
        this.cachePlayer = cachePlayer;
    }

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        if (cachePlayer.callback != null) {
            cachePlayer.callback.onError(t.getMessage());
        }
        Logger2.error("CachePlayer", "playCache", t.getMessage());
    }
}
