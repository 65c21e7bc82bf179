/*
 * Launches the graded info page for album 1041 through its own launch method, then builds the
 * activity from the intent that launch queued on the application. The test waits for the server's
 * answer to fill the binding, then checks the level, the age group, the number of words and where
 * the rows sit on screen. The content server is started once for the class.
 */
package com.miroria.wearkid.ui.graded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.TagLayoutBaseBinding;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The graded info page shows the server's level, age group and words of the album under their titles. */
@RunWith(RobolectricTestRunner.class)
public class GradedAlbumInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void pageShowsTheAlbumsLevel() throws Exception {
        AlbumInfo album = new AlbumInfo();
        album.setAlbum_id(1041);
        GradedAlbumInfoActivity.launch(RuntimeEnvironment.getApplication(), album);
        // The activity is built from the intent that launch queued on the application, so it reads
        // exactly the extras launch wrote.
        GradedAlbumInfoActivity activity = Robolectric.buildActivity(GradedAlbumInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The level is read from priceText, the age group from countText and the album's words
        // from subTagLayout's children.
        TagLayoutBaseBinding binding = (TagLayoutBaseBinding) activity.binding;
        // The lambda answers null while priceText is empty and true once it has text, so the value
        // checks below run only after the server's data is bound.
        QrSignIn.await(() -> binding.priceText.getText().length() > 0 ? true : null);
        assertEquals("L4", binding.priceText.getText().toString());
        assertEquals("6-12", binding.countText.getText().toString());
        assertEquals(5, binding.subTagLayout.getChildCount());
        assertTrue(binding.descText.length() > 0 && binding.title.length() > 0 && binding.moreText.length() > 0); // each section's title
        // The placement check waits for the level image, since the image's size moves the rows
        // under it.
        QrSignIn.await(() -> binding.shareIcon.getDrawable());
        assertTrue(ShownRows.inWindow(binding.priceText) && ShownRows.inWindow(binding.countText)); // level and age under the loaded level image
    }
}
