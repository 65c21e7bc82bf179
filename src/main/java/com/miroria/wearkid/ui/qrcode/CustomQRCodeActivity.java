/*
 * Shows a support QR code loaded by PayQrCodeViewModel. onFirstStart writes a default tip with the
 * device UUID, installs two tap listeners, observes qrCodeLiveData and starts the first load. Each
 * result hides the loading layout. An error shows the retry view, whose listener counts the
 * attempt and loads again. A success loads the image URL into the QR view and replaces the tip
 * with the server text plus the UUID.
 */
package com.miroria.wearkid.ui.qrcode;

import android.text.TextUtils;
import android.view.View;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.text.AppUtils;
import app.ui.binding.CustomQrBinding;
import family.feedback.FeedbackQrCode;
import app.image.ImageLoader;
import app.qrcode.CustomQrCodeSecondTapListener;
import app.qrcode.CustomQrCodeTapListener;
import app.qrcode.PayQrCodeViewModel;
import app.util2.DeviceUtils;
import app.analytics.EventData;
import app.resources2.BaseViewModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义二维码页面
 */
public class CustomQRCodeActivity extends BaseMVVMActivity<CustomQrBinding, PayQrCodeViewModel> {

    public int retryCount;
    public int pageCount;
    public int tapCount, secondTapCount;

    /**
     * Each tap increments retryCount and requests the code again. The outcome arrives through the
     * observer set up in onFirstStart.
     */
    public View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            retryCount++;

            binding.loadingLayout.setVisibility(View.VISIBLE);
            getRetryView().setVisibility(View.INVISIBLE);
            viewModel.loadQrCode();
        }
    };

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        AppUtils.addItem(18749, "feedbackPage", 18750, traceList);
        return traceList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_qr_code;
    }


    @Override
    public PayQrCodeViewModel createViewModel() {
        return new ViewModelProvider(this).get(PayQrCodeViewModel.class);
    }

    @Override
    public void onFirstStart() {

        // The UUID is prefixed with the platform line separator so that it sits on its own line in
        // both the default tip and the server tip.
        String deviceId = System.lineSeparator() + DeviceUtils.getUuid();

        // MessageFormat puts deviceId in argument 0 of the resource pattern. Note that
        // MessageFormat treats single quotes in that pattern as quoting.
        binding.tipCustom.setText(MessageFormat.format(getString(R.string.custom_service_tips), deviceId));

        binding.tipCustom.setOnClickListener(new CustomQrCodeTapListener(this));

        binding.customQrCode.setOnClickListener(new CustomQrCodeSecondTapListener(this));

        viewModel.qrCodeLiveData.observe(this, new Observer<Resource<FeedbackQrCode>>() {
            @Override
            public void onChanged(Resource<FeedbackQrCode> feedbackQrCodeResource) {
                binding.loadingLayout.setVisibility(View.INVISIBLE);
                if (feedbackQrCodeResource.status == Resource.Status.ERROR) {
                    getRetryView().setVisibility(View.VISIBLE);
                    getRetryView().setOnClickListener(retryListener);
                } else if (feedbackQrCodeResource.status == Resource.Status.SUCCESS) {
                    // A success with null data only hides the loading layout: no image is loaded,
                    // the text doesn't change and no retry view is shown.
                    if (feedbackQrCodeResource.data != null) {
                        if (AppUtils.isStubInflated(binding.qrcodeReloadViewStub)) {
                            getRetryView().setVisibility(View.INVISIBLE);
                        }
                        //加载二维码
                        ImageLoader.getInstance().loadImage(CustomQRCodeActivity.this,
                                feedbackQrCodeResource.data.getQrcodeUrl(),
                                R.drawable.img_erweima_default,
                                binding.customQrCode);

                        //设置二维码的 text
                        if (!TextUtils.isEmpty(feedbackQrCodeResource.data.getText())) {
                            // For example, the server text Scan for help becomes Scan for help
                            // followed by a new line and the UUID. An empty server text keeps the
                            // formatted default.
                            String tips = feedbackQrCodeResource.data.getText() + deviceId;
                            binding.tipCustom.setText(tips);
                        }
                    }
                }
            }
        });
        // Requested after the observer is registered, so the observer handles its result.
        viewModel.loadQrCode();
    }

    public View getRetryView() {
        return AppUtils.inflateStubWithVisibility(binding.qrcodeReloadViewStub, false);
    }

}
