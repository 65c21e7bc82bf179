/*
 * Signs a child in, opens the note square and waits for its goods list. It expects three goods,
 * the second being a Skin card priced at 40. It then waits for the notice text. Finally, it checks
 * that the header is as wide as the recycler view and that the notice is readable over the page's
 * drawPart colour.
 */
package com.miroria.wearkid.ui.noteSquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.login.QrSignIn;
import app.note.trade.GoodsItem;
import app.ui.ShownRows;
import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall lists the server's goods under its notice, which takes the whole row. */
@RunWith(RobolectricTestRunner.class)
public class NoteSquareActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listsGoodsAndNotice() throws Exception {
        QrSignIn.signIn();
        NoteSquareActivity activity = Robolectric.buildActivity(NoteSquareActivity.class).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        assertEquals(3, activity.bindings.adapter.getData().size());
        GoodsItem card = (GoodsItem) activity.bindings.adapter.getData().get(1);
        assertEquals("Skin card", card.getName());
        assertEquals(40, card.getPrice());
        // The notice text fills separately from the goods, so it gets its own await.
        String notice = QrSignIn.await(() -> activity.mHeaderLayoutBinding.titleText.getText().length() == 0 ? null : activity.mHeaderLayoutBinding.titleText.getText().toString());
        assertEquals("New things every week in the note square.", notice);
        // Equal widths show that the notice header spans the whole row and not just part of it.
        assertEquals(activity.bindings.recyclerView.getWidth(), activity.mHeaderLayoutBinding.getRoot().getWidth());
        assertTrue(ShownRows.readable(activity.mHeaderLayoutBinding.titleText, ((DrawPartConstraintLayout) activity.binding.getRoot()).drawPart.color));
    }
}
