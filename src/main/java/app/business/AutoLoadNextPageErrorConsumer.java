/*
 * Terminal error callback of the next-page chain; it logs only the throwable's message, including
 * for the NoMoreDataException and TrackUnusableException that end the chain early.
 */
package app.business;

import app.log.Logger2;

public class AutoLoadNextPageErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public AutoLoadNextPageErrorConsumer(AutoLoadNextPageHandler handler) {
    }

    @Override
    public void accept(Throwable throwable) {
        Logger2.error("AutoLoadNextPage", "自动加载下一页失败: ", throwable.getMessage());
    }
}
