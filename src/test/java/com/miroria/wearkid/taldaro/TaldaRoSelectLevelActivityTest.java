/*
 * Checks the round picker of one theme level. The level arrives as a JSON extra whose
 * round_id_list gives the rows and whose complete_round_id_list marks the passed ones. After the
 * list is laid out by hand, the test checks that the passed row shows its mark. It then taps the
 * first round, confirms the free-round dialog if it appears, and checks that the room intent
 * carries level 11 and round index 0.
 */
package com.miroria.wearkid.taldaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import app.competition.databinding.TaldaRoListBinding;
import app.login.QrSignIn;
import app.taldaro.SelectLevelItem;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level's rounds are listed with the passed one marked; a round, once the free-chance check passes, opens the room. */
@RunWith(RobolectricTestRunner.class)
public class TaldaRoSelectLevelActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port is taken from content.server.port, with 0 as the fallback.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void roundsListedAndARoundOpensTheRoom() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaldaRoSelectLevelActivity.class)
                .putExtra("key_theme_level_name", "Farm").putExtra("theme_id", 1L).putExtra("key_theme_level",
                        "{\"level_id\":11,\"name\":\"Farm\",\"round_id_list\":[\"1\",\"2\"],\"complete_round_id_list\":[2]}");
        TaldaRoSelectLevelActivity activity = Robolectric.buildActivity(TaldaRoSelectLevelActivity.class, intent)
                .setup().get();
        assertEquals(2, activity.adapter.getData().size());
        assertFalse(((SelectLevelItem) activity.adapter.getData().get(0)).passed);
        assertTrue(((SelectLevelItem) activity.adapter.getData().get(1)).passed);
        RecyclerView list = ((TaldaRoListBinding) activity.binding).scholarList;
        // Without a measure and layout pass the RecyclerView has no view holders to look up.
        list.measure(0, 0);
        list.layout(0, 0, 320, 640);
        // Adapter positions run one ahead of data indices: position 1 opens round_index 0, so
        // position 2 is the passed second round, whose pass mark must have height.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_super_scholar_pass).getHeight() > 0);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // On each call the lambda confirms the tip dialog if it is showing, then returns the next
        // started activity, null until the room is launched.
        Intent room = QrSignIn.await(() -> {
            if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
                activity.tipDialog.listener.onRightClick(activity.tipDialog); // first round today: "free" dialog
            }
            return shadowOf(activity).getNextStartedActivity();
        });
        assertEquals(TaldaRoRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(11L, room.getLongExtra("level_id", 0));
        assertEquals(0, room.getIntExtra("round_index", -1));
    }
}
