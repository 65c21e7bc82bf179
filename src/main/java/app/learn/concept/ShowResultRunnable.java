/*
 * Closes the dialog and moves from the question room to the result screen, passing the round's
 * EndData with the room's lessonId and title, then finishes the room.
 */
package app.learn.concept;

import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptResultActivity;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomActivity;

import f.j.a.dialog.BaseDialog;

/**
 * 关闭弹窗并进入答题结果页面
 */
public class ShowResultRunnable implements Runnable {

    public final NewConceptRoomActivity activity;
    public final BaseDialog dialog;
    public final LearnRoundData.EndData data;

    public ShowResultRunnable(NewConceptRoomActivity activity,
                              BaseDialog dialog,
                              LearnRoundData.EndData data) {
        this.activity = activity;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public void run() {
        // When the room is already finishing or destroyed, nothing runs, so the dialog is not
        // dismissed and no result screen opens.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        dialog.dismiss();

        NewConceptResultActivity.startForResult(activity, data, activity.lessonId, activity.title);
        activity.finish();
    }
}
