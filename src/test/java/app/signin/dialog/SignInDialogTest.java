/*
 * Runs SignInTask.handle on a DailyActivity and inspects the SignInDialog its presenter holds.
 * today() finds the claimable item in the adapter data, and the list row is fetched at index + 1,
 * so one row precedes the data in the list. Signed in, tapping that row must turn the item signed
 * with status 1 and show the award dialog's tip; as a guest, the dialog closes by itself with the
 * server-over toast. The After hook dismisses registered dialogs and signs out.
 */
package app.signin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.daily.handler.SignInTask;
import app.barrage.widget.DialogUtils;
import app.login.QrSignIn;
import app.ui.ShownRows;
import android.view.View;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.DailyActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in task opens the calendar on its panel with today's day and award in the window; tapping it signs in on the server, the day shows signed and the award pop its award. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        DialogUtils.dismissAll(); // the calendar is still open and registered; later tests see the registry
        QrSignIn.signOut();
    }

    /**
     * Gives null while no item is claimable: before loading, await keeps polling; after signing,
     * null means today is no longer claimable.
     */
    static SignInItem today(SignInDialog dialog) {
        for (Object o : dialog.adapter.getData()) {
            if (((SignInItem) o).isClaimable()) {
                return (SignInItem) o;
            }
        }
        return null;
    }

    @Test
    public void signingInMarksTodaySigned() throws Exception {
        // The guest test skips this, so its calendar request runs with nobody signed in.
        QrSignIn.signIn();
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class).setup().get();
        SignInTask task = new SignInTask(activity);
        task.handle(null);
        SignInDialog dialog = task.signInPresenter.signInDialog;
        SignInItem today = QrSignIn.await(() -> today(dialog));
        int index = dialog.adapter.getData().indexOf(today);

        RecyclerView list = dialog.findViewById(R.id.sing_in_list);
        // The list's grandparent must draw a background, so the calendar sits on its own panel.
        assertNotNull(((View) list.getParent().getParent()).getBackground());
        // Adapter position index + 1 because one row precedes the data; await waits until that row
        // is bound.
        View day = QrSignIn.await(() -> list.findViewHolderForAdapterPosition(index + 1)).itemView;
        // Today's award text must be laid out inside the window, not only in the data.
        assertTrue(QrSignIn.await(() -> ShownRows.inWindow(day.findViewById(R.id.item_sign_in_award_text)) ? true : null));
        day.performClick();
        // Polls until the server's answer has marked the item signed.
        QrSignIn.await(() -> ((SignInItem) dialog.adapter.getData().get(index)).isSigned ? true : null);
        assertEquals(1, ((SignInItem) dialog.adapter.getData().get(index)).status);
        // Once signed, no item is left claimable.
        assertTrue(today(dialog) == null);
        assertTrue(ShownRows.inWindow(task.signInPresenter.awardDialog.tipText));
        ShownRows.tap(dialog.findViewById(R.id.sign_in_title)); // closes the calendar
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void guestCalendarFailsAndTheDialogCloses() throws Exception {
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class).setup().get();
        SignInTask task = new SignInTask(activity);
        task.handle(null);
        SignInDialog dialog = task.signInPresenter.signInDialog;
        assertTrue(dialog.isShowing());
        // The dialog shows first, then closes once the guest's calendar request fails.
        QrSignIn.await(() -> dialog.isShowing() ? null : true);
        assertEquals(activity.getString(R.string.tip_server_over), ShadowToast.getTextOfLatestToast());
    }
}
