/*
 * Base for fragments that fetch and show a login QR code for a scene supplied by the subclass. The
 * scene is read into loginInfo in onCreate and again each time the fragment becomes visible.
 * lazyLoad and the retry click listener then pass its scene code to requestQrCode, which
 * subclasses implement. Results arrive through the view model's result LiveData, which is observed
 * once the view is inflated.
 */
package com.miroria.wearkid.ui.home.fragment.userinfo;

import android.os.Bundle;
import android.view.View;

import com.miroria.baseuicomponent.fragment.BaseAsyncInflateMVVMLazyFragment;

import app.text.AppUtils;
import app.ui.binding.UserProfileBaseBinding;
import app.ui.home.userinfo.listener.LoginResultObserver;
import app.qrcode.BaseQrCodeViewModel;
import app.qrcode.QrCodeScene;
import app.qrcode.QrCodeView;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for fragments that show a login QR code. getScene supplies the scene, and loginInfo
 * holds it for loading and tracing.
 */
public abstract class SupportLoginFragment<VM extends BaseQrCodeViewModel>
        extends BaseAsyncInflateMVVMLazyFragment<UserProfileBaseBinding, VM>
        implements QrCodeView {

    public QrCodeScene loginInfo;

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The scene is refreshed only when the fragment becomes visible, so a scene that changed
        // while it was hidden is used by the next load or trace.
        if (visible) {
            this.loginInfo = getScene();
        }
    }

    @Override
    public void onViewInflated(View contentView) {
        viewModel.getResultLiveData().observe(this, new LoginResultObserver(this));
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        // A trace is added only for a paid scene, so the list is empty otherwise or before any
        // scene is set.
        if (loginInfo != null && loginInfo.isPaid) {
            EventData trace = new EventData(loginInfo.getEndEventId(),
                    loginInfo.getPageName(), loginInfo.getStartEventId());
            traceList.add(trace);
        }
        return traceList;
    }

    @Override
    public void lazyLoad() {
        if (loginInfo != null) {
            requestQrCode(loginInfo.sceneCode);
        }
    }

    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For a retry, the loading state is shown and the reload view hidden before a new code
            // is requested.
            showQrCodeLoading();
            getCodeView().setVisibility(View.INVISIBLE);
            requestQrCode(loginInfo.sceneCode);
        }
    };

    public abstract void requestQrCode(int sceneCode);

    public abstract void showQrCodeLoading();

    public View getCodeView() {
        return AppUtils.inflateStubWithVisibility(binding.vipInclude.reloadStub, false);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        this.loginInfo = getScene();
    }
}
