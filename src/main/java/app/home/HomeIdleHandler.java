/*
 * Runs deferred home-screen start-up work when the main thread's message queue goes idle. Some
 * steps run on every call: player init, the channel list request, the play-record task, the
 * foreground observer, adding the user-info tab and the device merge. Other steps are guarded by
 * the static BaseHomeActivity.sHomeFlag and run until that flag is set at the end: the emoji font
 * download, red points and the paster voice. The disposables of the network requests go into the
 * view model's disposables.
 */
package app.home;

import android.os.MessageQueue;
import android.text.TextUtils;

import app.text.AppUtils;
import rx.transform.IoMainTransformer;
import app.business.PlayRecordTask;
import app.business.PlayerBusiness;
import app.business.RedPointBusiness;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.http.client.ApiClientFactory;
import app.wear.api.HomeApi;
import app.wear.api.LoginApi;
import app.integral.base.VoiceDownloadHelper;
import app.log.Logger2;
import app.barrage.emoji.EmojiDownloadErrorConsumer;
import app.barrage.emoji.EmojiDownloadSuccessConsumer;
import app.barrage.emoji.EmojiFileCache;
import app.barrage.emoji.EmojiFileCacheFunction;
import app.barrage.emoji.EmojiRepoHolder;
import app.util2.ActivityTracker;
import app.util2.ContextUtils;
import app.util2.DeviceUtils;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragment;

public class HomeIdleHandler implements MessageQueue.IdleHandler {

    public final BaseHomeActivity activity;

    public HomeIdleHandler(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        Logger2.info("HomeActivity", "idleHandle");
        // Initialises the player singleton with the application rather than the activity.
        PlayerBusiness.INSTANCE.init(activity.getApplication());

        HomeViewModel vm = (HomeViewModel) activity.viewModel;
        // The channel list is requested only when getEncryptParam returns non-empty data; with an
        // empty string the whole step is skipped.
        String reportData = BaseHomeViewModel.getEncryptParam();
        if (!TextUtils.isEmpty(reportData)) {
            // The subscriber does nothing with the mapped value, and a failure is only logged.
            io.reactivex.disposables.Disposable reportDisposable = ApiClientFactory.create(HomeApi.class)
                    .getChannelList(reportData, true, UserSession.getInstance().getUserInfo().uid)
                    .map(new ResultListExtractor(vm)).map(new ChannelListCacheFunction(vm))
                    .compose(new IoMainTransformer()).subscribe(new io.reactivex.functions.Consumer<Object>() {
                        @Override
                        public void accept(Object result) {
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Logger2.error("HomeActivity", "getChannelList failed");
                        }
                    });
            // Added to the view model's disposables so the request is disposed together with its
            // other subscriptions.
            vm.disposables.add(reportDisposable);
        }

        app.utils.CommonUtils.scheduleDirect(new PlayRecordTask(false));

        // observeForever keeps the observer attached regardless of lifecycle until removeObserver
        // is called with the same instance; keeping it on the activity makes that instance
        // reachable.
        activity.observer = new ImageMemoryObserver(activity);
        ActivityTracker.getInstance().foreground.observeForever(activity.observer);

        // The user-info tab is appended after the existing tabs; notifyDataSetChanged makes the
        // pager pick up the new count.
        activity.pagerAdapter.tabs.add(new FragmentWrapper(new UserInfoFragment(), null));
        activity.pagerAdapter.notifyDataSetChanged();

        HomeViewModel viewModel = (HomeViewModel) activity.viewModel;
        String lastDeviceId = AppUtils.getLastDeviceId();
        // The merge runs only when a previous device id is stored, and sends the old and current
        // ids to LoginApi.mergeDevice.
        if (!TextUtils.isEmpty(lastDeviceId)) {
            String deviceId = DeviceUtils.getDeviceId();
            Logger2.info("HomeViewModel", "mergeDevice");
            io.reactivex.disposables.Disposable mergeDisposable = AppUtils.applySchedulers(ApiClientFactory.create(LoginApi.class)
                    .mergeDevice(lastDeviceId, deviceId))
                    .subscribe(new MergeDeviceSuccessConsumer(viewModel), new MergeDeviceErrorConsumer(viewModel));
            viewModel.disposables.add(mergeDisposable);
        }

        // Once sHomeFlag has been set true below, later idle passes and later home activities skip
        // this whole block.
        if (!BaseHomeActivity.sHomeFlag) {
            Logger2.info("HomeViewModel", "InitEmojiTask start");
            Configure.DataDTO.EmojiDTO emojiConfig = ConfigureUtils.emojiConfig;
            String emojiUrl;
            // A missing emoji config is treated like an empty URL: both log an error and skip the
            // download.
            if (emojiConfig == null) {
                emojiUrl = null;
            } else {
                emojiUrl = emojiConfig.getTtf_url();
            }
            if (TextUtils.isEmpty(emojiUrl)) {
                Logger2.error("HomeViewModel", "emoji download url is empty");
            } else {
                EmojiRepoHolder emojiHolder = new EmojiRepoHolder();
                int emojiVersion = ConfigureUtils.getEmojiVersion();
                // When prepareEmojiCache returns false for this version, the font is fetched into
                // the version-specific directory on the io scheduler; on true no download starts.
                if (!emojiHolder.fileCache.prepareEmojiCache(emojiVersion)) {
                    Logger2.info("BarrageEmojiHandler", "emoji not download");
                    String emojiDir = AppUtils.getEmojiDirPath(emojiVersion);
                    EmojiFileCache cache = emojiHolder.fileCache;
                    io.reactivex.Single.just(emojiUrl).map(new EmojiFileCacheFunction(cache, emojiDir)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(new EmojiDownloadSuccessConsumer(emojiHolder, emojiDir),
                                    new EmojiDownloadErrorConsumer(emojiHolder));
                }
            }

            Logger2.info("HomeViewModel", "red point task start");
            // Red points are requested only for a logged-in user.
            if (UserSession.getInstance().isLogin()) {
                RedPointBusiness.instance.requestRedPoints();
            }

            Configure.DataDTO.PasterDTO pasterConfig = ConfigureUtils.getPasterConfig();
            // Runs only when the paster config has a non-empty audio_url; the value returned by
            // downloadVoice is only logged.
            if (pasterConfig != null && !TextUtils.isEmpty(pasterConfig.getAudio_url())) {
                Logger2.info("HomeViewModel", "get paster voice path =",
                        new VoiceDownloadHelper(ContextUtils.appContext)
                                .downloadVoice(VoiceDownloadHelper.pasterVoiceDir, pasterConfig.getAudio_url()));
            }
            // Set last, so the guarded block runs at most once while the flag stays true.
            BaseHomeActivity.sHomeFlag = true;
        }

        // Returning false makes the MessageQueue remove this IdleHandler, so queueIdle runs once
        // per registration.
        return false;
    }
}
