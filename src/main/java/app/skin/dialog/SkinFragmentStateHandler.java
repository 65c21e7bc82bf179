/*
 * Maps theme skin list Resource states onto the skin select fragment. The base handler drives the
 * list and retry flow, while this subclass supplies the error view, a no-network toast, the
 * success binding and the reload call.
 */
package app.skin.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.skin.SkinSelectFragment;

import app.text.AppUtils;
import app.ui.binding.SkinSelectBinding;
import app.ui.resource.RetryResourceHandler;
import app.util2.ToastUtils;

/**
 * ViewModel状态转换
 **/

public class SkinFragmentStateHandler extends RetryResourceHandler<Resource<SkinListResult>> {

    public final SkinSelectFragment fragment;

    public SkinFragmentStateHandler(SkinSelectFragment f, RecyclerView rcv, BaseQuickAdapter ada,
                             View pnv) {
        super(rcv, ada, pnv);
        fragment = f;
    }

    @Override
    public View getErrorView() {
        SkinSelectBinding dataBinding = fragment.binding;

        View view = AppUtils.inflateStub(dataBinding.networkErrorStub);
        // When the stub yields no view, null is returned as the error view and no title is hidden.
        if (view != null) {
            View tv = view.findViewById(R.id.tv_network_error_title);
            tv.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onNetworkError() {
        ToastUtils.showShort(R.string.tip_no_network);
    }

    @Override
    public void onSuccess(Resource<SkinListResult> resource) {
        super.onSuccess(resource);

        SkinSelectFragment.hideLoading(fragment);

        // The VIP flag from the list result overwrites the fragment's flag, so a later false
        // result clears an earlier true.
        fragment.isVipUser = resource.data.isVip;
        fragment.skinAdapter.setNewData(resource.data.skins);

        // The list scrolls to the top only when it is non-empty; resource.data and its skins must
        // be non-null by this point.
        if (resource.data.skins.size() > 0) {
            SkinSelectBinding dataBinding = fragment.binding;
            dataBinding.rvSkinSelect.scrollToPosition(0);
        }
    }

    @Override
    public void onRetry() {
        // A retry reloads the same theme's list through the fragment's view model.
        ThemeSkinListViewModel viewModel = fragment.viewModel;
        viewModel.loadSkinList(fragment.getThemeId());
    }
}
