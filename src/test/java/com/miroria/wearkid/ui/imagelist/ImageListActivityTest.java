/*
 * Launches the image viewer through its launch helper with two image addresses joined by one
 * comma, and builds it from the recorded intent. It checks that the adapter holds the two
 * addresses split apart and in order, and that the first row's image actually loads.
 */
package com.miroria.wearkid.ui.imagelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The big image viewer lists each address of its comma-separated extra and loads the images. */
@RunWith(RobolectricTestRunner.class)
public class ImageListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listsAndLoadsEachImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both addresses are built on the wearkid.base_url system property, with the image paths
        // appended directly to it.
        String base = System.getProperty("wearkid.base_url");
        ImageListActivity.launch(app, base + "img/b1.png," + base + "img/b2.png");
        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList(base + "img/b1.png", base + "img/b2.png"), list.bindings.adapter.getData());
        // The lambda returns null until the first row's ImageView has a drawable, and then returns
        // the view itself for the width check.
        ImageView first = QrSignIn.await(() -> {
            ImageView v = list.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_img);
            return v.getDrawable() == null ? null : v;
        });
        // An intrinsic width of 64 px has to come from the decoded served image.
        assertEquals(64, first.getDrawable().getIntrinsicWidth());
    }
}
