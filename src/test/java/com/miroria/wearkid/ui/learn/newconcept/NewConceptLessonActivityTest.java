package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.home.model.PlaybackRecord;
import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;
import f.j.a.dialog.NoteExchangeDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course's lessons are listed; practising one (after the quota prompt, if any) opens its round, a VIP-only one the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptLessonActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    /** Signs in and opens course 1's lessons as the course list does, once they are listed and laid out. */
    private static NewConceptLessonActivity lessonList() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConceptLessonActivity.class)
                .putExtra("courseId", 1L).putExtra("progressCompleted", 0).putExtra("progressTotal", 2);
        NewConceptLessonActivity activity = Robolectric.buildActivity(NewConceptLessonActivity.class, intent).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void practisingALessonOpensItsRound() throws Exception {
        NewConceptLessonActivity activity = lessonList();
        assertEquals(2, activity.bindings.adapter.getData().size());
        assertEquals("Fruit", ((PlaybackRecord) activity.bindings.adapter.getData().get(0)).getName());
        assertEquals("Animals", ((PlaybackRecord) activity.bindings.adapter.getData().get(1)).getName());
        assertEquals("/2", activity.progressView.getText().toString().replaceAll("^\\d+", ""));

        View row = activity.bindings.recyclerView.getChildAt(1);
        row.findViewById(R.id.nc_practice).performClick();
        Object next = QrSignIn.await(() -> activity.freeDialog != null ? activity.freeDialog
                : activity.costDialog != null ? activity.costDialog : shadowOf(activity).peekNextStartedActivity());
        if (next instanceof NoteExchangeDialog) {
            ((NoteExchangeDialog) next).listener.onRightClick((NoteExchangeDialog) next);
        }
        Intent room = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(NewConceptRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(11L, room.getLongExtra("lessonId", 0));
        assertEquals("Fruit", room.getStringExtra("title"));
        assertEquals(2, ((LearnRoundData) room.getSerializableExtra("CalcRoundData")).getQuestionList().size());
    }

    @Test
    public void vipLessonOpensTheVipPageForAChildWithoutVip() throws Exception {
        NewConceptLessonActivity activity = lessonList();
        assertTrue(((PlaybackRecord) activity.bindings.adapter.getData().get(1)).isVIPUnlock());
        activity.bindings.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.bindings.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.nc_practice).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
