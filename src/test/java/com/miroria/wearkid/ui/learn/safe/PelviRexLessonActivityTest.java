package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.home.model.TrackPage;
import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import f.j.a.dialog.NoteExchangeDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The safety lessons are listed; tapping one (after the quota prompt, if any) opens its round. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexLessonActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void tappingALessonOpensItsRound() throws Exception {
        QrSignIn.signIn();
        PelviRexLessonActivity activity = Robolectric.buildActivity(PelviRexLessonActivity.class).setup().get();
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("Road safety", ((TrackPage.TrackItem) activity.adapter.getItem(0)).getName());
        assertEquals("At home", ((TrackPage.TrackItem) activity.adapter.getItem(1)).getName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.binding.recyclerView.getChildAt(1).findViewById(R.id.item_super_scholar_root).performClick();
        Object next = QrSignIn.await(() -> activity.freeDialog != null ? activity.freeDialog
                : activity.costDialog != null ? activity.costDialog : shadowOf(activity).peekNextStartedActivity());
        if (next instanceof NoteExchangeDialog) {
            ((NoteExchangeDialog) next).listener.onRightClick((NoteExchangeDialog) next);
        }
        Intent room = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PelviRexRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1L, room.getLongExtra("lessonId", 0));
        assertEquals("Cross the road when the light is...",
                ((LearnRoundData) room.getSerializableExtra("CalcRoundData")).getQuestionList().get(0).getQuestion());
    }
}
