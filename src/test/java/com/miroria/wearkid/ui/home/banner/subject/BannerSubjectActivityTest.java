package com.miroria.wearkid.ui.home.banner.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum;
import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic page lists the server's albums of that subject. */
@RunWith(RobolectricTestRunner.class)
public class BannerSubjectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void topicShowsTheSubjectsAlbums() throws InterruptedException {
        BannerSubjectActivity.startSubject(RuntimeEnvironment.getApplication(), "Bedtime", "s1");
        BannerSubjectActivity activity = Robolectric.buildActivity(BannerSubjectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, activity.bindings.adapter.getData().size());
        assertEquals("1011", ((ActivityAlbum) activity.bindings.adapter.getItem(0)).getOriginId());
        TextView firstTitle = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("The Sleepy Owl", firstTitle.getText().toString());
    }
}
