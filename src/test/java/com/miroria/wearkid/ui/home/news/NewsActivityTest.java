package com.miroria.wearkid.ui.home.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.login.QrSignIn;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news reader opened by id fetches the server's daily news, shows that item and names the next one; offline it gives way to the disconnect screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheNewsOfTheIdAndTheNextTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
                new Intent(app, NewsActivity.class).putExtra("news_id", 2L)).setup().get();
        QrSignIn.await(() -> news.newsList);
        assertEquals("A new panda cub", news.binding.title.getText().toString());
        assertEquals("查看下一条：Spring is here", news.binding.authorText.getText().toString());
    }

    @Test
    public void offlineOpensTheDisconnectScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
                new Intent(app, NewsActivity.class).putExtra("news_id", 2L)).setup().get();
        QrSignIn.await(() -> news.isFinishing() ? true : null);
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }
}
