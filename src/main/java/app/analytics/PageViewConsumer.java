/*
 * An RxJava Consumer that ignores the emitted value and, on each emission, sends a page-view event
 * with pageId as id and pageName as current page, which also updates the tracking library's
 * current page.
 */
package app.analytics;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 页面浏览
 */
public class PageViewConsumer implements Consumer<Integer> {
    public final int pageId;
    public final String pageName;
    public final Map extras;

    public PageViewConsumer(int pageId, String pageName, Map extras){
        this.pageId   = pageId;
        this.pageName = pageName;
        this.extras   = extras;
    }

    @Override
    public void accept(Integer integer) {
        PageEvent.Builder builder = new PageEvent.Builder(pageId);
        builder.eventType = PageEvent.EVENT_TYPE_PAGE_VIEW;
        builder.currPage = pageName;
        builder.putAllExtras(extras);
        builder.build().send();
    }
}
