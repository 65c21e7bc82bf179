/*
 * Seeds progress through the API before opening the words entrance. For lessons 12 and 21 it
 * starts a round as the session user and ends it listing every question's word id as right. The
 * entrance, opened from the learning tab card, then loads its detail through the view model. The
 * test expects 2 lessons and 3 words.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.learn.concept.NewConceptLessonViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.StatsBaseBinding;
import com.miroria.wearkid.pro.R;
import app.wear.api.NewConceptApi;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learning tab's words item opens the entrance, where a signed-in child who won two lessons sees them and the words they teach. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Wins a round of lessons 12 (words 7 and 6) and 21 (word 3), every word right, as the room reports it; returns the entrance opened from the start. */
    static NewConceptEntranceActivity winTwoLessonsAndOpen() throws Exception {
        // The session must already be signed in, as the test does first, so the rounds count for
        // this child.
        String uid = UserSession.getInstance().getUserInfo().uid;
        NewConceptApi api = ApiClientFactory.createService(NewConceptApi.class);
        for (long lesson : new long[]{12, 21}) {
            // blockingGet waits for each call, so both rounds are finished before the entrance
            // opens.
            LearnRoundData round = api.startRound(lesson, uid, false).blockingGet().getData();
            StringBuilder right = new StringBuilder();
            // Joins word ids with commas and no leading comma. Questions with word ids 7 and 6
            // give 7,6.
            round.getQuestionList().forEach(q -> right.append(right.length() == 0 ? "" : ",").append(q.word_id));
            api.endRound(right.toString(), round.getUuid(), lesson, uid).blockingGet();
        }
        NewConceptEntranceActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptEntranceActivity.class,
                HomeCards.learn("Words")).setup()).get();
        // conceptDetail is filled once the entrance's detail request returns, and the counts below
        // are read after that.
        QrSignIn.await(() -> ((NewConceptLessonViewModel) activity.viewModel).conceptDetail.getValue());
        return activity;
    }

    @Test
    public void showsLessonAndWordCounts() throws Exception {
        QrSignIn.signIn();
        NewConceptEntranceActivity activity = winTwoLessonsAndOpen();
        StatsBaseBinding binding = (StatsBaseBinding) activity.binding;
        assertEquals("2", binding.ncClassTime.getText().toString());
        // Three words over the two lessons: 7 and 6 from lesson 12, and 3 from lesson 21.
        assertEquals("3", binding.ncWordCount.getText().toString());
        assertTrue(ShownRows.inWindow(activity.findViewById(R.id.nc_start)));
    }
}
