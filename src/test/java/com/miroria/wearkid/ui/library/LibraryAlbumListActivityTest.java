/*
 * Two tests open a branch's album list. The first builds the intent by hand with list type 1,
 * branch 2 and cover text Songs. It waits for the album adapter to fill, then checks the view
 * order, the contents and the first card. The second signs in, taps the first branch row of the
 * child's own library, and launches the album list from the intent the library started.
 * Readability is judged with ShownRows.readable against a background colour read from a
 * ColorDrawable.
 */
package com.miroria.wearkid.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.business.UserSession;
import app.ui.ShownRows;
import app.ui.binding.LibraryFragmentBinding;
import book.rank.AlbumBrief;
import app.login.QrSignIn;
import app.ui.binding.ActivityLibraryAlbumListBinding;
import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A branch's album list (as the handbook opens it) shows the server's albums of that branch under its title, drawn over the cover. */
@RunWith(RobolectricTestRunner.class)
public class LibraryAlbumListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listsTheBranchAlbums() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryAlbumListActivity.class)
                .putExtra("key_library_album_list_type", 1).putExtra("key_branch_id", 2L).putExtra("key_branch_cover", "Songs");
        LibraryAlbumListActivity activity = Robolectric.buildActivity(LibraryAlbumListActivity.class, intent).setup().get();
        // The supplier returns null while the adapter is empty, so the test goes on only once
        // albums have loaded.
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        ActivityLibraryAlbumListBinding b = (ActivityLibraryAlbumListBinding) activity.binding;
        assertEquals("Songs", b.titleText.getText().toString());
        ViewGroup root = (ViewGroup) b.getRoot();
        // A ViewGroup draws later children on top, so the header coming before the title's parent
        // puts the title over the cover.
        assertTrue(root.indexOfChild(b.headerBinding.getRoot()) < root.indexOfChild((View) b.titleText.getParent()));
        assertEquals(6, activity.bindings.adapter.getData().size());
        assertEquals("Morning Songs", ((AlbumBrief) activity.bindings.adapter.getData().get(0)).title);
        // The first list child must show the same title as the first adapter entry, which ties the
        // rendered rows to the adapter data.
        assertEquals("Morning Songs", ((TextView) QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(0))
                .findViewById(R.id.item_album_title)).getText().toString());
        // Waits until the first card's image view has a drawable, so the checks below see the card
        // after its cover loaded.
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title))); // under its loaded cover, the title is on screen
        assertTrue(ShownRows.readable((TextView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title),
                ((android.graphics.drawable.ColorDrawable) root.getBackground()).getColor())); // the brown title on the page's own colour
    }

    @Test
    public void ownBranchShowsItsNameAndCountReadable() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class)
                .putExtra("key_user_id", UserSession.getInstance().getUidAsLong()).putExtra("key_is_current_user", true);
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
        QrSignIn.await(() -> ((LibraryFragmentBinding) library.binding).rvLibrary.findViewHolderForAdapterPosition(0)).itemView.performClick();
        // The album list is built from the intent the library recorded when its first row was
        // clicked, so it receives the extras the library itself sends.
        LibraryAlbumListActivity activity = Robolectric.buildActivity(LibraryAlbumListActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        // Waits until the header text is non-empty before its colours are checked.
        QrSignIn.await(() -> activity.headerText.getText().length() > 0 ? true : null);
        ActivityLibraryAlbumListBinding b = (ActivityLibraryAlbumListBinding) activity.binding;
        assertEquals("Stories", b.titleText.getText().toString());
        // Both casts need the backgrounds to be ColorDrawables. Each text is checked for
        // readability against that colour.
        assertTrue(ShownRows.readable(b.titleText, ((ColorDrawable) b.titleText.getBackground()).getColor())); // on its own colour, over the cover
        assertTrue(ShownRows.readable(activity.headerText, ((ColorDrawable) b.getRoot().getBackground()).getColor())); // "0 books" on the page
        QrSignIn.signOut();
    }
}
