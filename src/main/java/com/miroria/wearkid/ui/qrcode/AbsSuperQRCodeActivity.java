/*
 * Base activity for QR pages. onCreate builds the scene from getScene, sends each non-null
 * view-model result to the subclass's handleResource, and starts loading through showPageStatus.
 * For free scenes an MQ listener passes result intents to openIntent, and MQ runs between onResume
 * and onPause. showQrCode also subscribes to MqService.messageData so that later messages replace
 * the page text. Errors go through showError, which shows the retry view and calls showMessage,
 * and showMessage stops MQ.
 */
package com.miroria.wearkid.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.Observer;

import app.home.model.QrVoiceResponse;
import app.mq.MqResultReceiveHelper;
import app.mq.MqService;
import app.log.Logger2;
import app.qrcode.BaseQrCodeViewModel;
import app.qrcode.QrCodeScene;
import app.qrcode.QrCodeView;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码页面基类：加载二维码并通过MQ接收结果
 */
public abstract class AbsSuperQRCodeActivity<T extends ViewDataBinding, VM extends BaseQrCodeViewModel>
        extends BaseMVVMActivity<T, VM> implements QrCodeView {


    public View.OnClickListener retryListener;

    public QrCodeScene qrParams;
    public MqResultReceiveHelper.ResultListener mqListener;
    public Observer<String> resultObserver;

    @Override
    public List<EventData> getTraceList() {
        // Returns an empty list unless the scene is paid. A paid scene gets one entry built from
        // its end event, page name and start event.
        List<EventData> traceList = new ArrayList<>(1);
        if (qrParams.isPaid) {
            traceList.add(new EventData(qrParams.getEndEventId(), qrParams.getPageName(), qrParams.getStartEventId()));
        }
        return traceList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, which is required for it to affect the
        // inflated views.
        setTheme(R.style.DefaultActivityTheme);

        // getScene runs before super.onCreate. A subclass's getScene can therefore rely only on
        // fields it set before calling this method, as QrCodeActivity does with its title.
        qrParams = getScene();

        super.onCreate(savedInstanceState);

        viewModel.getResultLiveData().observe(this, new Observer<Resource<QrVoiceResponse.QrVoiceData>>() {
            @Override
            public void onChanged(Resource<QrVoiceResponse.QrVoiceData> res) {
                if (res != null) {
                    handleResource(res);
                }
            }
        });


        //监听MQ结果
        if (qrParams.isFree) {
            mqListener = new MqResultReceiveHelper.ResultListener() {
                @Override
                public void onResult(Intent intent) {
                    openIntent(intent);
                }
            };
        }

        //进入页面加载状态
        showPageStatus(qrParams.sceneCode);

        // Assigned last. showError attaches whatever this field holds at the moment it runs.
        this.retryListener = getRetryListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultObserver != null) {
            MqService.messageData.removeObserver(resultObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only free scenes create an mqListener, so stopping and starting MQ are guarded by the
        // same flag.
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

    @Override
    public void showQrCode(Resource<Bitmap> data) {
        if (qrParams.isFree) {

            Logger2.debug(tag, "load QRCode success start MQ");
            // Each call creates a new observer and overwrites resultObserver, so the previous one
            // is removed first and onDestroy removes the last one.
            if (resultObserver != null) {
                MqService.messageData.removeObserver(resultObserver);
            }
            // Values that arrive within 1200 ms of this call are logged and dropped. This covers
            // the last value LiveData replays to a newly registered observer. For example, a
            // message at 800 ms is ignored, while one at 1500 ms reaches setContentText if it is
            // non-empty.
            final long startTime = System.currentTimeMillis();
            resultObserver = new Observer<String>() {
                @Override
                public void onChanged(String newValue) {
                    Logger2.debug(tag, "Observer onChanged", newValue);

                    //首次订阅时，过滤数据
                    long interval = System.currentTimeMillis() - startTime;
                    if (interval < 1200) {
                        Logger2.warn(tag, "live data bug remove data");
                    } else {
                        if (!TextUtils.isEmpty(newValue)) {
                            setContentText(newValue);
                        }
                    }
                }
            };
            MqService.messageData.observe(this, resultObserver);
        }
    }

    public void showError(String errorMsg) {
        getRetryView().setVisibility(View.VISIBLE);
        getRetryView().setOnClickListener(retryListener);
        showMessage(errorMsg);
    }

    public abstract void handleResource(Resource<QrVoiceResponse.QrVoiceData> resultView);

    @Override
    public void dismissLoading() {
    }

    public abstract View.OnClickListener getRetryListener();

    public abstract View getRetryView();

    public abstract void setContentText(String text);


    /**
     * errorMsg is not used here. Subclasses add feedback for the user, while this base only logs
     * and, for free scenes, stops MQ.
     */
    @Override
    public void showMessage(String errorMsg) {
        Logger2.error(tag, "load QRCode fail stop MQ");
        //关闭MQ
        if (qrParams.isFree) {
            viewModel.stopMq();
        }
    }


}
