/*
 * Adapter for a list of ThemeLevel albums. convert binds each row's rounded image, name, round
 * progress and play or stop icon, registers clicks on the image and the row root, and sends a
 * trace event on every bind. playAlbum finds the row whose link album id matches the playing album
 * and sets that row's playing flag to the global player state. It then refreshes only that row, so
 * the next convert call redraws its icon.
 */
package com.miroria.wearkid.taldaro;

import static app.text.AppUtils.getDimenByValue;
import static app.text.AppUtils.isNullOrEmpty;
import static app.text.AppUtils.newTraceBuilder;
import static app.log.Logger2.logError;
import static app.taldaro.ViewIds.item_super_scholar_img;
import static app.taldaro.ViewIds.item_super_scholar_level;
import static app.taldaro.ViewIds.item_super_scholar_name;
import static app.taldaro.ViewIds.item_super_scholar_play_status;
import static app.taldaro.ViewIds.item_super_scholar_root;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.taldaro.view.TaldaRoLevelView;

import app.theme.z1.ThemeLevel;
import app.image.ImageLoader;
import com.miroria.wearkid.pro.R;
import app.analytics.PageEvent;
import app.player.base.PlayerManager;

/**
 * 超级学霸新主题列表的专辑列表
 */
public class TaldaRoNewThemeAdapter extends BaseQuickAdapter {
    /**
     * Computed once, when the class is loaded, and used as the rounding value for every row's
     * image.
     */
    public static final int imageSize = getDimenByValue(5.0F);

    public TaldaRoNewThemeAdapter() {
        super(R.layout.super_scholar_theme_list_item);
    }

    /**
     * 更新正在播放专辑所在条目的播放状态。
     */
    public void playAlbum(Playable playable) {
        // Each of the three guards below logs and returns, so a null playable, null album or empty
        // list leaves every row unchanged.
        if (playable == null) {
            logError("TaldaRoNewThemeAdapter", "try play album but playable is null");
            return;
        }
        if (playable.getAlbum() == null) {
            logError("TaldaRoNewThemeAdapter", "try play album but album is null");
            return;
        }
        if (isNullOrEmpty(getData())) {
            logError("TaldaRoNewThemeAdapter", "try play album but list is empty");
            return;
        }
        String albumId = playable.getAlbum().getId();
        // Linear search that stops at the first level whose link album id equals the album id. If
        // no level matches, position stays -1.
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (((ThemeLevel) getData().get(i)).getLink_album_id().equals(albumId)) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            logError("TaldaRoNewThemeAdapter", "try play album but not found position");
            return;
        }
        // The flag takes the global player state rather than true, so the same call also turns the
        // icon back to play when playback has stopped.
        boolean isGlobalPlaying = PlayerManager.isGlobalPlaying();
        if (position <= mData.size() - 1) {
            ThemeLevel currentLevel = (ThemeLevel) getItem(position);
            if (currentLevel == null) return;
            currentLevel.setPlaying(isGlobalPlaying);
            // Adapter positions count header views, so the data index is shifted by the header
            // count. With one header, data index 2 refreshes adapter position 3.
            notifyItemChanged(getHeaderLayoutCount() + position);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        ThemeLevel themeLevel = (ThemeLevel) object;
        // Runs on every bind, so a row that scrolls back into view or is refreshed by playAlbum
        // sends the event again.
        PageEvent.Builder builder = newTraceBuilder(60683);
        builder.putExtra("albumName", themeLevel.getName());
        builder.putExtra("albumId", String.valueOf(themeLevel.getLink_album_id()));
        builder.putExtra("themeId", String.valueOf(themeLevel.getThemeId()));
        builder.build().send();
        ImageLoader.getInstance().loadRounded(mContext, themeLevel.getImg_url(), (ImageView) helper.getView(item_super_scholar_img), imageSize);
        helper.setText(item_super_scholar_name, themeLevel.getName());
        TaldaRoLevelView taldaRoLevelView = helper.getView(item_super_scholar_level);
        int total = themeLevel.getRound_count();
        int completed = themeLevel.getCompleteCount();
        // The level view draws from these two fields, so invalidate is needed to redraw after they
        // change. For 6 rounds with 4 complete, levelCount is 6 and currentLevel is 4.
        taldaRoLevelView.levelCount = total;
        taldaRoLevelView.currentLevel = completed;
        taldaRoLevelView.invalidate();
        helper.setImageResource(item_super_scholar_play_status, themeLevel.isPlaying() ?
                R.drawable.ic_item_stop : R.drawable.ic_item_play);
        // Only registers the two view ids. The click handling belongs to whoever listens on the
        // adapter.
        helper.addOnClickListener(item_super_scholar_img, item_super_scholar_root);
    }
}
