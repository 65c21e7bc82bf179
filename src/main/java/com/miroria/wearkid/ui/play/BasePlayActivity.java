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
import app.business.TimeMarks;
import app.business.PlayerBusiness;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.http.client.ApiClientFactory;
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
import app.play.flow.AlbumPlayObserver;
import app.play.flow.NextPlayClickListener;
import app.play.flow.NonEmptyTrackListFunction;
import app.play.flow.PlayIconObserver;
import app.play.flow.PlayListObserver;
import app.play.flow.PlayStartConsumer;
import app.play.flow.PlayerBindRunnable;
import app.play.flow.PurchaseStatusObserver;
import app.play.flow.SeekBarListener;
import app.play.flow.PlayViewModel;
import app.play.flow.SettingClickListener;
import app.play.flow.SharePlayClickListener;
import app.play.flow.TogglePlayClickListener;
import app.play.flow.AlbumSuccessConsumer;
import app.play.flow.TrackPageRequestFunction;
import app.play.flow.VolumeChangeListener;
import app.play.flow.VolumeClickListener;
import app.play.paster.PlayActivityHolder;
import app.play.paster.PlayStateControl;
import app.play.paster.PlayerPopAlbumClick;
import app.play.paster.PlayerPopBoughtClick;
import app.play.paster.PlayerPopVipClick;
import app.play.error.ApiErrorMapper;
import app.play.error.CacheRemover;
import app.play.flow.TrackListMapper2;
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

    public app.play.paster.PlayViewModel albumErrorHelper;

    public PasterHelper pasterHelper;

    public PlayActivityHolder vipAnimationHelper;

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
        Logger2.info("PlayActivity", "start: breakSecond=" + breakSecond);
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
            playEventData.addParam("albumId", String.valueOf(info.getAlbum_id()));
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
            Logger2.warn("PlayActivity", "不显示分享");
        }
        // 选集
        ((IncludeBinding) binding).includedLayout.nextBtn.setOnClickListener(new AlbumListClickListener(this, 1200));
        setupPlayClick();

        // 播放停止按钮
        ((IncludeBinding) binding).includedLayout.coverImage.setOnClickListener(new TogglePlayClickListener(this, 1300));

        // 进度条监听
        PlayActivity activity = (PlayActivity) this;
        ((IncludeBinding) binding).includedLayout.seekBar.setOnPlayerSeekBarChangeListener(new SeekBarListener(activity));

        // 弹幕
        ((IncludeBinding) binding).includedLayout.playBtn.setOnClickListener(new BarrageClickListener(this));

        // 音量
        ((IncludeBinding) binding).includedLayout.listBtn.setOnClickListener(new VolumeClickListener(this));

        // 设置
        ((IncludeBinding) binding).includedLayout.changeModeBtn.setOnClickListener(new SettingClickListener(this));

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
            ((AlbumPlayViewModel) viewModel).playCache.loadAlbumDetail(albumInfo);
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
        // is then sent through LocalBroadcastManager.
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
        Logger2.info("PlayActivity", "requestCode=" + requestCode + ",resultCode=" + resultCode);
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
        if (albumInfo == null) {
            return;
        }
        PlayerControlBinding playerControlBinding = ((IncludeBinding) binding).includedLayout;

        // 方便查找viewId
        titleViews = new BasePlayActivity.TitleViews();
        YouShuManager.playerTimeModel.playPageShow = System.currentTimeMillis();

        // 滚动播放标题
        marqueeHelper = new PlayTitleMarqueeHelper(
                this, titleViews.albumTitleView, ((IncludeBinding) binding).includedLayout.titleText);

        // 初始化贴片助手，满足条件时延迟显示贴片
        PasterHelper helper = new PasterHelper(this, (AlbumPlayViewModel) this.viewModel);
        this.pasterHelper = helper;
        AlbumInfo info = albumInfo;
        if (info == null) {
            Logger2.warn("PasterHelper", "showPasterIfConditionMatch, albumInfo is null");
        } else {
            Configure.DataDTO.PasterDTO paster = ConfigureUtils.getPaster();
            if (paster == null) {
                Logger2.warn("PasterHelper", "showPasterIfConditionMatch, paster is null");
            } else {
                PasterHelper.PasterCheckTask runnable = helper.new PasterCheckTask(info, paster);
                helper.checkTask = runnable;
                // The paster is scheduled 6000 ms after creation, and only when both the album and
                // the paster config exist.
                helper.handler.postDelayed(runnable, 6000L);
            }
        }

        // 音频loading 与 封面图片 加载完成Helper
        loadingIndicatorHelper = new PlayStateControl(playerControlBinding.playerLoading, playerControlBinding.coverImage);

        // error处理
        albumErrorHelper = new app.play.paster.PlayViewModel(this, albumInfo.getAlbum_id());
        noteExchangeHandler = new NoteExchangeHandler(this, (IntegralViewModel) viewModel, null);
        // 弹幕兑换异常监听
        noteExchangeHandler.bindObservers();

        // 初始化VipAnimationHelper
        vipAnimationHelper = new PlayActivityHolder(this);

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
            if (MobileNetTypeWarnActivity.isAgreementPending() && !player.isPlaying()) {
                MobileNetTypeWarnActivity.start(this);
            } else {
                loadPlay();
            }
        } else {
            loadPlay();
        }

        // 登录监听
        if (UserSession.getInstance().isLogin()) {
            Logger2.info("PlayActivity", "observeLogin isLogin");
        } else {
            UserSession.loginState.observe(this, new AlbumPlayObserver(this));
        }

        // 专辑数据监听, 获取专辑信息
        ((AlbumPlayViewModel) viewModel).albumLiveData.observe(this, new AlbumLoadObserver(this));

        // 获取播放列表并播放
        ((AlbumPlayViewModel) viewModel).trackLoader.albumLiveData.observe(this, new PlayListObserver(this));

        ((AlbumPlayViewModel) viewModel).playCache.albumInfoLiveData.observe(this, new GradeLevelObserver(this));

        // 监听声音上音量图片
        ((AlbumPlayViewModel) viewModel).volumeIcon.observe(this, new PlayIconObserver(this));

        // 用户VIP状态为空时重新获取
        if (UserSession.vipStatus.getValue() == null) {
            UserSession.getInstance().loadVipStatus();
        }
    }

    @Override
    public void onDestroy() {
        if (albumErrorHelper == null) {
            super.onDestroy();
            return;
        }
        albumErrorHelper.release();
        NoteExchangeHandler handler = noteExchangeHandler;
        DialogUtils.dismissAll();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).unregisterReceiver(handler.noteNumberReceiver);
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
        Logger2.info("PlayActivity", "onNewIntent");
        if (intent == null) {
            return;
        }
        // setIntent must come before loadPlay, which reads KEY_AUTO_LOAD from getIntent().
        setIntent(intent);
        parseIntent(intent);
        if (albumInfo == null) {
            return;
        }
        loadPlay();
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ((IncludeBinding) binding).includedLayout.titleText.setText(savedInstanceState.getString("playMusicTitle"));
        Logger2.info("PlayActivity", "onRestoreInstanceState: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerBusiness.INSTANCE.init(getApplication());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("playMusicTitle", ((IncludeBinding) this.binding).includedLayout.titleText.getText().toString());
        Logger2.info("PlayActivity", "onSaveInstanceState: "
                + ((IncludeBinding) binding).includedLayout.titleText.getText().toString());
    }

    /**
     * 显示vip动画
     */
    public final void checkAndShowVipAnimation() {
        if (albumInfo == null) {
            return;
        }

        Logger2.warn("PlayActivity", "checkAndShowVipAnimation",
                "type", albumInfo.getPay_type(),
                "isVip", isVip,
                "isLimitFree", albumInfo.getIs_limit_free(),
                "isLastAlbumId", (lastPlayedAlbumId != albumInfo.getAlbum_id()),
                "isPurchase", isPurchased);

        // 购买结果返回后，隐藏需购买的文字
        if (isBuyResultCall && ((IncludeBinding) binding).includedLayout.tvAlbumVip.getVisibility() == View.VISIBLE) {
            Logger2.info("PlayActivity", "isBuyResultCall set gone");
            ((IncludeBinding) binding).includedLayout.tvAlbumVip.setVisibility(View.GONE);
            return;
        }

        PlayerControlBinding layout = ((IncludeBinding) binding).includedLayout;
        // Branch order matters. Free and limit-free albums are checked first, and a VIP user on a
        // VIP album only animates on an album change. Config keys 1, 2 and 3 of getPlayVipMap are
        // read for the VIP, paid and dual cases, and a missing entry hides the label.
        if (albumInfo.isTypeFree() || albumInfo.getIs_limit_free() == 1) {    // 付费专辑类型为free，或为限免音频，都不显示
            layout.tvAlbumVip.setVisibility(View.GONE);
        } else if (isVip && albumInfo.isTypeVip() && lastPlayedAlbumId != albumInfo.getAlbum_id()) {     // VIP展示动画
            layout.tvAlbumVip.setStay(false);
            layout.tvAlbumVip.show();
        } else if (albumInfo.isTypeVip() && !isVip) {                                    // VIP专辑，非VIP用户
            Configure.DataDTO.DataPlayVipDTO dto = ConfigureUtils.getPlayVipMap().get(1);
            if (dto == null) {
                layout.tvAlbumVip.setVisibility(View.GONE);
                Logger2.warn("VipAnimationHelper", "PAY_TYPE_VIP playVipDTO is null");
            } else {
                layout.tvAlbumVip.setOnClickListener(new PlayerPopVipClick(vipAnimationHelper, dto, albumInfo));
                PageEvent.Builder builder = AppUtils.newTraceBuilder(56702);
                builder.putExtra("userVipStatus", String.valueOf(isVip));
                builder.build().send();
                if (lastPlayedAlbumId == albumInfo.getAlbum_id()) {
                    layout.tvAlbumVip.showState(false);
                } else {
                    layout.tvAlbumVip.setText(dto.name);
                    layout.tvAlbumVip.show();
                }
            }
        } else if (albumInfo.isTypePaid() && !isPurchased && !isAlbumPurchased()) {     // 付费专辑、未购买
            Configure.DataDTO.DataPlayVipDTO dto = ConfigureUtils.getPlayVipMap().get(2);
            if (dto == null) {
                layout.tvAlbumVip.setVisibility(View.GONE);
                Logger2.warn("VipAnimationHelper", "PAY_TYPE_PAY playVipDTO is null");
            } else {
                layout.tvAlbumVip.setOnClickListener(new PlayerPopBoughtClick(vipAnimationHelper, isVip, albumInfo));
                PageEvent.Builder builder = AppUtils.newTraceBuilder(56704);
                builder.putExtra("userVipStatus", String.valueOf(isVip));
                builder.build().send();
                if (lastPlayedAlbumId == albumInfo.getAlbum_id()) {
                    layout.tvAlbumVip.showState(true);
                } else {
                    layout.tvAlbumVip.setText(dto.name);
                    layout.tvAlbumVip.showBought();
                    layout.tvAlbumVip.show();
                }
            }
        } else if (albumInfo.isTypeDual() && !isPurchased && !isAlbumPurchased() && !isVip) {          // 双重付费专辑、未购买、非VIP
            Configure.DataDTO.DataPlayVipDTO dto = ConfigureUtils.getPlayVipMap().get(3);
            if (dto == null) {
                layout.tvAlbumVip.setVisibility(View.GONE);
                Logger2.warn("VipAnimationHelper", "PAY_TYPE_DUAL playVipDTO is null");
            } else {
                layout.tvAlbumVip.setOnClickListener(new PlayerPopAlbumClick(vipAnimationHelper, albumInfo, dto));
                AppUtils.trace(56706);
                if (lastPlayedAlbumId == albumInfo.getAlbum_id()) {
                    layout.tvAlbumVip.showState(true);
                } else {
                    layout.tvAlbumVip.setText(dto.name);
                    layout.tvAlbumVip.showBought();
                    layout.tvAlbumVip.show();
                }
            }
        } else {
            layout.tvAlbumVip.setVisibility(View.GONE);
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
                    Logger2.info("PlayActivity", "onTrackStart");
                    return false; // 不拦截
                }

                @Override
                public void onPlayStart() {
                    Logger2.info("PlayActivity", "onTrackStop");
                    loadingIndicatorHelper.showPause();
                }

                @Override
                public void onSeekComplete(int percent) {
                    Logger2.info("PlayActivity", "onTrackBuffering:", percent);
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
                public void onPlaybackComplete() {
                    Logger2.info("PlayActivity", "onTrackPause");
                    loadingIndicatorHelper.showPause();
                }

                @Override
                public void onMobileNetChange(boolean buffering) {
                    Logger2.info("PlayActivity", "onBuffering: ", buffering);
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
                        if (service.player.isReady()) {
                            loadingIndicatorHelper.hideLoading();
                        }
                    }
                }

                @Override
                public void onProgressChange(int position, int duration) {
                    Logger2.info("PlayActivity", "onTrackProgress", duration, position);
                    updateTrackProgress(BasePlayActivity.this, duration, position);
                }

                @Override
                public void onLoadStart() {
                    Logger2.info("PlayActivity", "onTrackResume");
                    loadingIndicatorHelper.showPlaying();
                    isPlayerBuffered = true;
                }

                @Override
                public void onPlayableChange(Playable playable, boolean isPlaying) {
                    Logger2.info("PlayActivity", "onTrackChanged");
                    ((IncludeBinding) binding).includedLayout.seekBar.setSeekAble(true);
                    ((IncludeBinding) binding).includedLayout.titleText.setText(playable.getTitle());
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
                    marqueeHelper.updateMarquee();
                }

                @Override
                public void onBufferUpdate(int what, int extra) {
                    // Starts true so the error call at the end happens only when a paster check
                    // actually failed.
                    boolean pasterShown = true;
                    Logger2.error("PlayActivity", String.format("(%d,%d) ", what, extra) + isBuffering);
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
                        // For error 9 on an album in TimeMarks.timeMarks, playback stops.
                        // The toast is shown only for code 40004, and the paster and error call
                        // are skipped.
                        if (what == 9) {
                            long albumId = albumErrorHelper.id;
                            if (TimeMarks.timeMarks.get(albumId) != null) {
                                Integer code = TimeMarks.timeMarks.get(albumId);
                                if (code != null) {
                                    int errorCode = code;
                                    PlayerManager.getDefault().stop();
                                    if (errorCode == 40004) {
                                        ToastUtils.showShort(R.string.toast_blacklist_album_play_failure);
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
                                // through pendingCheck. pasterShown stays true, so no error is
                                // reported now.
                                if (!pasterHelper.resumed) {
                                    pasterHelper.pendingCheck = true;
                                    Logger2.warn("PasterHelper",
                                            "check paster but activity invisible, after resume check paster");
                                } else if (albumInfo != null && pasterHelper.isAllowedAlbumType(albumInfo, paster)
                                        && pasterHelper.shouldShowPaster(paster)) {
                                    pasterShown = pasterHelper.showPasterLogin(paster, true, true);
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
        if (((IncludeBinding) binding).includedLayout.tvAlbumVip.getVisibility() == View.VISIBLE) {
            ((IncludeBinding) binding).includedLayout.tvAlbumVip.setVisibility(View.GONE);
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
            PlayBreakInfo info = WearDB.getInstance().getPlayBreakDao().getByAlbumId(albumInfo.getAlbum_id());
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
        marqueeHelper.updateMarquee();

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
                LogUtils.logError("FxPlayerManager", "playlist is empty");
            } else if (playAlbumInfo == null) {
                LogUtils.logError("FxPlayerManager", "playAlbumInfo is null");
            } else {
                PlayerExtra extra = manager.getPlayerExtra();
                if (extra == null) {
                    LogUtils.logError("FxPlayerManager", "extra is null");
                } else {
                    Serializable data = extra.data;
                    if (!(data instanceof AlbumInfo)) {
                        LogUtils.logError("FxPlayerManager", "extra !instanceof AlbumInfo");
                    } else {
                        AlbumInfo currentAlbumInfo = (AlbumInfo) data;
                        long playAlbumId = playAlbumInfo.getAlbum_id();
                        long currentAlbumId = currentAlbumInfo.getAlbum_id();
                        if (playAlbumId != currentAlbumId) {
                            LogUtils.logError("FxPlayerManager", " album id not equals, playAlbumId =", playAlbumId,
                                    ", currentAlumId =", currentAlbumId);
                        } else {
                            long playPayType = playAlbumInfo.getPay_type();
                            long currentPayType = currentAlbumInfo.getPay_type();
                            if (playPayType != currentPayType) {
                                LogUtils.logError("FxPlayerManager", "album pay type not equals, playAlbumPayType =",
                                        playPayType, ", currentAlbumPayType =", currentPayType);
                            } else {
                                Playable current;
                                String currentTrackId;
                                if (PlayerManager.instance != null
                                        && (current = PlayerManager.instance.getCurrentPlayable()) != null) {
                                    currentTrackId = current.getId();
                                } else {
                                    currentTrackId = null;
                                }
                                // A trackId of 0 means no specific track was asked for, so any
                                // current track of the same album counts as a resume. Playable ids
                                // are strings, so the long is compared as text: 12345 matches
                                // "12345".
                                if (playTrackId == 0L || String.valueOf(playTrackId).equals(currentTrackId)) {
                                    Logger2.info("FxPlayerManager",
                                            "loadPlay: \u6b63\u5728\u64ad\u653e\u6b64\u4e13\u8f91\uff0c\u4e0d\u91cd\u65b0\u52a0\u8f7d");
                                    isResumePlayingAlbum = true;
                                } else {
                                    Logger2.warn("FxPlayerManager",
                                            "loadPlay: \u6b63\u5728\u64ad\u653e\u6b64\u4e13\u8f91\u4e0d\u540c\u7684\u4e0d\u540c\u97f3\u9891\uff0c\u91cd\u65b0\u52a0\u8f7d");
                                    LogUtils.logError("FxPlayerManager", "track id not equals, playTrackId =", playTrackId,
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
                PlayViewModel loader = ((AlbumPlayViewModel) viewModel).trackLoader;
                // Pay type 5 goes through loadAlbumTracks. Every other type requests the track
                // list for the album id, the user id and the device id.
                if (loadAlbumInfo.getPay_type() == 5) {
                    loader.loadAlbumTracks(loadAlbumInfo);
                } else {
                    long albumId = loadAlbumInfo.getAlbum_id();
                    app.play.error.AppViewModel trackCache = loader.cacheManager;
                    io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(AlbumApi.class)
                            .getTrackList(albumId, UserSession.getInstance().getUid(), AppUtils.getDeviceId(), true)
                            .map(new CacheRemover(trackCache, albumId)).onErrorResumeNext(new ApiErrorMapper(trackCache, albumId))
                            .flatMap(new TrackPageRequestFunction(loader, loadAlbumInfo, loadTrackId))
                            .map(new NonEmptyTrackListFunction(loader))
                            .map(new TrackListMapper2(loader, loadAlbumInfo))
                            .doOnSubscribe(new LoadingStartConsumer(loader)))
                            .subscribe(new AlbumSuccessConsumer(loader), new AlbumLoadErrorHandler(loader));
                    loader.disposables.add(disposable);
                }
                // Every reload resets the order to ascending, whatever order was used before.
                player.sortOrder = "asc"; // 默认为正序
                return;
            }
        }
        Playable playable = player.getCurrentPlayable();
        if (playable != null) {
            ((IncludeBinding) binding).includedLayout.titleText.setText(playable.getTitle());
            AlbumPlayViewModel playViewModel = (AlbumPlayViewModel) viewModel;
            long seekSecond = breakSecond;
            PlayerService service = PlayerService.instance;
            if (service != null && service.player.isReady()) {
                PlayerManager manager = PlayerManager.getInstance(playViewModel.getApplication());
                manager.play();
                if (seekSecond > 0L && !manager.isPlaying()) {
                    Logger2.info("NoteExchangeViewModel", "play current seek to second =", seekSecond);
                    // The cast applies to seekSecond before the multiply, so seconds become
                    // milliseconds: 90 gives 90000. The seek happens only when a break point
                    // exists and play() did not start playback.
                    manager.seekTo((int) seekSecond * 1000);
                }
            } else {
                // When the service is missing or not ready, the seek and play are handed to
                // PlayStartConsumer on an Rx stream. That stream is held in
                // playViewModel.disposables.
                io.reactivex.disposables.Disposable disposable = io.reactivex.Single.just(1).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new PlayStartConsumer(playViewModel, seekSecond));
                playViewModel.disposables.add(disposable);
            }
            loadingIndicatorHelper.showPlaying();
            marqueeHelper.updateMarquee();
            checkAndShowVipAnimation();
        }
    }

    /**
     * Attached only while no album load is in progress.
     */
    public final void setupPlayClick() {
        if (!isAlbumLoading) {
            ((IncludeBinding) binding).includedLayout.prevBtn.setOnClickListener(new NextPlayClickListener(this, 1000));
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
