/*
 * Shows voice search results as a two-column grid of albums, taken either from an album list
 * passed in the launching intent or from pages fetched through SearchViewModel. onCreate reads the
 * intent extras and sets up the grid, the adapter listeners and the LiveData observers.
 * onFirstStart then either fills the adapter directly or asks the view model for the first page.
 * Static accessors give the separate listener and observer classes this activity's binding and
 * view model, and the public fields such as currentPage, refreshPage and loadFailed are the state
 * they share with it.
 */
package com.miroria.wearkid.ui.voice_search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.adapter.RecommendAdapter;

import app.player.base.PlayerManager;
import app.resources2.BaseViewModel;
import recycler.support.RecyclerScrollPauser;
import app.text.AppUtils;
import app.log.Logger2;
import app.theme.AlbumListCallback;
import com.miroria.wearkid.pro.R;
import app.theme.RecommendObserver;
import app.theme.ResultBackClickListener;
import app.theme.ResultItemChildClickListener;
import app.theme.ResultLoadMoreListener;
import app.theme.ResultPlayClickListener;
import app.theme.SearchResultObserver;
import app.theme.SearchViewModel;
import app.theme.ViewIds;
import app.voicesearch.binding.SearchRecommendBinding;
import app.barrage.widget.GridSpaceItemDecoration;
import app.barrage.widget.TextLoadMoreView;
import app.util2.ContextUtils;
import app.util2.LogUtils;
import app.analytics.EventData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VoiceSearchResultActivity extends BaseMVVMActivity {

    /**
     * 被搜索引擎之外的数据源调度过来
     */
    public boolean isNluAlbumList;
    /**
     * Albums from the ARG_ALBUMINFO extra; read only when ARG_LIST is true, and may be null or
     * empty.
     */
    public ArrayList<AlbumInfo> albumList;

    public RecyclerScrollPauser scrollPauser;
    public SearchAlbumAdapter searchAlbumAdapter;
    public RecommendAdapter recommendAdapter;
    /**
     * Page passed to loadAlbumList; starts at 1, and onShown only offers the retry view while it
     * is still 1.
     */
    public int currentPage = 1;
    /**
     * Reset to 1 each time loadRecommend restarts the recommendation request.
     */
    public int refreshPage = 1;
    public PlayerManager audioPlayer;
    /**
     * Checked by onShown together with an empty adapter; the retry button clears it before
     * reloading.
     */
    public boolean loadFailed;

    public String searchQuery;
    /**
     * 是否是早晚听模式
     */
    public boolean isStudyPlay;

    /**
     * The bundle should carry the extras onCreate reads (ARG_LIST, ARG_ALBUMINFO, ARG_QUERY,
     * STUDY_PLAY); request code 1110 lets the caller match the result in onActivityResult.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, VoiceSearchResultActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1110);
    }

    /**
     * These static accessors let the listener and observer classes outside this activity reach its
     * binding and view model.
     */
    public static ViewDataBinding getBinding(VoiceSearchResultActivity activity) {
        return activity.binding;
    }

    public static BaseViewModel getViewModel(VoiceSearchResultActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel viewModelOf(VoiceSearchResultActivity activity) {
        return activity.viewModel;
    }

    /**
     * Opens the play page through reflection, the play module is looked up by class name.
     */
    public static void startPlay(VoiceSearchResultActivity activity, AlbumInfo info, boolean studyPlay) {
        // Lookup and invocation failures are caught and logged, so if the play screen cannot be
        // opened the user stays on this page.
        try {
            Method method = Class.forName("com.miroria.wearkid.ui.play.PlayActivity")
                    .getMethod("start", Context.class, AlbumInfo.class, boolean.class);
            method.setAccessible(true);
            // The receiver is null because start is invoked as a static method; the arguments must
            // match the Context, AlbumInfo, boolean signature looked up above.
            method.invoke(null, activity, info, studyPlay);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            Logger2.error("VoiceSearchResult", "\u8df3\u8f6c\u64ad\u653e\u9875\u5f02\u5e38");
        }
    }

    public static ViewDataBinding bindingOf(VoiceSearchResultActivity activity) {
        return activity.binding;
    }

    /**
     * Hides the grid and requests page 1 with a fixed key string; the results come back through
     * the observers registered in onCreate.
     */
    public static void loadRecommend(VoiceSearchResultActivity activity) {
        ((SearchRecommendBinding) activity.binding).recyclerList.setVisibility(View.INVISIBLE);
        activity.refreshPage = 1;
        ((SearchViewModel) activity.viewModel).searchAlbums("bca00c395dc54de7bf59643d6cc4a769", 1);
    }

    @Override
    public List<EventData> getTraceList() {
        // Sends a single analytics event for the results page with the search keyword; a missing
        // or empty ARG_QUERY is sent as an empty string.
        List<EventData> eventDataList = new ArrayList<>(1);
        EventData searchEvent = new EventData(60558, "searchResultsPage", 60559);
        String mQuery = getIntent().getStringExtra("ARG_QUERY");
        mQuery = TextUtils.isEmpty(mQuery) ? "" : mQuery;
        searchEvent.addParam("searchKeyWord", mQuery);
        eventDataList.add(searchEvent);
        return eventDataList;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same SearchViewModel outlives
        // configuration changes and is the one the observers read.
        return new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_search_result;
    }

    @Override
    public void onFirstStart() {
        ((SearchRecommendBinding) binding).queryText.setText(searchQuery);
        ((SearchRecommendBinding) binding).queryText.setSelected(true);

        // Uses the intent list only when onCreate found it non-empty; otherwise the first page is
        // requested and shown by the observers.
        if (isNluAlbumList && !AppUtils.isNullOrEmpty(albumList)) {
            searchAlbumAdapter.addData(albumList);
            ((SearchRecommendBinding) binding).recyclerList.setVisibility(View.VISIBLE);
            ((SearchRecommendBinding) binding).titleBg.setVisibility(View.INVISIBLE);
        } else {
            ((SearchViewModel) viewModel).loadAlbumList(searchQuery, currentPage);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the layout the base class inflates
        // picks it up.
        setTheme(R.style.DefaultActivityTheme);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Stays false unless ARG_LIST is true and ARG_ALBUMINFO holds at least one album; for
        // example, ARG_LIST true with an empty list logs an error and falls back to searching by
        // the query.
        boolean nluAlbum = false;
        if (intent != null) {
            boolean isList = intent.getBooleanExtra("ARG_LIST", false);
            if (isList) {
                albumList = intent.getParcelableArrayListExtra("ARG_ALBUMINFO");
                if (AppUtils.isNullOrEmpty(albumList)) {
                    nluAlbum = false;
                    Logger2.error("VoiceSearchResult", "albumList isEmpty");
                } else {
                    nluAlbum = true;
                }
            } else {
                nluAlbum = false;
            }
        }

        isNluAlbumList = nluAlbum;
        isStudyPlay = getIntent().getBooleanExtra("STUDY_PLAY", false);
        LogUtils.logVerbose("VoiceSearchResult", "is nlu AlbumList = " + isNluAlbumList, "早晚听:", isStudyPlay);

        String mQuery = getIntent().getStringExtra("ARG_QUERY");
        // A null or empty query becomes "", so the title text and the adapter keyword never
        // receive null.
        searchQuery = TextUtils.isEmpty(mQuery) ? "" : mQuery;

        LogUtils.logVerbose("VoiceSearchResult", "mQuery = " + searchQuery);

        ((SearchRecommendBinding) binding).recyclerList.addItemDecoration(new GridSpaceItemDecoration(
                AppUtils.getDimenByValue(8.0F), AppUtils.getDimenByValue(10.0F)));
        ((SearchRecommendBinding) binding).recyclerList.setLayoutManager(new GridLayoutManager(this, 2));

        // Attached here and detached in onDestroy.
        scrollPauser = new RecyclerScrollPauser(this, ((SearchRecommendBinding) binding).recyclerList);
        scrollPauser.attachListener();

        // The adapter shows the empty layout when it has no items and a text footer while loading
        // more, and it hands load-more and child clicks to listener classes that hold this
        // activity.
        searchAlbumAdapter = new SearchAlbumAdapter(isStudyPlay);
        searchAlbumAdapter.bindToRecyclerView(((SearchRecommendBinding) binding).recyclerList);
        searchAlbumAdapter.setEmptyView(R.layout.empty_voice_search_layout, ((SearchRecommendBinding) binding).recyclerList);
        searchAlbumAdapter.setLoadMoreView(new TextLoadMoreView());
        searchAlbumAdapter.setOnLoadMoreListener(new ResultLoadMoreListener(this));
        searchAlbumAdapter.setOnItemChildClickListener(new ResultItemChildClickListener(this));
        searchAlbumAdapter.searchKeyword = searchQuery;

        ((SearchRecommendBinding) binding).gifIcon.setOnClickListener(new ResultBackClickListener(this));

        // Shared player, queried in onResume and onStop to keep the header animation in step with
        // playback.
        audioPlayer = PlayerManager.getInstance(ContextUtils.appContext);
        ((SearchRecommendBinding) binding).listView.setOnClickListener(new ResultPlayClickListener(this));

        // The searchResults observer is attached only in search mode; when the intent supplied a
        // list, it is never registered.
        if (!isNluAlbumList) {
            SearchRecommendBinding searchBinding = (SearchRecommendBinding) binding;
            ((SearchViewModel) viewModel).searchResults.observe(this, new AlbumListCallback(this, searchBinding.recyclerList,
                    searchAlbumAdapter, searchBinding.titleBg));
        }

        ((SearchViewModel) viewModel).detailResult.observe(this, new RecommendObserver(this));
        ((SearchViewModel) viewModel).albumList.observe(this, new SearchResultObserver(this));
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy and nulled, so a second call does nothing.
        if (scrollPauser != null) {
            scrollPauser.detach();
            scrollPauser = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While nothing plays, the animation is stopped and rewound to frame 0; otherwise it runs.
        if (!audioPlayer.isPlaying()) {
            ((SearchRecommendBinding) binding).listView.pauseAnimation();
            ((SearchRecommendBinding) binding).listView.setFrame(0);
        } else {
            ((SearchRecommendBinding) binding).listView.playAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // When leaving while audio plays, the animation is stopped and rewound; if nothing plays,
        // onResume already left it stopped at frame 0.
        if (audioPlayer.isPlaying()) {
            ((SearchRecommendBinding) binding).listView.pauseAnimation();
            ((SearchRecommendBinding) binding).listView.setFrame(0);
        }
    }

    @Override
    public void onShown() {
        List<AlbumInfo> albumInfos = searchAlbumAdapter.getData();
        // The error view appears only on an empty adapter with no recommendation adapter, a failed
        // load and page 1; for example, a failed page-2 load keeps the list already shown and
        // shows no error.
        if (albumInfos.size() == 0
                && recommendAdapter == null
                && loadFailed
                && currentPage == 1) {
            ((SearchRecommendBinding) binding).recyclerList.setVisibility(View.INVISIBLE);
            ((SearchRecommendBinding) binding).titleBg.setVisibility(View.INVISIBLE);
            ((RecyclerView) AppUtils.inflateStubWithVisibility(((SearchRecommendBinding) binding).voiceStub, false)).setVisibility(View.INVISIBLE);
            getErrorView().setVisibility(View.VISIBLE);
            getErrorView().findViewById(ViewIds.btn_error_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry clears the failure flag, hides the error view and reloads the same
                    // currentPage.
                    loadFailed = false;
                    getErrorView().setVisibility(View.INVISIBLE);
                    ((SearchRecommendBinding) binding).titleBg.setVisibility(View.VISIBLE);
                    ((SearchViewModel) viewModel).loadAlbumList(searchQuery, currentPage);
                }
            });
        }
    }

    /**
     * The error view comes from the loadingStub stub; onShown shows it and wires its retry button.
     */
    public final View getErrorView() {
        return AppUtils.inflateStubWithVisibility(((SearchRecommendBinding) binding).loadingStub, false);
    }
}
