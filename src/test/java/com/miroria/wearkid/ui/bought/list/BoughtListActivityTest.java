/*
 * Signs in, opens the purchased-album list and waits for the view model's albums resource to leave
 * LOADING. The load must succeed with an empty adapter. The recycler's first child must then show
 * the empty tip.
 */
package com.miroria.wearkid.ui.bought.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.login.QrSignIn;
import app.userinfo.bought.BoughtListViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in child who bought nothing (the server's purchases are empty) gets an empty, finished list. */
@RunWith(RobolectricTestRunner.class)
public class BoughtListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void nothingBoughtGivesAnEmptyList() throws Exception {
        QrSignIn.signIn();
        BoughtListActivity activity = Robolectric.buildActivity(BoughtListActivity.class).setup().get();
        Resource<?> loaded = QrSignIn.await(() -> {
            Resource<?> r = ((BoughtListViewModel) activity.viewModel).albums.getValue();
            // Both null and LOADING mean the load is not done; returning null keeps await polling.
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, loaded.status);
        assertTrue(activity.bindings.adapter.getData().isEmpty());
        // With no data, the recycler's first child is the empty view, which holds the empty_text
        // field.
        TextView tip = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.empty_text);
        assertEquals(activity.getString(R.string.tip_bought_empty), tip.getText().toString());
    }
}
