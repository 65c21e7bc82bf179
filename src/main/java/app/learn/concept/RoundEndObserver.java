/*
 * On the result screen, opens the question room for a new round once its data arrives, with the
 * activity's lessonId and title, then finishes the result screen. An ERROR shows the server
 * message or the generic tip; a null resource, other statuses or missing data return without
 * feedback.
 */
package app.learn.concept;

import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptResultActivity;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomActivity;

import app.util2.ToastUtils;
import androidx.lifecycle.Observer;

/**
 * 获取新一轮答题数据后进入答题界面，并关闭结果界面
 */
public class RoundEndObserver implements Observer {

    public final NewConceptResultActivity activity;

    public RoundEndObserver(NewConceptResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<LearnRoundData> resource = (Resource<LearnRoundData>) o;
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

        // finish follows startRoom and runs only on success, so a failed request leaves the result
        // screen open.
        NewConceptRoomActivity.startRoom(activity, resource.data, activity.lessonId, activity.title);
        activity.finish();
    }
}
