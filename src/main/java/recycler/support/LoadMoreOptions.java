/*
 * Paging-list settings, collected through Builder and fixed into LoadMoreOptions by build; only
 * loadMoreView stays assignable afterwards. The constructor copies each builder field and derives
 * alwaysLoad, which is forced true whenever autoLoad is set. A Builder can also be seeded from
 * existing options to produce a changed copy.
 */
package recycler.support;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pagination列表配置
 */
public class LoadMoreOptions {
    /** 标题view 的ID */
    public final String title;

    /** 加载中的 layout_id */
    public final int layoutId;

    public final int itemCount;
    /** 加载中的 layout_view */
    public final View loadingView;
    /** 加载错误的 layout_id */
    public final int retryLayoutId;
    /** 加载错误的 layout_view */
    public final View failView;
    /** 加载错误的 view的 id */
    public final int retryViewId;
    /** 到底的  layout_view */
    public final View endView;
    /** 加载更多的配置view */
    @Nullable
    public LoadMoreView loadMoreView;
    /**
     * 是否自动加载更多，默认为false
     */
    public final boolean autoLoad;
    /**
     * 加载错误的时候，是否自动重试,默认为false
     */
    public final boolean retryOnError;
    /**
     * 允许显示load more UI
     */
    public final boolean loadingEnabled;
    /** autoLoad 为 true 时恒为 true */
    public final boolean alwaysLoad;
    /**
     * 要为RecyclerView设置的defaultItemDecoration
     */
    public final List<RecyclerView.ItemDecoration> decorations;

    public final boolean endOfList;

    public final boolean hasEmptyView;

    public final boolean footerEnabled;

    public final boolean preloadEnabled;

    public LoadMoreOptions(Builder builder) {
        title = builder.title;
        layoutId = builder.layoutId;
        itemCount = builder.itemCount;
        loadingView = builder.loadingView;
        retryLayoutId = builder.retryLayoutId;
        failView = builder.failView;
        retryViewId = builder.retryViewId;
        endView = builder.endView;
        loadMoreView = builder.loadMoreView;
        autoLoad = builder.autoLoad;
        retryOnError = builder.retryOnError;
        loadingEnabled = builder.loadingEnabled;
        if (autoLoad) {
            alwaysLoad = true;
        } else {
            alwaysLoad = builder.alwaysLoad;
        }
        // The list is shared, not copied: decorations added to the builder after build also appear
        // in these options.
        decorations = builder.decorations;
        endOfList = builder.endOfList;
        hasEmptyView = builder.hasEmptyView;
        footerEnabled = builder.footerEnabled;
        preloadEnabled = builder.preloadEnabled;
    }


    public static class Builder {

        public int layoutId;
        public View loadingView;
        public int retryLayoutId;
        public View failView;
        public int retryViewId;
        public String title;
        public int itemCount;
        public View endView;
        @Nullable
        public LoadMoreView loadMoreView;
        public boolean autoLoad;
        public boolean retryOnError;
        // default: true
        public boolean loadingEnabled = true;
        public boolean alwaysLoad;

        public boolean endOfList = false;

        public List<RecyclerView.ItemDecoration> decorations;

        public boolean hasEmptyView;

        /**
         * footerEnabled defaults to true, like loadingEnabled, while endOfList, hasEmptyView and
         * preloadEnabled default to false.
         */
        public boolean footerEnabled = true;

        public boolean preloadEnabled;

        /**
         * Only the loading layout id is required. Every other field keeps its default until it is
         * assigned directly.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Copies ids, title, flags and loadMoreView only. loadingView, failView, endView and
         * decorations start null, loadingEnabled goes back to true and alwaysLoad to false. build
         * still sets alwaysLoad true again when the copied autoLoad is true.
         */
        public Builder(LoadMoreOptions copy) {
            this.title = copy.title;
            this.layoutId = copy.layoutId;
            this.itemCount = copy.itemCount;
            this.retryLayoutId = copy.retryLayoutId;
            this.retryViewId = copy.retryViewId;
            this.loadMoreView = copy.loadMoreView;
            this.autoLoad = copy.autoLoad;
            this.retryOnError = copy.retryOnError;
            this.endOfList = copy.endOfList;
            this.hasEmptyView = copy.hasEmptyView;
            this.footerEnabled = copy.footerEnabled;
            this.preloadEnabled = copy.preloadEnabled;
        }

        public LoadMoreOptions build() {
            return new LoadMoreOptions(this);
        }

        /**
         * Creates the list on first use, so decorations stays null if this is never called. Each
         * call appends, duplicates included, and returns the builder for chaining.
         */
        public Builder addDecoration(RecyclerView.ItemDecoration itemDecoration) {
            if (decorations == null) {
                decorations = new ArrayList<>();
            }
            this.decorations.add(itemDecoration);
            return this;
        }
    }
}
