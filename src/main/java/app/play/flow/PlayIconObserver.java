/*
 * A LiveData observer that takes a drawable resource id and sets it on the cover image of the
 * activity's included layout. The activity binding must be an IncludeBinding, or the cast throws
 * ClassCastException.
 */
package app.play.flow;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.play.BasePlayActivity;

import app.ui.binding.IncludeBinding;

public class PlayIconObserver implements Observer {
    public final BasePlayActivity activity;

    public PlayIconObserver(BasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        @DrawableRes int playIcon = (int) obj;
        IncludeBinding binding = (IncludeBinding) activity.binding;
        binding.includedLayout.coverImage.setImageResource(playIcon);
    }
}
