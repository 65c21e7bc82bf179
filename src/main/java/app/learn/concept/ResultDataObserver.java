package app.learn.concept;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptResultActivity;

import app.ui.binding.LoadingGroupBinding;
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
        // A null resource or null data is ignored, so the loading view stays up. The status is not
        // checked here.
        if (resource == null || resource.data == null) {
            return;
        }

        // 显示结果内容，隐藏加载视图
        ((LoadingGroupBinding) activity.binding).group.setVisibility(View.VISIBLE);
        ((LoadingGroupBinding) activity.binding).loadingView.setVisibility(View.GONE);

        activity.adapter.addData(activity.buildWordList(resource.data));

        ((LoadingGroupBinding) activity.binding).tvAction.setText(String.valueOf(activity.successCount));
        ((LoadingGroupBinding) activity.binding).tvBtnAction.setText(String.valueOf(activity.failCount));
    }
}
