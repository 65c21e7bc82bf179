package com.miroria.wearkid.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.home.model.RankListResponse;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guest opens the global rank and sees the children ordered by the server's experience, their avatars without a level label. */
@RunWith(RobolectricTestRunner.class)
public class NewRankListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsChildrenByExperience() throws Exception {
        NewRankListActivity activity = Robolectric.buildActivity(NewRankListActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RankListResponse.UserRank top = (RankListResponse.UserRank) activity.bindings.adapter.getData().get(0);
        assertEquals("Tom", top.getNick_name());
        assertEquals(610L, top.getExp());
        assertEquals(1, top.getRank());
        View row = QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(activity.bindings.adapter.getHeaderLayoutCount()));
        assertEquals("Tom", ((TextView) row.findViewById(R.id.item_rank_user_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.widget_user_level).getVisibility());
    }
}
