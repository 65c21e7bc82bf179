/*
 * Bundles the views a paging list works with: the RecyclerView, its BaseQuickAdapter, a content
 * view, a text view that may be null, and view-stub proxies for the loading, error and empty
 * states. Builder collects them, and build copies each into a final field.
 */
package recycler.support;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.databinding.ViewStubProxy;

public class LoadMoreViews {
    public final RecyclerView recyclerView;
    public final BaseQuickAdapter<?, ?> adapter;
    public final ViewStubProxy loadingView;
    public final ViewStubProxy errorView;
    public final ViewStubProxy emptyView;
    public final View view;
    public final TextView textView;

    public LoadMoreViews(Builder builder) {
        this.textView = builder.textView;
        this.recyclerView = builder.recyclerView;
        this.adapter = builder.adapter;
        this.view = builder.view;
        this.loadingView = builder.loadingView;
        this.errorView = builder.errorView;
        this.emptyView = builder.emptyView;
    }

    public static class Builder {
        public TextView textView;
        public RecyclerView recyclerView;
        public BaseQuickAdapter<?, ?> adapter;
        public View view;
        public ViewStubProxy loadingView;
        /**
         * Neither constructor takes errorView or emptyView; they stay null unless assigned on the
         * builder directly.
         */
        public ViewStubProxy errorView;
        public ViewStubProxy emptyView;

        public Builder(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter, View view, ViewStubProxy loadingView) {
            // Delegates with a null textView.
            this(null, recyclerView, adapter, view, loadingView);
        }

        public Builder(TextView textView, RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter, View view, ViewStubProxy loadingView) {
            this.textView = textView;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.view = view;
            this.loadingView = loadingView;
        }


        /**
         * Copies everything except errorView and emptyView, which start null in the new builder.
         */
        public Builder(LoadMoreViews copy) {
            this.textView = copy.textView;
            this.recyclerView = copy.recyclerView;
            this.adapter = copy.adapter;
            this.view = copy.view;
            this.loadingView = copy.loadingView;
        }

        public LoadMoreViews build() {
            return new LoadMoreViews(this);
        }
    }
}
