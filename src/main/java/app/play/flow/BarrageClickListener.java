package app.play.flow;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragment;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.business.AppUtils;
import app.util2.ThrottledClickListener;
import d.m.d.d_2;
import d.m.d.e0;

/**
 * Shows the barrage screen in play_fragment_container and reuses any fragment already tagged
 * "barrage".
 */
public final class BarrageClickListener extends ThrottledClickListener {

    public final BasePlayActivity activity;

    public BarrageClickListener(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(44678);

        // The lookup tag must match the tag given with a new BarrageFragment. If it does not, the
        // existing one is never found and a new one is built on every click.
        Fragment fragment = activity.S().F("barrage");
        FragmentManager manager = activity.S();
        e0 transaction = new d_2(manager);
        // Add the barrage screen on first open, otherwise show the existing one
        if (fragment == null) {
            transaction.f(R.id.play_fragment_container, new BarrageFragment(), "barrage", 1);
        } else {
            transaction.h(fragment);
        }
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.g = true;
        transaction.i = "barrage";
        transaction.d();
    }
}
