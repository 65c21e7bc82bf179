/*
 * Shows the reading-level details of an album. It receives an AlbumInfo in its intent, asks
 * AlbumDetailViewModel to load the album's level, and fills a tag-style header from the returned
 * LevelInfo. The header holds the cover, the level code, the suitable age, up to three ability
 * tags and up to ten short keyword tags. Any load result other than SUCCESS shows a toast and
 * closes the screen.
 */
package com.miroria.wearkid.ui.graded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageLoader;
import app.home.model.LevelInfo;
import app.ui.binding.TagLayoutBaseBinding;
import app.graded.album.AlbumDetailViewModel;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.resources2.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class GradedAlbumInfoActivity extends BaseMVVMActivity {

    /**
     * The cast requires AlbumInfo to implement Parcelable, or it throws ClassCastException.
     * onCreate reads the value back under the same "album_info" key.
     */
    public static void launch(Context context, AlbumInfo albumInfo) {
        Intent intent = new Intent(context, GradedAlbumInfoActivity.class);
        intent.putExtra("album_info", (Parcelable) albumInfo);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> ids = new ArrayList<>(1);
        ids.add(new EventData(47888, "gradedAlbumInfoPage", 47889));
        return ids;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (AlbumDetailViewModel) new ViewModelProvider(this).get(AlbumDetailViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent there is no album to load, so the screen closes before any observer is
        // attached.
        if (getIntent() == null) {
            finish();
            return;
        }

        ((AlbumDetailViewModel) viewModel).albumInfoLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource albumInfoResource = (Resource) o;
                if (albumInfoResource.status == Resource.Status.SUCCESS) {
                    bindAlbumInfo(GradedAlbumInfoActivity.this, (LevelInfo) albumInfoResource.data);
                } else {
                    ToastUtils.showToast("暂无听读级别信息", Toast.LENGTH_SHORT);
                    finish();
                }
            }
        });

        // The extra is passed to loadAlbumDetail as-is, even when it is absent.
        AlbumInfo albumInfo = getIntent().getParcelableExtra("album_info");
        ((AlbumDetailViewModel) viewModel).loadAlbumDetail(albumInfo);
    }

    /**
     * Static and given the activity explicitly, so it binds through the activity's binding rather
     * than through an outer reference.
     */
    public static void bindAlbumInfo(GradedAlbumInfoActivity activity, LevelInfo levelInfo) {
        ((TagLayoutBaseBinding) activity.binding).divider.setVisibility(View.GONE);
        ((TagLayoutBaseBinding) activity.binding).moreText.setVisibility(View.VISIBLE);
        ((TagLayoutBaseBinding) activity.binding).priceText.setVisibility(View.VISIBLE);

        // The cover is loaded only when its URL is non-empty, and -1 is passed as the placeholder
        // argument.
        if (!TextUtils.isEmpty(levelInfo.getLevel_cover())) {
            ImageLoader.getInstance().loadImage(activity, levelInfo.getLevel_cover(),
                               -1, ((TagLayoutBaseBinding) activity.binding).shareIcon);
        }
        // The level is shown with an "L" prefix, so "3" becomes "L3"; a null level would display
        // as "Lnull".
        String level = levelInfo.getLevel();
        ((TagLayoutBaseBinding) activity.binding).priceText.setText(String.format("L%s", level));

        String recommend_age = levelInfo.getAge_appropriate();
        ((TagLayoutBaseBinding) activity.binding).countText.setText(recommend_age);

        // Ability tags are cut to the first three. Five names keep the first three, two names stay
        // as they are, and a null or empty list hides both the title and the tag layout.
        List<String> topList = levelInfo.getAbility_lebel_name_list();
        if (AppUtils.isNullOrEmpty(topList)) {
            topList = null;
        } else if (topList.size() >= 3) {
            List<String> newList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                newList.add(topList.get(i));
            }
            topList = newList;
        }
        if (AppUtils.isNullOrEmpty(topList)) {
            ((TagLayoutBaseBinding) activity.binding).title.setVisibility(View.GONE);
            ((TagLayoutBaseBinding) activity.binding).tagLayout.setVisibility(View.GONE);
        } else {
            ((TagLayoutBaseBinding) activity.binding).title.setVisibility(View.VISIBLE);
            ((TagLayoutBaseBinding) activity.binding).tagLayout.setVisibility(View.VISIBLE);
            ((TagLayoutBaseBinding) activity.binding).tagLayout.addTags(topList);
        }

        // getKnowledge_list() must not be null here. Words are kept only if they are non-empty and
        // at most 10 characters long, and the scan stops once 10 are kept. For example, if word 2
        // of 15 is 12 characters long, the kept ten are words 1 and 3 to 11.
        List<String> levelList = levelInfo.getKnowledge_list().getTop_words();
        if (!AppUtils.isNullOrEmpty(levelList)) {
            List<String> newList = new ArrayList<>();
            for (int i = 0; i < levelList.size(); i++) {
                String text = levelList.get(i);
                if (!TextUtils.isEmpty(text) && text.length() <= 10) {
                    newList.add(text);
                }
                if (newList.size() == 10) {
                    break;
                }
            }
            levelList = newList;
        }
        // If no word survives the filter, moreText is hidden again, overriding the VISIBLE set at
        // the start of this method.
        if (AppUtils.isNullOrEmpty(levelList)) {
            ((TagLayoutBaseBinding) activity.binding).moreText.setVisibility(View.GONE);
            ((TagLayoutBaseBinding) activity.binding).subTagLayout.setVisibility(View.GONE);
        } else {
            ((TagLayoutBaseBinding) activity.binding).moreText.setVisibility(View.VISIBLE);
            ((TagLayoutBaseBinding) activity.binding).subTagLayout.setVisibility(View.VISIBLE);
            ((TagLayoutBaseBinding) activity.binding).subTagLayout.addTags(levelList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graded_album_info;
    }
}
