/*
 * Runs the wish collection screen. onFirstStart reads the background URL from the launching intent
 * into background and the static sharedBackground, and wires the pool, achieved-list, rule and
 * add-wish buttons. It then starts loading through MyWishViewModel, whose wishListLiveData goes to
 * MyWishStateHolder and whose bookLiveData goes to onClockInResult. bindWishInfo switches the page
 * between an add-wish state and a progress state whose clock-in button calls clockIn, which hands
 * its response to the view model. The wish pool is opened with request code 100, and
 * onActivityResult shows the picked album at once before reloading the list.
 */
package com.miroria.wearkid.ui.library.wishlist;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.widget.WishProgressView;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import award.dialog.SimpleAwardDialog;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.WishApi;
import app.wish.sign.ClockInResp;
import app.wish.sign.WishSignInfo;
import page.track.PageTracker;
import app.image.ImageLoader;
import app.ui.binding.WishBinding;
import app.library.wishlist.MyWishStateHolder;
import app.library.wishlist.MyWishViewModel;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 许愿集
 */
public final class MyWishActivity extends BaseMVVMActivity {

    /**
     * Static copy of the background URL from the most recent onFirstStart; WishListRuleActivity
     * reads it to draw the same background.
     */
    public static String sharedBackground = "";

    public String background = "";
    /**
     * Set only by bindWishInfo and passed along whenever the wish pool screen is started from
     * here.
     */
    public boolean hasWish;
    /**
     * Main-thread handler for the delayed award-dialog dismissal; onDestroy removes every pending
     * callback on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Award dialog currently shown, dismissed in onDestroy.
     */
    @Nullable
    private SimpleAwardDialog awardDialog;

    /**
     * The given background becomes the default_background extra that onFirstStart reads back.
     */
    public static void start(@NonNull FragmentActivity activity, @NonNull String defaultBackground) {
        Intent intent = new Intent(activity, MyWishActivity.class);
        intent.putExtra("default_background", defaultBackground);
        activity.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(56824, "myWishActivity", 56825));
        return list;
    }

    @NonNull
    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(MyWishViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wish;
    }

    @Override
    public void onFirstStart() {

        // A missing extra becomes an empty string, so background and sharedBackground are never
        // null after this point.
        String bgImg = getIntent().getStringExtra("default_background");
        background = bgImg != null ? bgImg : "";
        sharedBackground = background;

        ((WishBinding) binding).loadingLayout.setVisibility(View.INVISIBLE);

        ((WishBinding) binding).clWishPool.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AppUtils.sendRequestType4(56831);
                if (UserSession.getInstance().isLogin()) {
                    WishListPoolActivity.start(MyWishActivity.this, hasWish, 100);
                }
                else {
                    // Before a logged-out user is sent to login, the page tracker gets the library
                    // source and the entry tapped; each login-gated button here follows this
                    // pattern with its own entry name.
                    PageTracker.getInstance().joinPage("library", "wish_pool");
                    LoginActivity.start(MyWishActivity.this);
                }
            }
        });
        ((WishBinding) binding).clWishList.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AppUtils.sendRequestType4(56829);

                if (UserSession.getInstance().isLogin()) {
                    startActivity(new Intent(MyWishActivity.this, WishBookListActivity.class));
                }
                else {
                    PageTracker.getInstance().joinPage("library", "achieved_wish");
                    LoginActivity.start(MyWishActivity.this);
                }
            }
        });
        ((WishBinding) binding).clWishRule.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AppUtils.sendRequestType4(56832);
                // The rule key library_wish goes to the rule screen as the rule extra.
                Intent intent = new Intent(MyWishActivity.this, WishListRuleActivity.class);
                intent.putExtra("rule", "library_wish");
                startActivity(intent);
            }
        });
        ((WishBinding) binding).ivAddWish.setOnClickListener(v -> onAddWishClick());

        // 加载背景图
        ImageLoader.getInstance().loadImage(this, background, -1, ((WishBinding) binding).ivBgTop);
        ImageLoader.getInstance().loadImage(this, background, -1, ((WishBinding) binding).ivBgBot);

        ((MyWishViewModel) viewModel).wishListLiveData.observe(this, new MyWishStateHolder(this, ((WishBinding) binding).loadingLayout));
        ((MyWishViewModel) viewModel).loadWishList();

        ((MyWishViewModel) viewModel).bookLiveData.observe(this, this::onClockInResult);

        // The login observer is registered only if the user is logged out at first start. Once
        // loginState carries TRUE, the clock-in button is disabled and the list reloaded, so the
        // logged-in view is rebuilt from the reload.
        if (!UserSession.getInstance().isLogin()) {
            UserSession.getInstance().loginState.observe(this, resource -> {
                if (Boolean.TRUE.equals(resource.data)) {
                    ((WishBinding) binding).tvClockIn.setEnabled(false);
                    ((WishBinding) binding).loadingLayout.setVisibility(View.INVISIBLE);
                    ((MyWishViewModel) viewModel).loadWishList();
                }
            }
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when the request code is 100 (the wish pool started for result here) or when the
        // result code is 101, whichever screen returned it.
        if (requestCode == 100 || resultCode == 101) {

            // With a result intent, a local WishSignInfo is built from its extras and bound at
            // once so the chosen album shows before the reload finishes. Missing extras fall back
            // to 0 or empty strings, and the constructor's other fields are zero.
            if (data != null) {
                int payType = data.getIntExtra("new_pay_type", 0);
                String imgUrl = data.getStringExtra("img_url");
                if (imgUrl == null) {
                    imgUrl = "";
                }
                String albumName = data.getStringExtra("album_name");
                if (albumName == null) {
                    albumName = "";
                }
                long albumId = data.getLongExtra("album_id", 0L);
                // The current session uid is stored as the owner of the built info.
                long uid = UserSession.getInstance().getUidAsLong().longValue();

                WishSignInfo signInfo = new WishSignInfo(0, 0, 0L,
                        payType, imgUrl, albumName, albumId, uid, 0);
                bindWishInfo(signInfo);
            }

            ((MyWishViewModel) viewModel).loadWishList();
        }
    }

    private void onAddWishClick() {
        AppUtils.sendRequestType4(56826);

        // Logged-in users open the wish pool for result with request code 100, so the pick returns
        // through onActivityResult.
        if (UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(this, WishListPoolActivity.class);
            intent.putExtra("has_wish", hasWish);
            startActivityForResult(intent, 100);
        }
        else {
            PageTracker.getInstance().joinPage("library", "add_wish");
            LoginActivity.start(MyWishActivity.this);
        }
    }

    /**
     * Sends the clock-in request for the album of the bound wish, with the session uid parsed to a
     * long. The response is mapped through MyWishViewModel.checkBookResult and passed to
     * onBookLoaded; errors go to onBookError.
     */
    private void clockIn(WishSignInfo wishSignInfo) {
        MyWishViewModel wishViewModel = (MyWishViewModel) viewModel;
        long albumId = wishSignInfo.getAlbum_id();
        // getUserInfo is expected to return a user here, since the only caller checks isLogin
        // first.
        UserInfo info = UserSession.getInstance().getUserInfo();
        Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.instance(WishApi.class)
                        .signInWish(albumId, JsonUtils.parseLong(info.uid)).map(MyWishViewModel::checkBookResult))
                .subscribe(resp -> wishViewModel.onBookLoaded((ClockInResp) resp),
                        throwable -> wishViewModel.onBookError((Throwable) throwable));
        // The subscription is held in the view model's disposables collection, not in the
        // activity.
        wishViewModel.disposables.add(disposable);
    }

    private void onClockInResult(Resource<ClockInResp> resource) {
        // Only LOADING and SUCCESS are handled by name; every other status hides the loading
        // layout and toasts the resource message.
        switch (resource.status) {
        case LOADING: {
            ((WishBinding) binding).loadingLayout.setVisibility(View.VISIBLE);
            break;
        }
        case SUCCESS: {
            ((WishBinding) binding).loadingLayout.setVisibility(View.INVISIBLE);
            ((MyWishViewModel) viewModel).loadWishList();

            // Status 1 shows the award dialog when an award was received and the clock-in success
            // toast otherwise. Status 2 shows the already-clocked-in text. Null data or any other
            // status adds nothing beyond the reload.
            if (resource.data != null && resource.data.getStatus() == 1) {
                if (resource.data.getAward_received_status()) {
                    String descText = resource.data.getAward_received_text();
                    String iconUrl = resource.data.getAward_received_img_url();

                    SimpleAwardDialog getWishDialog = new SimpleAwardDialog(this, R.layout.simple_award_wish);
                    getWishDialog.descText = descText;
                    getWishDialog.iconUrl = iconUrl;
                    // The dialog is shown only while the activity is not finishing or destroyed.
                    // It is then held in awardDialog and dismissed after 3000 ms through handler.
                    if (!isFinishingOrDestroyed()) {
                        getWishDialog.show();
                        awardDialog = getWishDialog;
                        handler.postDelayed(() -> dismissDialog(getWishDialog), 3000L);
                    }
                } else {
                    ToastUtils.showFormatted(getString(R.string.clockin_success));
                }
            } else if (resource.data != null && resource.data.getStatus() == 2) {
                ToastUtils.showFormatted(getString(R.string.already_clock_in));
            }
            break;
        }
        default: {
            ((WishBinding) binding).loadingLayout.setVisibility(View.INVISIBLE);
            ToastUtils.showFormatted(resource.message);
            break;
        }
        }
    }

    /**
     * Dismisses the given dialog only; awardDialog keeps its reference until onDestroy clears it.
     */
    private void dismissDialog(SimpleAwardDialog getWishDialog) {
        getWishDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing all callbacks stops a pending 3-second dismissal from running after
        // destruction, and a still-open award dialog is dismissed here instead.
        handler.removeCallbacksAndMessages(null);
        if (awardDialog != null) {
            awardDialog.dismiss();
            awardDialog = null;
        }
    }

    /**
     * Non-null info shows the progress view and clock-in button, hides the add-wish controls and
     * sets hasWish; null does the reverse and clears hasWish.
     */
    public void bindWishInfo(@Nullable WishSignInfo wishSignInfo) {
        if (wishSignInfo != null) {
            hasWish = true;

            ((WishBinding) binding).tvAddWish.setVisibility(View.GONE);
            ((WishBinding) binding).ivAddWish.setVisibility(View.GONE);
            ((WishBinding) binding).wpv.setVisibility(View.VISIBLE);
            ((WishBinding) binding).tvClockIn.setVisibility(View.VISIBLE);

            ((WishBinding) binding).wpv.setProgress(wishSignInfo.getConsecutive_days());
            ((WishBinding) binding).wpv.setImg(wishSignInfo.getImg_url());

            // An exposure event with album name and id is sent on every non-null bind, including
            // the bind from onActivityResult.
            PageEvent.Builder sendEvent = AppUtils.newRequestType64(60651);
            sendEvent.putExtra("albumName", wishSignInfo.getAlbum_name());
            sendEvent.putExtra("albumId", String.valueOf(wishSignInfo.getAlbum_id()));
            sendEvent.build().send();

            ((WishBinding) binding).wpv.setOnEditClickListener(new WishProgressView.OnEditClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.sendRequestType4(56830);
                    WishListPoolActivity.start(MyWishActivity.this, hasWish, 100);
                }
            });

            // Status 0 leaves clock-in enabled with the normal background; any other status
            // disables it. In both cases the consecutive-day count is passed to MessageFormat as
            // the first argument of the matching string.
            if (wishSignInfo.getStatus() == 0) {
                ((WishBinding) binding).tvClockIn.setText(MessageFormat.format(getString(R.string.un_clock_in_progress), wishSignInfo.getConsecutive_days()));
                ((WishBinding) binding).tvClockIn.setEnabled(true);
                ((WishBinding) binding).tvClockIn.setBackgroundResource(R.drawable.shape_clock_in_narmal);
            } else {
                ((WishBinding) binding).tvClockIn.setText(MessageFormat.format(getString(R.string.clock_in_progress), wishSignInfo.getConsecutive_days()));
                ((WishBinding) binding).tvClockIn.setEnabled(false);
                ((WishBinding) binding).tvClockIn.setBackgroundResource(R.drawable.shape_clock_in_disable);
            }
            ((WishBinding) binding).tvClockIn.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    AppUtils.sendRequestType2(56827);
                    // This listener captures the wishSignInfo of this bind, and each bind replaces
                    // it, so a tap clocks in for the most recently bound album.
                    if (UserSession.getInstance().isLogin()) {
                        clockIn(wishSignInfo);
                    }
                    else {
                        PageTracker.getInstance().joinPage("library", "add_wish");
                        LoginActivity.start(MyWishActivity.this);
                    }
                }
            });
        } else {
            hasWish = false;

            ((WishBinding) binding).tvAddWish.setVisibility(View.VISIBLE);
            ((WishBinding) binding).ivAddWish.setVisibility(View.VISIBLE);
            ((WishBinding) binding).wpv.setVisibility(View.GONE);
            ((WishBinding) binding).tvClockIn.setVisibility(View.GONE);
        }
    }
}
