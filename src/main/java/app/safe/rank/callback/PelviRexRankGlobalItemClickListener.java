/*
 * Opens the home page of the ranked user whose row was tapped in the global rank list. The row's
 * rank entry is turned into user data JSON and handed to the profile screen.
 */
package app.safe.rank.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankGlobalFragment;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.home.model.OthersUserData;
import lesson.progress.LessonRankPage;
import app.util2.ThrottledChildClickListener;

public class PelviRexRankGlobalItemClickListener extends ThrottledChildClickListener {

    public final PelviRexRankGlobalFragment fragment;

    public PelviRexRankGlobalItemClickListener(PelviRexRankGlobalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View childView, int position) {
        // The position indexes the adapter's data list directly, and the cast below requires the
        // tapped item to be a LessonRankEntry, otherwise a ClassCastException is thrown.
        Object item = adapter.getData().get(position);
        OthersHomePageActivityBase.launch(fragment.getContext(), OthersUserData.createOthersUserDataJson((LessonRankPage.LessonRankEntry) item), -1);
    }
}
