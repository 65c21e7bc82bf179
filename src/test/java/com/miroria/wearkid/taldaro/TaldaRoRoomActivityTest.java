/*
 * Plays one Farm round in TaldaRoRoomActivity and checks what the room shows and what it reports.
 * The room is started with level 11, round index 0 and a round list of two ids. The test waits for
 * answerBean to load, then checks the question text, the title, and that the answer view does not
 * overlap the title. The play button is tapped to check the refusal of the voice SDK and its
 * toast. Three taps on the first answer finish the round, and the test checks the points in the
 * GameViewModel result and the award dialog text.
 */
package com.miroria.wearkid.taldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import app.competition.databinding.TaldaRoBinding;
import app.competition.databinding.TaldaRoTextBaseBinding;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.taldaro.GameViewModel;
import app.theme.z1.LevelProgress;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.ximalaya.xiaoya.XiaoyaSDK;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The room shows the round's questions (learn.json level Farm) under the level and question number, all answered right; the
 * server's award is shown. Reading a question aloud starts the voice SDK, whose licence check refuses it, so it asks to wait.
 */
@RunWith(RobolectricTestRunner.class)
public class TaldaRoRoomActivityTest {

    @BeforeClass
    public static void startServer() {
        // Uses the port from content.server.port, or 0 when that property is missing.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void perfectRoundIsReportedAndAwarded() throws Exception {
        QrSignIn.signIn();
        // level_id, round_index and round_list pick round "1", the first of the two listed ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaRoRoomActivity.class)
                .putExtra("level_id", 11L).putExtra("round_index", 0)
                .putStringArrayListExtra("round_list", new ArrayList<>(Arrays.asList("1", "2")));
        TaldaRoRoomActivity room = Robolectric.buildActivity(TaldaRoRoomActivity.class, intent).setup().get();
        // The lambda returns answerBean, which stays null until the round's questions have loaded.
        QrSignIn.await(() -> room.answerBean);
        assertEquals("How many legs has a spider?", room.questionView.getText().toString());
        // The title joins the level name with the question number and count, "Farm 1/3" being
        // question 1 of 3.
        assertEquals("Farm 1/3", ((TaldaRoBinding) room.binding).roomTitle.getText().toString());
        // Idles 100 ms of main-looper time so that posted layout work runs before the visible
        // rectangles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rect title = new Rect();
        Rect answer = new Rect();
        assertTrue(((TaldaRoBinding) room.binding).roomTitle.getGlobalVisibleRect(title)
                && ((TaldaRoTextBaseBinding) room.answerController.binding).firstTextView.getGlobalVisibleRect(answer));
        // Each getGlobalVisibleRect must first report the view as visible, and only then are the
        // two rectangles tested for overlap.
        assertFalse(Rect.intersects(title, answer)); // the answer is not drawn over the title
        assertTrue(ShownRows.inWindow(((TaldaRoBinding) room.binding).playButton));
        ((TaldaRoBinding) room.binding).playButton.performClick();
        // The tap has to leave the SDK with the license-check failure code, which is what brings
        // up the wait toast checked next.
        assertEquals(XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL, XiaoyaSDK.getInstance().initFailCode());
        assertEquals(room.getString(R.string.tip_xyos_wait), ShadowToast.getTextOfLatestToast());
        // Three taps on the first answer view cover three questions, so the first shown option is
        // the right one in this round's data.
        for (int i = 0; i < 3; i++) {
            ((TaldaRoTextBaseBinding) room.answerController.binding).firstTextView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            Thread.sleep(1100); // the answer button ignores taps within a second
        }
        GameViewModel game = (GameViewModel) room.viewModel;
        Resource<?> result = QrSignIn.await(() -> game.result.getValue());
        // The result's data is cast to LevelProgress, and its integral of 10 matches the "10
        // notes" award text.
        assertEquals(10, ((LevelProgress) result.data).getIntegral());
        // Waits until awardNoteDialog is set, then reads its tip text.
        assertEquals("You won 10 notes!", QrSignIn.await(() -> room.awardNoteDialog).tipText.getText().toString());
    }
}
