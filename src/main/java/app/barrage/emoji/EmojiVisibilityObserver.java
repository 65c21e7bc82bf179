package app.barrage.emoji;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.barrage.BarrageEditActivity;

import app.ui.binding.BarrageEditBaseBinding;

import java.util.Map;

public class EmojiVisibilityObserver implements Observer {

    private final BarrageEditActivity activity;

    public EmojiVisibilityObserver(BarrageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Map<String, Boolean> map = (Map<String, Boolean>) o;
        // Only the "emoji" key is read; a missing key leaves the divider alone, while a present
        // value shows it when true and hides it when false.
        Boolean emojiVisibility = map.get("emoji");
        if (emojiVisibility != null) {
            BarrageEditBaseBinding b = (BarrageEditBaseBinding) activity.binding;
            b.ivNewEmojiRemind.setVisibility(emojiVisibility ? View.VISIBLE : View.GONE);
        }
    }
}
