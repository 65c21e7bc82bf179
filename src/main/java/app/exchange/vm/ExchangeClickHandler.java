/*
 * Handles a throttled tap on the exchange detail page's action button. It first sends analytics
 * events, adding a listen or use event when the button text matches one of those labels, then
 * routes by the page's exchangeCode and linkType. A nonzero code with a known link type opens the
 * linked album, subject, QR code or skin page and returns. Otherwise the limit codes and the
 * balance produce toasts, and only when none of them applies is an order created. The order
 * request reports loading, success and failure into NoteSquareViewModel's orderLiveData through
 * its static callbacks.
 */
package app.exchange.vm;

import android.view.View;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.noteSquare.NoteSquareExchangeActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.skin.SkinSelectActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.ui.binding.ExchangeDetailBinding;
import app.http.client.ApiClientFactory;
import app.wear.api.IntegralTradeApi;
import app.home.model.ApiResponse;
import app.util2.DeviceUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.PageEvent;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the activity so that the item's fields are read at click time, so each tap sees the page's
 * current values rather than values captured at construction.
 */
public final class ExchangeClickHandler extends ThrottledClickListener {
    public final NoteSquareExchangeActivity activity;

    public ExchangeClickHandler(NoteSquareExchangeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // Every tap first reports a click event carrying the item's category, whatever the outcome
        // below.
        PageEvent.Builder builder = AppUtils.newEventBuilder(56802);
        builder.putExtra("commodityType", String.valueOf(this.activity.itemCategoryId));
        builder.build().send();
        // Both label checks compare against the live button text, so these extra events follow
        // whichever label the page last set; a single text can match at most one of them.
        if (Intrinsics.areEqual("立即收听",
                ((ExchangeDetailBinding) this.activity.binding).exchangeText.getText())) {
            PageEvent.Builder listenBuilder = AppUtils.newEventBuilder(60093);
            listenBuilder.putExtra("albumName", this.activity.linkName);
            AppUtils.putAndSend(listenBuilder, "albumId", this.activity.linkValue);
        }
        if (Intrinsics.areEqual("立即使用",
                ((ExchangeDetailBinding) this.activity.binding).exchangeText.getText())) {
            PageEvent.Builder useBuilder = AppUtils.newEventBuilder(60094);
            useBuilder.putExtra("commodityType", String.valueOf(this.activity.itemCategoryId));
            useBuilder.putExtra("itemName", this.activity.itemName);
            useBuilder.putExtra("spuId", String.valueOf(this.activity.itemSpuId));
            useBuilder.putExtra("itemId", String.valueOf(this.activity.itemId));
            useBuilder.build().send();
        }
        NoteSquareExchangeActivity activity = this.activity;

        // an exchangeable item opens the content it links to
        if (activity.exchangeCode != 0) {

            // Each linkType check unboxes only after a null test, so a null linkType skips every
            // branch; 2 opens an album, 4 a subject, 7 a QR code page and -2 the skin picker, each
            // tagged with the integral_square source.
            Integer num = activity.linkType;
            if (num == null || num.intValue() != 2) {

                Integer num2 = activity.linkType;
                if (num2 == null || num2.intValue() != 4) {

                    Integer num3 = activity.linkType;
                    if (num3 == null || num3.intValue() != 7) {

                        Integer num4 = activity.linkType;
                        // A nonzero code with any other link type, or none, does not return here
                        // and falls through to the code checks below.
                        if (num4 == null || num4.intValue() != -2) {

                        } else {
                            SkinSelectActivity.start(activity);
                            return;
                        }
                    } else {
                        QrCodeActivity.launch(activity,
                                activity.linkValue,
                                activity.linkName,
                                "integral_square");
                        return;
                    }
                } else {

                    BannerSubjectActivity.startSubjectWithExtras(activity, activity.linkName,
                            activity.linkValue, "integral_square", false);
                    return;
                }
            } else {
                BannerAlbumTypeActivity.launch(activity, activity.linkValue, "integral_square");
                return;
            }
        }

        // Reached with code 0 or with an unmatched link type. The two limit codes are checked
        // before the balance, so code 40014 shows the daily limit toast even when the balance
        // covers the price.
        int i = activity.exchangeCode;
        if (i == 40014) {
            ToastUtils.showFormatted(activity.getString(R.string.over_daily_limit));

        } else if (i == 40015) {
            ToastUtils.showFormatted(activity.getString(R.string.over_personal_limit));

        } else if (activity.availableIntegral < activity.price) {
            // 笔记不足
            ToastUtils.showFormatted(activity.getString(R.string.note_not_enough));

        } else {
            // An order is created only when no limit code applies and the balance is at least the
            // price; with 50 available against a price of 50, the request goes out. The device
            // UUID is sent along with the user id and item id.
            NoteSquareViewModel viewModel = (NoteSquareViewModel) activity.viewModel;
            long itemId = activity.itemId;
            UserInfo userInfo = UserSession.getInstance().getUserInfo();
            // onOrderLoading runs at subscription, so observers of orderLiveData see loading
            // before the response arrives. Success and failure land in that same LiveData, so the
            // result goes to its observers rather than back to this handler.
            Disposable disposable = AppUtils.applyDefaultOptions(
                    ApiClientFactory.createService(IntegralTradeApi.class).createIntegralTransaction(
                            userInfo.uid, itemId, DeviceUtils.getUuid())
                            .doOnSubscribe(subscription -> NoteSquareViewModel.onOrderLoading(viewModel, subscription))
            ).subscribe(apiResponse -> NoteSquareViewModel.onOrderSuccess(viewModel, (ApiResponse) apiResponse),
                    throwable -> NoteSquareViewModel.onOrderError(viewModel, (Throwable) throwable));
            // The subscription is kept in the view model's disposables alongside its other
            // requests rather than held by this listener.
            viewModel.disposables.add(disposable);
        }
    }
}
