/*
 * Drives the limit-free album QR screen from the Resource states of LimitFreeQrCodeViewModel. It
 * builds on RetryResourceHandler and the loading view passed in. A retry reloads through the view
 * model. A network error opens the disconnect screen and closes this one. Success shows the result
 * card with the QR image and the description text. The activity's binding is cast to
 * ResultCardBinding, so the activity must use that layout.
 */
package app.qrcode.limit;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.qrcode.limit.BaseLimitFreeAlbumQrCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.home.model.QrCodeResponse;
import app.image.ImageLoader;
import app.ui.binding.ResultCardBinding;
import app.ui.resource.RetryResourceHandler;

public class LimitFreeQrCodeStateHandler extends RetryResourceHandler<Resource<QrCodeResponse>> {

    public final BaseLimitFreeAlbumQrCodeActivity activity;

    public LimitFreeQrCodeStateHandler(BaseLimitFreeAlbumQrCodeActivity activity, View loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        // Inflates the network error stub when the error view is first needed.
        return AppUtils.inflateStub(((ResultCardBinding) activity.binding).networkErrorStub);
    }

    @Override
    public void onRetry() {
        ((LimitFreeQrCodeViewModel) activity.viewModel).loadLimitFreeQrCode();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        // Finishing right after starting the disconnect screen keeps this screen off the back
        // stack.
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<QrCodeResponse> resource) {
        // A success Resource with no data closes the screen before the base handler runs.
        QrCodeResponse response = resource.data;
        if (response == null) {
            activity.finish();
            return;
        }
        // Called only after the null check, so the base success handling runs only when there is
        // data to show.
        super.onSuccess(resource);

        // show result
        ((ResultCardBinding) activity.binding).resultGroup.setVisibility(View.VISIBLE);
        // The drawable is passed as the image loader's default for the QR code URL.
        ImageLoader.getInstance().loadImage(
                activity,
                response.getQrCode(),
                R.drawable.img_erweima_default,
                ((ResultCardBinding) activity.binding).resultImage);
        // Turns each literal backslash-n pair in the description into a real line break. For
        // example, "A\nB" sent as escaped text becomes two lines.
        String message = response.getDesc().replace("\\n", "\n");
        ((ResultCardBinding) activity.binding).resultText.setText(message);
    }

}
