/*
 * Observes a LiveData of Resource values and shows each one's data as the hint text in the
 * add-friend screen's input binding.
 */
package app.friend;

import androidx.annotation.Nullable;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.friend.AddFriendActivity;

import app.ui.binding.TitleInputBaseBinding;

public class AddFriendTextObserver implements androidx.lifecycle.Observer {
    public final AddFriendActivity activity;

    public AddFriendTextObserver(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        // Each change is expected to be a Resource whose data is a CharSequence, since both casts
        // happen before the text is set.
        Resource str = (Resource) t;
        ((TitleInputBaseBinding) AddFriendActivity.getDataBinding(activity)).hintText.setText((CharSequence) str.data);
    }
}
