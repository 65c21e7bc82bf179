/*
 * Opens another user's home page when a row of a rank list is tapped, with taps throttled by the
 * base class.
 */
package f.j.b.p.rank2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.learn.BaseRankListActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.home.model.OthersUserData;
import lesson.progress.LessonRankPage;
import app.util2.ThrottledChildClickListener;

public class RankItemClickListener extends ThrottledChildClickListener {
    public final BaseRankListActivity activity;

    public RankItemClickListener(BaseRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes straight into the adapter's data, and the cast requires every item
        // in that list to be a LessonRankEntry.
        LessonRankPage.LessonRankEntry item = (LessonRankPage.LessonRankEntry) activity.bindings.adapter.getData()
                .get(position);
        // The tapped entry is turned into JSON user data before it is passed to the launch call.
        OthersHomePageActivityBase.launch(activity, OthersUserData.createOthersUserDataJson(item), -1);
    }
}
