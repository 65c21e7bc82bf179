/*
 * Builds an UpgradeInfo by hand and passes it along with a background URL taken from the
 * wearkid.base_url system property. It then waits for the handbook's branch adapter and checks
 * branch names, the rule text and the level texts against those inputs.
 */
package com.miroria.wearkid.ui.library;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.HistoryDynastyBaseBinding;
import book.rank.BranchInfo;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The handbook shows the server's branches, its library rule and the level passed by the library. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHandbookActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsBranchesRuleAndLevel() throws Exception {
        LibraryDetail.UpgradeInfo level = new LibraryDetail.UpgradeInfo();
        level.curLevel = 2;
        level.nextLevel = 3;
        level.needBranchCount = 1;
        level.needBookCount = 3;
        // If wearkid.base_url is unset, getProperty returns null and the concatenation gives
        // nullimg/libbg.png.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryHandbookActivity.class)
                .putExtra("key_default_background", System.getProperty("wearkid.base_url") + "img/libbg.png").putExtra("key_upgradeInfo", level);
        LibraryHandbookActivity activity = Robolectric.buildActivity(LibraryHandbookActivity.class, intent).setup().get();
        QrSignIn.await(() -> activity.branchAdapter.getData().isEmpty() ? null : true);
        HistoryDynastyBaseBinding b = (HistoryDynastyBaseBinding) activity.binding;
        // The server sends six branches, with History at index 4.
        assertEquals(6, activity.branchAdapter.getData().size());
        assertEquals("History", ((BranchInfo) activity.branchAdapter.getData().get(4)).getName());
        assertEquals("Listen to whole albums to fill your library.", b.countText.getText().toString());
        // eventTitleText is LV followed by curLevel, here 2.
        assertEquals("LV2", b.eventTitleText.getText().toString());
        // The goal line is built from nextLevel 3, needBranchCount 1 and needBookCount 3 in the
        // extra.
        assertEquals("To reach level 3: +1 branches +3 books", b.titleText.getText().toString());
        // The first visible row must name the same branch as adapter entry 0.
        assertEquals(((BranchInfo) activity.branchAdapter.getData().get(0)).getName(), ((TextView) ShownRows.firstRow(b.eventList)
                .findViewById(R.id.item_library_branch_name)).getText().toString());
    }
}
