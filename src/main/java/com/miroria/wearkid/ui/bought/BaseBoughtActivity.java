/*
 * Runs the album purchase QR code screen. onCreate copies the album id, source id and type from
 * the launching intent into fields before the parent's setup runs. showPageStatus sends those
 * fields to the purchase QR code request through UserInfoViewModel, and showQrCode draws the
 * returned bitmap. openIntent handles payment result messages: on success it closes the screen
 * with qrParams.vipLevel as the result code. lastOrderTag is static, so every instance shares it,
 * and it is reset to empty whenever any instance is destroyed.
 */
package com.miroria.wearkid.ui.bought;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.qrcode.AbsPayQRCodeActivity;

import androidx.lifecycle.MutableLiveData;
import app.utils.CommonUtils;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LoginPurchaseApi;
import app.home.model.QrVoiceResponse;
import app.ui.binding.PayQrcodeBinding;
import app.userinfo.ResultExtractor;
import app.userinfo.UserInfoErrorConsumer;
import app.userinfo.UserInfoMapper;
import app.userinfo.UserInfoSuccessConsumer;
import app.userinfo.UserInfoViewModel;
import app.util2.SpUtils;
import app.util2.ToastUtils;

/**
 * 购买接口需要传 albumId albumSourceId albumType。
 */
public abstract class BaseBoughtActivity extends AbsPayQRCodeActivity {

    /**
     * Shared by all instances of every subclass; onDestroy sets it back to an empty string.
     */
    public static String lastOrderTag= "";
    /**
     * -1 means the extra was not supplied, because onCreate reads each extra with -1 as its
     * default.
     */
    public long albumId = -1;
    public long albumSourceId = -1;
    public int albumType = -1;

    @Override
    public void showPageStatus(int payType) {
        // The cast relies on createViewModel returning a UserInfoViewModel.
        UserInfoViewModel mViewModel = (UserInfoViewModel)viewModel;
        long albumId = this.albumId;
        long albumSourceId = this.albumSourceId;
        int albumType = this.albumType;
        // A missing extra (-1) and a zero source id both take the error branch, so no request is
        // sent for either.
        if (albumSourceId != -1L && albumSourceId != 0L) {
            // The same 10-character nonce is stored in the default preferences under "nonce" and
            // sent with the request, so later code can match a reply against the stored value.
            String nonce = AppUtils.randomString(10);
            SpUtils.getDefault().mPrefs.edit().putString("nonce", nonce).apply();
            // 专辑类型 209717、209720 按 1 下单，其余按 2
            io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(LoginPurchaseApi.class)
                    .createLoginQrcode(UserSession.toTokenJson(UserSession.getInstance().getUserInfo()),
                            AppUtils.buildClientInfo(UserSession.getInstance().formatLastLoginTime(), CommonUtils.getCurrentTrack()),
                            AppUtils.buildOrderParams(5, String.valueOf(albumSourceId), albumId,
                                    albumType != 209717 && albumType != 209720 ? 2 : 1),
                            nonce, UserSession.getInstance().isLogin(), "buy", AppUtils.requestExtra())
                    .map(new ResultExtractor(mViewModel)).map(new UserInfoMapper(mViewModel)))
                    .subscribe(new UserInfoSuccessConsumer(mViewModel), new UserInfoErrorConsumer(mViewModel, payType));
            // The subscription is kept in the view model's disposables, so its lifetime follows
            // the view model rather than this method.
            mViewModel.disposables.add(disposable);
        } else {
            // The error goes to the same LiveData that carries order results, so its observers see
            // a failure instead of a QR code.
            MutableLiveData<Resource<QrVoiceResponse.QrVoiceData>> orderData = mViewModel.resultLiveData;
            AppUtils.postErrorMessage(mViewModel.getApplication(), R.string.tip_order_album_info_error, orderData);
        }
    }

    @Override
    public void showQrCode(Resource result) {
        // The parent handles the result first; the image line then assumes result.data is a Bitmap
        // and binding is a PayQrcodeBinding.
        super.showQrCode(result);
        ((PayQrcodeBinding) binding).payQrcode.setImageBitmap((Bitmap) result.data);
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are filled before super.onCreate, so they already hold the intent values
        // while the parent's setup runs.
        Intent extras = getIntent();
        if (extras != null) {
            albumId = extras.getLongExtra("KEY_ALBUM_ID", -1);
            albumSourceId = extras.getLongExtra("KEY_ALBUM_SOURCE_ID", -1);
            albumType = extras.getIntExtra("KEY_ALBUM_TYPE", -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The static tag is cleared after the parent's teardown.
        super.onDestroy();
        lastOrderTag = "";
    }

    @Override
    public void openIntent(Intent data) {
        // The quit flag takes precedence: the screen finishes without a result, whatever the pay
        // result says.
        boolean eventQuit = data.getBooleanExtra("key_mq_result_quit", false);
        // The default of 1 means a message without a pay result is treated as a success.
        int payResult = data.getIntExtra("key_mq_result_pay", 1);

        if (eventQuit) {
            finish();
            return;
        }

        // Results that AppUtils.isSpecialRank accepts are ignored: no toast, and the screen stays
        // open.
        if (AppUtils.isSpecialRank(payResult)) {
            return;
        }

        switch (payResult) {
            // Codes 1 and 2 both return qrParams.vipLevel and close; they differ only in the
            // toast. Any other code shows an error toast and keeps the screen open.
            case 1:
                ToastUtils.showShort(R.string.tip_success_pay);
                setResult(qrParams.vipLevel);
                finish();
                break;
            case 2:
                ToastUtils.showShort(R.string.tip_pay_success_already);
                setResult(qrParams.vipLevel);
                finish();
                break;
            default:
                ToastUtils.showShort(R.string.tip_pay_album_error);
                break;
        }
    }
}
