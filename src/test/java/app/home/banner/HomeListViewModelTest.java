/*
 * Asks HomeListViewModel for the home list and polls its LiveData until the result leaves LOADING,
 * then expects SUCCESS with at least one section.
 */
package app.home.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.home.learning.model.LearningSection;
import com.miroria.wearkid.core.http.api.entity.Resource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home list comes from the stand-in server through ApiClientFactory, ApiResponse and Resource. */
@RunWith(RobolectricTestRunner.class)
public class HomeListViewModelTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void homeListShowsTheServersSections() throws InterruptedException {
        HomeListViewModel viewModel = new HomeListViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadHomeList(1, true);
        Resource<LearningSection> result = null;
        // Up to 200 rounds of 50 ms, about 10 s; a null or LOADING value keeps looping, and idling
        // the main looper lets posted LiveData updates land. If time runs out with result still
        // null, the assertion below throws.
        for (int i = 0; i < 200 && (result == null || result.status == Resource.Status.LOADING); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            result = viewModel.homeListResult.getValue();
        }
        assertEquals(Resource.Status.SUCCESS, result.status);
        assertFalse(result.data.sections.isEmpty());
    }
}
