package com.miroria.wearkid.ui.daily;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import app.daily.rank.RaceRankViewModel;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyRankGlobalFragment;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weekly listen rank's global tab puts the three longest listeners of the server in its header, the rest in the list. */
@RunWith(RobolectricTestRunner.class)
public class DailyRankActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void globalTabRanksByListenTime() throws Exception {
        QrSignIn.signIn();
        DailyRankActivity activity = Robolectric.buildActivity(DailyRankActivity.class).setup().get();
        DailyRankGlobalFragment global = (DailyRankGlobalFragment) activity.pagerAdapter.tabs.get(0).fragment;
        RaceRankViewModel model = (RaceRankViewModel) global.viewModel;
        QrSignIn.await(() -> model.rankList.isEmpty() ? null : true);
        assertEquals(6, model.rankList.size());
        assertEquals("Tom", model.rankList.get(0).getNick_name());
        assertEquals(120, model.rankList.get(0).vip_listen_time);
        TextView first = QrSignIn.await(() -> (TextView) global.getView().findViewById(R.id.tv_user_name1));
        assertEquals("Tom", first.getText().toString());
    }
}
