/*
 * Opens the settings screen for the current album after sending a request with a fixed code. When
 * no album is loaded, it passes a fixed fallback id instead.
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.setting.SettingActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class SettingClickListener extends ThrottledClickListener {

    public final BasePlayActivity activity;

    public SettingClickListener(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        AppUtils.sendRequestType4(44677);
        final AlbumInfo albumInfo = activity.albumInfo;
        // The fallback lets the button work before the album has loaded.
        final long albumId = albumInfo == null ? -2306867 : albumInfo.getAlbum_id();
        SettingActivity.startWithAlbum(activity, albumId);
    }
}
