/*
 * Reads the player notification as a user would see it, by inflating its RemoteViews into a real
 * view tree. The first test takes the running PlayerService's foreground notification, checks the
 * title and clicks next, expecting the service to be started with the next action. The second
 * moves album 1015 on by calling onStartCommand directly, then polls the posted notification until
 * its title is the experience_end string.
 */
package com.miroria.wearkid.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.login.QrSignIn;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Playing an album puts up the player notification with the track's title; its next button reaches the audio service; a VIP track ends the trial there. */
@RunWith(RobolectricTestRunner.class)
public class GlobalNotificationConfigTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void notificationShowsTheTrackAndSendsNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        // Polled in 50 ms steps of main-looper time; the notification is only taken once the
        // player plays, so it reflects the current track.
        Notification notification = QrSignIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return activity.player.isPlaying() ? shadowOf(PlayerService.instance).getLastForegroundNotification() : null;
        });
        assertNotNull(notification);
        // apply inflates the RemoteViews into a view tree under the given parent, so findViewById
        // and performClick work on the result.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(activity.player.getCurrentPlayable().getTitle(), ((TextView) view.findViewById(R.id.ntf_title)).getText().toString());
        while (shadowOf(app).getNextStartedService() != null) ; // the service's own start
        // Clicks the inflated next button; idling the main looper afterwards lets whatever the
        // click sent be delivered before the queue is read.
        view.findViewById(R.id.ntf_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.jaltalor.player.next", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void vipTrackShowsTheTrialEndInTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayActivity activity = BarrageFragmentTest.playAlbum(1015);
        AudioHelperTest.awaitPlaying(activity); // the free first track
        // Calls the service directly with start id 1 to move on from the first track.
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.next"), 0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TextView title = QrSignIn.await(() -> {
            // Inflated again on every poll, so each check sees the notification currently posted
            // under id 100699.
            View view = shadowOf(manager).getNotification(100699).contentView.apply(app, new FrameLayout(app));
            TextView t = view.findViewById(R.id.ntf_title);
            // contentEquals compares the string with the possibly styled CharSequence character by
            // character.
            return app.getString(R.string.experience_end).contentEquals(t.getText()) ? t : null;
        });
        assertNotNull(title);
    }
}
