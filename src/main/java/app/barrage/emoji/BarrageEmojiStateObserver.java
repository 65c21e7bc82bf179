/*
 * Reacts to the emoji font state. A successful result carries a font path, which is stored on the
 * activity as lastSelectEmoji and used to load emojis at the configured version. An error result
 * loads them with an empty path and version 1 instead; loading states do nothing.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageEmojiActivity;

import app.config.ConfigureUtils;

public class BarrageEmojiStateObserver implements androidx.lifecycle.Observer {

    public final BarrageEmojiActivity activity;


    public BarrageEmojiStateObserver(BarrageEmojiActivity activity) {
        this.activity = activity;
    }

    @Override public void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            String fontPath = activity.lastSelectEmoji = (String) resource.data;
            //设置表情字体并获取表情信息
            ((BarrageEmojiViewModel) activity.viewModel).loadEmojis(fontPath, ConfigureUtils.getVersion(),
                    activity.getLastSelectEmoji());
        } else if (resource.status == Resource.Status.ERROR) {
            ((BarrageEmojiViewModel) activity.viewModel).loadEmojis("", 1,
                    activity.getLastSelectEmoji());
        }
    }

}
