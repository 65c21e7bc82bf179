/*
 * Signs in, reads the child's library detail and opens the name page with its id, title and
 * background. It then taps a title that is not selected. Both the result intent and a second
 * detail read must carry the picked title, and @After signs out.
 */
package com.miroria.wearkid.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.library.album.LibraryDetailViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import book.rank.LibraryTitle;
import com.miroria.wearkid.core.http.api.entity.library.LibraryDetail;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking another title renames the child's library on the server and returns the new name. */
@RunWith(RobolectricTestRunner.class)
public class LibraryNameActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    /**
     * Each call uses a fresh LibraryDetailViewModel, so the second call does not reuse the first
     * call's value.
     */
    static LibraryDetail detail(Long uid) throws Exception {
        LibraryDetailViewModel vm = new LibraryDetailViewModel(RuntimeEnvironment.getApplication());
        vm.loadDetail(uid);
        return QrSignIn.await(() -> vm.detailLiveData.getValue()).data;
    }

    @Test
    public void renamesTheLibrary() throws Exception {
        QrSignIn.signIn();
        Long uid = (long) app.business.UserSession.getInstance().getUidAsLong();
        LibraryDetail before = detail(uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryNameActivity.class)
                .putExtra("key_library_id", before.getLibraryId()).putExtra("key_current_library_name", before.getTitle())
                .putExtra("key_default_background", before.getDefaultBackground());
        LibraryNameActivity activity = Robolectric.buildActivity(LibraryNameActivity.class, intent).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        List<LibraryTitle> titles = (List<LibraryTitle>) activity.bindings.adapter.getData();
        ShownRows.firstRow(activity.bindings.recyclerView);
        // If entry 0 is selected, pick is 1 and entry 0 must be the selected one; otherwise pick
        // is 0 and entry 1 must be selected.
        int pick = titles.get(0).isSelected() ? 1 : 0;
        assertTrue(titles.get(1 - pick).isSelected());
        activity.bindings.recyclerView.findViewHolderForAdapterPosition(pick).itemView.performClick();
        // The page finishes after the pick, and the wait ends once isFinishing is true.
        QrSignIn.await(() -> activity.isFinishing() ? true : null);
        assertEquals(titles.get(pick).getTitle(), shadowOf(activity).getResultIntent().getStringExtra("key_select_library_name"));
        // Reading the detail again shows that the new name was stored, not only returned in the
        // result.
        assertEquals(titles.get(pick).getTitle(), detail(uid).getTitle());
    }
}
