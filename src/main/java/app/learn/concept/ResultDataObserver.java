/*
 * Fills the result screen with a round's EndData: it shows the content group, hides the loading
 * view, appends the word list the activity builds from the data, and writes activity.successCount
 * and activity.failCount into the two action texts. Any non-null data is shown whatever its
 * status, since only null checks guard this path.
 */
package app.learn.concept;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptResultActivity;

import app.ui.binding.LoadingGroupBinding;
import app.util2.ToastUtils;
import androidx.lifecycle.Observer;

/**
 * 展示本轮统计数据
 */
public class ResultDataObserver implements Observer {

    public final NewConceptResultActivity activity;

    public ResultDataObserver(NewConceptResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<LearnRoundData.EndData> resource = (Resource<LearnRoundData.EndData>) o;
        // A null resource or null data is ignored, except that an error hides the loading view and
        // shows the server's message, or the generic tip when it has none.
        if (resource == null || resource.data == null) {
            if (resource != null && resource.status == Resource.Status.ERROR) {
                ((LoadingGroupBinding) activity.binding).loadingView.setVisibility(View.GONE);
                ToastUtils.showToast(TextUtils.isEmpty(resource.message) ? activity.getString(R.string.tip_server_over) : resource.message, Toast.LENGTH_SHORT);
            }
            return;
        }

        // 显示结果内容，隐藏加载视图
        ((LoadingGroupBinding) activity.binding).group.setVisibility(View.VISIBLE);
        ((LoadingGroupBinding) activity.binding).loadingView.setVisibility(View.GONE);

        // addData appends, so each delivery adds its words after those already listed; the two
        // counts below are read only after buildWordList has run on this data.
        activity.adapter.addData(activity.buildWordList(resource.data));

        ((LoadingGroupBinding) activity.binding).tvAction.setText(String.valueOf(activity.successCount));
        ((LoadingGroupBinding) activity.binding).tvBtnAction.setText(String.valueOf(activity.failCount));
    }
}
