/*
 * Handles the end-of-round response in the question room, hiding the loading view before any
 * check. A null response, an error without a message or a success without data shows the generic
 * tip and keeps the room open; an error carrying a message shows it and closes the room; other
 * statuses are ignored; a success with data goes to showRoundResult.
 */
package app.learn.concept;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomActivity;

import app.ui.binding.NcRoomBaseBinding;
import app.util2.ToastUtils;
import androidx.lifecycle.Observer;

/**
 * 处理本轮答题结束的返回结果
 */
public class RoomEndObserver implements Observer {

    public final NewConceptRoomActivity activity;

    public RoomEndObserver(NewConceptRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<LearnRoundData.EndData> resource = (Resource<LearnRoundData.EndData>) o;

        // 隐藏加载视图
        ((NcRoomBaseBinding) activity.binding).loadingView.setVisibility(View.GONE);

        if (resource == null) {
            ToastUtils.showShort(R.string.tip_server_over);
            return;
        } else if (resource.status == Resource.Status.ERROR) {
            if (TextUtils.isEmpty(resource.message)) {
                ToastUtils.showShort(R.string.tip_server_over);
            } else {
                ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
                activity.finish();
            }
            return;
        } else if (resource.status != Resource.Status.SUCCESS) {
            // Statuses other than ERROR and SUCCESS end here, changing nothing beyond the hidden
            // loading view.
            return;
        }

        LearnRoundData.EndData endData = resource.data;
        if (endData == null) {
            ToastUtils.showShort(R.string.tip_server_over);
            return;
        }

        NewConceptRoomActivity.showRoundResult(activity, endData);
    }
}
