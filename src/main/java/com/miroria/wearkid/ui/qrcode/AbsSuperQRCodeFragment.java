/*
 * Fragment counterpart of the QR activity base. onCreate builds the scene. onViewInflated
 * registers the result observer and creates the MQ and retry listeners, and lazyLoad starts the
 * load through showPageStatus. Results are handled here directly, by casting this to
 * AbsQRCodeFragment and writing to its binding, so every concrete subclass must extend
 * AbsQRCodeFragment. For free scenes MQ runs between onResume and onPause, and showQrCode
 * subscribes to MqService.messageData so that later messages replace the login tip.
 */
package com.miroria.wearkid.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.Observer;

import app.text.AppUtils;
import app.home.model.QrVoiceResponse;
import app.mq.MqResultReceiveHelper;
import app.mq.MqService;
import app.log.Logger2;
import app.qrcode.BaseQrCodeViewModel;
import app.qrcode.QrCodeFragmentClickListener;
import app.qrcode.QrCodeScene;
import app.qrcode.QrCodeView;
import app.util2.JsonUtils;

/**
 * 二维码 Fragment 基类：加载二维码并通过MQ接收结果
 */
public abstract class AbsSuperQRCodeFragment<T extends ViewDataBinding, VM extends BaseQrCodeViewModel>
        extends BaseMVVMLazyFragment<T, VM> implements QrCodeView {

    /**
     * Null until showQrCode first runs for a free scene, then replaced on each such call.
     */
    public Observer<String> resultObserver;

    public QrCodeScene qrParams;

    public View.OnClickListener retryListener;
    public MqResultReceiveHelper.ResultListener mqListener;


    @Override
    public void onViewInflated(View view) {

        viewModel.getResultLiveData().observe(this, new Observer<Resource<QrVoiceResponse.QrVoiceData>>() {
            @Override
            public void onChanged(Resource<QrVoiceResponse.QrVoiceData> res) {

                if (res != null) {
                    // This cast throws ClassCastException if the fragment is not an
                    // AbsQRCodeFragment. It is needed to reach that subclass's typed binding and
                    // retry view.
                    AbsQRCodeFragment<?> fragment = (AbsQRCodeFragment<?>) AbsSuperQRCodeFragment.this;
                    if (res.status == Resource.Status.SUCCESS) {
                        // A success without data is handled like an error: the retry view is shown
                        // with the retry listener, and showMessage is called, which stops MQ for
                        // free scenes.
                        if (res.data == null) {
                            String errorMsg = fragment.getString(R.string.tip_modify_user_info_error);
                            fragment.getRetryView().setVisibility(View.VISIBLE);
                            fragment.getRetryView().setOnClickListener(fragment.retryListener);
                            fragment.showMessage(errorMsg);
                        } else {
                            if (AppUtils.isStubInflated(fragment.binding.qrcodeReloadViewStub)) {
                                fragment.getRetryView().setVisibility(View.INVISIBLE);
                            }
                            // Turns two-character backslash-n sequences into line breaks. An empty
                            // text falls back to the scene's traceId.
                            if (!TextUtils.isEmpty(res.data.getText())) {
                                fragment.binding.tipLogin.setText(res.data.getText().replace("\\n", "\n"));
                            } else {
                                fragment.binding.tipLogin.setText(fragment.qrParams.traceId);
                            }
                            fragment.showQrCode(Resource.success(res.data.getBitmap()));
                        }
                    }
                    if (res.status == Resource.Status.ERROR) {
                        String errorMsg = res.message;
                        // When the message parses to 3000 and the scene code is 11, the fragment
                        // leaves the back stack instead of offering a retry. Any other error,
                        // including an empty message, shows the retry view.
                        if (!TextUtils.isEmpty(errorMsg) && 3000 == JsonUtils.parseInt(errorMsg)
                                && fragment.qrParams.sceneCode == 11) {
                            Logger2.debug(fragment.tag,"user phone client is login, so watch same login");
                            fragment.popBackStackSafely();
                        } else {
                            fragment.getRetryView().setVisibility(View.VISIBLE);
                            fragment.getRetryView().setOnClickListener(fragment.retryListener);
                            fragment.showMessage(errorMsg);
                        }
                        // Runs for every error, on both branches, whether or not the scene is
                        // free.
                        fragment.viewModel.stopMq();
                    }
                    // Hidden after any non-null status, including statuses that are neither
                    // SUCCESS nor ERROR.
                    fragment.binding.loadingLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Reads qrParams, so onCreate, which assigns qrParams from getScene, must have run before the
        // view is inflated.
        if (qrParams.isFree) {
            mqListener = new MqResultReceiveHelper.ResultListener() {
                @Override
                public void onResult(Intent intent) {
                    openIntent(intent);
                }
            };
        }
        AbsQRCodeFragment<?> fragment = (AbsQRCodeFragment<?>) this;
        // Built from the cast fragment, so this line also depends on the subclass being an
        // AbsQRCodeFragment.
        this.retryListener = new QrCodeFragmentClickListener(fragment);

    }

    @Override
    public void lazyLoad() {
        // The load starts here and not in onViewInflated, so the result observer registered there
        // is already in place.
        showPageStatus(qrParams.sceneCode);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showMessage(String errorMsg) {
        Logger2.error(tag, "load QRCode fail stop MQ");
        if (qrParams.isFree) {
            viewModel.stopMq();
        }
    }

    @Override
    public void showQrCode(Resource<Bitmap> data) {

        if (qrParams.isFree) {
            Logger2.debug(tag, "load QRCode success start MQ");
            // Captured once per call; each call replaces resultObserver, so the previous observer
            // is removed first and onDestroyView removes the last one.
            if (resultObserver != null) {
                MqService.messageData.removeObserver(resultObserver);
            }
            final long startTime = System.currentTimeMillis();
            resultObserver = new Observer<String>() {
                @Override
                public void onChanged(String newValue) {
                    Logger2.debug(tag, "Observer onChanged", newValue);
                    // Uses the same 1200 ms filter as the activity. A value 800 ms after this call
                    // is dropped, and one at 1500 ms goes to tipLogin when it is non-empty.
                    long interval = System.currentTimeMillis() - startTime;
                    if (interval < 1200) {
                        Logger2.warn(tag, "live data bug remove data");
                    } else {
                        if (!TextUtils.isEmpty(newValue)) {
                            ((AbsQRCodeFragment<?>) AbsSuperQRCodeFragment.this).binding.tipLogin.setText(newValue);
                        }
                    }
                }
            };
            MqService.messageData.observe(this, resultObserver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate; onViewInflated, lazyLoad, onPause and onResume all read qrParams and need
        // this to have run first.
        qrParams = getScene();
    }

    public abstract View getRetryView();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (resultObserver != null) {
            MqService.messageData.removeObserver(resultObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MQ is stopped here and started again in onResume, only for free scenes, where mqListener is
        // non-null.
        if (qrParams.isFree) {
            viewModel.stopMq();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (qrParams.isFree) {
            viewModel.startMq(mqListener);
        }
    }

}
