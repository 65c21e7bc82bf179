/*
 * Feedback entry screen: a grid of feedback questions loaded by FeedbackEntranceViewModel, with a
 * menu icon added to the title bar and a footer button. onCreate attaches FeedbackEntranceLoader
 * to feedbackListLiveData and then asks the view model to load. onFirstStart sets up the recycler,
 * builds the menu whose reminder dot follows the launch intent, and wires item clicks to open
 * LocalRuleActivity with the chosen question's description. createConfig and createBindings supply
 * the list options, footer and views that the list base class works with.
 */
package com.miroria.wearkid.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.rule.LocalRuleActivity;

import app.text.AppUtils;
import family.feedback.FeedbackQuestion;
import app.feedback.FeedbackEntranceClickListener;
import app.feedback.FeedbackEntranceLoader;
import app.feedback.FeedbackEntranceViewModel;
import app.feedback.FeedbackVoiceClickListener;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

public class FeedbackEntranceActivityBase extends BaseCommRecycleListActivity {
    /**
     * Launches the FeedbackEntranceActivity subclass; the flag decides whether the reminder dot on
     * the title menu starts visible.
     */
    public static void start(Context context, boolean hasFeedbackReply) {
        Intent intent = new Intent(context, FeedbackEntranceActivity.class);
        intent.putExtra("arg_has_feedback_reply", hasFeedbackReply);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(FeedbackEntranceViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // Inflated with a null parent, so the root's layout attributes are dropped and its layout
        // params come from the container in addMenuView.
        View menuContainer =
                LayoutInflater.from(this).inflate(R.layout.feedback_entrance_menu_layout, null);
        View feedbackMenu = menuContainer.findViewById(R.id.iv_feedback_menu);
        View menuRemind = menuContainer.findViewById(R.id.feedback_remind);
        boolean hasFeedbackReply =
                getIntent().getBooleanExtra("arg_has_feedback_reply", false);
        menuRemind.setVisibility(hasFeedbackReply ? View.VISIBLE : View.GONE);

        // The click listener is given the reminder view as well as this activity.
        feedbackMenu.setOnClickListener(new FeedbackEntranceClickListener(this, menuRemind));

        addMenuView(menuContainer);

        bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedbackQuestion item = (FeedbackQuestion) adapter.getItem(position);
                // Only a non-null item sends the event and opens LocalRuleActivity; the cast of
                // this requires the running screen to be a FeedbackEntranceActivity.
                if (item != null) {
                    AppUtils.sendRequestType4(52578);
                    LocalRuleActivity.startWithIntro((FeedbackEntranceActivity) FeedbackEntranceActivityBase.this,
                            item.getOptDesc());
                }
            }
        });
    }

    /**
     * ViewGroup.addView gives a view without layout params the container's defaults, which is why
     * the params are read back after adding; here the menu is pinned to the parent's right edge
     * and centred vertically on the title. If the title's parent is not a ConstraintLayout the
     * menu is never added.
     */
    public void addMenuView(View menuView) {
        // 菜单视图加到标题栏所在的 ConstraintLayout 中
        ViewParent fatherView = ((MenuListBinding) binding).titleView.getParent();
        if (fatherView instanceof ConstraintLayout) {
            ((ViewGroup) fatherView).addView(menuView);
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) menuView.getLayoutParams();
            if (params != null) {
                params.rightToRight =
                        ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToTop =
                        ((MenuListBinding) binding).titleView.getId();
                params.bottomToBottom =
                        ((MenuListBinding) binding).titleView.getId();
                menuView.setLayoutParams(params);
            }
        }
    }

    @Override
    public LoadMoreOptions createConfig() {
        // The list title comes from a string resource, and the footer is passed as endView with
        // its button click handled by FeedbackVoiceClickListener.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.title = getString(R.string.home_feedback);
        builder.addDecoration(new GridSpacingDecoration(
                AppUtils.getDimenByValue(7.0F),
                AppUtils.getDimenByValue(7.0F),
                0,
                1));

        View footerContainer =
                LayoutInflater.from(this).inflate(R.layout.feedback_entrance_footer_layout, null);
        footerContainer.findViewById(R.id.btn_feedback_question).setOnClickListener(new FeedbackVoiceClickListener(this));
        builder.endView = footerContainer;

        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Hands the list base class the title, the recycler, a new FeedbackEntranceAdapter, the
        // loading view and the network-error stub from the MenuListBinding layout.
        return new LoadMoreViews.Builder(((MenuListBinding) binding).titleView,
                ((MenuListBinding) binding).listCommon.recycler,
                new FeedbackEntranceAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView, ((MenuListBinding) binding).networkErrorStub)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FeedbackEntranceViewModel) viewModel).feedbackListLiveData.observe(this,
                new FeedbackEntranceLoader(this, bindings.recyclerView, bindings.adapter,
                        bindings.view));
        ((FeedbackEntranceViewModel) viewModel).loadFeedbackEntrances();
    }
}
