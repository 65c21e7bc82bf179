/*
 * Two Robolectric tests of the voice name editor, one as a guest and one signed in. The guest test
 * types a name straight into the binding and taps the title, expecting UserSession's stored name
 * to change at once. The signed-in test enters from the profile screen and answers the microphone
 * request by hand. It then sees the voice SDK fail its licence check, feeds a recognition result
 * through the ASR callback and waits for the server's kid record to carry the new nick. Each test
 * restores the name it changed in a finally block.
 */
package com.miroria.wearkid.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.UseInfoBinding;
import app.voicesearch.binding.VoiceInputBinding;
import com.miroria.wearkid.ui.feedback.AsrAnalyzer;
import com.miroria.wearkid.ui.info.user.UserInfoActivity;
import com.ximalaya.xiaoya.XiaoyaSDK;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.UserRoutes;

/**
 * The profile's name row opens the voice name editor with the current name; the mic asks for the
 * audio permission and, granted, starts the voice SDK, whose licence check refuses it, and asks to wait; a name
 * sent reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUpdateNameVoiceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        // Activities handed to closeLater are closed here after every test, whether it passed or
        // failed, and only then is the session signed out.
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void guestsNameIsSaved() throws Exception {
        // Signing out first makes the test run as a guest even if an earlier test left a session
        // behind.
        QrSignIn.signOut();
        // The guest's name is read before editing so the finally block can write it back and save
        // it, keeping later tests independent of this rename.
        String old = UserSession.getInstance().getUserInfo().userName;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserUpdateNameVoiceActivity.class);
            UserUpdateNameVoiceActivity voice = QrSignIn.closeLater(Robolectric.buildActivity(UserUpdateNameVoiceActivity.class, intent)
                    .setup()).get();
            VoiceInputBinding binding = (VoiceInputBinding) voice.binding;
            binding.asrText.setText("Lulu");
            // Tapping the title submits the typed text; the next assertion expects the session's
            // name to have changed with no await in between.
            ShownRows.tap(binding.titleView);
            assertEquals("Lulu", UserSession.getInstance().getUserInfo().userName);
        } finally {
            UserSession.getInstance().getUserInfo().userName = old;
            UserSession.getInstance().saveUserInfo(UserSession.getInstance().getUserInfo());
        }
    }

    @Test
    public void opensFromProfileAsksForMicAndSendsTheName() throws Exception {
        QrSignIn.signIn();
        UserRoutes.Kid kid = UserRoutes.kid(UserRoutes.me());
        String old = kid.nick;
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                    new Intent(app, UserInfoActivity.class)).setup().get();
            ShownRows.tap(((UseInfoBinding) info.binding).nameLayout);
            Intent intent = shadowOf(info).getNextStartedActivity();
            UserUpdateNameVoiceActivity voice = QrSignIn.closeLater(Robolectric.buildActivity(UserUpdateNameVoiceActivity.class, intent)
                    .setup()).get();
            VoiceInputBinding binding = (VoiceInputBinding) voice.binding;
            // The editor shows at most the first six characters of the current nick; Math.min
            // keeps substring in range for short names, so "Bo" stays "Bo" while "Princess"
            // becomes "Prince".
            assertEquals(old.substring(0, Math.min(6, old.length())), binding.asrText.getText().toString());
            ShownRows.tap(binding.startAsrIcon); // clearing the name brings back the mic
            // The counter reading zero of six characters confirms the field was cleared before the
            // mic is tapped.
            assertEquals("0/6", binding.inputTipsText.getText().toString());
            ShownRows.tap(binding.micIcon);
            // Robolectric records the permission request instead of showing a dialog, so the test
            // answers it itself with the same request code 3 and a granted RECORD_AUDIO.
            assertEquals(3, shadowOf(voice).getLastRequestedPermission().requestCode);
            voice.onRequestPermissionsResult(3, new String[]{Manifest.permission.RECORD_AUDIO},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            // After the grant the SDK start has run and failed its licence check, which is the
            // case that raises the waiting toast checked next.
            assertEquals(XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL, XiaoyaSDK.getInstance().initFailCode());
            assertEquals("准备中，请等待", ShadowToast.getTextOfLatestToast());
            AsrAnalyzer.Result said = new AsrAnalyzer.Result(); // what the SDK hands back once licensed
            said.asr = "Lulu";
            // Calling the helper's callback directly supplies the recognised text that a licensed
            // SDK would otherwise deliver.
            voice.asrHelper.callback.onResultReceived(said);
            ShownRows.tap(binding.titleView);
            // kid.nick is read from the server's record, so the lambda answers null until the
            // update request has been handled, and await's returned value is then compared.
            assertEquals("Lulu", QrSignIn.await(() -> "Lulu".equals(kid.nick) ? kid.nick : null));
        } finally {
            // Writing the old nick back onto the server's record undoes the rename for later
            // tests.
            kid.nick = old;
        }
    }
}
