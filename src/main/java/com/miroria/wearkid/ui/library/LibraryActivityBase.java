/*
 * Shows a user's library: a title bar with avatar and editable name, a list of branches bound
 * through LibraryAdapter, and rank and wish buttons. onCreate watches the view model's
 * detailLiveData through LibraryDetailCallback, which receives the list, the adapter and the
 * loading layout, and then requests the detail for getLibraryUserId. The launching intent decides
 * whether the library is the current user's. That flag selects the empty-list text and the
 * analytics event, and adds a login-state observer when the user is not logged in. onFirstStart
 * sets up the views and wires the click listeners, and each listener is given this activity.
 */
package com.miroria.wearkid.ui.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.AvatarChangeReceiver;

import app.resources2.BaseViewModel;
import app.business.UserSession;
import app.ui.binding.LibraryFragmentBinding;
import app.library.album.LibraryAvatarChangeListener;
import app.library.album.AvatarClickListener;
import app.library.album.BabyIconObserver;
import app.library.album.BranchItemClickListener;
import app.library.album.LibraryDetailCallback;
import app.library.album.LibraryDetailViewModel;
import app.library.album.LibraryNameEditClickListener;
import app.library.album.LibraryRefreshClickListener;
import app.library.album.LibraryRetryClickListener;
import app.library.album.RankClickListener;
import app.library.album.ReloadClickListener;
import app.library.album.WishClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class LibraryActivityBase extends BaseMVVMActivity {

    /**
     * Static, so its value is shared by every instance; LibraryAlbumListActivity reads it to load
     * its header image, and it starts empty.
     */
    public static String libraryCoverUrl = "";

    public final LibraryAdapter adapter = new LibraryAdapter();

    public boolean initialLoad = true;

    /** Set by LibraryDetailCallback: no detail or no branches. */
    public boolean emptyLibrary;

    /** Only the current user's own library takes taps that change it or open its pages. */
    public static boolean isClickAllowed(LibraryActivityBase base) {
        // Delegates to isCurrentUser, which treats a missing intent flag as true.
        return base.isCurrentUser();
    }

    public LibraryActivityBase() {
    }

    public static void openHandbook(LibraryActivityBase base) {
        // The view model's background value is passed as the handbook's library name; the upgrade
        // info is passed only when a detail has been loaded, and null otherwise.
        String libraryName = ((LibraryDetailViewModel) base.viewModel).getBackground();
        LibraryDetail detail = ((LibraryDetailViewModel) base.viewModel).detail;
        LibraryHandbookActivity.start(base, libraryName, detail == null ? null : detail.getUpgradeInfo());
    }

    public static void updateAvatar(LibraryActivityBase base, String avatarUrl) {
        ((LibraryFragmentBinding) base.binding).includeTitleBar.ivLibraryAvatar.loadAvatar(avatarUrl);
    }

    /**
     * A null context starts nothing; a null userId is stored as -1, which getLibraryUserId reads
     * as no user when the library is not the current user's.
     */
    public static void start(Context context, Long userId, boolean isCurrentUser) {
        if (context != null) {
            Intent intent = new Intent(context, LibraryActivity.class);
            intent.putExtra("key_user_id", userId == null ? -1 : userId);
            intent.putExtra("key_is_current_user", isCurrentUser);
            context.startActivity(intent);
        }
    }

    @Override
    public List<EventData> getTraceList() {
        // There is always one event: the own-library page event when isCurrentUser is true, and
        // the other-user page event when it is false.
        List<EventData> list = new ArrayList(1);
        if (this.isCurrentUser()) {
            list.add(new EventData(50090, "LibraryPage", 50091));
        } else {
            list.add(new EventData(50153, "LibraryOtherUserPage", 50154));
        }

        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_new;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (LibraryDetailViewModel)(new ViewModelProvider(this)).get(LibraryDetailViewModel.class);
    }

    @Override
    public void onFirstStart() {
        ((LibraryFragmentBinding)this.binding).includeTitleBar.ivLibraryAvatar.setOnClickListener(new AvatarClickListener(this));
        (new AvatarChangeReceiver(this)).listener = new LibraryAvatarChangeListener(this);
        ((LibraryFragmentBinding)this.binding).includeTitleBar.tvLibraryTitle.setOnClickListener(new LibraryNameEditClickListener(this));
        this.findViewById(R.id.btn_library_handbook).setOnClickListener(new ReloadClickListener(this));
        ((LibraryFragmentBinding)this.binding).rvLibrary.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Binds the adapter to rvLibrary, after its vertical layout manager is set.
        this.adapter.bindToRecyclerView(((LibraryFragmentBinding)this.binding).rvLibrary);
        BaseQuickAdapter quickAdapter = this.adapter;
        // The empty view is inflated with no parent. Its message depends on whether the library is
        // the current user's, the message taps go to the refresh listener, and taps on the add
        // icon go to the retry listener.
        View view = LayoutInflater.from(this).inflate(R.layout.library_empty_layout, null);
        TextView textView = (TextView)view.findViewById(R.id.tv_library_empty);
        textView.setText(this.getString(this.isCurrentUser() ? R.string.library_empty : R.string.library_other_user_empty));
        textView.setOnClickListener(new LibraryRefreshClickListener(this));
        ((ImageView)view.findViewById(R.id.iv_library_add)).setOnClickListener(new LibraryRetryClickListener(this));
        quickAdapter.setEmptyView(view);
        this.adapter.setOnItemClickListener(new BranchItemClickListener(this));
        ((LibraryFragmentBinding)this.binding).btnLibraryRank.setOnClickListener(new RankClickListener(this));
        ((LibraryFragmentBinding)this.binding).ivLibraryWish.setOnClickListener(new WishClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are ignored, and so is any request code other than 1. For request
        // code 1, the chosen library name becomes the title, and setLibraryTitle falls back to the
        // default title when that name is empty.
        if (data != null) {
            if (requestCode == 1) {
                this.setLibraryTitle(data.getStringExtra("key_select_library_name"));
                return;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only your own library opened while logged out watches the login state, through
        // BabyIconObserver; in every other case there is no observer.
        if (this.isCurrentUser() && !UserSession.getInstance().isLogin()) {
            UserSession.loginState.observe(this, new BabyIconObserver(this));
        }

        ((LibraryDetailViewModel)this.viewModel).detailLiveData.observe(this, new LibraryDetailCallback(this, ((LibraryFragmentBinding)this.binding).rvLibrary, this.adapter, ((LibraryFragmentBinding)this.binding).loadingLayout));
        ((LibraryDetailViewModel)this.viewModel).loadDetail(this.getLibraryUserId());
    }

    // The current user resolves to the logged-in uid; null when it cannot be determined.
    public final Long getLibraryUserId() {
        // Examples: own library and logged in gives the session uid; own library and logged out
        // gives null; another user's library with no id (-1) gives null; otherwise the id from the
        // intent is returned.
        long userId = this.getIntent().getLongExtra("key_user_id", -1L);
        if (this.isCurrentUser()) {
            if (!UserSession.getInstance().isLogin()) {
                return null;
            }

            userId = (long)UserSession.getInstance().getUidAsLong();
        } else if (userId == -1L) {
            return null;
        }

        return userId;
    }

    public final boolean isCurrentUser() {
        // Defaults to true, so an intent without this extra opens the current user's library.
        return this.getIntent().getBooleanExtra("key_is_current_user", true);
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so hidden buttons take up no space; LibraryActivity
     * overrides this to toggle one more view.
     */
    public void setButtonsVisible(boolean visible) {
        ((LibraryFragmentBinding)this.binding).btnLibraryRank.setVisibility(visible ? 0 : 8);
        ((LibraryFragmentBinding)this.binding).ivLibraryWish.setVisibility(visible ? 0 : 8);
    }

    public final void setLibraryTitle(String newFavoritesTitle) {
        // A null or empty name falls back to the default title string.
        if (TextUtils.isEmpty(newFavoritesTitle)) {
            newFavoritesTitle = this.getString(R.string.library_default_title);
        }

        // Short titles are centered, longer ones start-aligned.
        ((LibraryFragmentBinding)this.binding).includeTitleBar.tvLibraryTitle.setGravity(newFavoritesTitle.length() <= 3 ? Gravity.CENTER : Gravity.START);
        ((LibraryFragmentBinding)this.binding).includeTitleBar.tvLibraryTitle.setText(newFavoritesTitle);
    }
}
