/*
 * Opens user 10002's library as someone else's library. Once the detail view model holds a value,
 * it checks the title bar text, the adapter's entries and the first list row. The last step
 * compares on-screen rectangles, so the level label and the first branch row must not overlap.
 */
package com.miroria.wearkid.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import app.library.album.LibraryDetailViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.LibraryFragmentBinding;
import book.rank.BranchInfo;
import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's library shows that user's title, level and, below them, the server's branches (plus a footer). */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsAnotherUsersLibrary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class)
                .putExtra("key_user_id", 10002L).putExtra("key_is_current_user", false);
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
        // Waits on the detail LiveData so that the binding and the adapter are filled before they
        // are read.
        QrSignIn.await(() -> ((LibraryDetailViewModel) activity.viewModel).detailLiveData.getValue());
        LibraryFragmentBinding b = (LibraryFragmentBinding) activity.binding;
        assertEquals("Little Library", b.includeTitleBar.tvLibraryTitle.getText().toString());
        assertEquals(7, activity.adapter.getData().size());
        assertEquals("Stories", ((BranchInfo) activity.adapter.getData().get(0)).getName());
        View row = ShownRows.firstRow(b.rvLibrary);
        // The first row's book count must equal the first branch's getBookCount as text; for
        // example, a count of 12 shows as "12".
        assertEquals(String.valueOf(((BranchInfo) activity.adapter.getData().get(0)).getBookCount()),
                ((TextView) row.findViewById(R.id.tv_book_count)).getText().toString());
        Rect level = new Rect();
        Rect first = new Rect();
        b.includeTitleBar.tvLibraryLevel.getGlobalVisibleRect(level);
        row.getGlobalVisibleRect(first);
        // Rect.intersects uses strict comparisons, so rectangles that only touch at an edge pass,
        // while any shared area fails.
        assertFalse(Rect.intersects(level, first));
    }
}
