/*
 * Opens a banner album page and loads its albums. The static launch overloads pack the album id,
 * track id, graded flag and a supplier flag into intent extras, and onCreate reads them back under
 * the same keys. The album type is reduced to that one boolean when the page is launched, so the
 * activity never sees the type string. After reading the extras, onCreate registers a
 * BannerAlbumTypeObserver on the view model's albumResult and only then calls loadAlbums, so the
 * result reaches an observer that is already attached.
 */
package com.miroria.wearkid.ui.home.banner.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import app.ui.binding.ViewStubBinding;
import app.banner.album.BannerAlbumTypeObserver;
import app.banner.album.BannerAlbumTypeViewModel;
import app.util2.ToastUtils;
import app.resources2.BaseViewModel;

/**
 * Banner 专辑类型页面
 */
public class BannerAlbumTypeActivity extends BaseMVVMActivity {

    /**
     * 页面信息
     */
    public String albumPageInfo;


    /**
     * 是否为 Supplier 类型专辑
     */
    public boolean albumSupplier;


    /**
     * 打开专辑类型页面
     *
     * @param context          应用上下文
     * @param albumId          专辑 id
     * @param albumSource      专辑来源
     */
    public static void launch(Context context,
                              String albumId, String albumSource) {
        // Passes the fixed type code "100014", which isSupplierType does not match, so pages
        // opened this way get albumSupplier false.
        launch(context, albumId, albumSource, "100014");
    }

    /**
     * 打开专辑类型页面
     *
     * @param context          应用上下文
     * @param albumId          专辑 id
     * @param albumSource      专辑来源
     * @param albumType        专辑类型
     */
    public static void launch(Context context, String albumId,
                              String albumSource, String albumType) {
        // An empty graded flag and a track id of -1 are passed; -1 is also the default onCreate
        // uses when key_track_id is absent, so the observer gets the same value either way.
        launchWithExtras(
                context, albumId, albumSource, albumType, "", -1
        );
    }

    /**
     * 带参数打开专辑类型页面
     *
     * @param context          应用上下文
     * @param albumId          专辑 id
     * @param albumSource      专辑来源
     * @param albumType        专辑类型
     * @param isGradeTest      分级专辑标记
     * @param scrollTrackId    track id
     */
    public static void launchWithExtras(Context context, String albumId,
                                        String albumSource, String albumType,
                                        String isGradeTest, long scrollTrackId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_album_id", albumId);
        bundle.putLong("key_track_id", scrollTrackId);
        bundle.putString("GRADED_ALBUM", isGradeTest);
        // Only the boolean result is stored, so a type of "100008" becomes true and every other
        // value, including null, becomes false.
        bundle.putBoolean("key_album_Supplier", isSupplierType(albumType));

        Intent intent = new Intent(context, BannerAlbumTypeActivity.class);
        intent.putExtras(bundle);
        // A null or empty source adds no extra, and albumPageInfo then reads null in onCreate.
        if (!TextUtils.isEmpty(albumSource)) {
            intent.putExtra("key_album_page_info", albumSource);
        }
        context.startActivity(intent);

    }

    /**
     * 是否为 Supplier 类型专辑
     *
     * @param albumType            专辑类型
     * @return                     是否为 Supplier 类型专辑
     */
    public static boolean isSupplierType(String albumType) {
        // The comparison starts from the literal, so a null albumType returns false instead of
        // throwing.
        return "100008".equals(albumType);
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same view model instance across
        // configuration changes.
        return new ViewModelProvider(this).get(BannerAlbumTypeViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launchWithExtras always attaches a bundle, so this branch only catches intents built
        // some other way; it shows a toast and closes before any observer is registered or any
        // load starts.
        if (getIntent().getExtras() == null) {
            ToastUtils.showShort(R.string.tip_server_over);
            finish();
            return;
        }
        String albumId = getIntent().getStringExtra("key_album_id");
        albumPageInfo = getIntent().getStringExtra("key_album_page_info");
        albumSupplier = getIntent().getBooleanExtra("key_album_Supplier", false);

        long scrollTrackId = getIntent().getLongExtra("key_track_id", -1);
        String gradeTest = getIntent().getStringExtra("GRADED_ALBUM");
        // None of the launch methods in this class put this extra, so it is null when the page is
        // started through them.
        String dailyTask = getIntent().getStringExtra("key_complete_daily_task_type");

        ((BannerAlbumTypeViewModel) this.viewModel).albumResult.observe(
                this, new BannerAlbumTypeObserver(
                        this, ((ViewStubBinding) binding).loadingLayout,
                        albumId, gradeTest, dailyTask, scrollTrackId
                )
        );
        ((BannerAlbumTypeViewModel) viewModel).loadAlbums(albumId, albumSupplier);
    }

    @Override
    public int getLayoutId() {
        // The subject layout is reused here and is cast to ViewStubBinding in onCreate to reach
        // its loading layout.
        return R.layout.activity_subject;
    }
}
