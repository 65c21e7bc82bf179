/*
 * Shows the listen count and listener avatars for the playing album on the barrage fragment. A
 * successful result with a positive count shows the text. A zero or negative count makes the text
 * invisible while keeping its space. The avatars are shown in either case.
 */
package app.barrage.emoji;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragment;

import app.home.model.ListenerStats;
import app.ui.binding.BarrageBaseBinding;

import java.text.MessageFormat;

public class BarrageListenCountObserver implements Observer {

    private final BarrageFragment fragment;

    public BarrageListenCountObserver(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Resource<ListenerStats> resource = (Resource<ListenerStats>) o;
        if (resource.status != Resource.Status.SUCCESS || resource.data == null) {
            return;
        }
        long count = resource.data.getListenCount();
        if (count > 0) {
            BarrageBaseBinding tb = (BarrageBaseBinding) fragment.binding;
            tb.listenCountText.setVisibility(View.VISIBLE);
            String userText;
            // Counts above one million are shown in units of ten thousand: 2,500,000 becomes
            // decimalFormat applied to 250.0, followed by the ten-thousand unit. Smaller counts
            // are shown whole with the single unit.
            if (count > 1000000) {
                userText = BarrageFragment.decimalFormat.format(count / 10000f) + fragment.getStringOrEmpty(R.string.barrage_user_unit_ten_thousand);
            } else {
                userText = count + fragment.getStringOrEmpty(R.string.barrage_user_unit_one);
            }
            tb.listenCountText.setText(MessageFormat.format(fragment.getString(R.string.barrage_user_listen), userText));
        } else {
            BarrageBaseBinding b = (BarrageBaseBinding) fragment.binding;
            b.listenCountText.setVisibility(View.INVISIBLE);
        }
        BarrageFragment.showAvatars(fragment, resource.data.getHeadImgList());
    }
}
