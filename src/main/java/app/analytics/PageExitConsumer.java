/*
 * An RxJava Consumer that ignores the emitted value and, on each emission, sends a page-exit event
 * whose id is pageId, with the given extras attached.
 */
package app.analytics;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 页面退出
 */
public class PageExitConsumer implements Consumer<Integer> {
    public final int pageId;
    public final Map extras;

    public PageExitConsumer(int pageId, Map extras){
        this.pageId = pageId;
        this.extras = extras;
    }

    @Override
    public void accept(Integer integer) {
        PageEvent.Builder builder = new PageEvent.Builder(pageId);
        builder.eventType = PageEvent.EVENT_TYPE_SLIP_PAGE;
        builder.putAllExtras(extras);
        builder.build().send();
    }
}
