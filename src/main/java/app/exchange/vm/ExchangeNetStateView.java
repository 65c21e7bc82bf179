/*
 * Drives the exchange detail page from the can-trade result that NoteSquareViewModel.requestPoints
 * posts as a Resource of a result code. On a load error it hides the content, on a network error
 * it replaces the page with the disconnect screen, on success it passes the code to
 * updateExchangeState, and on retry it repeats requestPoints for the same item.
 */
package app.exchange.vm;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.noteSquare.NoteSquareExchangeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.binding.ExchangeDetailBinding;
import app.ui.resource.RetryResourceHandler;

/**
 * 兑换详情页
 */
public final class ExchangeNetStateView extends RetryResourceHandler<Resource<Integer>> {
    public final NoteSquareExchangeActivity activity;

    public ExchangeNetStateView(NoteSquareExchangeActivity activity, View errorView) {
        super(errorView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(
                ((ExchangeDetailBinding) activity.binding).networkErrorStub);
    }

    @Override
    public void onLoadError(Resource<Integer> resource) {
        // INVISIBLE rather than GONE keeps the content's space in the layout while the error view
        // shows.
        super.onLoadError(resource);
        ((ExchangeDetailBinding) activity.binding).contentGroup
                .setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNetworkError() {
        // The page finishes after starting the disconnect screen, so going back from that screen
        // does not return to this page.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<Integer> resource) {
        super.onSuccess(resource);
        // resource.data is either the response code or an error code that onPointsError turned
        // into a success, and the activity decides the button state from it.
        NoteSquareExchangeActivity.updateExchangeState(activity, resource.data);
    }

    @Override
    public void onRetry() {
        ((NoteSquareViewModel) activity.viewModel).requestPoints(activity.itemId);
    }
}
