package com.miroria.wearkid.ui.play;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelProvider;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.PlayBreakInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.helper.PasterHelper;
import com.miroria.wearkid.ui.play.helper.PlayTitleMarqueeHelper;
import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.MobileNetTypeWarnActivity;
import com.miroria.wearkid.utils.VolumeReceiver;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import app.player.base.PlayerListener;
import app.player.base.PlayerManager;
import app.player.session.PlayerRegistry;
import app.text.AppUtils;
import app.ui.binding.IncludeBinding;
import app.ui.binding.PlayerControlBinding;
import lib.wear.app.business.BlacklistAlbums;
import app.business.PlayerBusiness;
import app.business.UserSession;
import app.config.ConfigureUtils;
import lib.wear.app.config.net.ApiClient;
import app.wear.api.AlbumApi;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.integral.viewmodel.IntegralViewModel;
import app.integral.viewmodel.NoteExchangeHandler;
import app.play.flow.AlbumListClickListener;
import app.play.flow.AlbumLoadErrorHandler;
import app.play.flow.AlbumLoadObserver;
import app.play.flow.AlbumPlayViewModel;
import app.play.flow.BarrageClickListener;
import app.play.flow.GradeLevelObserver;
import app.play.flow.GradedAlbumClickListener;
import app.play.flow.IdleActionHandler;
import app.play.flow.LoadingStartConsumer;
import lib.wear.app.ui.play.LoginObserver;
import app.play.flow.NextPlayClickListener;
import app.play.flow.NonEmptyTrackListFunction;
import app.play.flow.PlayIconObserver;
import app.play.flow.PlayListObserver;
import app.play.flow.PlayStartConsumer;
import app.play.flow.PlayerBindRunnable;
import app.play.flow.PurchaseStatusObserver;
import app.play.flow.SeekBarListener;
import lib.wear.app.ui.play.SeekPlayConsumer;
import app.play.flow.SettingClickListener;
import app.play.flow.SharePlayClickListener;
import app.play.flow.TogglePlayClickListener;
import app.play.flow.TrackListMapper;
import lib.wear.app.ui.play.TrackLoader;
import app.play.flow.TrackPageRequestFunction;
import app.play.flow.VolumeChangeListener;
import app.play.flow.VolumeClickListener;
import lib.wear.app.ui.play.helper.AlbumErrorHelper;
import app.play.paster.PlayStateControl;
import lib.wear.app.ui.play.helper.PlayerPopDualClick;
import lib.wear.app.ui.play.helper.PlayerPopPaidClick;
import app.play.paster.PlayerPopVipClick;
import lib.wear.app.ui.play.helper.VipAnimationHelper;
import lib.wear.app.ui.play.loader.AlbumTrackCache;
import lib.wear.app.ui.play.loader.TrackCacheFallback;
import lib.wear.app.ui.play.loader.TrackCacheSaver;
import app.util2.ContextUtils;
import app.util2.DeviceModelProvider;
import app.util2.JsonUtils;
import app.util2.LogUtils;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.analytics.PageEvent;
import app.resources2.BaseViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayActivity extends BaseMVVMActivity {
    public boolean isVip = false;
    public VolumeReceiver volumeReceiver;
    public boolean isPlayerBuffered;
    public AlbumInfo albumInfo;
    public long trackId = 0L;
    public long breakSecond = 0L;
    public PlayerManager player;
    public BasePlayActivity.TitleViews titleViews;

    public boolean isAlbumLoading;
    /**
     * Shared by every instance for the life of the process and keyed by album id. An album with no
     * entry counts as not purchased.
     */
    public static final LongSparseArray<Boolean> purchasedAlbums = new LongSparseArray<>(32);

    public PlayerListener playerListener;
    public PlayStateControl loadingIndicatorHelper;

    /**
     * Static, so it outlives this activity. Reopening the page on the album that played last shows
     * the static VIP label instead of replaying the animation.
     */
    public static long lastPlayedAlbumId;

    public NoteExchangeHandler noteExchangeHandler;

    public AlbumErrorHelper albumErrorHelper;

    public PasterHelper pasterHelper;

    public VipAnimationHelper vipAnimationHelper;

    public boolean isPurchased;

    public boolean isBuyResultCall;

    public PlayTitleMarqueeHelper marqueeHelper;

    // 拖动进度条标志位
    public boolean isUserSeeking = false;
    public boolean isPurchaseResultPending;

    @Keep
    public static void start(Context context, AlbumInfo albumInfo, boolean autoLoad) {
        launchPlayPage(context, albumInfo, autoLoad, 0L, 0L);
    }

    /**
     * Always writes explicit track and break values. A trackId of 0 makes parseIntent fall back to
     * the stored break point. start() uses 0 for both.
     */
    public static void launchPlayPage(Context context, AlbumInfo albumInfo, boolean autoLoad, long trackId, long breakSecond) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("album_info", albumInfo);
        bundle.putLong("KEY_TRACK_ID", trackId);
        bundle.putLong("KEY_BREAK_SECOND", breakSecond);
        bundle.putBoolean("KEY_AUTO_LOAD", autoLoad);
        Logger2.i("PlayActivity", "start: breakSecond=" + breakSecond);
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> data = new ArrayList<>(1);
        EventData playEventData = new EventData(10626, "page_play", 10627);
        AlbumInfo info = albumInfo;
        if (info != null) {
            playEventData.addExtraParam("albumId", String.valueOf(info.getAlbum_id()));
        }
        data.add(playEventData);
        return data;
    }

    @Override
    public BaseViewModel createViewModel() {
        // The same instance is later cast to IntegralViewModel, so AlbumPlayViewModel must also be
        // one.
        return new ViewModelProvider(this).get(AlbumPlayViewModel.class);
    }

    @Override
    public void onFirstStart() {
        if (!ConfigureUtils.getModuleSwitch().share) {
            titleViews.shareImageView.setVisibility(View.GONE);
            Logger2.w("PlayActivity", "不显示分享");
        }
        // 选集
        ((IncludeBinding) binding).includedLayout.nextButton.setOnClickListener(new AlbumListClickListener(this, 1200));
        setupPlayClick();

        // 播放停止按钮
        ((IncludeBinding) binding).includedLayout.coverImage.setOnClickListener(new TogglePlayClickListener(this, 1300));

        // 进度条监听
        PlayActivity activity = (PlayActivity) this;
        ((IncludeBinding) binding).includedLayout.seekBar.setOnPlayerSeekBarChangeListener(new SeekBarListener(activity));

        // 弹幕
        ((IncludeBinding) binding).includedLayout.playButton.setOnClickListener(new BarrageClickListener(this));

        // 音量
        ((IncludeBinding) binding).includedLayout.listButton.setOnClickListener(new VolumeClickListener(this));

        // 设置
        ((IncludeBinding) binding).includedLayout.modeButton.setOnClickListener(new SettingClickListener(this));

        // 点击跳转专辑详情
        titleViews.albumTitleView.setOnClickListener(new GradedAlbumClickListener(this, 2000));

        // 分享
        titleViews.shareImageView.setOnClickListener(new SharePlayClickListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // The listener is cleared in onDestroy before unregistering, so a late broadcast has
        // nothing to call.
        volumeReceiver = new VolumeReceiver(new VolumeChangeListener(this));
        registerReceiver(volumeReceiver, filter);

        // 加载音量图标
        ((AlbumPlayViewModel) viewModel).loadVolumeIcon();

        // 播放器监听
        player.addListener(getPlayerListener());

        // 界面显示：加载进度设定
        if (player.isPlaying()) {
            ((IncludeBinding) binding).includedLayout.seekBar.setMax(player.getDuration());
            ((IncludeBinding) binding).includedLayout.seekBar.setProgress(player.getCurrentPosition());
        }

        // 判断专辑是否需要缓存
        if (albumInfo != null && !albumInfo.isListenAlbum() && !albumInfo.isGradedAlbum()) {
            ((AlbumPlayViewModel) viewModel).albumCache.cacheAlbum(albumInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 10009 reloads only with result code 100011. Any other result code
        // for 10009 closes the page.
        if (requestCode == 10009) {
            if (resultCode == 100011) {
                if (albumInfo == null) {
                    Bundle mBundle = getIntent().getExtras();
                    if (mBundle == null || mBundle.getParcelable("album_info") == null) {
                        finish();
                    }
                }
                // 重新加载音频
                loadPlay();
            } else {
                finish();
            }
        }
        // Both purchase results take the same steps. isBuyResultCall makes the next
        // checkAndShowVipAnimation hide a visible label and return. An Intent with action "bought"
        // is then sent through d.q.a.a.
        if (requestCode == 11000 && resultCode == 13400) {
            isPurchaseResultPending = true;
            isBuyResultCall = true;
            ((AlbumPlayViewModel) viewModel).checkLimitFree(albumInfo);
            hideVipView();
            player.play();
            Intent intent = new Intent("bought");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
        }

        if (requestCode == 11120 && resultCode == 13414) {
            isPurchaseResultPending = true;
            isBuyResultCall = true;
            ((AlbumPlayViewModel) viewModel).checkLimitFree(albumInfo);  // 限免
            hideVipView();
            player.play();
            Intent intent = new Intent("bought");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
        }
        Logger2.i("PlayActivity", "requestCode=" + requestCode + ",resultCode=" + resultCode);
    }

    @Override
    public void onBackPressed() {
        // The count is read once, so the loop runs that many times even if the value changes
        // meanwhile.
        final int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                getSupportFragmentManager().popBackStack();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so albumInfo, trackId and breakSecond are set before the base
        // class and the code below read them. albumErrorHelper and checkLimitFree use albumInfo
        // without a null check.
        parseIntent(getIntent());
        super.onCreate(savedInstanceState);
        PlayerControlBinding playerControlBinding = ((IncludeBinding) binding).includedLayout;

        // 方便查找viewId
        titleViews = new BasePlayActivity.TitleViews();
        YouShuManager.INSTANCE.playPageShow = System.currentTimeMillis();

        // 滚动播放标题
        marqueeHelper = new PlayTitleMarqueeHelper(
                this, titleViews.albumTitleView, ((IncludeBinding) binding).includedLayout.titleView);

        // 初始化贴片助手，满足条件时延迟显示贴片
        PasterHelper helper = new PasterHelper(this, (AlbumPlayViewModel) this.viewModel);
        this.pasterHelper = helper;
        AlbumInfo info = albumInfo;
        if (info == null) {
            Logger2.w("PasterHelper", "showPasterIfConditionMatch, albumInfo is null");
        } else {
            Configure.DataDTO.PasterDTO paster = ConfigureUtils.getPaster();
            if (paster == null) {
                Logger2.w("PasterHelper", "showPasterIfConditionMatch, paster is null");
            } else {
                PasterHelper.PasterCheckTask runnable = helper.new PasterCheckTask(info, paster);
                helper.pasterRunnable = runnable;
                // The paster is scheduled 6000 ms after creation, and only when both the album and
                // the paster config exist.
                helper.handler.postDelayed(runnable, 6000L);
            }
        }

        // 音频loading 与 封面图片 加载完成Helper
        loadingIndicatorHelper = new PlayStateControl(playerControlBinding.loadingView, playerControlBinding.coverImage);

        // error处理
        albumErrorHelper = new AlbumErrorHelper(this, albumInfo.getAlbum_id());
        noteExchangeHandler = new NoteExchangeHandler(this, (IntegralViewModel) viewModel, null);
        // 弹幕兑换异常监听
        noteExchangeHandler.bindObservers();

        // 初始化VipAnimationHelper
        vipAnimationHelper = new VipAnimationHelper(this);

        // The Looper runs this idle handler when the main thread's queue has no pending messages.
        Looper.myQueue().addIdleHandler(new IdleActionHandler(this));

        // 特权会员-限免监听
        ((AlbumPlayViewModel) viewModel).limitFreeState.observe(this, new PurchaseStatusObserver(this));

        ((AlbumPlayViewModel) viewModel).checkLimitFree(albumInfo);
        // player is first assigned here. loadPlay below and onFirstStart both depend on it.
        player = PlayerManager.getInstance(ContextUtils.appContext);

        // If the service is already bound, the binding work runs at once. Otherwise it is parked
        // in player.pendingAction instead of running now.
        PlayerBindRunnable bindRunnable = new PlayerBindRunnable(this);
        if (player.isServiceBound()) {
            bindRunnable.run();
        } else {
            player.pendingAction = bindRunnable;
        }

        // Only on a connected non-Wi-Fi network can the warning page replace loading. It is
        // skipped while audio is already playing. With no connection at all, loadPlay still runs.
        if (!PlayerRegistry.isWifi(this) && PlayerRegistry.isNetworkConnected(this)) {
            if (MobileNetTypeWarnActivity.shouldShowWarn() && !player.isPlaying()) {
                MobileNetTypeWarnActivity.start(this);
            } else {
                loadPlay();
            }
        } else {
            loadPlay();
        }

        // 登录监听
        if (UserSession.getInstance().isLogin()) {
            Logger2.i("PlayActivity", "observeLogin isLogin");
        } else {
            UserSession.loginState.observe(this, new LoginObserver(this));
        }

        // 专辑数据监听, 获取专辑信息
        ((AlbumPlayViewModel) viewModel).albumInfoData.observe(this, new AlbumLoadObserver(this));

        // 获取播放列表并播放
        ((AlbumPlayViewModel) viewModel).trackLoader.albumLiveData.observe(this, new PlayListObserver(this));

        ((AlbumPlayViewModel) viewModel).albumCache.gradeLevelData.observe(this, new GradeLevelObserver(this));

        // 监听声音上音量图片
        ((AlbumPlayViewModel) viewModel).volumeIcon.observe(this, new PlayIconObserver(this));

        // 用户VIP状态为空时重新获取
        if (UserSession.vipStatus.getValue() == null) {
            UserSession.getInstance().requestVipStatus();
        }
    }

    @Override
    public void onDestroy() {
        albumErrorHelper.release();
        NoteExchangeHandler handler = noteExchangeHandler;
        DialogUtils.dismissAll();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).unregisterReceiver(handler.receiver);
        player.removeListener(playerListener);

        if (volumeReceiver != null) {
            volumeReceiver.listener = null;
            unregisterReceiver(volumeReceiver);
        }

        DialogUtils.dismissAll();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.i("PlayActivity", "onNewIntent");
        if (intent == null) {
            return;
        }
        // setIntent must come before loadPlay, which reads KEY_AUTO_LOAD from getIntent().
        setIntent(intent);
        parseIntent(intent);
        loadPlay();
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ((IncludeBinding) binding).includedLayout.titleView.setText(savedInstanceState.getString("playMusicTitle"));
        Logger2.i("PlayActivity", "onRestoreInstanceState: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerBusiness.INSTANCE.init(getApplication());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("playMusicTitle", ((IncludeBinding) this.binding).includedLayout.titleView.getText().toString());
        Logger2.i("PlayActivity", "onSaveInstanceState: "
                + ((IncludeBinding) binding).includedLayout.titleView.getText().toString());
    }

    /**
     * 显示vip动画
     */
    public final void checkAndShowVipAnimation() {
        if (albumInfo == null) {
            return;
        }

        Logger2.w("PlayActivity", "checkAndShowVipAnimation",
                "type", albumInfo.getPay_type(),
                "isVip", isVip,
                "isLimitFree", albumInfo.getIs_limit_free(),
                "isLastAlbumId", (lastPlayedAlbumId != albumInfo.getAlbum_id()),
                "isPurchase", isPurchased);

        // 购买结果返回后，隐藏需购买的文字
        if (isBuyResultCall && ((IncludeBinding) binding).includedLayout.vipText.getVisibility() == View.VISIBLE) {
            Logger2.i("PlayActivity", "isBuyResultCall set gone");
            ((IncludeBinding) binding).includedLayout.vipText.setVisibility(View.GONE);
            return;
        }

        PlayerControlBinding layout = ((IncludeBinding) binding).includedLayout;
        // Branch order matters. Free and limit-free albums are checked first, and a VIP user on a
        // VIP album only animates on an album change. Config keys 1, 2 and 3 of getPlayVipMap are
        // read for the VIP, paid and dual cases, and a missing entry hides the label.
        if (albumInfo.isTypeFree() || albumInfo.getIs_limit_free() == 1) {    // 付费专辑类型为free，或为限免音频，都不显示
            layout.vipText.setVisibility(View.GONE);
        } else if (isVip && albumInfo.isTypeVip() && lastPlayedAlbumId != albumInfo.getAlbum_id()) {     // VIP展示动画
            layout.vipText.setStay(false);
            layout.vipText.startAnim();
        } else if (albumInfo.isTypeVip() && !isVip) {                                    // VIP专辑，非VIP用户
            Configure.DataDTO.DataPlayVipDTO dto = ConfigureUtils.getPlayVipMap().get(1);
            if (dto == null) {
                layout.vipText.setVisibility(View.GONE);
                Logger2.w("VipAnimationHelper", "PAY_TYPE_VIP playVipDTO is null");
            } else {
                layout.vipText.setOnClickListener(new PlayerPopVipClick(vipAnimationHelper, dto, albumInfo));
                PageEvent.Builder builder = AppUtils.newTraceBuilder(56702);
                builder.addParam("userVipStatus", String.valueOf(isVip));
                builder.build().send();
                if (lastPlayedAlbumId == albumInfo.getAlbum_id()) {
                    layout.vipText.showStatic(false);
                } else {
                    layout.vipText.setText(dto.name);
                    layout.vipText.startAnim();
                }
            }
        } else if (albumInfo.isTypePaid() && !isPurchased && !isAlbumPurchased()) {     // 付费专辑、未购买
            Configure.DataDTO.DataPlayVipDTO dto = ConfigureUtils.getPlayVipMap().get(2);
            if (dto == null) {
                layout.vipText.setVisibility(View.GONE);
                Logger2.w("VipAnimationHelper", "PAY_TYPE_PAY playVipDTO is null");
            } else {
                layout.vipText.setOnClickListener(new PlayerPopPaidClick(vipAnimationHelper, isVip, albumInfo));
                PageEvent.Builder builder = AppUtils.newTraceBuilder(56704);
                builder.addParam("userVipStatus", String.valueOf(isVip));
                builder.build().send();
                if (lastPlayedAlbumId == albumInfo.getAlbum_id()) {
                    layout.vipText.showStatic(true);
                } else {
                    layout.vipText.setText(dto.name);
                    layout.vipText.setPaidStyle();
                    layout.vipText.startAnim();
                }
            }
        } else if (albumInfo.isTypeDual() && !isPurchased && !isAlbumPurchased() && !isVip) {          // 双重付费专辑、未购买、非VIP
            Configure.DataDTO.DataPlayVipDTO dto = ConfigureUtils.getPlayVipMap().get(3);
            if (dto == null) {
                layout.vipText.setVisibility(View.GONE);
                Logger2.w("VipAnimationHelper", "PAY_TYPE_DUAL playVipDTO is null");
            } else {
                layout.vipText.setOnClickListener(new PlayerPopDualClick(vipAnimationHelper, albumInfo, dto));
                AppUtils.trace(56706);
                if (lastPlayedAlbumId == albumInfo.getAlbum_id()) {
                    layout.vipText.showStatic(true);
                } else {
                    layout.vipText.setText(dto.name);
                    layout.vipText.setPaidStyle();
                    layout.vipText.startAnim();
                }
            }
        } else {
            layout.vipText.setVisibility(View.GONE);
        }
    }

    /**
     * Requires albumInfo to be non-null. A null or false map value both return false.
     */
    public final boolean isAlbumPurchased() {
        Boolean purchased = purchasedAlbums.get(albumInfo.getAlbum_id());
        return purchased != null && purchased;
    }

    /**
     * 播放监听
     *
     * @return playerListener
     */
    public final PlayerListener getPlayerListener() {
        // Created once and cached. onFirstStart adds this same object and onDestroy removes the
        // field, so both must refer to one instance.
        if (playerListener == null) {
            playerListener = new PlayerListener() {
                public boolean isBuffering;

                @Override
                public boolean onTrackStart() {
                    Logger2.i("PlayActivity", "onTrackStart");
                    return false; // 不拦截
                }

                @Override
                public void onTrackStop() {
                    Logger2.i("PlayActivity", "onTrackStop");
                    loadingIndicatorHelper.showPause();
                }

                @Override
                public void onTrackBuffering(int percent) {
                    Logger2.i("PlayActivity", "onTrackBuffering:", percent);
                    // Buffering of 20 percent or more marks the player as buffered. Only 100
                    // percent hides the loading indicator.
                    if (percent >= 20) {
                        isPlayerBuffered = true;
                    }
                    if (percent == 100) {
                        loadingIndicatorHelper.hideLoading();
                    }
                }

                @Override
                public void onTrackPause() {
                    Logger2.i("PlayActivity", "onTrackPause");
                    loadingIndicatorHelper.showPause();
                }

                @Override
                public void onBuffering(boolean buffering) {
                    Logger2.i("PlayActivity", "onBuffering: ", buffering);
                    isBuffering = buffering;
                    DeviceModelProvider.refresh();
                    if (buffering) {
                        loadingIndicatorHelper.showLoading();
                    } else {
                        // When buffering ends, the indicator is hidden only if the service exists
                        // and reports ready. Otherwise it stays as it is.
                        PlayerService service = PlayerService.instance;
                        if (service == null) {
                            return;
                        }
                        if (service.isReady()) {
                            loadingIndicatorHelper.hideLoading();
                        }
                    }
                }

                @Override
                public void onTrackProgress(int duration, int position) {
                    Logger2.i("PlayActivity", "onTrackProgress", duration, position);
                    updateTrackProgress(BasePlayActivity.this, duration, position);
                }

                @Override
                public void onTrackResume() {
                    Logger2.i("PlayActivity", "onTrackResume");
                    loadingIndicatorHelper.showPlaying();
                    isPlayerBuffered = true;
                }

                @Override
                public void onTrackChanged(Playable playable, boolean isPlaying) {
                    Logger2.i("PlayActivity", "onTrackChanged");
                    ((IncludeBinding) binding).includedLayout.seekBar.setSeekAble(true);
                    ((IncludeBinding) binding).includedLayout.titleView.setText(playable.getTitle());
                    ((IncludeBinding) binding).includedLayout.seekBar.setMax(0);
                    ((IncludeBinding) binding).includedLayout.seekBar.setProgress(0);
                    loadingIndicatorHelper.showLoading();

                    // 专辑类型判断，付费不付费 会员
                    checkAndShowVipAnimation();

                    // Set only after checkAndShowVipAnimation has run, so the first track of a
                    // newly opened album still sees a different id and animates. Later tracks of
                    // the same album get the static label. Swapping these two lines would suppress
                    // the animation.
                    lastPlayedAlbumId = albumInfo.getAlbum_id();
                    isPlayerBuffered = true;

                    // 滚动播放标题
                    marqueeHelper.startMarquee();
                }

                @Override
                public void onTrackError(int what, int extra) {
                    // Starts true so the error call at the end happens only when a paster check
                    // actually failed.
                    boolean pasterShown = true;
                    Logger2.e("PlayActivity", String.format("(%d,%d) ", what, extra) + isBuffering);
                    // This code never reaches the paster or error handling. The indicator follows
                    // the player instead: playing if it plays and is not buffering, loading
                    // otherwise.
                    if (what == -38) {
                        PlayerManager manager = BasePlayActivity.this.player;
                        if (manager != null) {
                            if (manager.isPlaying() && !isBuffering) {
                                loadingIndicatorHelper.showPlaying();
                            } else {
                                loadingIndicatorHelper.showLoading();
                            }
                        }
                        return;
                    }
                    isPlayerBuffered = true;
                    loadingIndicatorHelper.showPause();
                    // 拦截，防止弹出异常提示
                    if (!noteExchangeHandler.tryExchange(what)) {
                        // 黑名单专辑：停止播放并提示
                        boolean handledByBlacklist = false;
                        // For error 9 on an album in BlacklistAlbums.errorCodes, playback stops.
                        // The toast is shown only for code 40004, and the paster and error call
                        // are skipped.
                        if (what == 9) {
                            long albumId = albumErrorHelper.albumId;
                            if (BlacklistAlbums.errorCodes.get(albumId) != null) {
                                Integer code = BlacklistAlbums.errorCodes.get(albumId);
                                if (code != null) {
                                    int errorCode = code;
                                    PlayerManager.getDefault().stop();
                                    if (errorCode == 40004) {
                                        ToastUtils.show(R.string.toast_blacklist_album_play_failure);
                                    }
                                }
                                handledByBlacklist = true;
                            }
                        }
                        if (!handledByBlacklist) {
                            // 检查是否显示贴片，贴片未显示时提示错误
                            Configure.DataDTO.PasterDTO paster = ConfigureUtils.getPaster();
                            if (paster != null) {
                                // While the page is hidden, the paster check is moved to onResume
                                // through checkOnResume. pasterShown stays true, so no error is
                                // reported now.
                                if (!pasterHelper.isActivityVisible) {
                                    pasterHelper.checkOnResume = true;
                                    Logger2.w("PasterHelper",
                                            "check paster but activity invisible, after resume check paster");
                                } else if (albumInfo != null && pasterHelper.isAlbumMatch(albumInfo, paster)
                                        && pasterHelper.isPasterEnabled(paster)) {
                                    pasterShown = pasterHelper.showPaster(paster, true, true);
                                } else {
                                    pasterShown = false;
                                }
                            } else {
                                pasterShown = false;
                            }
                            if (!pasterShown) {
                                app.utils.CommonUtils.handlePlayError(BasePlayActivity.this, what);
                            }
                        }
                    }
                    // Disables seeking for this exact what/extra pair. It is checked after every
                    // other path except the early return above. onTrackChanged turns seeking back
                    // on.
                    if (what == 1234789 && extra == 1234789) {
                        ((IncludeBinding) binding).includedLayout.seekBar.setSeekAble(false);
                    }
                }

                @Override
                public boolean onPlayRequest() {
                    return false;
                }
            };
        }
        return playerListener;
    }

    public final void hideVipView() {
        if (((IncludeBinding) binding).includedLayout.vipText.getVisibility() == View.VISIBLE) {
            ((IncludeBinding) binding).includedLayout.vipText.setVisibility(View.GONE);
        }
    }

    /**
     * A missing extras bundle or album closes the page. isVip is re-read on every parse.
     */
    public void parseIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        isVip = UserSession.getInstance().isVip();
        albumInfo = (AlbumInfo) intent.getParcelableExtra("album_info");
        // Absent keys keep the current values, so a new intent without them reuses the previous
        // track and break position.
        trackId = intent.getLongExtra("KEY_TRACK_ID", trackId);
        breakSecond = intent.getLongExtra("KEY_BREAK_SECOND", breakSecond);
        if (albumInfo == null) {
            finish();
            return;
        }

        // 未指定音频时读取断点
        if (trackId == 0L) {
            PlayBreakInfo info = WearDB.getInstance().getPlayBreakDao().findByAlbumId(albumInfo.getAlbum_id());
            if (info != null) {
                String trackIdText = info.trackId;
                if (trackIdText != null && !trackIdText.isEmpty()) {
                    trackId = JsonUtils.parseLong(info.trackId);
                    breakSecond = info.breakSecond;
                }
            }
        }
    }

    /**
     * 每次进来，或者分集，重新设置
     */
    public final void loadPlay() {
        AlbumInfo info = albumInfo;
        titleViews.albumTitleView.setText(info != null ? info.getTitle() : "");

        // 滚动播放标题
        marqueeHelper.startMarquee();

        // Listen albums never force a reload on a network switch. albumInfo is dereferenced here
        // before the null check below.
        boolean wifiToMobile = PlayerManager.getDefault().isWifiToMobile() && !albumInfo.isListenAlbum();
        AlbumInfo playAlbumInfo = albumInfo;
        if (playAlbumInfo != null) {
            // 判断当前是否正在播放此专辑的同一音频
            PlayerManager manager = player;
            long playTrackId = trackId;
            boolean isResumePlayingAlbum = false;
            if (AppUtils.isEmpty(manager.getPlaylist())) {
                LogUtils.e("FxPlayerManager", "playlist is empty");
            } else if (playAlbumInfo == null) {
                LogUtils.e("FxPlayerManager", "playAlbumInfo is null");
            } else {
                PlayerExtra extra = manager.getPlayerExtra();
                if (extra == null) {
                    LogUtils.e("FxPlayerManager", "extra is null");
                } else {
                    Serializable data = extra.data;
                    if (!(data instanceof AlbumInfo)) {
                        LogUtils.e("FxPlayerManager", "extra !instanceof AlbumInfo");
                    } else {
                        AlbumInfo currentAlbumInfo = (AlbumInfo) data;
                        long playAlbumId = playAlbumInfo.getAlbum_id();
                        long currentAlbumId = currentAlbumInfo.getAlbum_id();
                        if (playAlbumId != currentAlbumId) {
                            LogUtils.e("FxPlayerManager", " album id not equals, playAlbumId =", playAlbumId,
                                    ", currentAlumId =", currentAlbumId);
                        } else {
                            long playPayType = playAlbumInfo.getPay_type();
                            long currentPayType = currentAlbumInfo.getPay_type();
                            if (playPayType != currentPayType) {
                                LogUtils.e("FxPlayerManager", "album pay type not equals, playAlbumPayType =",
                                        playPayType, ", currentAlbumPayType =", currentPayType);
                            } else {
                                Playable current;
                                String currentTrackId;
                                if (PlayerManager.playerEngine != null
                                        && (current = PlayerManager.playerEngine.getCurrentPlayable()) != null) {
                                    currentTrackId = current.getId();
                                } else {
                                    currentTrackId = null;
                                }
                                // A trackId of 0 means no specific track was asked for, so any
                                // current track of the same album counts as a resume. Playable ids
                                // are strings, so the long is compared as text: 12345 matches
                                // "12345".
                                if (playTrackId == 0L || String.valueOf(playTrackId).equals(currentTrackId)) {
                                    Logger2.i("FxPlayerManager",
                                            "loadPlay: \u6b63\u5728\u64ad\u653e\u6b64\u4e13\u8f91\uff0c\u4e0d\u91cd\u65b0\u52a0\u8f7d");
                                    isResumePlayingAlbum = true;
                                } else {
                                    Logger2.w("FxPlayerManager",
                                            "loadPlay: \u6b63\u5728\u64ad\u653e\u6b64\u4e13\u8f91\u4e0d\u540c\u7684\u4e0d\u540c\u97f3\u9891\uff0c\u91cd\u65b0\u52a0\u8f7d");
                                    LogUtils.e("FxPlayerManager", "track id not equals, playTrackId =", playTrackId,
                                            ", currentTrackId =", currentTrackId);
                                }
                            }
                        }
                    }
                }
            }
            // Reloads the track list when the player is not already on this album and
            // KEY_AUTO_LOAD is absent or true. A Wi-Fi-to-mobile switch forces a reload even if
            // the album is already playing. isAlbumLoading stays true from here, so setupPlayClick
            // skips the previous-button listener while it is set.
            if ((!isResumePlayingAlbum && getIntent().getBooleanExtra("KEY_AUTO_LOAD", true)) || wifiToMobile) {
                player.pause();
                loadingIndicatorHelper.showLoading();
                isAlbumLoading = true;
                AlbumInfo loadAlbumInfo = albumInfo;
                long loadTrackId = trackId;
                TrackLoader loader = ((AlbumPlayViewModel) viewModel).trackLoader;
                // Pay type 5 goes through loadSpecialAlbum. Every other type requests the track
                // list for the album id, the user id and the device id.
                if (loadAlbumInfo.getPay_type() == 5) {
                    loader.loadSpecialAlbum(loadAlbumInfo);
                } else {
                    long albumId = loadAlbumInfo.getAlbum_id();
                    AlbumTrackCache trackCache = loader.trackCache;
                    io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClient.create(AlbumApi.class)
                            .getTrackList(albumId, UserSession.getInstance().getUid(), AppUtils.getDeviceId(), true)
                            .map(new TrackCacheSaver(trackCache, albumId)).onErrorResumeNext(new TrackCacheFallback(trackCache, albumId))
                            .flatMap(new TrackListMapper(loader, loadAlbumInfo, loadTrackId))
                            .map(new NonEmptyTrackListFunction(loader))
                            .map(new TrackPageRequestFunction(loader, loadAlbumInfo))
                            .doOnSubscribe(new LoadingStartConsumer(loader)))
                            .subscribe(new PlayStartConsumer(loader), new AlbumLoadErrorHandler(loader));
                    loader.disposables.add(disposable);
                }
                // Every reload resets the order to ascending, whatever order was used before.
                player.sortOrder = "asc"; // 默认为正序
                return;
            }
        }
        Playable playable = player.getCurrentPlayable();
        if (playable != null) {
            ((IncludeBinding) binding).includedLayout.titleView.setText(playable.getTitle());
            AlbumPlayViewModel playViewModel = (AlbumPlayViewModel) viewModel;
            long seekSecond = breakSecond;
            PlayerService service = PlayerService.instance;
            if (service != null && service.isReady()) {
                PlayerManager manager = PlayerManager.getInstance(playViewModel.context);
                manager.play();
                if (seekSecond > 0L && !manager.isPlaying()) {
                    Logger2.i("NoteExchangeViewModel", "play current seek to second =", seekSecond);
                    // The cast applies to seekSecond before the multiply, so seconds become
                    // milliseconds: 90 gives 90000. The seek happens only when a break point
                    // exists and play() did not start playback.
                    manager.seekTo((int) seekSecond * 1000);
                }
            } else {
                // When the service is missing or not ready, the seek and play are handed to
                // SeekPlayConsumer on an Rx stream. That stream is held in
                // playViewModel.disposables.
                io.reactivex.disposables.Disposable disposable = io.reactivex.Single.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new SeekPlayConsumer(playViewModel, seekSecond));
                playViewModel.disposables.add(disposable);
            }
            loadingIndicatorHelper.showPlaying();
            marqueeHelper.startMarquee();
            checkAndShowVipAnimation();
        }
    }

    /**
     * Attached only while no album load is in progress.
     */
    public final void setupPlayClick() {
        if (!isAlbumLoading) {
            ((IncludeBinding) binding).includedLayout.prevButton.setOnClickListener(new NextPlayClickListener(this, 1000));
        }
    }

    /**
     * Ignores updates where duration or position is zero or negative. The bar's max comes from
     * player.getDuration(), not from the duration argument.
     */
    public static void updateTrackProgress(BasePlayActivity context, int duration, int position) {
        if (duration > 0 && position > 0) {
            int total = context.player.getDuration();
            ((IncludeBinding) context.binding).includedLayout.seekBar.setMax(total);
            // 用户拖动进度条时不更新进度
            if (!context.isUserSeeking) {
                ((IncludeBinding) context.binding).includedLayout.seekBar.setProgress(position * 1000);
            }
        }
    }

    /**
     * Its constructor calls the activity's findViewById, so it must be created after the layout is
     * set in super.onCreate.
     */
    public class TitleViews {
        public MarqueeTextView albumTitleView;
        public ImageView shareImageView;

        TitleViews() {
            albumTitleView = findViewById(R.id.play_album_title);
            shareImageView = findViewById(R.id.play_share_img);
        }
    }
}
