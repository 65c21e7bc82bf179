package com.miroria.wearkid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.useragreement.UserAgreementApproveActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher asks for the user agreement first; agreeing goes on into the app. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void firstStartAsksForTheAgreementAndAgreeingGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserAgreementApproveActivity.class.getName(), next.getComponent().getClassName());

        UserAgreementApproveActivity approve = Robolectric.buildActivity(UserAgreementApproveActivity.class, next).setup().get();
        approve.findViewById(R.id.user_agreement_yes).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
