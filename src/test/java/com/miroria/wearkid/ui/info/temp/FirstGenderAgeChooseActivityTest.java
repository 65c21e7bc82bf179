/*
 * Runs the first-start birth date picker with study_play set to false, sets the year and month
 * pickers directly, and confirms. The saved user is read back through UserSession from the
 * database, polling until it carries the picked year and month. The stored age must equal what
 * AgeCalculator gives for that year and month, and the confirm must have started HomeActivity.
 */
package com.miroria.wearkid.ui.info.temp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.age.AgeCalculator;
import app.business.UserSession;
import app.ui.binding.ActivityUserUpdateAgeBinding;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking a birth year and month on first start saves it, and the age it gives (which the profile and the server calls read), on the local user and goes home. */
@RunWith(RobolectricTestRunner.class)
public class FirstGenderAgeChooseActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void pickedAgeIsSavedAndHomeOpens() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FirstGenderAgeChooseActivity.class).putExtra("study_play", false);
        FirstGenderAgeChooseActivity chooser = Robolectric.buildActivity(FirstGenderAgeChooseActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityUserUpdateAgeBinding binding = (ActivityUserUpdateAgeBinding) chooser.binding;
        // The year is tied to AgeCalculator's bound rather than to today's date, so the pick stays
        // three years below it.
        int year = AgeCalculator.maxBirthYear - 3;
        // picker2 holds the year and picker holds the month, matching the fields checked below.
        binding.picker2.setValueInternal(year, true);
        binding.picker.setValueInternal(5, true);
        chooser.findViewById(R.id.btn_setting_select_confirm).performClick();
        UserInfo saved = UserSession.getInstance().loadUserInfoFromDb();
        // A non-null read is not enough, because another test's row can already be stored. The
        // loop waits up to 100 rounds of 50 ms for the picked year and month.
        for (int i = 0; i < 100 && (saved == null || saved.birthYear != year || saved.birthMonth != 5); i++) { // a user saved by an earlier test may be there first
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            saved = UserSession.getInstance().loadUserInfoFromDb();
        }
        assertEquals(year, saved.birthYear);
        assertEquals(5, saved.birthMonth);
        // The expected age comes from AgeCalculator's own result for the same year and month, so
        // the check does not depend on today's date.
        assertEquals(AgeCalculator.calculateAge(year, 5), saved.age);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
