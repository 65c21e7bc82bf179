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

/** The voice SDK's licence check refuses it, so the play button only asks to wait; revealing and confirming each answer wins the round; a round left half-way wins nothing. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexRoomActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    /** Starts a round of the lesson as the lesson page does and opens its room. */
    static PelviRexRoomActivity room(long lesson) throws Exception {
        LessonViewModel lessons = new LessonViewModel(RuntimeEnvironment.getApplication());
        lessons.loadRound(lesson);
        Resource<LearnRoundData> round = QrSignIn.await(lessons.roundData::getValue);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelviRexRoomActivity.class)
                .putExtra("CalcRoundData", round.data).putExtra("lessonId", lesson);
        return Robolectric.buildActivity(PelviRexRoomActivity.class, intent).setup().get();
    }

    @Test
    public void confirmedAnswersWinTheRound() throws Exception {
        QrSignIn.signIn();
        int wins = server.LearnRoutes.wins(server.UserRoutes.me(), "safety");
        PelviRexRoomActivity left = room(2); // one question of two answered, then left: no win
        ((NcRoomQuestionBinding) left.binding).showAnswerButton.performClick();
        ((NcRoomQuestionBinding) left.binding).confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        left.onBackPressed();
        left.exitDialog.findViewById(R.id.btn_note_exchange_cancel).performClick();

        PelviRexRoomActivity room = room(1);
        NcRoomQuestionBinding binding = (NcRoomQuestionBinding) room.binding;
        assertEquals("1/2", binding.roomTitleText.getText().toString());
        assertEquals("Cross the road when the light is...", binding.questionText.getText().toString());

        binding.playButton.performClick();
        assertFalse(XySdkHelper.getInstance().isXYSdkInited());
        assertEquals(XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL, XiaoyaSDK.getInstance().initFailCode());
        assertEquals(room.getString(R.string.tip_xyos_wait), ShadowToast.getTextOfLatestToast());

        binding.showAnswerButton.performClick();
        assertEquals(View.VISIBLE, binding.optionContentText.getVisibility());
        assertEquals("Green", binding.optionContentText.getText().toString());
        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("2/2", binding.roomTitleText.getText().toString());
        Thread.sleep(1100); // the buttons ignore a second tap within a second of wall time
        binding.showAnswerButton.performClick();
        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Resource<LearnRoundData.EndData> end = QrSignIn.await(((RoomViewModel) room.viewModel).endData::getValue);
        assertEquals(2, end.data.success_count);
        assertTrue(end.data.victory);
        assertNotNull(room.awardDialog);
        assertEquals(wins + 1, server.LearnRoutes.wins(server.UserRoutes.me(), "safety"));
    }
}
