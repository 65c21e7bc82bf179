/*
 * Drives a scrolling barrage view tied to current playback. The barrage view's sendBarrageRunnable
 * does the scrolling. Every call here removes it before posting it again, and onStop and the edit
 * button remove it to stop scrolling. lazyLoad registers a screen on/off receiver and observers
 * that receive this fragment. The static showBarrageResponse and showAvatars helpers take the
 * fragment explicitly and write into its binding. nextBarrageTime is compared with
 * PlayerManager.getDuration() to decide whether a new list is requested when the screen turns on
 * or an edit returns. The receiver registered in lazyLoad is unregistered in onDestroyView under
 * the same getContext() check.
 */
package com.miroria.wearkid.ui.barrage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.widget.BarrageView;

import app.text.AppUtils;
import app.business.UserSession;
import app.user.model.barrage.BarrageData;
import app.user.model.barrage.BarrageResponse;
import page.track.PageTracker;
import app.image.ImageLoader;
import app.ui.binding.BarrageBaseBinding;
import app.log.Logger2;
import app.barrage.emoji.BarrageConfigObserver;
import app.barrage.emoji.BarrageEnterObserver;
import app.barrage.emoji.BarrageFragmentPlayerListener;
import app.barrage.emoji.BarrageListenCountObserver;
import app.barrage.emoji.BarrageTypefaceObserver;
import app.barrage.emoji.BarrageUserIdObserver;
import app.barrage.emoji.BarrageViewModel;
import app.barrage.widget.DialogUtils;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;
import app.player.base.PlayerManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕页
 */
public class BarrageFragment extends BaseMVVMLazyFragment<BarrageBaseBinding,
        BarrageViewModel> {

    /**
     * Pattern ".#" keeps at most one fraction digit and no forced integer digit, so 0.5 formats as
     * ".5" and 2.0 as "2".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat(".#");
    private static final String TAG = "BarrageFragment";

    /**
     * Read once from PlayerManager when the view is inflated; nothing in this class updates it
     * afterwards.
     */
    public float speed;
    /**
     * Threshold compared against PlayerManager.getDuration(): once that value exceeds it, a new
     * barrage list is requested. It is overwritten from each non-null BarrageResponse.
     */
    public long nextBarrageTime;
    /**
     * Starts from PowerManager.isScreenOn() at inflation, then follows the screen on/off
     * broadcasts. Together with isVisible() it decides whether new lists or edits restart
     * scrolling.
     */
    public boolean screenOn;

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public List<EventData> getTraceList() {
        // Capacity 1 matches the single trace entry added below; the numeric ids are passed
        // through as given.
        List<EventData> event = new ArrayList<>(1);
        AppUtils.addItem(44689, "barragePage", 44690, event);
        return event;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.dispatchNoteRequests(traceList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling restarts only when there is something to show. Removing the runnable first
        // means repeated resumes never leave two pending copies, and the first item waits 300 ms.
        if (!binding.barrageView.barrageList.isEmpty()) {
            binding.barrageView.removeCallbacks(binding.barrageView.sendBarrageRunnable);
            binding.barrageView.postDelayed(binding.barrageView.sendBarrageRunnable, 300L);
        }
        AppUtils.dispatchAlbumRequests(traceList);
    }

    @Override
    public void onStop() {
        // Counterpart of onResume, which reposts the runnable when the page returns.
        super.onStop();
        // 停止弹幕滚动
        binding.barrageView.removeCallbacks(
                binding.barrageView.sendBarrageRunnable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barrage;
    }

    @Override
    public void onViewInflated(View rootView) {
        // Uses the application context, so the power service lookup does not depend on the
        // fragment's own context.
        Context context = ContextUtils.appContext;
        PowerManager powerManager;
        // A failed lookup is logged and leaves the manager null, which makes screenOn false below.
        try {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        } catch (Exception e) {
            Logger2.error("PowerManagerUtil", e);
            powerManager = null;
        }
        screenOn = powerManager != null && powerManager.isScreenOn();
        speed = PlayerManager.getInstance(ContextUtils.appContext).getSpeed();
        // The barrage view receives the logged-in user's uid parsed to a long by JsonUtils.
        binding.barrageView.setUserId(JsonUtils.parseLong(
                UserSession.getInstance().getUserInfo().uid));
        binding.barrageStatusButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.sendRequestType2(44692);
                        // After reporting the click, the status button closes this page via
                        // refresh, which only pops the back stack.
                        refresh(BarrageFragment.this);
                    }
                });
        binding.guideEditButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Returns early if the host activity is no longer usable, before any navigation or
                // tracking.
                if (DialogUtils.isActivityInvalid(BarrageFragment.this.getActivity())) {
                    return;
                }
                //未登陆跳转登陆页弹幕登录
                if (!UserSession.getInstance().isLogin()) {
                    // Records the page source before sending a logged-out user to login; the
                    // editor is not opened in that case.
                    PageTracker.getInstance().joinPage("player", "barrage");
                    LoginActivity.start(BarrageFragment.this.getActivity());
                    return;
                }
                // 进入编辑页前先停止弹幕滚动
                binding.barrageView.removeCallbacks(binding.barrageView.sendBarrageRunnable);
                AppUtils.sendRequestType4(44691);
                BarrageEditActivity.start(BarrageFragment.this);
            }
        });
        binding.barrageView.setOnItemClickListener(new BarrageItemClickListener(this));
    }

    /**
     * Nothing is reloaded here; the fragment is popped through popBackStackSafely.
     */
    public static void refresh(BarrageFragment fragment) {
        fragment.popBackStackSafely();
    }

    // 显示头像，最多三个
    public static void showAvatars(BarrageFragment fragment, List<String> list) {
        // Each of the three slots shows the list entry at its index when present. With two URLs,
        // avatarOne and avatarTwo load them with a sex-based default avatar and avatarThree
        // becomes GONE. Entries past the third are never read.
        if (!AppUtils.isEmpty(list)) {
            int sex = UserSession.getInstance().getUserInfo().sex;
            if (list.size() >= 1) {
                fragment.binding.avatarOne.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadAvatar(fragment.getContext(), list.get(0),
                        ImageLoader.getDefaultAvatar(sex), fragment.binding.avatarOne);
            } else {
                // The first slot turns INVISIBLE rather than GONE, so it keeps its layout space
                // while the other two collapse.
                fragment.binding.avatarOne.setVisibility(View.INVISIBLE);
            }
            if (list.size() >= 2) {
                fragment.binding.avatarTwo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadAvatar(fragment.getContext(), list.get(1),
                        ImageLoader.getDefaultAvatar(sex), fragment.binding.avatarTwo);
            } else {
                fragment.binding.avatarTwo.setVisibility(View.GONE);
            }
            if (list.size() >= 3) {
                fragment.binding.avatarThree.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadAvatar(fragment.getContext(), list.get(2),
                        ImageLoader.getDefaultAvatar(sex), fragment.binding.avatarThree);
            } else {
                fragment.binding.avatarThree.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list hides all three slots the same way, keeping the first slot's
            // space.
            fragment.binding.avatarOne.setVisibility(View.INVISIBLE);
            fragment.binding.avatarTwo.setVisibility(View.GONE);
            fragment.binding.avatarThree.setVisibility(View.GONE);
        }
    }

    public static void showBarrageResponse(BarrageFragment fragment, BarrageResponse response) {
        // A null response leaves the current list and nextBarrageTime unchanged.
        if (response != null) {
            fragment.nextBarrageTime = response.getNextRequestTime();
            Logger2.debug(TAG, "nextGetBarrageListTime =", fragment.nextBarrageTime);
            // The list is replaced even while hidden or with the screen off. In that case
            // scrolling is only restarted later, by onResume.
            fragment.binding.barrageView.setBarrageList(response.getBarrageList());
            if (fragment.screenOn && fragment.isVisible()) {
                Logger2.debug(TAG, "screenOn and visible, show barrage");
                BarrageView barrageView = fragment.binding.barrageView;
                if (!AppUtils.isEmpty(barrageView.barrageList)) {
                    barrageView.removeCallbacks(barrageView.sendBarrageRunnable);
                    // Unlike onResume, this posts with no delay so the new list starts at once.
                    barrageView.post(barrageView.sendBarrageRunnable);
                }
            }
        }
    }

    @Override
    public void onSwipeLeft() {
        // Swiping left reuses the edit button's handler, including its throttling, activity check
        // and login redirect.
        binding.guideEditButton.performClick();
    }

    @Override
    public void lazyLoad() {
        if (getContext() != null) {
            // Registered only when getContext() is non-null; onDestroyView() unregisters under the same check.
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            getContext().registerReceiver(screenReceiver, screenFilter);
        }

        // Each observer is given this fragment so it can update its fields and binding, and is
        // registered with the fragment as lifecycle owner.
        UserSession.getInstance().loginState.observe(this, new BarrageUserIdObserver(this));
        // 播放状态监听器
        PlayStateObservable.Holder.INSTANCE.observe(this, new BarrageFragmentPlayerListener(this));
        viewModel.emojiResult.observe(this, new BarrageEnterObserver(this));
        viewModel.typefaceLiveData.observe(this, new BarrageTypefaceObserver(this));
        viewModel.listenCountLiveData.observe(this, new BarrageListenCountObserver(this));
        viewModel.barrageListLiveData.observe(this, new BarrageConfigObserver(this));
        // The emoji download starts only after the observer on emojiResult is attached.
        viewModel.downloadEmoji();
        PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
        Playable currentPlayable = playerManager.getCurrentPlayable();
        // The listen count is only requested when something is playing and it has an album;
        // otherwise nothing is loaded here.
        if (currentPlayable != null && currentPlayable.getAlbum() != null) {
            viewModel.loadListenCount(JsonUtils.parseLong(
                    currentPlayable.getAlbum().getId()));
        }
    }

    @Override
    public BarrageViewModel createViewModel() {
        return new ViewModelProvider(this).get(BarrageViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The new barrage arrives as JSON under
        // "key_create_barrage" and is turned into a BarrageMessage.
        if (requestCode == 1) {
            BarrageResponse.BarrageMessage barrage = null;
            if (data != null) {
                BarrageData barrageData = JsonUtils.fromJson(
                        BarrageData.class, data.getStringExtra("key_create_barrage"));
                if (barrageData != null) {
                    barrage = BarrageResponse.createBarrage(barrageData);
                    PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
                    int currentTime = playerManager.getDuration();
                    // With nextBarrageTime 120, a getDuration() of 90 inserts the barrage at the
                    // head of the current list and sends no request. A value of 150 skips the
                    // insert, and the check below passes the barrage along with a new list
                    // request.
                    if (currentTime <= nextBarrageTime) {
                        if (barrage != null) {
                            binding.barrageView.barrageList.add(0, barrage);
                        }
                    }
                    // Restarts scrolling so a locally inserted barrage shows right away, under the
                    // same screen and visibility rule as showBarrageResponse.
                    if (screenOn && isVisible()) {
                        Logger2.debug(TAG, "screenOn and visible, show edit new barrage");
                        BarrageView barrageView = binding.barrageView;
                        if (!AppUtils.isEmpty(barrageView.barrageList)) {
                            barrageView.removeCallbacks(barrageView.sendBarrageRunnable);
                            barrageView.post(barrageView.sendBarrageRunnable);
                        }
                    }
                }
            }
            // Also runs when data is null or unparseable; barrage then stays null and is passed to
            // the request as null.
            PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
            int currentTime = playerManager.getDuration();
            Logger2.debug(TAG, "current play seconds =",
                    currentTime, "next get barrage time =",
                    nextBarrageTime);
            if (currentTime > nextBarrageTime) {
                Logger2.debug(TAG, "time is over, request next barrage list");
                viewModel.loadBarragesWithExtra(getPlayingAlbumId(),
                        currentTime, getPlayingTrackId(), barrage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Mirrors the guard used when registering in lazyLoad. The barrage view is released before
        // super.onDestroyView() is called.
        if (getContext() != null) {
            getContext().unregisterReceiver(screenReceiver);
        }
        binding.barrageView.release();
        super.onDestroyView();
    }

    public final long getPlayingAlbumId() {
        Playable playable = PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable();
        // Returns 0 when nothing is playing or the playable has no album; otherwise the album id
        // string is parsed by JsonUtils.
        if (playable != null && playable.getAlbum() != null) {
            return JsonUtils.parseLong(playable.getAlbum().getId());
        }
        return 0L;
    }

    public final long getPlayingTrackId() {
        Playable playable = PlayerManager.getInstance(ContextUtils.appContext).getCurrentPlayable();
        // Returns 0 when nothing is playing; unlike getPlayingAlbumId, no album is required.
        if (playable == null) {
            return 0L;
        }
        return JsonUtils.parseLong(playable.getId());
    }

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenOn = true;
                PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
                // 亮屏时如果已经过了下一次获取弹幕列表的时间，发起请求
                int playSeconds = playerManager.getDuration();
                Logger2.debug(TAG, "receive broadcast screen on, current play seconds =",
                        playSeconds, "next get barrage time =",
                        nextBarrageTime);
                // The barrage list and listen count are fetched only once playback has passed
                // nextBarrageTime; otherwise turning the screen on just sets the flag.
                if (playSeconds > nextBarrageTime) {
                    Logger2.debug(TAG, "screen on get barrage list");
                    viewModel.loadBarrages(getPlayingAlbumId(),
                            playSeconds, getPlayingTrackId());
                    viewModel.loadListenCount(getPlayingAlbumId());
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Logger2.debug(TAG, "receive broadcast screen off");
                // With the flag cleared, later responses and returned edits no longer restart
                // scrolling until the screen turns on again.
                screenOn = false;
            }
        }
    };


    /**
     * Click target of the barrage view: BarrageClickListener reaches this fragment through it.
     */
    public static class BarrageItemClickListener implements BarrageView.OnItemClickListener {
        /**
         * The fragment this listener reports to, fixed at construction.
         */
        public final BarrageFragment barrageFragment;

        public BarrageItemClickListener(BarrageFragment barrageFragment) {
            this.barrageFragment = barrageFragment;
        }
    }
}
