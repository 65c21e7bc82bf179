/*
 * Maps the skin group list Resource onto the skin select activity. Successful data builds the
 * pages, a network error swaps the activity for the disconnected screen, and a retry reloads the
 * groups.
 */
package app.skin.dialog;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.skin.SkinSelectActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.skin.y1.SkinGroup;
import app.ui.binding.SkinBinding;
import app.ui.resource.RetryResourceHandler;

import java.util.List;

/**
 * ViewModel状态转换
 **/

public class SkinSelectStateHandler extends RetryResourceHandler<Resource<List<SkinGroup>>> {

    public final SkinSelectActivity activity;

    public SkinSelectStateHandler(SkinSelectActivity atv, View pnv) {
        super(pnv);

        activity = atv;
    }

    @Override
    public View getErrorView() {
        SkinBinding dataBinding = activity.binding;

        return AppUtils.inflateStub(dataBinding.networkErrorViewStub);
    }

    @Override
    public void onNetworkError() {
        // The activity finishes right after starting the disconnect screen, so it does not remain
        // in the back stack.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<SkinGroup>> resource) {
        super.onSuccess(resource);

        // The base handler's success handling runs before the pages are built from the groups.
        SkinSelectActivity.setupPages(activity, resource.data);
    }

    @Override
    public void onRetry() {
        SkinListViewModel viewModel = (SkinListViewModel) SkinSelectActivity.getViewModel(activity);
        viewModel.loadSkins();
    }
}
