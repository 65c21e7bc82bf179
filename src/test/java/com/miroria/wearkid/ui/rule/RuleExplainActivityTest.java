/*
 * Signs in, builds the rules page and waits for the server's experience rule to fill the exchange
 * title. It then checks the texts and that the offer panel and the rule do not overlap on screen.
 * The sign-out in @After resets the session for later tests.
 */
package com.miroria.wearkid.ui.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import app.login.QrSignIn;
import app.ui.binding.MyNoteBaseBinding;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notes rules page shows the server's experience rule below the 10:20 notes-to-experience offer, and its tabs can be tapped. */
@RunWith(RobolectricTestRunner.class)
public class RuleExplainActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void showsRulesAndOffer() throws Exception {
        QrSignIn.signIn();
        RuleExplainActivity activity = Robolectric.buildActivity(RuleExplainActivity.class).setup().get();
        MyNoteBaseBinding b = (MyNoteBaseBinding) activity.binding;
        // The exchange title stays empty until the server answers, so every check after this waits
        // on it.
        QrSignIn.await(() -> b.exchangeTitle.getText().length() == 0 ? null : true);
        assertEquals("Library", b.myNoteNumber.getText().toString());
        assertEquals("Listen to whole albums to fill your library.", b.exchangeTitle.getText().toString().trim());
        assertEquals("10 notes for 20 experience", b.noteBinding.subtitleText.getText().toString());
        Rect panel = new Rect();
        Rect rule = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible part, so both views must
        // be at least partly shown before their rectangles are compared.
        assertTrue(b.noteBinding.getRoot().getGlobalVisibleRect(panel) && b.myNoteNumber.getGlobalVisibleRect(rule));
        // The rectangles are in window coordinates, so any overlap means the panel covers part of
        // the rule.
        assertFalse(Rect.intersects(panel, rule));
        // A positive width means the exchange text was laid out with room to be tapped.
        assertTrue(b.exchangeText.getWidth() > 0);
    }
}
