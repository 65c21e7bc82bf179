package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import app.wear.api.SafetyEducationApi;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learning tab's safety item opens the entrance, where a signed-in child who won both safety lessons sees them and the knowledge points they teach. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Wins a round of each safety lesson (1: questions 5 and 3, 2: questions 5 and 2), every answer right, as the room reports it; returns the entrance opened from the start. */
    static PelviRexEntranceActivity winBothLessonsAndOpen() throws Exception {
        String uid = UserSession.getInstance().getUserInfo().uid;
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        for (long lesson : new long[]{1, 2}) {
            LearnRoundData round = api.startRound(lesson, uid).blockingGet().getData();
            StringBuilder right = new StringBuilder();
            round.getQuestionList().forEach(q -> right.append(right.length() == 0 ? "" : ",").append(q.question_id));
            api.endRound(right.toString(), round.getUuid(), lesson, uid).blockingGet();
        }
        PelviRexEntranceActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(PelviRexEntranceActivity.class,
                HomeCards.learn("Safety")).setup()).get();
        QrSignIn.await(() -> activity.viewModel.lessonDetail.getValue());
        return activity;
    }

    @Test
    public void showsLessonAndKnowledgeCounts() throws Exception {
        QrSignIn.signIn();
        PelviRexEntranceActivity activity = winBothLessonsAndOpen();
        assertEquals("2", activity.binding.label.getText().toString());
        assertEquals("3", activity.binding.hint.getText().toString());
        assertTrue(ShownRows.inWindow(activity.findViewById(R.id.nc_start)));
    }
}
