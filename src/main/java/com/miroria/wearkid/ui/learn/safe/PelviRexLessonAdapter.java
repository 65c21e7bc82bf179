/*
 * Binds safety lesson rows for the list screen and keeps a row's play icon in step with the
 * player. convert fills each row's name, rounded image and play status icon, styles the learn or
 * review button by completion, sends an exposure event and registers the image and root as child
 * click targets. playAlbum finds the row whose album id matches the player's current album, sets
 * its playing flag from the global player state and refreshes that row.
 */
package com.miroria.wearkid.ui.learn.safe;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.pro.R;

import app.utils.CommonUtils;

import app.text.AppUtils;
import app.home.model.TrackPage;
import app.image.ImageLoader;
import app.log.Logger2;
import app.analytics.PageEvent;
import app.player.base.PlayerManager;

import java.util.List;

public class PelviRexLessonAdapter extends BaseQuickAdapter<TrackPage.TrackItem, BaseViewHolder> {
    public static final String TAG = "PelviRexLessonAdapter";
    /**
     * Computed once when the class loads and passed to loadRounded for every row image.
     */
    public static final int itemSpacing = AppUtils.getDimenByValue(5.0f);

    public PelviRexLessonAdapter() {
        super(R.layout.safe_edu_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TrackPage.TrackItem item) {
        // Sent on every bind, so a row refreshed by playAlbum or scrolled back into view sends the
        // event again.
        PageEvent.Builder traceData = AppUtils.newRequestType64(60696);
        traceData.putExtra("albumName", item.getName());
        traceData.putExtra("albumId", String.valueOf(item.getAlbumId()));
        traceData.build().send();

        TextView review = helper.getView(R.id.item_super_scholar_learn);
        // Completed lessons get the review label with its colour and drawables, and the others get
        // the practice string.
        if (item.isCompleted()) {
            helper.setTextColor(R.id.item_super_scholar_learn, Color.parseColor("#864B00"));
            helper.setText(R.id.item_super_scholar_learn, "复习");
            setButtonStyle(review, R.drawable.shape_shadow_track, R.drawable.ic_safe_learn);
        } else {
            helper.setTextColor(R.id.item_super_scholar_learn, Color.parseColor("#465F00"));
            helper.setText(R.id.item_super_scholar_learn, mContext.getString(R.string.learn_module_practice));
            setButtonStyle(review, R.drawable.shape_shadow_start, R.drawable.ic_safe_light);
        }

        ImageLoader.getInstance().loadRounded(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.item_super_scholar_img), itemSpacing);
        helper.setText(R.id.item_super_scholar_name, item.getName());
        // The stop icon shows while the item is marked playing and the play icon otherwise;
        // playAlbum updates that flag.
        helper.setImageResource(R.id.item_super_scholar_play_status, item.isPlaying() ? R.drawable.ic_item_stop : R.drawable.ic_item_play);

        // Only these two views report child clicks, and the activity tells them apart by view id.
        helper.addOnClickListener(R.id.item_super_scholar_img, R.id.item_super_scholar_root);
    }

    public void setButtonStyle(TextView button, int backgroundId, int iconId) {
        CommonUtils.setStartDrawable(mContext, button, iconId);
        // Setting the background resets the padding, so keep and restore it
        int paddingLeft = button.getPaddingLeft(), paddingRight = button.getPaddingRight(),
                paddingTop = button.getPaddingTop(), paddingBottom = button.getPaddingBottom();
        button.setBackgroundResource(backgroundId);
        button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void playAlbum(Playable currentPlayable) {
        // Each early return logs the reason and leaves every row unchanged.
        if (currentPlayable == null) {
            Logger2.error(TAG, "try play album but playable is null");
            return;
        }
        if (currentPlayable.getAlbum() == null) {
            Logger2.error(TAG, "try play album but album is null");
            return;
        }
        List<TrackPage.TrackItem> data = getData();
        if (AppUtils.isNullOrEmpty(data)) {
            Logger2.error(TAG, "try play album but list is empty");
            return;
        }
        String albumId = currentPlayable.getAlbum().getId();
        int position = -1;
        // Linear search that compares ids as strings, because the row's album id is turned into
        // text with String.valueOf. The first match wins, so an album id of "42" matches the first
        // row whose getAlbumId() gives 42.
        for (int i = 0; i < data.size(); i++) {
            TrackPage.TrackItem arithmeticAlbum = data.get(i);
            String albumId2 = String.valueOf(arithmeticAlbum.getAlbumId());
            if (albumId2.equals(albumId)) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            Logger2.error(TAG, "try play album but not found position");
            return;
        }

        // The flag follows PlayerManager.isGlobalPlaying rather than the playable passed in.
        boolean isPlaying = PlayerManager.isGlobalPlaying();
        if (position <= getData().size() - 1) {
            TrackPage.TrackItem item = getItem(position);
            if (item != null) {
                item.setPlaying(isPlaying);
                // Adapter positions count the header rows, so with one header the data item at
                // index 2 is refreshed at position 3.
                notifyItemChanged(position + getHeaderLayoutCount());
            }
        }
    }
}
