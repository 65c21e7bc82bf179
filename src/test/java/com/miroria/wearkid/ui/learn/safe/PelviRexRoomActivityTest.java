/*
 * Drives a two-question safety round through the room activity under Robolectric, against a
 * content server started once for the class. The room helper loads a round through LessonViewModel
 * and opens the room with it. The win test opens its counted room from the lesson page's own
 * intent. A half-finished round is opened and left first, so the final win count shows that only
 * the finished round scored. Main-looper time is advanced with idleFor after each confirm so
 * delayed steps run, and QrSignIn.closeAll and signOut are called after each test.
 */
package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.NcRoomQuestionBinding;
import app.xiaoya.XySdkHelper;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.ximalaya.xiaoya.XiaoyaSDK;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import pelvirex.lesson.LessonViewModel;
import pelvirex.lesson.RoomViewModel;

/** A safety lesson opened from the start shows its play and show-answer buttons; the voice SDK's licence check refuses it, so play only asks to wait; revealing and confirming each answer wins the round; a round left half-way wins nothing. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexRoomActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port comes from the content.server.port system property and falls back to 0 when the
        // property is unset or not a number.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Starts a round of the lesson as the lesson page does and opens its room. */
    static PelviRexRoomActivity room(long lesson) throws Exception {
        LessonViewModel lessons = new LessonViewModel(RuntimeEnvironment.getApplication());
        lessons.loadRound(lesson);
        // The round is read from the view model's roundData value once await yields it, then
        // handed to the room in the CalcRoundData extra together with the lesson id.
        Resource<LearnRoundData> round = QrSignIn.await(lessons.roundData::getValue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelviRexRoomActivity.class)
                .putExtra("CalcRoundData", round.data).putExtra("lessonId", lesson);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the caller touches them.
        return Robolectric.buildActivity(PelviRexRoomActivity.class, intent).setup().get();
    }

    /** Asserts the user can see and tap the view: shown inside the window, with width and height. */
    private static void assertShown(View v) {
        assertTrue(ShownRows.inWindow(v) && v.getWidth() > 0);
    }

    @Test
    public void confirmedAnswersWinTheRound() throws Exception {
        PelviRexLessonActivity lessons = PelviRexLessonActivityTest.lessons();
        // Safety wins before either round. The last assertion expects exactly one more, so the
        // abandoned round below must add none.
        int wins = server.LearnRoutes.wins(server.UserRoutes.me(), "safety");
        PelviRexRoomActivity left = room(2); // one question of two answered, then left: no win
        ((NcRoomQuestionBinding) left.binding).showAnswerButton.performClick();
        ((NcRoomQuestionBinding) left.binding).confirmButton.performClick();
        // Moves the paused main looper 1.5 s forward in fake time, so work the confirm posted with
        // a delay runs before the room is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        left.onBackPressed();
        // Back opens the room's exit dialog, and the round is left through its
        // btn_note_exchange_cancel button.
        left.exitDialog.findViewById(R.id.btn_note_exchange_cancel).performClick();

        PelviRexRoomActivity room = QrSignIn.closeLater(Robolectric.buildActivity(PelviRexRoomActivity.class,
                PelviRexLessonActivityTest.openRound(lessons)).setup()).get();
        NcRoomQuestionBinding binding = (NcRoomQuestionBinding) room.binding;
        // The title reads current question over question count: 1/2 for the first of two, and 2/2
        // once that one is confirmed.
        assertEquals("1/2", binding.roomTitleText.getText().toString());
        assertEquals("Cross the road when the light is...", binding.questionText.getText().toString());
        assertFalse(binding.loadingView.isShown());
        assertShown(binding.playButton);
        assertShown(binding.showAnswerButton);

        binding.playButton.performClick();
        // Tapping play starts no audio. The voice SDK is not initialised because its licence check
        // failed, so the room only shows the wait tip as a toast.
        assertFalse(XySdkHelper.getInstance().isXYSdkInited());
        assertEquals(XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL, XiaoyaSDK.getInstance().initFailCode());
        assertEquals(room.getString(R.string.tip_xyos_wait), ShadowToast.getTextOfLatestToast());

        binding.showAnswerButton.performClick();
        assertEquals(View.VISIBLE, binding.optionContentText.getVisibility());
        assertEquals("Green", binding.optionContentText.getText().toString());
        // A short 20 ms of looper time lets the confirm button appear after the answer is
        // revealed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertShown(binding.confirmButton);
        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2/2", binding.roomTitleText.getText().toString());
        Thread.sleep(1100); // the buttons ignore a second tap within a second of wall time
        binding.showAnswerButton.performClick();
        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The end result comes from the room's RoomViewModel. Both answers confirmed gives
        // success_count 2 and a victory, and an award dialog exists.
        Resource<LearnRoundData.EndData> end = QrSignIn.await(((RoomViewModel) room.viewModel).endData::getValue);
        assertEquals(2, end.data.success_count);
        assertTrue(end.data.victory);
        assertNotNull(room.awardDialog);
        assertEquals(wins + 1, server.LearnRoutes.wins(server.UserRoutes.me(), "safety"));
    }
}
