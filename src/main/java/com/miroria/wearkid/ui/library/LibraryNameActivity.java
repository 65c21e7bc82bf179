/*
 * Lets the user pick a library name from a paged list, and is started for a result. start passes
 * the current id, name and background. onCreate attaches a list observer and a result observer to
 * the view model, then asks it to select the current name. onFirstStart sets up the list, loads
 * the cover image and attaches the item click listener. createConfig and createBindings supply the
 * list's decoration and views to the base list activity.
 */
package com.miroria.wearkid.ui.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.image.ImageLoader;
import app.ui.binding.ActivityLibraryNameBinding;
import app.analytics.EventData;
import app.library.album.LibraryNameClickListener;
import app.library.album.LibraryNameListCallback;
import app.library.album.LibraryNameResultObserver;
import app.library.album.LibraryNameViewModel;

import java.util.ArrayList;
import java.util.List;

public class LibraryNameActivity extends BaseCommRecycleListActivity {

    /**
     * This is the request code the calling activity gets back in onActivityResult when this screen
     * finishes.
     */
    private static final int REQUEST_SELECT_LIBRARY = 1;

    public static void start(Activity context, Long currentLibraryId, String currentLibraryName, String defaultBackground) {
        Intent intent = new Intent(context, LibraryNameActivity.class);
        // A Long argument binds to the Serializable overload of putExtra, so a null id is stored
        // as null rather than unboxed.
        intent.putExtra("key_library_id", currentLibraryId);
        // A null or empty name is stored as an empty string, so onCreate hands selectLibraryByName
        // a non-null value.
        intent.putExtra("key_current_library_name", TextUtils.isEmpty(currentLibraryName) ? "" : currentLibraryName);
        intent.putExtra("key_default_background", defaultBackground);
        context.startActivityForResult(intent, REQUEST_SELECT_LIBRARY);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        AppUtils.addTraceItem(50151, "LibraryNamePage", 50152, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(LibraryNameViewModel.class);
    }

    @Override
    public void onFirstStart() {

        setupRecyclerView();

        String defaultBackground = getIntent().getStringExtra("key_default_background");
        // Without a background extra, the cover image is left as the layout defines it.
        if (!TextUtils.isEmpty(defaultBackground)) {
            ImageLoader.getInstance().loadImage(this, defaultBackground, -1, ((ActivityLibraryNameBinding) binding).coverImage);
        }

        bindings.adapter.setOnItemClickListener(new LibraryNameClickListener(this));
    }

    @Override
    public LoadMoreOptions createConfig() {

        // The spacing values are scaled from fixed units on each call through
        // AppUtils.getDimenByValue.
        int space8 = AppUtils.getDimenByValue(8.0f);
        int space7 = AppUtils.getDimenByValue(7.0f);

        GridSpacingDecoration decoration = new GridSpacingDecoration(space8, space8, space7, 1);
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.addDecoration(decoration);
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Each call builds a fresh LibraryNameAdapter around the layout's list view and loading
        // stub.
        return new LoadMoreViews.Builder(((ActivityLibraryNameBinding) binding).listView, new LibraryNameAdapter(), null, ((ActivityLibraryNameBinding) binding).loadingStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both observers are attached before the selection request, so whatever the view model
        // posts in response reaches them once the activity is started.
        super.onCreate(savedInstanceState);

        ((LibraryNameViewModel) viewModel).libraryListData.observe(this, new LibraryNameListCallback(this, bindings.recyclerView, bindings.adapter, null));
        ((LibraryNameViewModel) viewModel).libraryNameData.observe(this, new LibraryNameResultObserver(this));

        // When the screen is launched through start, this is never null; a launcher that omits the
        // extra passes null on.
        String currentLibraryName = getIntent().getStringExtra("key_current_library_name");
        ((LibraryNameViewModel) viewModel).selectLibraryByName(currentLibraryName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_name;
    }
}
