package app.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.wear.api.SearchApi;
import com.google.gson.Gson;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline, a GET the server allowed to be cached (cache-age) is answered from the HTTP cache; others fail. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientFactoryTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void offlineCachedAnswersComeFromTheCache() {
        // A process builds its client once; here the client of an earlier test's app would cache in that app's
        // files, which Robolectric deletes, so this app builds its own.
        ApiClientFactory.retrofit = null;
        SearchApi api = ApiClientFactory.createService(SearchApi.class);
        String online = new Gson().toJson(api.getHotSearchRank("1").blockingGet());
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(online, new Gson().toJson(api.getHotSearchRank("1").blockingGet()));
        try {
            api.getHotSearchRank("2").blockingGet();
            fail("an answer that was never cached needs the network");
        } catch (RuntimeException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
