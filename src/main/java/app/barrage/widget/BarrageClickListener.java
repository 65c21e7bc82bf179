/*
 * Handles a throttled tap on one barrage message by passing it through the BarrageView's item
 * click listener, which must be a BarrageFragment.BarrageItemClickListener, to the fragment's
 * activity. Operator barrages send an analytics event and then, depending on the event type, open
 * an album page or a subject page. User barrages send a different event and open the sender's home
 * page.
 */
package app.barrage.widget;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.barrage.emoji.FinishBarrageRunnable;
import app.text.AppUtils;
import app.ui.binding.BarrageBaseBinding;
import app.user.model.barrage.BarrageResponse;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.analytics.PageEvent;

import com.miroria.wearkid.ui.barrage.BarrageFragment;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;
import com.miroria.wearkid.ui.widget.BarrageView;

public class BarrageClickListener extends ThrottledClickListener {
    public final BarrageView barrageView;
    public final BarrageResponse.BarrageMessage item;

    public BarrageClickListener(BarrageView barrageView, BarrageResponse.BarrageMessage item) {
        this.barrageView = barrageView;
        this.item = item;
    }

    @Override
    public void onThrottledClick(View view) {
        // With no listener attached, the tap is ignored.
        BarrageView.OnItemClickListener clickListener = this.barrageView.onItemClickListener;
        if (clickListener != null) {
            BarrageResponse.BarrageMessage barrageMessage = item;
            BarrageFragment.BarrageItemClickListener listener = (BarrageFragment.BarrageItemClickListener) clickListener;
            FragmentActivity activity = listener.barrageFragment.getActivity();
            // Stops here when DialogUtils reports the fragment's activity invalid, so nothing is
            // sent or launched.
            if (DialogUtils.isActivityInvalid(activity)) {
                return;
            }
            if (barrageMessage.isOperateBarrage()) {
                // 运营弹幕
                PageEvent.Builder builder = AppUtils.newRequestType4(56768);
                // The event carries the barrage text and its event value as the resource id.
                builder.putExtra("barrageName", barrageMessage.getContent());
                builder.putExtra("resourceid", barrageMessage.getEventValue());
                builder.build().send();
                // Type 4 opens an album only when the event value is non-empty and differs from
                // the playing album id compared as strings, so value "12" with album 12 playing
                // does nothing; after a launch a FinishBarrageRunnable is posted 200 ms later on
                // the barrage view. Type 7 opens a subject, and other types only send the event.
                if (barrageMessage.getEventType() == 4) {
                    // 专辑
                    if (!TextUtils.isEmpty(barrageMessage.getEventValue())
                            && !barrageMessage.getEventValue().equals(String.valueOf(listener.barrageFragment.getPlayingAlbumId()))) {
                        // 若当前播放的不为同一个专辑则打开专辑页
                        BannerAlbumTypeActivity.launch(activity, barrageMessage.getEventValue(), "barrage");
                        ((BarrageBaseBinding) listener.barrageFragment.binding).barrageView.postDelayed(new FinishBarrageRunnable(listener, activity), 200);
                    }

                } else if (barrageMessage.getEventType() == 7) {
                    // 专题
                    BannerSubjectActivity.startSubjectWithExtras(activity, "", barrageMessage.getEventValue(), "barrage", true);
                }
            } else {
                // 用户弹幕
                AppUtils.newRequestType4(60062).build().send();
                // The sender is passed to the home page as JSON of the converted message, with -1
                // as the third argument.
                OthersHomePageActivityBase.launch(activity, JsonUtils.toJson(barrageMessage.convert()), -1);
            }
        }
    }
}
