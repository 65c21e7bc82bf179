package com.miroria.wearkid.ui.home.fragment.learning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.login.QrSignIn;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.HomeTabBinding;
import app.ui.binding.LearningListBaseBinding;

import com.miroria.wearkid.ui.home.HomeActivityBase;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import lesson.progress.LessonSummary;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The learning tab (page 0 of BaseHomeActivity's pager) lists the server's corner items; the quiz item opens the themes, PK sends a guest to sign in. */
@RunWith(RobolectricTestRunner.class)
public class LearningFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void learningTabListsTheServersItems() throws Exception {
        HomeActivityBase home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivityBase.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivityBase.class)).setup()).get();
        ((HomeTabBinding) home.binding).pager.setCurrentItem(0);
        LearningFragment tab = (LearningFragment) home.pagerAdapter.getItem(0);
        for (int i = 0; i < 200 && tab.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, tab.adapter.getData().size());
        assertEquals("Quiz", ((LessonSummary) tab.adapter.getData().get(0)).getName());
        assertEquals(7, ((LessonSummary) tab.adapter.getData().get(5)).getType());
        RecyclerView list = ((LearningListBaseBinding) tab.binding).recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 320, 640);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SubjectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(4).itemView.performClick(); // PK, as a guest
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
