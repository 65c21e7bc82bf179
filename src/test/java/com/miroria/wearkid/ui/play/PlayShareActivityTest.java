/*
 * Walks the share flow through four screens: the play page, the share page, the rule page and the
 * friend list. Each screen is built from the intent the previous screen started, read back through
 * that screen's shadow, because Robolectric records started activities instead of running them.
 * Config, sign-in and the player are shared state, so the test loads the config before playing,
 * and the @After hook stops the player and signs out.
 */
package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.friend.FriendListActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import com.miroria.wearkid.ui.heat.HeatRuleActivity;
import app.ui.binding.ActivityHeatRuleBinding;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signed in, the player's share icon opens sharing, which opens the friend list for the album; picking a friend and confirming the gift closes it as shared. */
@RunWith(RobolectricTestRunner.class)
public class PlayShareActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }

    @Test
    public void sharesTheAlbumWithAFriend() throws Exception {
        QrSignIn.signIn();
        // The share icon's presence depends on this config, so the config is requested and waited
        // for before the play page is built.
        ConfigureUtils.requestConfig(); // the start's config switches sharing on
        QrSignIn.await(() -> ConfigureUtils.config);
        PlayActivity play = BarrageFragmentTest.playFromHome("1012");
        View shareIcon = play.findViewById(R.id.play_share_img);
        // The icon must be inside the window, not just in the view tree, before it is clicked.
        assertTrue(ShownRows.inWindow(shareIcon));
        shareIcon.performClick();
        Intent intent = shadowOf(play).getNextStartedActivity();
        PlayShareActivity share = Robolectric.buildActivity(PlayShareActivity.class, intent).setup().get();
        share.findViewById(R.id.play_share_rule).performClick(); // Rules shows the server's share rule
        HeatRuleActivity rule = Robolectric.buildActivity(HeatRuleActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        // The server fills in the title after the page is set up, so the wait returns the text
        // only once it is non-empty.
        assertEquals("Share", QrSignIn.await(() -> ((ActivityHeatRuleBinding) rule.binding).tvHeatRuleTitle.getText().length() > 0
                ? ((ActivityHeatRuleBinding) rule.binding).tvHeatRuleTitle.getText().toString() : null));
        // The rule page is finished before the friend list is opened from the share page.
        rule.finish();
        share.findViewById(R.id.share_xy_friend).performClick();
        // The friend list is started for a result, so its intent comes from
        // getNextStartedActivityForResult and not from the plain start queue, and it must carry
        // the album id 1012.
        Intent friends = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(1012L, friends.getLongExtra("albumId", 0));
        FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class, friends).setup().get();
        QrSignIn.await(() -> list.bindings.recyclerView.getChildAt(0)).findViewById(R.id.friend_list_linear_root).performClick();
        View confirm = QrSignIn.await(() -> { // the gift's dialog (the home screen under the player shows its own)
            // More than one dialog can be showing at once, so each dialog is searched for the
            // confirm button instead of taking the latest one.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View button = d.findViewById(R.id.btn_note_exchange_confirm);
                if (button != null) {
                    return button;
                }
            }
            return null;
        });
        confirm.performClick();
        QrSignIn.await(() -> {
            // Each pass moves the main looper forward half a second so that delayed work which
            // finishes the list gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.isFinishing() ? true : null;
        });
        // Checks the result code the friend list hands back to the share page after the gift is
        // confirmed.
        assertEquals(301, shadowOf(list).getResultCode());
    }
}
