package com.miroria.wearkid.ui.daily.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.bottombar.DailyTaskFilterViewModel;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.DailyActivityTest;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;
import family.clockin.DailyTask;
import family.clockin.FamilyTask;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The daily list's family row opens the family tasks; ticking them off is stored on the server (the parents' code pops up on its panel), so the screen opened again shows them clocked in and the daily row done. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTaskActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void tickedTasksStayDone() throws Exception {
        QrSignIn.signIn();
        DailyEverydayFragment everyday = DailyActivityTest.openFromHome();
        DailyTask row = DailyActivityTest.row(everyday, "family_task");
        DailyActivityTest.tap(everyday, row);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyTaskActivity.class.getName(), opened.getComponent().getClassName());

        FamilyTaskActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(FamilyTaskActivity.class, opened).setup()).get();
        List<?> tasks = QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : activity.bindings.adapter.getData());
        assertEquals(activity.getString(R.string.family_task_title), activity.bindings.textView.getText().toString()); // not cut to 6 letters
        assertEquals("Brush your teeth", ((FamilyTask) tasks.get(0)).getTitle());
        for (int i = 0; i < tasks.size(); i++) {
            FamilyTask task = (FamilyTask) tasks.get(i);
            if (!task.isFamilyTaskFinish()) {
                Thread.sleep(1100); // the buttons ignore a second tap within a second of wall time
                int at = i;
                QrSignIn.await(() -> activity.bindings.recyclerView.findViewHolderForAdapterPosition(at)).itemView
                        .findViewById(R.id.item_family_task_update_status).performClick();
                QrSignIn.await(() -> task.isFamilyTaskFinish() ? true : null);
            }
        }
        assertNotNull(((View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_family_task_notify_desc).getParent())
                .getBackground()); // the parents' code pops up on its panel, not over the chores

        FamilyTaskActivity again = QrSignIn.closeLater(Robolectric.buildActivity(FamilyTaskActivity.class, opened).setup()).get();
        List<?> reloaded = QrSignIn.await(() -> again.bindings.adapter.getData().isEmpty() ? null : again.bindings.adapter.getData());
        for (Object task : reloaded) {
            assertTrue(((FamilyTask) task).isFamilyTaskFinish());
        }
        TextView status = QrSignIn.await(() -> again.bindings.recyclerView.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(R.id.item_family_task_update_status);
        assertEquals("Clocked in", status.getText().toString()); // status 1: the child ticked it
        ((DailyTaskFilterViewModel) everyday.viewModel).loadTasks(); // as the daily list does when it is back on screen
        DailyTask done = QrSignIn.await(() -> {
            DailyTask t = DailyActivityTest.row(everyday, "family_task");
            return t != row ? t : null;
        });
        assertEquals(1, done.getTask_status());
        assertTrue(done.getExtra().isHas_complete_all());
    }
}
