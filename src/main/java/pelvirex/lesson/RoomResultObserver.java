/*
 * Handles the end-of-round result in the room. It first hides the loading view. On success with
 * data, it shows the round end dialog with the EndData. On error, an empty message shows the
 * generic server tip and keeps the room open, while a server message is shown and finishes the
 * room. A null resource, or success without data, also shows the tip. Any other status only hides
 * the loading view.
 */
package pelvirex.lesson;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import androidx.lifecycle.Observer;

import app.ui.binding.NcRoomQuestionBinding;
import app.util2.ToastUtils;

public class RoomResultObserver implements Observer {

    public final PelviRexRoomActivity activity;

    public RoomResultObserver(PelviRexRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        ((NcRoomQuestionBinding) activity.binding).loadingView.setVisibility(View.GONE);
        if (resource == null) {
            ToastUtils.showShort(R.string.tip_server_over);
            return;
        }
        if (resource.status == Resource.Status.ERROR) {
            if (TextUtils.isEmpty(resource.message)) {
                ToastUtils.showShort(R.string.tip_server_over);
                return;
            }
            ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
            // The room closes only on the error path that carries a server message.
            activity.finish();
        } else if (resource.status == Resource.Status.SUCCESS) {
            if (resource.data == null) {
                ToastUtils.showShort(R.string.tip_server_over);
                return;
            }
            PelviRexRoomActivity.showRoundEndDialog(activity, (LearnRoundData.EndData) resource.data);
        }
    }
}
