/*
 * Runs the personal-center page, which shows profile, VIP, sign-in, points and red-point data to
 * logged-in users and a login QR-code panel to logged-out users. onCreate builds the sign-in and
 * points helpers. onViewInflated first resets the views to defaults, then attaches observers,
 * broadcast receivers and click listeners, each of which gets the fragment. setUserVisibleHint,
 * lazyLoad and onResume start the loading: refreshUserInfo for logged-in users and
 * requestLoginQrCode otherwise. The flags showingQrCode and loginRedirected, together with the
 * shared handler, decide when the QR message queue is started or stopped through startMq and
 * stopMq, and when a new code is requested. Every view access casts viewModel to UserInfoViewModel
 * and binding to UserProfileBaseBinding.
 */
package com.miroria.wearkid.ui.home.fragment.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.AvatarChangeReceiver;
import com.miroria.wearkid.receiver.ExperienceChangedReceiver;
import com.miroria.wearkid.receiver.NoteNumberChangedReceiver;
import com.miroria.wearkid.receiver.PayVipReceiver;
import com.miroria.wearkid.receiver.RedPointReceiver;
import com.miroria.wearkid.receiver.RequestConfigSuccessReceiver;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.resources2.BaseViewModel;
import app.text.AppUtils;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.HomeApi;
import app.wear.api.RedPointApi;
import app.home.model.RedPointModules;
import app.home.model.UserExpInfo;
import page.track.PageTracker;
import app.image.ImageLoader;
import app.ui.binding.UserProfileBaseBinding;
import app.integral.IntegralHelper;
import app.signin.SignInHelper;
import app.signin.SignInViewModel;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.home.ScreenPopErrorConsumer;
import app.home.ScreenPopSuccessConsumer;
import app.home.ScreenPopViewModel;
import app.ui.home.userinfo.listener.ActionListener;
import app.ui.home.userinfo.listener.ActivityClickListener;
import app.ui.home.userinfo.listener.AvatarChangeListener;
import app.ui.home.userinfo.listener.BookRoomClickListener;
import app.ui.home.userinfo.listener.BoughtClickListener;
import app.ui.home.userinfo.listener.BuyVipClickListener;
import app.ui.home.userinfo.listener.ConfigSuccessListener;
import app.ui.home.userinfo.listener.ExperienceListener;
import app.ui.home.userinfo.listener.FeedbackClickListener;
import app.ui.home.userinfo.listener.FriendClickListener;
import app.ui.home.userinfo.listener.HeadImgClickListener;
import app.ui.home.userinfo.listener.IntegralNoteClickListener;
import app.ui.home.userinfo.listener.IntegralObserver;
import app.ui.home.userinfo.listener.LoadUserFunction;
import app.ui.home.userinfo.listener.LoginStateObserver;
import app.ui.home.userinfo.listener.LogoutDialog;
import app.ui.home.userinfo.listener.MedalClickListener;
import app.ui.home.userinfo.listener.MenuBadgeObserver;
import app.ui.home.userinfo.listener.NoteNumberListener;
import app.ui.home.userinfo.listener.NoteSquareClickListener;
import app.ui.home.userinfo.listener.PayVipListener;
import app.ui.home.userinfo.listener.PlayHistoryClickListener;
import app.ui.home.userinfo.listener.RankClickListener;
import app.ui.home.userinfo.listener.RedPointListener;
import app.ui.home.userinfo.listener.RedPointMapObserver;
import app.ui.home.userinfo.listener.RedPointUpdateListener;
import app.ui.home.userinfo.listener.RefreshCallback;
import app.ui.home.userinfo.listener.ReloadClickListener;
import app.ui.home.userinfo.listener.RemindObserver;
import app.ui.home.userinfo.listener.RemoteUserInfoConsumer;
import app.ui.home.userinfo.listener.RemoteUserInfoErrorConsumer;
import app.ui.home.userinfo.listener.RuleClickListener;
import app.ui.home.userinfo.listener.SettingClickListener;
import app.ui.home.userinfo.listener.SignInClickListener;
import app.ui.home.userinfo.listener.SkinClickListener;
import app.ui.home.userinfo.listener.SubscribeClickListener;
import app.ui.home.userinfo.listener.UserInfoClickListener;
import app.ui.home.userinfo.listener.UserInfoObserver;
import app.ui.home.userinfo.listener.IntegralInfoObserver;
import app.ui.home.userinfo.listener.UserInfoViewModel;
import app.ui.home.userinfo.listener.VipDialogCallback;
import app.ui.home.userinfo.listener.VipInfoObserver;
import app.qrcode.QrCodeScene;
import app.redpoint.MultiRedPointFetchMapper;
import app.redpoint.RedPointInfoFetchMapper;
import app.redpoint.RedPointViewModel;
import app.redpoint.RedPointUpdateObservable;
import app.util2.JsonUtils;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.player.session.PlayerRegistry;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseUserInfoFragment extends SupportLoginFragment {

    /**
     * Read only by getTraceList, which picks the VIP trace entry only when this is true and user
     * info is not still loading.
     */
    public boolean vipLoaded;
    /**
     * Set by checkLogin just before it opens LoginActivity and cleared in onResume. The delayed QR
     * runnable requests a code only while this is false.
     */
    public boolean loginRedirected;
    /**
     * Becomes true only in showQrCode, when a bitmap is actually shown on a visible page, and is
     * reset by requestLoginQrCode. onPause and onResume use it to stop or restart the queue while
     * the user is logged out.
     */
    public boolean showingQrCode;
    /**
     * Kept as fields because observeForever is not tied to the fragment lifecycle. onDestroyView
     * needs both the LiveData and the observer to remove it.
     */
    public LiveData<Resource<Boolean>> loginStateLiveData;
    public Observer<Resource<Boolean>> loginStateObserver;
    public SignInHelper signInHelper;
    public IntegralHelper integralHelper;
    public UserExpInfo userExpInfo;
    public Boolean friendApply;
    public Boolean gift;
    public final VipState vipState = new VipState();
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment. It
     * carries only the delayed QR request from onResume, and both onDestroyView and the hidden
     * branch of setUserVisibleHint empty it.
     */
    public final Handler handler = new Handler();

    public static class VipState {
        public boolean isVip;
    }

    /**
     * Static entry point for callbacks that hold the fragment. It requires a non-null binding,
     * because the cast and call are made without a check.
     */
    public static void updateAvatar(BaseUserInfoFragment fragment, String url) {
        ((UserProfileBaseBinding) fragment.binding).userIcon.loadAvatar(url);
    }

    /**
     * Returns true only when the user is logged out and the fragment still has an activity. A
     * logged-out fragment that is detached returns false and does nothing, the same as a logged-in
     * one.
     */
    public static boolean checkLogin(BaseUserInfoFragment fragment, String pageName) {
        boolean needLogin;
        if (!UserSession.getInstance().isLogin() && fragment.getActivity() != null) {
            needLogin = true;
            // Read back in onResume, which clears it and schedules a delayed QR-code request if the user
            // returns still logged out.
            fragment.loginRedirected = true;
            ((UserInfoViewModel) fragment.viewModel).stopMq();
            ToastUtils.showShort(R.string.tip_please_login);
            // An empty or null pageName skips the page-tracker entry, but the toast and the
            // redirect still happen.
            if (!TextUtils.isEmpty(pageName)) {
                PageTracker.getInstance().joinPage("personal_center", pageName);
            }
            LoginActivity.startLoginPage(fragment.getActivity(), new OrderTrackPageLocation("login"));
        } else {
            needLogin = false;
        }
        return needLogin;
    }

    public static void showLogoutDialog(BaseUserInfoFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // The callback is created on every call, even when a dialog is already registered and no
        // new one is shown.
        VipDialogCallback callback = new VipDialogCallback(fragment);
        // At most one dialog at a time. Registering it with DialogUtils lets onDestroyView close it through
        // dismissAll.
        if (DialogUtils.dialogs.size() == 0) {
            LogoutDialog dialog = new LogoutDialog(activity);
            dialog.listener = callback;
            dialog.show();
            DialogUtils.register(dialog);
        }
    }

    /**
     * Both helpers are created here. onViewInflated, onPause, onResume and onDestroyView use them without null checks, so
     * this must run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signInHelper = new SignInHelper(this);
        integralHelper = new IntegralHelper(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Three independent steps follow: the logged-out show or hide handling, a throttled
        // red-point refresh when logged in and visible, and then focus and note-number updates
        // that run for every call.
        super.setUserVisibleHint(isVisibleToUser);
        if (!UserSession.getInstance().isLogin()) {
            if (isVisibleToUser) {
                // A new QR code is requested each time the page becomes visible while logged out,
                // so a code from an earlier visit is never reused.
                requestLoginQrCode();
                PageTracker.getInstance().joinPage("personal_center", "my_homepage");
            } else {
                PageTracker.getInstance().clear();
                if (viewModel != null)
                    ((UserInfoViewModel) viewModel).stopMq();
                // Hiding the spinner and restoring the default image means the next time the page
                // is shown it starts from the placeholder, not from an old code.
                hideQrLoading();
                // A null token removes every pending callback and message, including the delayed
                // QR request posted in onResume.
                handler.removeCallbacksAndMessages(null);
                resetQrCodeImage();
            }
        }
        if (UserSession.getInstance().isLogin() && isVisibleToUser) {
            UserInfoViewModel userInfoViewModel = (UserInfoViewModel) viewModel;
            long currentTimeMillis = System.currentTimeMillis();
            long lastRequestTime = userInfoViewModel.lastRequestTime;
            // Integer division in seconds: 30,500 ms since the last request gives 30 and is
            // skipped, 60,999 ms gives 60 and is still skipped, 61,000 ms gives 61 and requests. A
            // lastRequestTime of 0 means no request yet and always requests.
            long elapsedSeconds = (currentTimeMillis - lastRequestTime) / 1000L;
            boolean shouldRequest;
            // red points are requested at most once a minute
            if (lastRequestTime != 0L && elapsedSeconds <= 60L) {
                shouldRequest = false;
            } else {
                Logger2.debug("BaseUserInfoViewModel", "request red points time arrive");
                // The timestamp is stored before anything is sent, so a request that is abandoned
                // below or that fails still blocks another attempt for the next 60 seconds.
                userInfoViewModel.lastRequestTime = currentTimeMillis;
                shouldRequest = true;
            }
            if (shouldRequest) {
                // The first batch must hold only single-data modules. If any name fails
                // isSingleDataRedPoint, the whole batch is skipped with a warning and no request
                // is sent.
                ArrayList<String> singleModules = new ArrayList<>();
                singleModules.add("friend_apply");
                singleModules.add("gift");
                singleModules.add("activity");
                RedPointViewModel redPointViewModel = userInfoViewModel.featureTipManager;
                Iterator<String> iterator = singleModules.iterator();
                boolean allSingle = true;
                while (iterator.hasNext()) {
                    if (!RedPointModules.isSingleDataRedPoint(iterator.next())) {
                        allSingle = false;
                        break;
                    }
                }
                if (!allSingle) {
                    Logger2.warn("RedPointViewModel", "getRedPointRemindSingleInfoNoCache, has multi data module");
                } else {
                    String modules = RedPointModules.getModules(singleModules);
                    if (TextUtils.isEmpty(modules)) {
                        Logger2.warn("RedPointViewModel", "getRedPointRemindSingleInfoNoCache, modulesStr is empty");
                    } else {
                        // The first argument is true in both batches. The response is mapped
                        // through RedPointInfoFetchMapper with the same module list, and the user
                        // id is parsed from the session's uid string.
                        redPointViewModel.loadRemindState(true, singleModules,
                                ApiClientFactory.create(RedPointApi.class)
                                        .getRedPoint(modules, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                                        .map(new RedPointInfoFetchMapper(redPointViewModel, singleModules)));
                    }
                }
                // The second batch goes to the same featureTipManager, but it must hold only
                // multi-data modules and uses MultiRedPointFetchMapper. Its check and empty-string
                // guard mirror those of the first batch.
                ArrayList<String> multiModules = new ArrayList<>();
                multiModules.add("integral_trade");
                multiModules.add("medal");
                RedPointViewModel multiRedPointViewModel = userInfoViewModel.featureTipManager;
                Iterator<String> multiIterator = multiModules.iterator();
                boolean allMulti = true;
                while (multiIterator.hasNext()) {
                    if (!RedPointModules.isMultiDataRedPoint(multiIterator.next())) {
                        allMulti = false;
                        break;
                    }
                }
                if (!allMulti) {
                    Logger2.warn("RedPointViewModel", "getRedPointRemindSingleInfoNoCache, has single data module");
                } else {
                    String modules = RedPointModules.getModules(multiModules);
                    if (TextUtils.isEmpty(modules)) {
                        Logger2.warn("RedPointViewModel", "getRedPointRemindMultiInfoNoCache, modulesStr is empty");
                    } else {
                        multiRedPointViewModel.loadRemindState(true, multiModules,
                                ApiClientFactory.create(RedPointApi.class)
                                        .getRedPoint(modules, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                                        .map(new MultiRedPointFetchMapper(multiRedPointViewModel, multiModules)));
                    }
                }
            }
        }
        // Focus is requested on profileLayout whenever the page becomes visible with an inflated
        // view, whatever the login state.
        if (isVisibleToUser && binding != null) {
            ((UserProfileBaseBinding) binding).profileLayout.setFocusable(true);
            ((UserProfileBaseBinding) binding).profileLayout.setFocusableInTouchMode(true);
            ((UserProfileBaseBinding) binding).profileLayout.requestFocus();
        }
        // Receives the same visibility flag that onPause (false) and onResume (true) pass to it.
        if (integralHelper != null) {
            integralHelper.updateNoteNumber(isVisibleToUser);
        }
    }

    @Override
    public void onViewInflated(View rootView) {
        super.onViewInflated(rootView);

        // Runs before any observer is attached, so placeholder values are on screen until the
        // first LiveData delivery replaces them.
        resetDefaultViews();
        loginStateObserver = new LoginStateObserver(this);
        loginStateLiveData = UserSession.loginState;
        loginStateLiveData.observeForever(loginStateObserver);

        // These observers use the fragment as lifecycle owner and detach on their own. Only the
        // login-state observer above needs the manual removal done in onDestroyView.
        UserSession.getInstance().getUserInfoLiveData().observe(this, new UserInfoObserver(this));
        ((UserInfoViewModel) viewModel).userInfoResult.observe(this, new IntegralInfoObserver(this));
        // The receivers are built with the fragment and given their listener, and no reference to
        // them is kept here.
        new AvatarChangeReceiver(this).listener = new AvatarChangeListener(this);
        new NoteNumberChangedReceiver(this).listener = new NoteNumberListener(this);
        new ExperienceChangedReceiver(this).listener = new ExperienceListener(this);
        ((UserInfoViewModel) viewModel).babyInfoResult.observe(this, new VipInfoObserver(this));
        new PayVipReceiver(this, new PayVipListener(this));
        ((UserInfoViewModel) viewModel).featureTipManager.remindLiveData.observe(this, new RedPointMapObserver(this));
        ((UserInfoViewModel) viewModel).featureTipManager.flaggedRemindLiveData.observe(this, new MenuBadgeObserver(this));
        RedPointUpdateObservable.instance.observe(this, new RedPointUpdateListener(this));
        new RedPointReceiver(this).listener = new RedPointListener(this);
        ((UserInfoViewModel) viewModel).userInfoRepository.screenPopResult.observe(this, new RemindObserver(this));
        new RequestConfigSuccessReceiver(this).listener = new ConfigSuccessListener(this);
        // signInHelper starts observing before its viewHost and listener are assigned on the
        // following lines.
        signInHelper.observeViewModel();

        integralHelper.observe();
        signInHelper.viewHost = new ActionListener(this);
        signInHelper.listener = new RefreshCallback(this);
        integralHelper.listenerSlot = new IntegralObserver(this);

        ((UserProfileBaseBinding) binding).editButton.setOnClickListener(new IntegralNoteClickListener(this));

        ((UserProfileBaseBinding) binding).moreButton.setOnClickListener(new SignInClickListener(this));
        ((UserProfileBaseBinding) binding).userIcon.setOnClickListener(new HeadImgClickListener(this));
        ((UserProfileBaseBinding) binding).avatarImage.setOnClickListener(new BuyVipClickListener(this));
        ((UserProfileBaseBinding) binding).divider2.setOnClickListener(new SkinClickListener(this));
        ((UserProfileBaseBinding) binding).rechargeButton.setOnClickListener(new FriendClickListener(this));
        ((UserProfileBaseBinding) binding).levelButton.setOnClickListener(new ActivityClickListener(this));
        ((UserProfileBaseBinding) binding).helpButton.setOnClickListener(new MedalClickListener(this));
        ((UserProfileBaseBinding) binding).vipButton.setOnClickListener(new RankClickListener(this));
        ((UserProfileBaseBinding) binding).shareButton.setOnClickListener(new BoughtClickListener(this));
        ((UserProfileBaseBinding) binding).chatButton.setOnClickListener(new SubscribeClickListener(this));
        ((UserProfileBaseBinding) binding).settingsButton.setOnClickListener(new PlayHistoryClickListener(this));
        ((UserProfileBaseBinding) binding).followButton.setOnClickListener(new UserInfoClickListener(this));
        ((UserProfileBaseBinding) binding).feedbackButton.setOnClickListener(new RuleClickListener(this));
        ((UserProfileBaseBinding) binding).giftButton.setOnClickListener(new FeedbackClickListener(this));
        ((UserProfileBaseBinding) binding).nameText.setOnClickListener(new ReloadClickListener(this));
        ((UserProfileBaseBinding) binding).contentFrame.setOnClickListener(new BookRoomClickListener(this));
        ((UserProfileBaseBinding) binding).logoutButton.setOnClickListener(new SettingClickListener(this));
        ((UserProfileBaseBinding) binding).divider1.setOnClickListener(new NoteSquareClickListener(this));
        // Visibility is set for the current login state once all listeners are in place. divider1
        // is then hidden outright when the integral_trade module switch is off.
        updateLoginViews();
        if (!ConfigureUtils.getModuleSwitch().integral_trade) {
            ((UserProfileBaseBinding) binding).divider1.setVisibility(View.GONE);
        }
    }

    /**
     * Puts every profile view back into its logged-out default: empty icons, a zero count, the
     * default user name, the open-VIP background and a hidden sign text. The login hint uses
     * ConfigureUtils.loginTitle when it is non-empty and the string resource otherwise.
     */
    public final void resetDefaultViews() {
        ((UserProfileBaseBinding) binding).userIcon.updateIcons("", "", false);
        ((UserProfileBaseBinding) binding).userIcon.clearImages();
        ((UserProfileBaseBinding) binding).editButton.setText(String.valueOf(0));
        ((UserProfileBaseBinding) binding).vipInclude.hintText.setText(TextUtils.isEmpty(ConfigureUtils.loginTitle) ? getStringOrEmpty(R.string.tip_login_qrcode) : ConfigureUtils.loginTitle);
        ((UserProfileBaseBinding) binding).likeCountText.setText(getStringOrEmpty(R.string.default_user_name));
        ((UserProfileBaseBinding) binding).likeCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // The version label is filled only when a context exists. Its pattern is formatted with
        // the app version name as the first argument and an empty string as the second.
        if (getContext() != null) {
            ((UserProfileBaseBinding) binding).ageText.setText(MessageFormat.format(getStringOrEmpty(R.string.version_name), PlayerRegistry.getVersionName(getContext()), ""));
        }
        ((UserProfileBaseBinding) binding).avatarImage.setBackgroundResource(R.drawable.ic_btn_open_vip);
        ((UserProfileBaseBinding) binding).signText.setText("");
        ((UserProfileBaseBinding) binding).signText.setVisibility(View.GONE);
        ((UserProfileBaseBinding) binding).workCountText.setVisibility(View.GONE);
    }

    @Override
    public void lazyLoad() {
        // Logged-out users get no fetch here. Their content is the QR code requested from
        // setUserVisibleHint.
        if (UserSession.getInstance().isLogin()) {
            refreshUserInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public int getAsyncLayoutId() {
        return 2;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so repeated calls return
        // the same instance for as long as the fragment's ViewModelStore lives.
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    /**
     * Requests a token, then loads the remote user with LoadUserFunction on the schedulers set by
     * applySchedulers. The disposable is added to the view model's disposables so it can be
     * disposed with them. Baby info, the sign-in check, the local user info load and the clearing
     * of feature tips are started right after, without waiting for that chain.
     */
    public final void refreshUserInfo() {
        UserInfoViewModel userInfoViewModel = (UserInfoViewModel) viewModel;
        Disposable userInfoDisposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken().flatMap(new LoadUserFunction(userInfoViewModel)))
                .subscribe(new RemoteUserInfoConsumer(userInfoViewModel), new RemoteUserInfoErrorConsumer(userInfoViewModel));
        userInfoViewModel.disposables.add(userInfoDisposable);
        ((UserInfoViewModel) viewModel).loadBabyInfo();
        ((SignInViewModel) signInHelper.viewModel).checkSignIn();
        ((UserInfoViewModel) viewModel).loadUserInfo();
        ((UserInfoViewModel) viewModel).clearFeatureTips();
        ScreenPopViewModel remindViewModel = ((UserInfoViewModel) viewModel).userInfoRepository;
        // The login check is repeated here because this public method does not depend on
        // lazyLoad's own check. The new-message count is loaded only for a logged-in user, and its
        // disposable is owned by the ScreenPopViewModel.
        if (UserSession.getInstance().isLogin()) {
            Disposable remindDisposable = AppUtils.applySchedulers(ApiClientFactory.create(HomeApi.class)
                            .getNewMessageCount(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid)))
                    .subscribe(new ScreenPopSuccessConsumer(remindViewModel), new ScreenPopErrorConsumer(remindViewModel));
            remindViewModel.disposables.add(remindDisposable);
        }
    }

    @Override
    public void showPageStatus(int status) {
    }

    @Override
    public void showMessage(String msg) {
        // Any message hides the QR spinner first. An empty or null message falls back to the QR
        // load-error string.
        hideQrLoading();
        ToastUtils.showToast(TextUtils.isEmpty(msg) ? getStringOrEmpty(R.string.tip_qrcode_load_error) : msg, Toast.LENGTH_SHORT);
    }

    @Override
    public List<EventData> getTraceList() {
        // Always returns two entries. The first depends on the login state, and the second is the
        // VIP entry only when vipLoaded is true and user info is not loading, otherwise the
        // general page entry.
        ArrayList<EventData> traceList = new ArrayList<>(2);
        boolean isLogin = UserSession.getInstance().isLogin();
        EventData login = new EventData(isLogin ? 18743 : 18745, isLogin ? "profileLoginPage" : "profileLogoutPage", isLogin ? 18744 : 18746);
        EventData vip = vipLoaded && !((UserInfoViewModel) viewModel).isUserInfoLoading() ? new EventData(13953, "already_vip_profile", 13954) : new EventData(10622, "page_info", 10623);
        traceList.add(login);
        traceList.add(vip);
        return traceList;
    }

    @Override
    public void showQrCode(Resource resource) {
        // The spinner is hidden in every case. The bitmap is set, and showingQrCode raised, only
        // while the page is visible to the user, so a code that arrives after the page was hidden
        // is dropped.
        hideQrLoading();
        if (getUserVisibleHint()) {
            showingQrCode = true;
            ((UserProfileBaseBinding) binding).vipInclude.qrCodeImage.setImageBitmap((Bitmap) resource.data);
        }
    }

    @Override
    public void openIntent(Intent intent) {
    }

    public final void showQrCodePanel() { //显示登录二维码部分
        if (binding == null) return;
        ((UserProfileBaseBinding) binding).vipInclude.loadingView.setVisibility(View.VISIBLE);
        // The reload view is touched only when its ViewStub has already been inflated.
        if (AppUtils.isStubInflated(((UserProfileBaseBinding) binding).vipInclude.reloadStub)) {
            getCodeView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Both helpers' view models are cleared, and dialogs registered through showLogoutDialog
        // are closed. Pending handler work and the forever observer are then removed before the
        // superclass tears the view down.
        signInHelper.viewModel.onCleared();
        integralHelper.viewModel.onCleared();
        DialogUtils.dismissAll();
        handler.removeCallbacksAndMessages(null);
        if (loginStateLiveData != null && loginStateObserver != null) {
            loginStateLiveData.removeObserver(loginStateObserver);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the queue only when a code is on screen and the user is still logged out. onResume
        // restarts it under the same condition.
        if (showingQrCode && !UserSession.getInstance().isLogin()) {
            ((UserInfoViewModel) viewModel).stopMq();
        }
        integralHelper.updateNoteNumber(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin;
        if (showingQrCode) {
            Logger2.warn(tag, "is showing QRCode");
            isLogin = UserSession.getInstance().isLogin();
            if (!isLogin) {
                ((UserInfoViewModel) viewModel).startMq(null);
                return;
            }
        } else {
            isLogin = UserSession.getInstance().isLogin();
        }
        // When the QR code is not showing, isLogin holds the real login state, so coming back from
        // LoginActivity after a checkLogin redirect schedules a fresh QR request only while still
        // logged out.
        if (loginRedirected && !isLogin) {
            loginRedirected = false;
            // The 600 ms delay runs on the fragment's own handler. onDestroyView and the hidden branch of
            // setUserVisibleHint clear that handler, so a pending request is dropped if the page
            // goes away first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // loginRedirected was cleared just before the post, so it is true here only if
                    // checkLogin redirected again within the 600 ms. In that case the request is
                    // skipped.
                    if (!loginRedirected) {
                        requestLoginQrCode();
                    }
                }
            }, 600L);
        } else {
            // When the user is logged in, or no redirect happened, the flag is simply cleared and
            // nothing is scheduled.
            loginRedirected = false;
        }
        integralHelper.updateNoteNumber(true);
    }

    /**
     * Does nothing without a binding or a context. Otherwise it restores the default QR
     * placeholder drawable.
     */
    public final void resetQrCodeImage() {
        if (binding == null || getContext() == null) return;
        ((UserProfileBaseBinding) binding).vipInclude.qrCodeImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_erweima_default));
    }

    public void hideQrLoading() {
        if (binding != null)
            ((UserProfileBaseBinding) binding).vipInclude.loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true when the activity is null, without doing anything, and also when the network is
     * down, after opening NetDisconnectActivity. It returns false only when an activity exists and
     * the network is connected.
     */
    public boolean handleNetworkDisconnect() {
        if (getActivity() != null) {
            boolean processed = (getActivity() != null && !PlayerRegistry.isNetworkConnected(getActivity()));
            if (processed) {
                NetDisconnectActivity.start(getActivity());
                return true;
            }
            return false;
        }
        return true;
    }

    public final void requestLoginQrCode() {
        // Cleared first so onPause and onResume do not act on an image that is about to be replaced.
        showingQrCode = false;
        // Nothing happens until both an activity and the view model exist. startMq runs before
        // requestQrCode, so the queue is already running when the code is requested.
        if (getActivity() != null && viewModel != null) {
            showQrCodePanel();
            resetQrCodeImage();
            ((UserInfoViewModel) viewModel).startMq(null);
            // When getUserVisibleHint() is false, the panel is shown and the image reset, but no code is requested.
            if (!getUserVisibleHint()) return;
            ((UserInfoViewModel) viewModel).requestQrCode(new OrderTrackPageLocation("login"));
        }
    }

    /**
     * sceneCode is ignored, and every call follows the same login QR flow.
     */
    @Override
    public void requestQrCode(int sceneCode) {
        requestLoginQrCode();
    }

    @Override
    public void showQrCodeLoading() {
        showQrCodePanel();
    }

    @Override
    public QrCodeScene getScene() {
        boolean needLogin = !UserSession.getInstance().isLogin();
        // isPaid is always true, and isFree is true only when the user is logged out.
        QrCodeScene scene = new QrCodeScene(11, 0, 0, null);
        scene.isPaid = true;
        scene.isFree = needLogin;
        return scene;
    }

    @Override
    public void dismissLoading() {
        // Shows the QR loading panel and requests a code with OrderTrackNone. Unlike
        // requestLoginQrCode, it does not check visibility, reset the image or start the queue.
        if (getActivity() == null) return;
        showQrCodePanel();
        ((UserInfoViewModel) viewModel).requestQrCode(new OrderTrackNone());
        AppUtils.sendRequestType2(13916);
    }

    public final void updateLoginViews() {
        // Logged in shows the info group, sign text and name and hides the QR content group.
        // Logged out does the reverse and also hides the two count texts.
        boolean loginSuccess = UserSession.getInstance().isLogin();
        ((UserProfileBaseBinding) binding).infoGroup.setVisibility(loginSuccess ? View.VISIBLE : View.GONE);
        ((UserProfileBaseBinding) binding).signText.setVisibility(loginSuccess ? View.VISIBLE : View.GONE);
        ((UserProfileBaseBinding) binding).nameText.setVisibility(loginSuccess ? View.VISIBLE : View.GONE);
        ((UserProfileBaseBinding) binding).vipInclude.contentGroup.setVisibility(loginSuccess ? View.GONE : View.VISIBLE);
        if (!loginSuccess) {
            ((UserProfileBaseBinding) binding).likeCountText.setVisibility(View.GONE);
            ((UserProfileBaseBinding) binding).workCountText.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((UserProfileBaseBinding) binding).editButton.getLayoutParams();
        if (layoutParams != null) {
            // The edit button's top constraint moves between the user-name view and the QR
            // background, so it stays below whichever block is visible. Null layout params leave
            // the constraint unchanged.
            layoutParams.topToBottom = loginSuccess ? R.id.tv_user_name : R.id.login_qr_bg;
            ((UserProfileBaseBinding) binding).editButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the configured person-center image when the play config has one, choosing the renew URL
     * when isRenew is true and the buy URL otherwise. Without that config it sets a local drawable
     * directly: for example, isRenew true with no config gives ic_btn_vip_renew.
     */
    public final void updateVipButton(boolean isRenew) {
        Configure.DataDTO.FineOperatorDTO fineOperatorDTO = ConfigureUtils.getPlayConfig();
        int renewResId = R.drawable.ic_btn_vip_renew;
        if (fineOperatorDTO != null && fineOperatorDTO.getPerson_center() != null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            Context context = getContext();
            Configure.DataDTO.PersonCenter personCenter = fineOperatorDTO.getPerson_center();
            String url = isRenew ? personCenter.getRenew_vip_button_img_url() : personCenter.getBuy_vip_button_img_url();
            int placeholder = !isRenew ? R.drawable.ic_btn_open_vip : renewResId;
            com.bumptech.glide.request.target.CustomViewTarget target = new com.bumptech.glide.request.target.CustomViewTarget(((UserProfileBaseBinding) binding).avatarImage) {
                @Override
                public void onResourceReady(Object drawable, com.bumptech.glide.request.transition.Transition transition) {
                    ((UserProfileBaseBinding) binding).signText.setText("");
                    ((UserProfileBaseBinding) binding).signText.setVisibility(View.GONE);
                    ((UserProfileBaseBinding) binding).avatarImage.setBackground((Drawable) drawable);
                }

                @Override
                public void onResourceCleared(Drawable placeholder) {
                    ((UserProfileBaseBinding) binding).avatarImage.setBackgroundResource(isRenew ? R.drawable.ic_btn_vip_renew : R.drawable.ic_btn_open_vip);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                }
            };
            // The local drawable for the same choice is passed as the placeholder while the URL
            // loads into the custom view target.
            imageLoader.loadDrawable(context, url, placeholder, target);
        } else {
            ((UserProfileBaseBinding) binding).avatarImage.setBackgroundResource(!isRenew ? R.drawable.ic_btn_open_vip : renewResId);
        }
    }
}
