/*
 * Shows or hides the header divider of FriendActivity from the "gift" entry of an observed map of
 * flags.
 */
package app.friend;

import android.view.View;

import androidx.annotation.Nullable;

import com.miroria.wearkid.ui.friend.FriendActivity;

import java.util.Map;

public class FriendGiftObserver implements androidx.lifecycle.Observer {
    public final FriendActivity activity;

    public FriendGiftObserver(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        Map<String, Boolean> result = (Map<String, Boolean>) t;
        Boolean gift = result.get("gift");
        // A missing "gift" key leaves the divider as it is. True shows it, and false removes it
        // from the layout with GONE.
        if (gift != null) {
            if (gift) {
                activity.headerBinding.divider.setVisibility(View.VISIBLE);
            } else {
                activity.headerBinding.divider.setVisibility(View.GONE);
            }
        }
    }
}
