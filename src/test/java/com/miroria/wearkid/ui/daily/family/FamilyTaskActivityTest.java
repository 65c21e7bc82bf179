package com.miroria.wearkid.ui.daily.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import family.clockin.FamilyTask;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Family tasks come from the server; ticking one off is stored there, so the screen opened again shows it done. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTaskActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void tickedTaskStaysDone() throws Exception {
        QrSignIn.signIn();
        FamilyTaskActivity activity = Robolectric.buildActivity(FamilyTaskActivity.class).setup().get();
        List<?> tasks = QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : activity.bindings.adapter.getData());
        FamilyTask first = (FamilyTask) tasks.get(0);
        assertEquals("Brush your teeth", first.getTitle());
        assertFalse(first.isFamilyTaskFinish());

        QrSignIn.await(() -> activity.bindings.recyclerView.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(R.id.item_family_task_update_status).performClick();
        QrSignIn.await(() -> first.isFamilyTaskFinish() ? true : null);

        FamilyTaskActivity again = Robolectric.buildActivity(FamilyTaskActivity.class).setup().get();
        List<?> reloaded = QrSignIn.await(() -> again.bindings.adapter.getData().isEmpty() ? null : again.bindings.adapter.getData());
        assertTrue(((FamilyTask) reloaded.get(0)).isFamilyTaskFinish());
    }
}
