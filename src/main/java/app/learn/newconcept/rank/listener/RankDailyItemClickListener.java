/*
 * Opens another user's home page when a row of the daily rank list is tapped, through the
 * ThrottledChildClickListener base class.
 */
package app.learn.newconcept.rank.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankDailyFragment;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.home.model.OthersUserData;
import lesson.progress.LessonRankPage.LessonRankEntry;
import app.util2.ThrottledChildClickListener;

public class RankDailyItemClickListener
        extends ThrottledChildClickListener {

    public final NewConceptRankDailyFragment fragment;

    public RankDailyItemClickListener(NewConceptRankDailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list, which holds the LessonRankEntry rows that
        // the observer appends page by page. The entry becomes the JSON the home page is launched
        // with.
        LessonRankEntry entry = (LessonRankEntry) adapter.getData().get(position);
        OthersHomePageActivityBase.launch(fragment.getContext(), OthersUserData.createOthersUserDataJson(entry), -1);
    }
}
