/*
 * Dispatches taps on the learning list. It looks up the tapped LessonSummary and returns early
 * when the item or context is missing or the network is down, then branches on the item's type
 * code. Each recognized type passes a numeric code to AppUtils.sendRequestType4 and opens its
 * entry screen; types 4 and 7 first clear the remind for their tag. Type 5 instead either fires
 * the competition request, whose result flows through CompetitionDataMapper, the success and error
 * consumers and competitionLive, or sends a logged-out user to the login page.
 */
package app.home.learning.controller;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.learn.calcuate.CalcEntranceActivity;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptEntranceActivity;
import com.miroria.wearkid.ui.learn.safe.PelviRexEntranceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.player.session.PlayerRegistry;
import app.ui.binding.LearningListBaseBinding;
import app.util2.ContextUtils;
import app.util2.ToastUtils;
import app.wear.api.AnswerQuestionApi;
import lesson.progress.LessonSummary;
import page.track.PageTracker;

public class LearningItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final LearningFragment fragment;

    public LearningItemClickListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the fragment's adapter, not the adapter argument; BaseQuickAdapter.getItem
        // gives null for an out-of-range position, which the check below handles.
        LessonSummary entity = (LessonSummary) fragment.adapter.getItem(position);
        if (entity == null) {
            return;
        }

        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        //无网络提醒
        if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            // Offline taps only show a short toast; no offline screen is opened on this path.
            ToastUtils.showShort(R.string.tip_check_network);
            return;
        }

        // Codes 1 to 5 and 7 each open a screen; 6 and any other value fall through to the logging
        // branch at the end.
        if (1 == entity.getType()) {

            AppUtils.sendRequestType4(50060);
            SubjectActivity.start(context);

        } else if (2 == entity.getType()) {

            AppUtils.sendRequestType4(50061);
            CalcEntranceActivity.start(context);

        } else if (3 == entity.getType()) {

            AppUtils.sendRequestType4(50065);
            HistoryDynastyActivity.start(context);

        } else if (4 == entity.getType()) {

            AppUtils.sendRequestType4(50064);
            LearningFragment.clearRemind(fragment, "new_concept", position);
            NewConceptEntranceActivity.start(context);

        } else if (5 == entity.getType()) {

            AppUtils.sendRequestType4(50066);
            // Competition needs a logged-in user; otherwise a hint toast is shown, the roompk
            // module is joined for tracking and the login page opens with that location.
            if (UserSession.getInstance().isLogin()) {
                ((LearningListBaseBinding) fragment.binding).loadingView.setVisibility(View.VISIBLE);
                // The loading view shown here is hidden again by CompetitionObserver when either
                // result is posted to competitionLive.
                LearningViewModel viewModel = (LearningViewModel) fragment.viewModel;
                // The subscription is kept in the view model's disposables rather than on the
                // fragment.
                viewModel.disposables.add(AppUtils.applySchedulers(ApiClientFactory.createService(AnswerQuestionApi.class)
                        .getServiceNotice()
                        .map(new CompetitionDataMapper(viewModel)))
                        .subscribe(new CompetitionSuccessConsumer(viewModel), new CompetitionErrorConsumer(viewModel)));
            } else {
                ToastUtils.showShort(R.string.login_competition_hint);
                PageTracker.getInstance().joinModule("roompk");
                LoginActivity.startLoginPage(context,
                        new OrderTrackPageLocation("roompk"));
            }

        } else if (7 == entity.getType()) {

            AppUtils.sendRequestType4(55589);
            LearningFragment.clearRemind(fragment, "safety_edu", position);
            PelviRexEntranceActivity.start(context);

        } else {
            // Unknown types are only logged; the tap has no other effect.
            Logger2.error(fragment.tag, "学习天地模块无此类型");
        }
    }
}
