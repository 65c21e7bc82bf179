/*
 * Checks the levels screen of a theme for a signed-in child and for a guest. Both tests build
 * TaldaRoThemeActivity from a theme name and id and wait until levelAdapter has data from the
 * server. When signed in, the test checks the two Animals levels, the progress bar and the count
 * text, then calls onLevelClicked and parses the level JSON carried by the next intent. As a
 * guest, the same click must start the login activity for a result with request code 10088.
 */
package com.miroria.wearkid.taldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.theme.z1.ThemeLevel;
import app.util2.JsonUtils;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A signed-in child sees the theme's levels (learn.json: Animals = Farm, Forest) and opens a level's rounds; a guest is sent to sign in. */
@RunWith(RobolectricTestRunner.class)
public class TaldaRoThemeActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server port is the content.server.port system property, or 0 if it is unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void levelsListedAndALevelOpensItsRounds() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaRoThemeActivity.class)
                .putExtra("theme_name", "Animals").putExtra("theme_id", 1L);
        TaldaRoThemeActivity activity = Robolectric.buildActivity(TaldaRoThemeActivity.class, intent).setup().get();
        // The lambda yields null while the level list is empty, so the wait ends once the server's
        // levels arrive.
        QrSignIn.await(() -> activity.levelAdapter.getData().isEmpty() ? null : true);
        assertEquals("Farm", ((ThemeLevel) activity.levelAdapter.getData().get(0)).getName());
        assertEquals("Forest", ((ThemeLevel) activity.levelAdapter.getData().get(1)).getName());
        // The returned row is not used; the call is made before the holder at position 1 is looked
        // up.
        ShownRows.firstRow(activity.levelAdapter.getRecyclerView());
        assertTrue(ShownRows.inWindow(activity.levelAdapter.getRecyclerView().findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.item_super_scholar_name))); // the first level's name, not below its cover
        assertEquals(2, activity.progressBar.getMax());
        // The count text is built from the progress bar's current progress over its maximum of 2,
        // the number of levels.
        assertEquals("Passed " + activity.progressBar.getProgress() + "/2", activity.levelCountText.getText().toString());
        TaldaRoThemeActivity.onLevelClicked(activity, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaldaRoSelectLevelActivity.class.getName(), next.getComponent().getClassName());
        // The level reaches the rounds screen as a JSON string extra, so it is parsed back to
        // check its id and round count.
        ThemeLevel level = JsonUtils.fromJson(ThemeLevel.class, next.getStringExtra("key_theme_level"));
        assertEquals(11L, level.getLevel_id());
        assertEquals(2, level.round_id_list.size());
    }

    @Test
    public void guestTappingALevelIsSentToLogin() throws Exception {
        // No signIn call comes first, so this test runs as a guest, and it uses theme 2, "World".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaRoThemeActivity.class)
                .putExtra("theme_name", "World").putExtra("theme_id", 2L);
        TaldaRoThemeActivity activity = Robolectric.buildActivity(TaldaRoThemeActivity.class, intent).setup().get();
        QrSignIn.await(() -> activity.levelAdapter.getData().isEmpty() ? null : true);
        TaldaRoThemeActivity.onLevelClicked(activity, 0);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.miroria.wearkid.ui.login.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(10088, login.requestCode);
    }
}
