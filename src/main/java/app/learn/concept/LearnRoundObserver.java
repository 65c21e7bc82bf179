/*
 * Receives the round's question data on the lesson screen and opens the question room with it,
 * carrying the activity's trackId and trackName. The loading view is hidden for every response,
 * before any check.
 */
package app.learn.concept;

import app.ui.binding.ActivityNcLessonBinding;
import android.view.View;
import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptLessonActivity;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomActivity;

import app.player.base.PlayerManager;
import app.util2.ToastUtils;

/**
 * 获取本轮答题数据后进入答题界面
 */
public class LearnRoundObserver implements androidx.lifecycle.Observer {

    public final NewConceptLessonActivity activity;

    public LearnRoundObserver(NewConceptLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<LearnRoundData> resource = (Resource<LearnRoundData>) o;
        ((ActivityNcLessonBinding) activity.binding).loadingView.setVisibility(View.INVISIBLE);
        // Only an ERROR shows a toast (the server message, or the generic tip when it is empty); a
        // null resource or any other non-success status returns silently.
        if (resource == null || resource.status != Resource.Status.SUCCESS || resource.data == null) {
            if (resource != null && resource.status == Resource.Status.ERROR) {
                if (TextUtils.isEmpty(resource.message)) {
                    ToastUtils.showShort(R.string.tip_server_over);
                } else {
                    ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
                }
            }

            return;
        }

        // 强制暂停播放
        if (PlayerManager.getDefault().isPlaying()) {
            // pause is called only when isPlaying reports an active player, and always before the
            // room is started.
            PlayerManager.getDefault().pause();
        }

        // 正常进入答题界面
        NewConceptRoomActivity.startRoom(activity, resource.data, activity.trackId, activity.trackName);
    }
}
