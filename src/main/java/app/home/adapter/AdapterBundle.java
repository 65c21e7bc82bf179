/*
 * Groups a list's load-more views, its load-more options and its adapter into one holder so the
 * three travel together; each field is set once in the constructor and cannot be reassigned.
 */
package app.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

/**
 * 适配器组合数据类。
 */
public class AdapterBundle {

    public final LoadMoreViews loadMoreViews;
    public final LoadMoreOptions loadMoreOptions;
    public final BaseQuickAdapter adapter;

    public AdapterBundle(LoadMoreViews loadMoreViews, LoadMoreOptions loadMoreOptions, BaseQuickAdapter adapter) {
        this.loadMoreViews = loadMoreViews;
        this.loadMoreOptions = loadMoreOptions;
        this.adapter = adapter;
    }
}
