/*
 * Shows the levels of one theme under a header that holds the theme name, a passed-level count and
 * a progress bar. observeViewModel, run from onCreate, subscribes to player state and to the view
 * model's list data, then starts the first loadLevels; updateProgress fills the header from a
 * level list. Tapping a level's root opens login when logged out, or the round selection screen
 * otherwise. Tapping its image sends an event and opens an album page. onActivityResult reloads
 * the levels when either screen reports back.
 */
package com.miroria.wearkid.taldaro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;

import androidx.lifecycle.ViewModelProvider;

import app.player.base.PlayerManager;
import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.AnswerQuestionApi;
import app.theme.z1.ThemeLevel;
import app.log.Logger2;
import com.miroria.wearkid.pro.R;
import app.taldaro.ListErrorConsumer;
import app.taldaro.ListSuccessConsumer;
import app.taldaro.QuestionItemDecoration;
import app.taldaro.ResponseDataMapper;
import app.taldaro.StringRes;
import app.taldaro.TaldaRoDataObserver;
import app.taldaro.TaldaRoPlayerListener;
import app.taldaro.TaldaRoViewModel;
import app.taldaro.ViewIds;
import app.competition.databinding.TaldaRoListBinding;
import app.util2.ThrottledChildClickListener;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaldaRoThemeActivity extends BaseSuperActivity {

    /**
     * Created with the activity, so it exists before onFirstStart adds the header and binds it to
     * the list.
     */
    public final TaldaRoNewThemeAdapter levelAdapter = new TaldaRoNewThemeAdapter();
    /**
     * Both header views are looked up in onFirstStart and filled later by updateProgress through
     * the activity instance.
     */
    public TextView levelCountText;
    public ProgressBar progressBar;

    public static void start(Context context,
                             String themeName, long themeId) {
        Intent intent = new Intent(context, TaldaRoThemeActivity.class);
        intent.putExtra("theme_name", themeName);
        intent.putExtra("theme_id", themeId);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        // The themeId parameter is the theme id extra as a string, or 0 when the extra is absent.
        EventData traceData = new EventData(18765, "barrierPage", 18766);
        traceData.addParam("themeId", String.valueOf(getThemeId()));
        String themeId = String.valueOf(getThemeId());
        // params is created when still null so the put below has a map to write to.
        if (traceData.params == null) {
            traceData.params = new HashMap<>();
        }
        traceData.params.put("themeId", themeId);
        traceList.add(traceData);
        return traceList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_scholar_theme;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (TaldaRoViewModel) new ViewModelProvider(this)
                .get(TaldaRoViewModel.class);
    }

    @Override
    public void onFirstStart() {
        ((TaldaRoListBinding) binding).scholarList.addItemDecoration(new QuestionItemDecoration());
        ((TaldaRoListBinding) binding).scholarList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        View header = LayoutInflater.from(this).inflate(R.layout.super_scholar_theme_header_layout, null);
        TextView topThemeName = header.findViewById(ViewIds.item_super_scholar_theme_name);
        String name = getIntent().getStringExtra("theme_name");
        if (!TextUtils.isEmpty(name)) {
            topThemeName.setText(name);
            // Shift the title position depending on its length
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topThemeName.getLayoutParams();
            if (lp != null) {
                int len = name.length();
                // A five-character name gets bias 0.3 and a four-character name gets 0.34. Every
                // other length, shorter or longer, gets 0.4. No bias is set when the layout params
                // are null.
                if (len == 5) {
                    lp.horizontalBias = 0.3f;
                } else if (len == 4) {
                    lp.horizontalBias = 0.34f;
                } else {
                    lp.horizontalBias = 0.4f;
                }
            }
        }
        // Kept in fields because updateProgress writes to them later.
        levelCountText = header.findViewById(ViewIds.item_super_scholar_level);
        progressBar = header.findViewById(ViewIds.item_super_scholar_progress);
        levelAdapter.addHeaderView(header);
        levelAdapter.bindToRecyclerView(((TaldaRoListBinding) binding).scholarList);
        levelAdapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id: the level root goes to onLevelClicked,
                // and the image opens the linked album.
                if (view.getId() == ViewIds.item_super_scholar_root) {
                    TaldaRoThemeActivity.onLevelClicked(TaldaRoThemeActivity.this, position);
                } else if (view.getId() == ViewIds.item_super_scholar_img) {
                    ThemeLevel level = (ThemeLevel) levelAdapter.getItem(position);
                    // A position with no item gives null from getItem, which is logged and
                    // ignored.
                    if (level == null) {
                        Logger2.error(tag, "play data is null");
                        return;
                    }
                    String albumId = level.getLink_album_id();
                    String albumName = level.getName();
                    // Event 18892 carries the album id, album name and theme id. The album page is
                    // then opened by class name with the album id and a page info tag.
                    PageEvent.Builder builder = AppUtils.newRequestType4(18892);
                    builder.putExtra("albumId", albumId);
                    builder.putExtra("albumName", albumName);
                    builder.putExtra("themeId", String.valueOf(getThemeId()));
                    builder.build().send();
                    Intent intent = new Intent()
                            .setClassName(TaldaRoThemeActivity.this,
                                    "com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity");
                    intent.putExtra("key_album_id", level.getLink_album_id());
                    intent.putExtra("key_album_page_info", "levelpk");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        ((TaldaRoListBinding) binding).loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection screen returns data only when it set a result after a round was completed,
        // so a plain back press there causes no reload. A login that ends with result 10089 also
        // reloads, so the list is fetched again with the user's uid.
        if ((requestCode == 10000 && data != null)
                || (requestCode == 10088
                && resultCode == 10089)) {
            loadLevels();
        }
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // The player listener and the list observer are both bound to this activity's lifecycle;
        // loadLevels then starts the first fetch.
        PlayStateObservable.Holder.INSTANCE.observe(this, new TaldaRoPlayerListener(this));
        ((TaldaRoViewModel) viewModel).listLiveData
                .observe(this, new TaldaRoDataObserver(this));
        loadLevels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observation and the first fetch both start from here, once per creation.
        observeViewModel();
    }

    /**
     * Counts a level as passed when its completion status is 2. With five levels of which two have
     * status 2, the text is formatted with 2 and 5 and the bar shows 2 of 5. An empty list gives 0
     * of 0.
     */
    public static void updateProgress(TaldaRoThemeActivity activity, List<ThemeLevel> levels) {
        int passedCount = 0;
        for (int i = 0; i < levels.size(); i++) {
            ThemeLevel level = levels.get(i);
            if (level.getLevelCompleteStatus() == 2) {
                passedCount++;
            }
        }
        activity.levelCountText.setText(MessageFormat.format(activity.getString(
                StringRes.super_scholar_level), passedCount, levels.size()));
        // Max is set before progress because ProgressBar clamps progress to the current max. Going
        // from 3 levels to 5 with 4 passed would otherwise clamp the progress to 3.
        activity.progressBar.setMax(levels.size());
        activity.progressBar.setProgress(passedCount);
    }

    public static void onLevelClicked(TaldaRoThemeActivity activity, int position) {
        // Logged-out users go to login with request 10088 and a page location tag, and the level
        // is not opened. onActivityResult reloads if login returns 10089.
        if (!UserSession.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.putExtra("key_order_track_extra", new OrderTrackPageLocation("levelpk"));
            intent.putExtra("start_activity_name", TaldaRoThemeActivity.class.getSimpleName());
            intent.setClassName(activity, "com.miroria.wearkid.ui.login.LoginActivity");
            activity.startActivityForResult(intent, 10088);
            return;
        }
        ThemeLevel item = (ThemeLevel) activity.levelAdapter.getItem(position);
        if (item == null) {
            Logger2.error(activity.tag, "level data is null");
            return;
        }
        // Passes the level name for the header, the level itself for start to serialize, and the
        // theme id for later events.
        TaldaRoSelectLevelActivity.start(activity,
                item.getName(), item, activity.getThemeId());
    }

    @Override
    public void onDeductAccepted() {
        // Only sends event 18893 with the theme id.
        PageEvent.Builder builder = AppUtils.newRequestType4(18893);
        builder.putExtra("themeId", String.valueOf(getThemeId()));
        builder.build().send();
    }

    public final long getThemeId() {
        // Returns 0 when the activity was started without a theme id.
        return getIntent().getLongExtra("theme_id", 0L);
    }

    public final void loadLevels() {
        // A logged-out user sends an empty uid.
        String uid = UserSession.getInstance().isLogin()
                ? UserSession.getInstance().getUserInfo().uid : "";
        ((TaldaRoListBinding) binding).loadingLayout.setVisibility(View.VISIBLE);
        TaldaRoViewModel scholarViewModel = (TaldaRoViewModel) viewModel;
        long themeId = getThemeId();
        // The loading layout stays visible until hideLoading. ResponseDataMapper maps the
        // response, which then goes to the list consumers bound to the view model, and the
        // subscription is kept in its disposables.
        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(AnswerQuestionApi.class)
                .getLevelList(themeId, uid, 160, 160).map(new ResponseDataMapper(scholarViewModel)))
                .subscribe(new ListSuccessConsumer(scholarViewModel), new ListErrorConsumer(scholarViewModel));
        scholarViewModel.disposables.add(disposable);
    }

    public static void reloadData(TaldaRoThemeActivity activity) {
        TaldaRoNewThemeAdapter adapter = activity.levelAdapter;
        // Hands the player's current playable to the adapter's playAlbum.
        adapter.playAlbum(PlayerManager.getInstance(activity)
                .getCurrentPlayable());
    }
}
