/*
 * Opens the barrage screen inside the player's fragment container when its button is clicked,
 * reusing the fragment tagged "barrage" if one already exists. The transaction goes on the back
 * stack, so pressing back pops it and returns to the previous view.
 */
package app.play.flow;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragment;
import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;
import androidx.fragment.app.FragmentTransaction;

public final class BarrageClickListener extends ThrottledClickListener {

    public final BasePlayActivity activity;

    public BarrageClickListener(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(44678);

        // Lookup and add use the same tag, so a second click finds and shows the earlier fragment
        // instead of adding another.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("barrage");
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Add the barrage screen on first open, otherwise show the existing one
        if (fragment == null) {
            transaction.add(R.id.play_fragment_container, new BarrageFragment(), "barrage");
        } else {
            transaction.show(fragment);
        }
        transaction.addToBackStack("barrage");
        transaction.commit();
    }
}
