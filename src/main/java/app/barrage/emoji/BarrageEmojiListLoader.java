/*
 * Drives the emoji list screen of a BarrageEmojiActivity through the retry-capable resource
 * handler. The base class receives the recycler, adapter and loading view. These overrides supply
 * the error view, report a lost network, push successful panel data into the activity's adapter,
 * and re-issue the emoji request on retry through the activity's view model.
 */
package app.barrage.emoji;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageEmojiActivity;

import app.text.AppUtils;
import app.config.ConfigureUtils;
import app.ui.binding.RecyclerPageBinding;
import app.ui.resource.RetryResourceHandler;

public class BarrageEmojiListLoader extends RetryResourceHandler<Resource<EmojiPanelData>> {

    public final BarrageEmojiActivity activity;

    public BarrageEmojiListLoader(BarrageEmojiActivity activity,
                                  RecyclerView recyclerView,
                                  BaseQuickAdapter adapter,
                                  View loadingView) {
        super(recyclerView, adapter, loadingView);
        this.activity = activity;
    }

    @Override public View getErrorView() {
        // The error view is inflated from the stub in the activity's binding, which must be a
        // RecyclerPageBinding or the cast throws.
        return AppUtils.inflateStub(((RecyclerPageBinding) activity.binding).errorViewStub);
    }

    @Override public void onNetworkError() {
        activity.showNetDisconnect();
    }

    @Override public void onSuccess(Resource<EmojiPanelData> resource) {
        // Base handling runs first. A success with null data leaves the adapter's list, its
        // typeface and the activity's hasExchanged flag unchanged.
        super.onSuccess(resource);
        if (resource.data != null) {
            activity.hasExchanged = resource.data.isVip;
            activity.adapter.typeface = resource.data.typeface;
            activity.adapter.setNewData(resource.data.emojis);
        }
    }


    @Override public void onRetry() {
        // With no remembered font path, the request uses version 1; otherwise it uses the
        // configured version, matching the error fallback in BarrageEmojiStateObserver.
        int version = TextUtils.isEmpty(activity.lastSelectEmoji) ? 1
                : ConfigureUtils.getVersion();
        ((BarrageEmojiViewModel) activity.viewModel).loadEmojis(activity.lastSelectEmoji, version,
                activity.getLastSelectEmoji());
    }
}
