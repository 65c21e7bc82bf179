/*
 * Buttons of the room's exit dialog: the left button submits the answer ids gathered so far with
 * the round uuid and lessonId, then dismisses and finishes; the right button only dismisses.
 */
package app.learn.concept;

import android.app.Dialog;

import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomActivity;

import f.j.a.dialog.BaseDialog;

/**
 * 退出弹窗：确认时提交已作答结果并退出，取消时关闭弹窗
 */
public class SubmitDialogListener implements BaseDialog.OnButtonClickListener {

    public final NewConceptRoomActivity activity;

    public SubmitDialogListener(NewConceptRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        // 提交此前已作答的答题记录
        ((LearnRoundViewModel) NewConceptRoomActivity.viewModelOf(activity))
                .submitAnswers(activity.answerIds, activity.calcRoundData.getUuid(), activity.lessonId, true);

        // The submission is silent (true), so no result is posted back while the room finishes.
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        dialog.dismiss();
    }
}
