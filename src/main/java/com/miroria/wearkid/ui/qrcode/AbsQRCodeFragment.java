/*
 * Login QR fragment built on the shared fragment base. It wires the close button to pop the host
 * activity's back stack, and supplies the retry view and layout that the base's result handling
 * uses.
 */
package com.miroria.wearkid.ui.qrcode;

import android.view.View;

import com.miroria.wearkid.pro.R;

import app.ui.binding.LoginQrBinding;
import app.text.AppUtils;
import app.qrcode.BaseQrCodeViewModel;

/**
 * 登录二维码 Fragment
 */
public abstract class AbsQRCodeFragment<Q extends BaseQrCodeViewModel>
        extends AbsSuperQRCodeFragment<LoginQrBinding, Q> {

    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);
        binding.loginQrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getActivity() can return null; the close click then does nothing.
                if (getActivity() != null) {
                    // popBackStack is asynchronous, so the fragment is removed when the manager
                    // next runs its pending transactions, not during this click.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public View getRetryView() {
        return AppUtils.inflateStubWithVisibility(binding.qrcodeReloadViewStub, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }
}
