/*
 * Covers the news reader reached from the home list and opened on its own. The first test clears
 * ConfigureUtils.config so the home list comes up without the boot config. In the HomeCards.tap
 * callback it then requests the config, waits for row 1 to become a NewsEntity with a list, and
 * clicks it. The intent that click recorded is built into a NewsActivity, whose Next must change
 * the title. The second test removes the active network and builds the reader by news id,
 * expecting it to finish and start the disconnect screen.
 */
package com.miroria.wearkid.ui.home.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home list's news row, there once the boot config comes, opens the reader on the server's newest news and Next moves on; the reader opened by id offline gives way to the disconnect screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void homeNewsRowOpensTheServersNewsAndNextMovesOn() throws Exception {
        ConfigureUtils.config = null; // a returning start: the home list is up before the boot config
        Intent reader = HomeCards.tap(list -> {
            ConfigureUtils.requestConfig(); // the start's config switches news on
            // The lambda yields null until data item 1 is a NewsEntity whose newsList is set, so
            // the click below lands on a filled news row.
            QrSignIn.await(() -> list.homeAdapter.getItem(1) instanceof NewsEntity && ((NewsEntity) list.homeAdapter.getItem(1)).newsList != null ? true : null);
            // getItem indexes the data, so the view row adds the header count. For example, data
            // item 1 with one header is row 2.
            HomeCards.row(list.binding.homeListView, 1 + list.homeAdapter.getHeaderLayoutCount()).performClick();
        });
        assertEquals(NewsActivity.class.getName(), reader.getComponent().getClassName());
        NewsActivity news = QrSignIn.closeLater(Robolectric.buildActivity(NewsActivity.class, reader).setup()).get();
        assertEquals("Look at the moon", news.binding.title.getText().toString());
        assertTrue(ShownRows.inWindow(news.binding.contentText));
        // Clicking the author text acts as Next here. 300 ms of clock lets the switch to the
        // following news go through before the title is read.
        news.binding.authorText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("A new panda cub", news.binding.title.getText().toString());
    }

    @Test
    public void offlineOpensTheDisconnectScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network info, the reader finds itself offline as soon as it is built.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
                new Intent(app, NewsActivity.class).putExtra("news_id", 2L)).setup().get();
        // The wait ends once the reader is finishing. After that, the disconnect screen must be
        // the activity it started.
        QrSignIn.await(() -> news.isFinishing() ? true : null);
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }
}
