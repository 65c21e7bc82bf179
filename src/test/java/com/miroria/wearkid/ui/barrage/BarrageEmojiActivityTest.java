package com.miroria.wearkid.ui.barrage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.barrage.emoji.EmojiItem;
import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.ui.binding.RecyclerPageBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji picker lists the server's emojis and returns the one tapped to the barrage composer. */
@RunWith(RobolectricTestRunner.class)
public class BarrageEmojiActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void returnsTheTappedEmoji() throws Exception {
        ConfigureUtils.requestConfig(); // names the emoji font
        QrSignIn.await(() -> ConfigureUtils.versionInfo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarrageEmojiActivity.class).putExtra("key_last_select_emoji", "");
        BarrageEmojiActivity activity = Robolectric.buildActivity(BarrageEmojiActivity.class, intent).setup().get();
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        EmojiItem smile = activity.adapter.getData().get(0);
        assertEquals(401L, smile.id);
        QrSignIn.await(() -> ((RecyclerPageBinding) activity.binding).recyclerView.getChildAt(0)).performClick();
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals(smile.text, shadowOf(activity).getResultIntent().getStringExtra("key_last_select_emoji"));
    }
}
