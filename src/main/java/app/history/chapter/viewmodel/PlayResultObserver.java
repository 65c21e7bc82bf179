/*
 * Routes play results for HistoryChapterActivity by the TrackItem's position code. Codes outside 1
 * to 4 open the album playback screen at the chosen track. Code 2 shows a toast and opens the VIP
 * screen, and code 3 shows a toast and opens the album purchase screen. Target screens are looked
 * up by class name at run time, through an Intent class name or reflection, so a renamed class
 * fails only when this code runs.
 */
package app.history.chapter.viewmodel;

import android.app.Activity;
import android.content.Intent;

import app.history.question.model.TrackItem;
import app.log.Logger2;
import app.util2.ToastUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.history.chapter.HistoryChapterActivity;

import androidx.lifecycle.Observer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PlayResultObserver implements Observer {

    public final HistoryChapterActivity activity;

    public PlayResultObserver(HistoryChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object item) {
        TrackItem trackItem = (TrackItem) ((Resource) item).data;
        if (trackItem == null) {
            // A Resource with null data is ignored.
            return;
        }
        int position = trackItem.position;
        // 1..4 are failure codes; anything else means the track can be played
        boolean handle = position == 1 ||
                position == 2 ||
                position == 3 ||
                position == 4;
        if (!handle) {
            Activity activity = this.activity;
            // The album id is sent as a String extra and the track id as a long, so the receiving
            // screen must read each with the matching type.
            String albumId = String.valueOf(trackItem.track.getAlbumId());
            long trackId = trackItem.track.getTrackId();
            Intent intent = new Intent()
                    .setClassName(activity, "com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity");
            intent.putExtra("key_album_id", albumId);
            intent.putExtra("key_track_id", trackId);
            intent.putExtra("key_album_page_info", "history");
            activity.startActivity(intent);
        } else if (position == 2) {
            ToastUtils.showToast("需要开通会员", 0);

            Activity activity = this.activity;

            //开通会员页面
            try {
                Class<?> openVipActivity = Class.forName("com.miroria.wearkid.ui.vip.openvip.OpenVipActivity");
                Method method = openVipActivity.getMethod("start", Activity.class, boolean.class, OrderTrack.class);
                // start is static, so invoke ignores the Class object passed as receiver.
                // getMethod needs the exact public signature, including primitive boolean. Any
                // reflection failure is logged and swallowed.
                method.invoke(openVipActivity, activity, false, new OrderTrackPageLocation("history"));
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                Logger2.error("StartPageUtils", "start OpenVipActivity", e.getMessage());
            }

        } else if (position == 3) {    //需要购买
            ToastUtils.showToast("你还没有购买专辑哦~", 0);

            HistoryChapterActivity activity = this.activity;
            long albumId = trackItem.track.getAlbumId();
            long albumSourceId = trackItem.track.getAlbumSourceId();

            //购买页面
            try {
                // Reflection failures and exceptions thrown by start are caught and printed. Codes
                // 1 and 4 match no branch and do nothing here.
                Class<?> boughtAlbumActivity = Class.forName("com.miroria.wearkid.ui.bought.BoughtAlbumActivity");
                Method method = boughtAlbumActivity.getMethod("start", Activity.class, long.class, long.class, int.class);
                method.invoke(boughtAlbumActivity, activity, albumId, albumSourceId, 209717);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
