package com.miroria.wearkid.ui.home.fragment.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.login.QrSignIn;
import app.ui.binding.LearningListBaseBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeActivityBase;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import lesson.progress.LessonSummary;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home list's learning corner card opens the home screen whose learning tab lists the server's corner items; a guest is sent to sign in first; the room competition shows the server's notice while it is closed. */
@RunWith(RobolectricTestRunner.class)
public class LearningFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Sets the default time zone (which the stand-in server's clock follows) to one where it is now that hour; returns the zone to put back. */
    public static TimeZone clockAt(int hour) {
        TimeZone old = TimeZone.getDefault();
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        return old;
    }

    @Test
    public void learningTabListsTheServersItems() throws Exception {
        assertEquals(LoginActivity.class.getName(), HomeCards.tap(HomeActivityBase.class.getName()).getComponent().getClassName());
        QrSignIn.closeAll();

        QrSignIn.signIn();
        LearningFragment tab = HomeCards.learningTab();
        assertEquals(6, tab.adapter.getData().size());
        assertEquals("Quiz", ((LessonSummary) tab.adapter.getData().get(0)).getName());
        assertEquals(7, ((LessonSummary) tab.adapter.getData().get(5)).getType());
        RecyclerView list = ((LearningListBaseBinding) tab.binding).recyclerView;
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ImageView icon = HomeCards.row(list, i).findViewById(R.id.item_learning_image);
            int c = ((BitmapDrawable) QrSignIn.await(() -> icon.getDrawable() instanceof BitmapDrawable ? icon.getDrawable() : null))
                    .getBitmap().getPixel(1, 1);
            for (int o : colours) { // each game's icon stands apart from the others
                assertTrue(Math.abs(Color.red(c) - Color.red(o)) + Math.abs(Color.green(c) - Color.green(o))
                        + Math.abs(Color.blue(c) - Color.blue(o)) > 96);
            }
            colours.add(c);
        }
        HomeCards.row(list, 0).performClick();
        assertEquals(SubjectActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        TimeZone zone = clockAt(3); // the competition is open from 7 to 21
        try {
            HomeCards.row(list, 4).performClick(); // PK
            QrSignIn.await(() -> tab.loadingDialog);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertTrue(tab.loadingDialog.isShowing());
        assertEquals("The competition is open from 7:00 to 21:00 every day. Come back then!",
                ((TextView) tab.loadingDialog.findViewById(R.id.dialog_service_notice_tv)).getText().toString());
        assertTrue(((View) tab.loadingDialog.findViewById(R.id.dialog_service_notice_tv).getParent()).getBackground() != null); // not over the tab
    }
}
