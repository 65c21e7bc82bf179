/*
 * Responds to the round-start result on the lesson screen. It hides the progress view first. On
 * success with round data, it pauses any playing default PlayerManager audio and opens
 * PelviRexRoomActivity with the round and the activity's lessonId. On error, it shows the server
 * message, or the generic tip when the message is empty. Any other status only hides progress.
 */
package pelvirex.lesson;

import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.safe.PelviRexLessonActivity;
import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import androidx.lifecycle.Observer;

import app.player.base.PlayerManager;
import app.util2.ToastUtils;

public class RoundStartObserver implements Observer {

    public final PelviRexLessonActivity activity;

    public RoundStartObserver(PelviRexLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        PelviRexLessonActivity.hideProgress(activity);
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            // Pausing first keeps lesson audio from continuing while the room opens.
            if (PlayerManager.getDefault().isPlaying()) {
                PlayerManager.getDefault().pause();
            }
            PelviRexRoomActivity.start(activity, (LearnRoundData) resource.data, activity.lessonId);
        } else if (resource.status == Resource.Status.ERROR) {
            if (TextUtils.isEmpty(resource.message)) {
                ToastUtils.showShort(R.string.tip_server_over);
            } else {
                ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
            }
        }
    }
}
