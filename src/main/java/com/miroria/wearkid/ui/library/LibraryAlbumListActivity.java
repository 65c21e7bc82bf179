/*
 * Lists albums in one of two modes, chosen by an intent extra: type 1 shows a branch's recommended
 * albums (startBranchList), and type 2 shows a library's albums (startLibraryList). onCreate
 * registers LibraryAlbumStateView on albumsLiveData and then calls loadData; onRetry and
 * onLoadMore call loadData again. loadData requests 20 albums for the current pageIndex, maps the
 * response through a mapper that holds the view model, and adds the subscription to the view
 * model's disposables. Once the view model reports the page as beyond its threshold, loadData
 * posts an empty success instead of making a request. Only type 2 gets a header view, whose text
 * shows the album count.
 */
package com.miroria.wearkid.ui.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import app.image.ImageLoader;
import app.ui.binding.ActivityLibraryAlbumListBinding;
import app.library.album.AlbumListErrorConsumer;
import app.library.album.AlbumListPageMapper;
import app.library.album.AlbumListSuccessConsumer;
import app.library.album.AlbumPageMapper;
import app.library.album.LibraryAlbumClickListener;
import app.library.album.LibraryAlbumErrorConsumer;
import app.library.album.LibraryAlbumListViewModel;
import app.library.album.LibraryAlbumStateView;
import app.library.album.LibraryAlbumSuccessConsumer;
import app.library.album.LoadMoreFooterView;
import app.text2.DigitSpan;
import app.text2.TextHelper;
import app.analytics.EventData;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class LibraryAlbumListActivity extends BaseCommRecycleListActivity {

    public TextView headerText;

    public LibraryAlbumListActivity() {
    }

    /**
     * Runs only for type 2 and only while loadedCount is 0. For example, a first call with 12 sets
     * loadedCount to 12 and shows the formatted count with its digits highlighted, and a later
     * call with 30 changes nothing. A call with 0 leaves loadedCount at 0, so the next call can
     * still update the header. headerText is assigned only for type 2 in createConfig.
     */
    public static void updateHeaderCount(LibraryAlbumListActivity activity, int count) {
        int listType = activity.getListType();
        if (!(activity.loadedCount != 0 || listType != 2)) {
            activity.loadedCount = count;
            String tipMsg = MessageFormat.format(activity.getString(R.string.library_album_count_format), count);
            List<DigitSpan> list = TextHelper.findDigitSpans(tipMsg);
            activity.headerText.setText(AppUtils.highlightKeywords(activity, tipMsg, list, R.color.color_FF581D));
        }

    }

    public final String getBranchCover() {
        // This extra is used as the screen title, as the adapter's branch name and as the trace
        // parameter.
        return this.getIntent().getStringExtra("key_branch_cover");
    }

    public final int getListType() {
        // Returns -1 when the extra is missing; loadData sends every type other than 1, including
        // -1, down the library path.
        return this.getIntent().getIntExtra("key_library_album_list_type", -1);
    }

    public static void startBranchList(Context context, long branchId, String cover) {
        Intent intent = new Intent(context, LibraryAlbumListActivity.class);
        intent.putExtra("key_library_album_list_type", 1);
        intent.putExtra("key_branch_id", branchId);
        intent.putExtra("key_branch_cover", cover);
        context.startActivity(intent);
    }

    /**
     * userAccountId is stored under key_library_id and selfLibraryId under key_user_id, and a null
     * selfLibraryId becomes -1.
     */
    public static void startLibraryList(Context context, long branchId, String cover, Long userAccountId, Long selfLibraryId, boolean isSelf) {
        Intent intent = new Intent(context, LibraryAlbumListActivity.class);
        intent.putExtra("key_library_album_list_type", 2);
        intent.putExtra("key_branch_id", branchId);
        intent.putExtra("key_branch_cover", cover);
        intent.putExtra("key_library_id", userAccountId);
        intent.putExtra("key_user_id", selfLibraryId == null ? -1 : selfLibraryId);
        intent.putExtra("key_is_current_user", isSelf);
        context.startActivity(intent);
    }

    public final void loadData() {
        if (this.getListType() == 1) {
            LibraryAlbumListViewModel model = (LibraryAlbumListViewModel)this.viewModel;
            long branchId = this.getIntent().getLongExtra("key_branch_id", -1L);
            int page = this.pageIndex;
            // Past the threshold, an empty success is posted so that the observer can end loading
            // without a network call.
            if (model.isBeyondThreshold(page)) {
                model.albumsLiveData.postValue(Resource.success());
            } else {
                // The branch id defaults to -1 when missing; the page size is 20 and the page
                // number is the current pageIndex.
                Disposable d = AppUtils.applySchedulers(ApiClientFactory.createService(LibraryApi.class).getRecAlbumList(branchId, 20, page).map(new AlbumListPageMapper(model))).subscribe(new AlbumListSuccessConsumer(model), new AlbumListErrorConsumer(model));
                model.disposables.add(d);
            }
        } else {
            LibraryAlbumListViewModel model = (LibraryAlbumListViewModel)this.viewModel;
            long branchId = this.getIntent().getLongExtra("key_branch_id", -1L);
            long libraryId = this.getIntent().getLongExtra("key_library_id", -1L);
            Long userAccountId = null;
            // When key_user_id is missing it reads as -1, which leaves userAccountId null for
            // another user's library.
            long selfLibraryId = this.getIntent().getLongExtra("key_user_id", -1L);
            // The current user resolves to the logged-in uid; otherwise the passed user id is used if set.
            if (this.getIntent().getBooleanExtra("key_is_current_user", false)) {
                if (UserSession.getInstance().isLogin()) {
                    userAccountId = (long)UserSession.getInstance().getUidAsLong();
                }
            } else if (selfLibraryId != -1L) {
                userAccountId = selfLibraryId;
            }

            int page = this.pageIndex;
            if (model.isBeyondThreshold(page)) {
                model.albumsLiveData.postValue(Resource.success());
            } else {
                // The third argument is 1 when a user account id was resolved and 2 when it was
                // not; userAccountId itself, which may be null, is passed last.
                Disposable d1 = AppUtils.applySchedulers(ApiClientFactory.createService(LibraryApi.class).getAlbumList(branchId, libraryId, userAccountId != null ? 1 : 2, 20, page, userAccountId).map(new AlbumPageMapper(model))).subscribe(new LibraryAlbumSuccessConsumer(model), new LibraryAlbumErrorConsumer(model));
                model.disposables.add(d1);
            }
        }

    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList(1);
        EventData data = new EventData(50149, "LibraryAlbumListPage", 50150);
        // The trace records the value of key_branch_cover as libraryBranchName.
        data.addParam("libraryBranchName", this.getBranchCover());
        list.add(data);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_album_list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (LibraryAlbumListViewModel)(new ViewModelProvider(this)).get(LibraryAlbumListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        this.setupRecyclerView();
        ((ActivityLibraryAlbumListBinding)this.binding).titleText.setText(this.getBranchCover());

        // The header image comes from LibraryActivityBase's static cover URL, not from this
        // intent's cover extra.
        ImageLoader.getInstance().loadPlaceholderImage(this, LibraryActivityBase.libraryCoverUrl, ((ActivityLibraryAlbumListBinding)this.binding).headerBinding.clipImageView);
        // Row taps go to a listener that receives this activity.
        this.bindings.adapter.setOnItemClickListener(new LibraryAlbumClickListener(this));
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        // With autoLoad on, the next page is requested when the list reaches its end, which calls
        // onLoadMore.
        builder.autoLoad = true;
        builder.loadMoreView = new LoadMoreFooterView();
        // For type 2 the header layout is passed as failView, and its text view is kept for
        // updateHeaderCount; for type 1 headerText stays null.
        if (this.getListType() == 2) {
            View view = LayoutInflater.from(this).inflate(R.layout.library_album_header_layout, null);
            this.headerText = (TextView)view.findViewById(R.id.tv_library_album_list_header);

            builder.failView = view;
        }

        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // The adapter receives the value of key_branch_cover as its branch name, and that name is
        // attached to every album event.
        return (new LoadMoreViews.Builder(((ActivityLibraryAlbumListBinding)this.binding).bottomRecyclerView, new LibraryAlbumAdapter(this.getBranchCover()), null, ((ActivityLibraryAlbumListBinding)this.binding).emptyStub)).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LibraryAlbumListViewModel)this.viewModel).albumsLiveData.observe(this, new LibraryAlbumStateView(this, this.bindings.recyclerView, this.bindings.adapter, null, this.pageIndex));
        this.loadData();
    }

    @Override
    public void onRetry() {
        // A retry reloads the current pageIndex.
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        // Each load-more reads pageIndex as it stands when called.
        this.loadData();
    }
}
