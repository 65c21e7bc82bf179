/*
 * Follows the user's path from the home list into the play page of album 1012, opens the barrage
 * overlay and taps its write button. It then opens the emoji picker from the composer, building
 * each screen from the intent the previous one started. The picker's first emoji must have id 401,
 * and the downloaded emoji font, loaded with java.awt.Font, must be able to draw it. Tapping the
 * first row returns result code 4 with that emoji's text. Screens passed to closeLater are closed
 * by closeAll in the after-hook, before the player stops and the child signs out.
 */
package com.miroria.wearkid.ui.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.barrage.emoji.EmojiItem;
import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.BarrageEditBaseBinding;
import app.ui.binding.IncludeBinding;
import app.text.AppUtils;
import app.ui.binding.RecyclerPageBinding;
import com.miroria.wearkid.ui.play.PlayActivity;
import java.awt.Font;
import java.io.File;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the barrage composer the emoji picker lists the server's emojis in the server's emoji font and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class BarrageEmojiActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }

    @Test
    public void returnsTheTappedEmoji() throws Exception {
        QrSignIn.signIn();
        ConfigureUtils.requestConfig(); // names the emoji font
        QrSignIn.await(() -> ConfigureUtils.versionInfo);
        PlayActivity play = BarrageFragmentTest.playFromHome("1012");
        ((IncludeBinding) play.binding).includedLayout.playBtn.performClick();
        // The overlay fragment is added under the tag barrage after the click, so it is polled for
        // rather than read once.
        BarrageFragment overlay = QrSignIn.await(() -> (BarrageFragment) play.getSupportFragmentManager().findFragmentByTag("barrage"));
        // The binding is set only once the fragment's view exists; awaiting it keeps the click
        // below from reaching a null binding.
        assertTrue(ShownRows.inWindow(QrSignIn.await(() -> overlay.binding).guideEditButton));
        overlay.binding.guideEditButton.performClick();
        BarrageEditActivity edit = QrSignIn.closeLater(Robolectric.buildActivity(BarrageEditActivity.class,
                shadowOf(play).getNextStartedActivity()).setup()).get();
        ((BarrageEditBaseBinding) edit.binding).btnSelectBarrageEmoji.performClick();
        BarrageEmojiActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(BarrageEmojiActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup()).get();
        // The emojis load asynchronously; an empty adapter means they have not arrived yet.
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        EmojiItem smile = activity.adapter.getData().get(0);
        assertEquals(401L, smile.id);
        assertTrue(ShownRows.inWindow(activity.findViewById(com.miroria.wearkid.pro.R.id.tv_barrage_emoji_title))); // the page's title, Emoji
        // the font the rows are drawn in, as the app downloaded it: a real font holding the emoji
        File font = new File(AppUtils.getEmojiFontPath(ConfigureUtils.getVersion()));
        // canDisplayUpTo returns -1 only when every character of the string can be drawn, so this
        // fails if the file lacks the emoji; createFont throws if the file is not a TrueType font
        // at all.
        assertEquals(-1, Font.createFont(Font.TRUETYPE_FONT, font).canDisplayUpTo(smile.text));
        // The first row exists only after the recycler lays out, so it is awaited before the
        // click.
        QrSignIn.await(() -> ((RecyclerPageBinding) activity.binding).recyclerView.getChildAt(0)).performClick();
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals(smile.text, shadowOf(activity).getResultIntent().getStringExtra("key_last_select_emoji"));
    }
}
