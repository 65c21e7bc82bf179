/*
 * Shows the library handbook screen. start packs a background URL and upgrade info into the
 * intent. onFirstStart loads that background into two images and binds the branch adapter to a
 * vertical list with spacing and a click listener. onCreate attaches a state view to the view
 * model's handbook data before asking it to load. The layout and view model come from the
 * overrides the MVVM base class calls.
 */
package com.miroria.wearkid.ui.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.GridSpacingDecoration;
import app.image.ImageLoader;
import app.ui.binding.HistoryDynastyBaseBinding;
import app.analytics.EventData;
import app.library.album.LibraryHandbookClickListener;
import app.library.album.LibraryHandbookStateView;
import app.library.album.LibraryHandbookViewModel;

import java.util.ArrayList;
import java.util.List;

public class LibraryHandbookActivity extends BaseMVVMActivity {

    public final LibraryBranchAdapter branchAdapter = new LibraryBranchAdapter();

    public static void start(Context context, String defaultBackground, LibraryDetail.UpgradeInfo upgradeInfo) {
        Intent intent = new Intent(context, LibraryHandbookActivity.class);
        intent.putExtra("key_default_background", defaultBackground);
        // This putExtra overload needs UpgradeInfo to be Serializable or Parcelable to compile.
        intent.putExtra("key_upgradeInfo", upgradeInfo);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        // There is one trace entry for this page, so the list is sized to 1.
        AppUtils.addTraceItem(50111, "LibraryHandbookPage", 50112, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        // A ViewModelProvider keyed on this activity hands back the same instance across
        // configuration changes.
        return new ViewModelProvider(this).get(LibraryHandbookViewModel.class);
    }

    @Override
    public void onFirstStart() {

        String defaultBackground = getIntent().getStringExtra("key_default_background");
        // A null or empty extra leaves both images untouched.
        if (!TextUtils.isEmpty(defaultBackground)) {
            ImageLoader.getInstance().loadImage(this, defaultBackground, -1, ((HistoryDynastyBaseBinding) binding).coverImage);
            ImageLoader.getInstance().loadImage(this, defaultBackground, -1, ((HistoryDynastyBaseBinding) binding).backgroundImage);
        }

        ((HistoryDynastyBaseBinding) binding).eventList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((HistoryDynastyBaseBinding) binding).eventList.addItemDecoration(new GridSpacingDecoration(
                AppUtils.getDimenByValue(2.0f), AppUtils.getDimenByValue(14.0f), AppUtils.getDimenByValue(4.0f), 1));
        branchAdapter.bindToRecyclerView(((HistoryDynastyBaseBinding) binding).eventList);
        branchAdapter.setOnItemClickListener(new LibraryHandbookClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The observer is attached before loadHandbook, so the state view receives whatever the
        // load posts. LiveData delivers to it once the activity is at least started.
        super.onCreate(savedInstanceState);
        ((LibraryHandbookViewModel) viewModel).handbookLiveData.observe(this, new LibraryHandbookStateView(this, ((HistoryDynastyBaseBinding) binding).dividerView));
        ((LibraryHandbookViewModel) viewModel).loadHandbook();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_handbook;
    }
}
