package com.miroria.wearkid.ui.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IP wall shows the server's top IPs two per row; a tap on a cover opens that IP's albums. */
@RunWith(RobolectricTestRunner.class)
public class IPWallActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void wallShowsTopIpsAndOpensOne() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPWallActivity.class).putExtra("keyTitle", "IP");
        IPWallActivity activity = Robolectric.buildActivity(IPWallActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, activity.bindings.adapter.getData().size());
        android.view.View row = activity.bindings.recyclerView.getChildAt(activity.bindings.adapter.getHeaderLayoutCount());
        assertEquals("Aunt Mei", ((TextView) row.findViewById(R.id.tv_left_title)).getText().toString());
        assertEquals("Uncle Bo", ((TextView) row.findViewById(R.id.tv_right_title)).getText().toString());
        row.findViewById(R.id.iv_left_cover).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IPWallAlbumListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(500L, next.getLongExtra("keyIpId", 0));
    }
}
