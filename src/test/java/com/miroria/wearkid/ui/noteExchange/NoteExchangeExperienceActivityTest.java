/*
 * Signs in, then opens and closes the sign-in calendar from the Mine tab. It then opens the
 * note-exchange screen and waits for the note count. It reads the notes and experience shown,
 * checks the offer text, taps exchange and confirms in the dialog. After the note count changes,
 * the shown experience must have risen by 20. A fresh IntegralViewModel then reloads the balance,
 * which must be 10 notes lower on the server.
 */
package com.miroria.wearkid.ui.noteExchange;

import static org.junit.Assert.assertEquals;

import app.integral.viewmodel.IntegralViewModel;
import app.barrage.widget.DialogUtils;
import app.login.QrSignIn;
import app.signin.dialog.SignInDialogWithHeader;
import app.ui.binding.AwardBackgroundBinding;
import app.ui.binding.ActivityNoteExchangeExperienceBinding;
import app.ui.binding.UserProfileBaseBinding;
import f.j.a.dialog.NoteExchangeRewardDialog;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragmentTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** After the sign-in calendar was opened and closed, exchanging notes for experience (offered as 10 notes for 20) takes 10 notes on the server and adds 20 experience on screen. */
@RunWith(RobolectricTestRunner.class)
public class NoteExchangeExperienceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void exchangesNotesForExperience() throws Exception {
        DialogUtils.dialogs.clear(); // dialogs earlier tests left open stay registered, and this one shows only with none
        QrSignIn.signIn();
        ((UserProfileBaseBinding) UserInfoFragmentTest.mineTab().binding).moreButton.performClick(); // the sign-in calendar
        ((SignInDialogWithHeader) QrSignIn.await(ShadowDialog::getLatestDialog)).dismiss();
        // The exchange screen is built only after the calendar has been dismissed.
        NoteExchangeExperienceActivity activity = Robolectric.buildActivity(NoteExchangeExperienceActivity.class).setup().get();
        AwardBackgroundBinding panel = ((ActivityNoteExchangeExperienceBinding) activity.binding).exchangeExperienceLayout;
        // An empty count means the balance has not loaded. The parsed number is the balance before
        // the exchange, so a shown 30 means 20 notes are expected on the server at the end.
        int notes = QrSignIn.await(() -> panel.timeText.getText().length() == 0 ? null : Integer.parseInt(panel.timeText.getText().toString()));
        // Experience is read only once the notes have loaded, and it is the base for the +20
        // check.
        int exp = Integer.parseInt(panel.levelText.getText().toString());
        assertEquals("10 notes for 20 experience", panel.subtitleText.getText().toString());
        panel.titleText.performClick();
        NoteExchangeRewardDialog confirm = (NoteExchangeRewardDialog) ShadowDialog.getLatestDialog();
        assertEquals("Use 10 notes for 20 experience?", confirm.tipView.getText().toString());
        confirm.findViewById(R.id.btn_note_exchange_confirm).performClick();
        // Polls until the count differs from the old balance, which shows that the exchange
        // response has been applied.
        QrSignIn.await(() -> panel.timeText.getText().toString().equals(String.valueOf(notes)) ? null : true);
        assertEquals(String.valueOf(exp + 20), panel.levelText.getText().toString());
        // The local variable named server is a view model that reloads the note balance from the
        // content server.
        IntegralViewModel server = new IntegralViewModel(RuntimeEnvironment.getApplication());
        server.loadIntegral();
        assertEquals(notes - 10, QrSignIn.await(() -> server.integralData.getValue()).data.getIntegral());
    }
}
