/*
 * Drives a voice search screen. Tapping the mic checks record-audio permission, makes sure the
 * speech SDK is initialised, then toggles listening. Starting to listen pauses playback, requests
 * audio focus and starts recognition 100 ms later. An ASR JSON result passed to handleAsrResult
 * ends listening when it is final and leads to navigateToResult, which opens the result screen
 * with the query and then resets state. onCreate also fetches a hot search rank and a banner list
 * with RxJava into the view model, and two LiveData observers render successful, non-empty results
 * into two adapters. isListening, finalAsr and timeoutHandler are shared state; resetState and
 * onDestroy clear it.
 */
package com.miroria.wearkid.ui.voice_search;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltalor.platform.player.audio.util.AudioHelper;
import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.bean.NluResult;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.adapter.HotSearchRankAdapter;
import com.miroria.wearkid.ui.voice_search.adapter.SearchBannerAdapter;

import app.audio.util.AudioFocusHelper;
import app.player.base.PlayerManager;
import app.player.session.PlayerRegistry;
import app.resources2.BaseViewModel;
import recycler.support.GridSpacingDecoration;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HomeApi;
import app.wear.api.SearchApi;
import app.xiaoya.XySdkHelper;
import app.log.Logger2;
import app.theme.BannerClickListener;
import app.theme.BannerConsumer;
import app.theme.BannerErrorConsumer;
import app.theme.HotRankClickListener;
import app.theme.AlbumSearchConsumer;
import app.theme.ErrorConsumer;
import com.miroria.wearkid.pro.R;
import app.theme.TimeoutRunnable;
import app.theme.VoicePermissions;
import app.theme.VoiceSearchLayoutManager;
import app.theme.VoiceSearchObserver;
import app.theme.VoiceSearchViewModel;
import app.voicesearch.binding.VoiceSearchBinding;
import app.util2.ContextUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.analytics.EventData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import permissions.dispatcher.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseVoiceSearchActivity extends BaseMVVMActivity {
    private static final String TAG = "VoiceSearchActivity";
    /**
     * Extra key telling the result screen whether an album list came with the query;
     * navigateToResult sets it.
     */
    private static final String ARG_LIST = "ARG_LIST";
    /**
     * Flipped by startListening and cleared by resetState and handleAsrResult; setListeningUi and
     * updateRecordingState only see the value passed to them, so callers update this field first.
     */
    public boolean isListening = false;
    public ASRResultObserver asrResultObserver;
    /**
     * Carries both the 10-second listening timeout and the 1.5-second retry after SDK init, so
     * removeCallbacksAndMessages(null) here cancels either one that is pending.
     */
    public final Handler timeoutHandler = new Handler();
    public final Handler delayHandler = new Handler();
    /**
     * Requests audio focus before recognition starts and abandons it in onDestroy.
     */
    public AudioFocusHelper asrController;
    /**
     * Read in onCreate from the os_use_nlu_album preference, default true; when false, a final ASR
     * text is searched directly in handleAsrResult.
     */
    public boolean useNluAlbum = true;
    /**
     * Latest recognised text; updateRecordingState clears it on every start or stop, and
     * extractKeyword falls back to it when the NLU slots give no keyword.
     */
    public String finalAsr = "";
    public SearchBannerAdapter searchBannerAdapter;
    public HotSearchRankAdapter hotSearchRankAdapter;

    @Keep
    public static void start(Context context, String subject_id, boolean study_play) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VoiceSearchActivity.class);
        bundle.putString("BANNER_ID", subject_id);
        bundle.putBoolean("STUDY_PLAY", study_play);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Keep
    public static void init() {
        // Starts SDK initialisation with the application context; ensureInitAndStart does not wait
        // for it but retries after a fixed delay.
        XySdkHelper.getInstance().initSdk(ContextUtils.appContext);
    }

    @Keep
    public static boolean isInit() {
        return XySdkHelper.getInstance().isXYSdkInited();
    }

    /**
     * Lets the anonymous observers in onCreate reach the binding; returns the same object as
     * getDataBinding.
     */
    public static ViewDataBinding getBinding(BaseVoiceSearchActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getDataBinding(BaseVoiceSearchActivity activity) {
        return activity.binding;
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        eventDataList.add(new EventData(13935, "voice_on_demand", 13936));
        return eventDataList;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider returns the same VoiceSearchViewModel for this activity across
        // configuration changes, and its disposables hold the requests made in onCreate.
        return new ViewModelProvider(this).get(VoiceSearchViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_search;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PermissionAskActivity.start uses request code 1000, and that screen returns 1002 only
        // when the audio permissions are granted, so any other result means permission is still
        // missing.
        if (requestCode == 1000) {
            if (resultCode == 1002) {
                ensureInitAndStart();
            } else {
                ToastUtils.showShort(R.string.not_record_audio_permission);
            }
        } else if (requestCode == 1110 && resultCode == 1111) {
            finish();
        } else if (requestCode == 1112 && resultCode == 1113) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate because Android needs the theme in place before
        // views are created, and the binding is ready right after the super call.
        setTheme(R.style.DefaultActivityTheme);
        super.onCreate(savedInstanceState);
        this.useNluAlbum = SpUtils.getDefault().mPrefs.getBoolean("os_use_nlu_album", true);
        Logger2.info(TAG, "isUseNluAlbum: " + this.useNluAlbum);
        this.asrController = new AudioFocusHelper();
        this.asrResultObserver = new VoiceSearchObserver(this);
        // The observer is removed again in onDestroy; each activity instance registers its own.
        XiaoyaSDK.getInstance().addASRResultObserver(this.asrResultObserver);
        setTipText(R.string.voice_search_tips_normal);
        // isListening is still false here, so the screen opens idle with the mic icon shown.
        setListeningUi(this.isListening);
        ((VoiceSearchBinding) this.binding).startAsrIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseVoiceSearchActivity startInputSearchActivity = BaseVoiceSearchActivity.this;
                        // Permissions are requested with code 0, which onRequestPermissionsResult
                        // matches.
                        if (PermissionUtils.hasSelfPermissions(startInputSearchActivity, VoicePermissions.permissions)) {
                            startInputSearchActivity.ensureInitAndStart();
                        } else {
                            ActivityCompat.requestPermissions(startInputSearchActivity, VoicePermissions.permissions, 0);
                        }
                    }
                });
        ((VoiceSearchViewModel) this.viewModel).hotRankResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                // Only a successful, non-null, non-empty list is added; other results leave the
                // views as they are.
                if (resource != null && resource.status == Resource.Status.SUCCESS && !AppUtils.isNullOrEmpty((Collection) resource.data)) {
                    ((VoiceSearchBinding) getBinding(BaseVoiceSearchActivity.this)).bannerList.setVisibility(View.VISIBLE);
                    // The adapter is assigned further down in onCreate; this works because
                    // LiveData only delivers to an owner once it is started, which is after
                    // onCreate returns.
                    hotSearchRankAdapter.addData((Collection) resource.data);
                    ((VoiceSearchBinding) BaseVoiceSearchActivity.this.binding).titleView.setVisibility(View.VISIBLE);
                }
            }
        });
        ((VoiceSearchViewModel) this.viewModel).bannerResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                if (resource != null && resource.status == Resource.Status.SUCCESS && !AppUtils.isNullOrEmpty((Collection) resource.data)) {
                    ((VoiceSearchBinding) getDataBinding(BaseVoiceSearchActivity.this)).hotRankList.setVisibility(View.VISIBLE);
                    searchBannerAdapter.addData((Collection) resource.data);
                    ((VoiceSearchBinding) BaseVoiceSearchActivity.this.binding).titleView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Load the hot search rank
        VoiceSearchViewModel hotRankViewModel = (VoiceSearchViewModel) this.viewModel;
        // The request runs on the io scheduler and delivers on the main thread; its Disposable is
        // kept in the view model's disposables list.
        Disposable hotRankDisposable = ApiClientFactory.create(SearchApi.class).getHotSearchRank("search")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlbumSearchConsumer(hotRankViewModel), new ErrorConsumer(hotRankViewModel));
        hotRankViewModel.disposables.add(hotRankDisposable);
        // Load the banners for the given banner id
        VoiceSearchViewModel bannerViewModel = (VoiceSearchViewModel) this.viewModel;
        // This is null when the activity was launched without start(), and it is passed to
        // getBannerList as is.
        String bannerId = getIntent().getStringExtra("BANNER_ID");
        // Uses the current user's uid, so UserSession must already hold user info when this screen
        // opens.
        Disposable bannerDisposable = ApiClientFactory.create(HomeApi.class)
                .getBannerList(bannerId, 2, 20, UserSession.getInstance().getUserInfo().uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BannerConsumer(bannerViewModel), new BannerErrorConsumer(bannerViewModel));
        bannerViewModel.disposables.add(bannerDisposable);
        this.hotSearchRankAdapter = new HotSearchRankAdapter();
        ((VoiceSearchBinding) this.binding).bannerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((VoiceSearchBinding) this.binding).bannerList.setAdapter(this.hotSearchRankAdapter);
        ((VoiceSearchBinding) this.binding).bannerList.addItemDecoration(new GridSpacingDecoration(0, 0, AppUtils.getDimenByValue(10.0F), 1));
        // Child clicks in hot rank items go to HotRankClickListener, which holds this activity.
        this.hotSearchRankAdapter.setOnItemChildClickListener(new HotRankClickListener(this));
        this.searchBannerAdapter = new SearchBannerAdapter();
        ((VoiceSearchBinding) this.binding).hotRankList.setLayoutManager(new VoiceSearchLayoutManager(this, this));
        ((VoiceSearchBinding) this.binding).hotRankList.addItemDecoration(new GridSpacingDecoration(0, 0, AppUtils.getDimenByValue(10.0F), 1));
        ((VoiceSearchBinding) this.binding).hotRankList.setAdapter(this.searchBannerAdapter);
        this.searchBannerAdapter.setOnItemChildClickListener(new BannerClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases audio focus, detaches the ASR observer, cancels any pending timeout or retry
        // and the delayed recognition start, then stops the recognizer, so none of them run after
        // the screen is gone.
        this.asrController.abandonFocus(this);
        XiaoyaSDK.getInstance().removeASRResultObserver(this.asrResultObserver);
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        ((VoiceSearchBinding) this.binding).startAsrIcon.removeCallbacks(this.startRecognizeRunnable);
        XySdkHelper.getInstance().stopRecognize();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lowers the static flag that onResume raises, so it stays true only while this screen is
        // in the foreground.
        AudioHelper.isStartOs = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.info(TAG, "PermissionsResult:", requestCode, Arrays.toString(grantResults));
        // Code 0 comes from the mic button. On denial, if the system would no longer show a
        // rationale, only a toast appears; otherwise PermissionAskActivity explains and asks
        // again, and its answer comes back through onActivityResult with code 1000.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                ensureInitAndStart();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, VoicePermissions.permissions)) {
                ToastUtils.showShort(R.string.not_record_audio_permission);
            } else {
                PermissionAskActivity.start(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioHelper.isStartOs = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start returns the screen to idle and stops any recognition left running, provided
        // audio permission is held.
        resetState();
    }

    public final void setListeningUi(boolean listening) {
        // The idle state rewinds the animation to frame 0 and cancels it, so the next listening
        // session plays from the start.
        if (!listening) {
            ((VoiceSearchBinding) this.binding).startAsrIcon.setVisibility(View.VISIBLE);
            ((VoiceSearchBinding) this.binding).listeningAnim.setVisibility(View.GONE);
            ((VoiceSearchBinding) this.binding).listeningAnim.setFrame(0);
            ((VoiceSearchBinding) this.binding).listeningAnim.cancelAnimation();
            ((VoiceSearchBinding) this.binding).asrStateText.setText(getResources().getString(R.string.voice_search_start_asr));
            return;
        }
        ((VoiceSearchBinding) this.binding).startAsrIcon.setVisibility(View.GONE);
        ((VoiceSearchBinding) this.binding).listeningAnim.setVisibility(View.VISIBLE);
        ((VoiceSearchBinding) this.binding).listeningAnim.playAnimation();
        ((VoiceSearchBinding) this.binding).asrStateText.setText(getResources().getString(R.string.voice_search_listening));
    }

    public final void setTipText(int strId) {
        ((VoiceSearchBinding) this.binding).inputTipsText.setText(getResources().getString(strId));
    }

    public final void startListening() {
        Logger2.info(TAG, "点击拾音");
        AppUtils.sendRequestType2(13937);
        // Three outcomes. With no network, a network tip is shown. If the SDK is not ready, a
        // waiting toast appears, with a different toast only when the SDK is not inited and its
        // fail code is -2. Otherwise listening toggles.
        if (!PlayerRegistry.isNetworkConnected(this)) {
            setTipText(R.string.voice_search_tips_net_error);
            ToastUtils.showShort(R.string.tip_please_check_net_state);
        } else if (!XySdkHelper.getInstance().isXYSdkInited()) {
            if (XiaoyaSDK.getInstance().isSdkInited() || XiaoyaSDK.getInstance().initFailCode() != -2) {
                ToastUtils.showToast("准备中，请等待", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast("啊哦，你的存储空间不足", Toast.LENGTH_SHORT);
            }
        } else {
            Logger2.info(TAG, "开始拾音");
            setTipText(R.string.voice_search_tips_normal);
            // The flag is toggled, not set, so a call while already listening stops recognition
            // through updateRecordingState(false).
            this.isListening = !this.isListening;
            setListeningUi(this.isListening);
            updateRecordingState(this.isListening);
            Logger2.info(TAG, "注册拾音超时逻辑");
            // Any earlier timeout is cancelled first so that only one 10-second TimeoutRunnable is
            // pending; a toggle that stops listening re-arms it too.
            this.timeoutHandler.removeCallbacksAndMessages(null);
            this.timeoutHandler.postDelayed(new TimeoutRunnable(this), 10000);
        }
    }

    public final void navigateToResult(String query, ArrayList<AlbumInfo> arrayList) {
        boolean hasList = false;
        // A result that arrives while the screen is not resumed opens nothing, and state is not
        // reset in that case.
        if (!this.resumed) {
            Logger2.warn(TAG, "不可见不跳转");
            return;
        }
        Logger2.debug(TAG, "跳转结果页 " + query);
        // Reuses the launch extras such as BANNER_ID and STUDY_PLAY and adds the query to them; a
        // fresh Bundle is used when the activity was launched without extras.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("ARG_QUERY", query);
        if (arrayList != null) {
            hasList = true;
        }
        // True exactly when arrayList is non-null, even if it is empty; handleAsrResult and
        // searchByKeyboard both pass null.
        extras.putBoolean(ARG_LIST, hasList);
        extras.putSerializable("ARG_ALBUMINFO", arrayList);
        VoiceSearchResultActivity.launch(this, extras);
        // Reset after launching, so the screen is idle when the user comes back.
        resetState();
    }

    /**
     * Slot keys are tried in the fixed order album, keyword, metadata, category, and only the
     * first one present is parsed; for example, slots holding both keyword and category parse only
     * keyword. Empty, unparseable or unmatched slots, or an empty parsed keyword, return finalAsr
     * instead.
     */
    public final String extractKeyword(NluResult nluResult) {
        String slot = nluResult.getSlots();
        Logger2.info(TAG, "NluResult slots:" + slot);
        String keyword = "";
        if (TextUtils.isEmpty(slot)) {
            Logger2.error("NluUtil", "slot is empty");
        } else {
            try {
                JSONObject jSONObject = new JSONObject(slot);
                if (jSONObject.has("album")) {
                    keyword = AppUtils.parseNluKeyword(jSONObject, "album");
                } else if (jSONObject.has("keyword")) {
                    keyword = AppUtils.parseNluKeyword(jSONObject, "keyword");
                } else if (jSONObject.has("metadata")) {
                    keyword = AppUtils.parseNluKeyword(jSONObject, "metadata");
                } else if (jSONObject.has("category")) {
                    keyword = AppUtils.parseNluKeyword(jSONObject, "category");
                } else {
                    Logger2.error("NluUtil", "没有匹配到关键字");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger2.error("NluUtil", "没有匹配到关键字");
            }
        }
        Logger2.info(TAG, "keyWord:" + keyword);
        if (TextUtils.isEmpty(keyword)) {
            keyword = this.finalAsr;
        }
        Logger2.info(TAG, "mFinallyAsr:" + this.finalAsr);
        return keyword;
    }

    public void ensureInitAndStart() {
        // When the SDK is not ready, init starts and startListening is retried once after 1.5 s on
        // timeoutHandler; the retry does not check readiness itself, but startListening does and
        // shows the waiting toast again if the SDK is still not ready.
        if (!isInit()) {
            ToastUtils.showToast("准备中，请等待", Toast.LENGTH_SHORT);
            init();
            this.timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseVoiceSearchActivity.startListeningFromInit(BaseVoiceSearchActivity.this);
                }
            }, 1500);
            return;
        }
        startListening();
    }

    public static void startListeningFromInit(BaseVoiceSearchActivity context) {
        context.startListening();
    }

    public final void updateRecordingState(boolean listening) {
        // Cleared before the permission check, so text from an earlier session is dropped on every
        // start or stop.
        this.finalAsr = "";
        // Without RECORD_AUDIO this returns at once, and stopRecognize is not called either.
        if (!PermissionUtils.hasSelfPermissions(this, "android.permission.RECORD_AUDIO")) {
            return;
        }
        if (!listening) {
            XySdkHelper.getInstance().stopRecognize();
            return;
        }
        PlayerManager instance = PlayerManager.getInstance(ContextUtils.appContext);
        // Any playing audio is paused before recording. Recognition then starts 100 ms after the
        // focus request, through startRecognizeRunnable posted on the icon view, which onDestroy
        // removes.
        if (instance.isPlaying()) {
            instance.pause();
            Logger2.debug(TAG, "正在播放，暂停");
        }
        this.asrController.requestFocus(this);
        ((VoiceSearchBinding) this.binding).startAsrIcon.postDelayed(this.startRecognizeRunnable, 100);
    }

    /**
     * Cancels any pending timeout or retry, shows the idle UI and stops recognition; onStart and
     * navigateToResult call it.
     */
    public void resetState() {
        this.finalAsr = "";
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        this.isListening = false;
        setListeningUi(this.isListening);
        updateRecordingState(this.isListening);
        setTipText(R.string.voice_search_tips_normal);
    }

    // Starts the speech recognition shortly after audio focus was requested
    public final Runnable startRecognizeRunnable = new Runnable() {
        @Override
        public void run() {
            XySdkHelper.getInstance().startRecognize();
        }
    };

    // Handles an intermediate or final ASR result delivered as JSON with "isEnd" and "asr"
    public static void handleAsrResult(BaseVoiceSearchActivity activity, String data) {
        try {
            JSONObject jSONObject = new JSONObject(data);
            // A missing isEnd or asr key throws before finalAsr changes, and the catch below only
            // prints the exception, leaving all state as it was.
            boolean isEnd = jSONObject.getBoolean("isEnd");
            activity.finalAsr = jSONObject.getString("asr");
            // An intermediate empty result ends listening and cancels the timeout, and
            // intermediate text only restores the normal tip. A final result cancels the timeout;
            // empty text opens the result screen with an empty query, and text goes to
            // searchByKeyboard only when useNluAlbum is false.
            if (!isEnd) {
                if (TextUtils.isEmpty(activity.finalAsr)) {
                    activity.isListening = false;
                    activity.setListeningUi(false);
                    activity.updateRecordingState(false);
                    activity.timeoutHandler.removeCallbacksAndMessages(null);
                } else {
                    activity.setTipText(R.string.voice_search_tips_normal);
                }
            } else {
                Logger2.info(TAG, "asr end");
                activity.timeoutHandler.removeCallbacksAndMessages(null);
                activity.isListening = false;
                if (TextUtils.isEmpty(activity.finalAsr)) {
                    activity.navigateToResult("", null);
                } else if (!activity.useNluAlbum) {
                    activity.searchByKeyboard(activity.finalAsr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchByKeyboard(String query) {
        Logger2.info(TAG, "键盘搜索", query);
        navigateToResult(query, null);
    }

    /**
     * Started for a result with code 1112, so a 1113 result also closes this screen (see
     * onActivityResult). The target class is named by a string, so renaming that class is not
     * caught at compile time.
     */
    public void startBannerSubject(String bannerId, String title, boolean isStudyPlay, String requestInfo) {
        Intent intent = new Intent();
        intent.putExtra("subject_id", bannerId);
        intent.putExtra("subject_title", title);
        intent.putExtra("study_play", isStudyPlay);
        intent.putExtra("key_album_page_info", requestInfo);
        intent.setComponent(new ComponentName(getPackageName(),
                "com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity"));
        startActivityForResult(intent, 1112, null);
    }

    /**
     * Started without a result, unlike startBannerSubject, so nothing it returns closes this
     * screen.
     */
    public void startBannerAlbumType(String albumId, String albumPageInfo) {
        Intent intent = new Intent();
        intent.putExtra("key_album_id", albumId);
        intent.putExtra("key_album_page_info", albumPageInfo);
        intent.setComponent(new ComponentName(getPackageName(),
                "com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity"));
        startActivity(intent);
    }

}
