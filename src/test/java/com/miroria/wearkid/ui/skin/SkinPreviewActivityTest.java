/*
 * Three tests of the skin preview page. The first signs in, waits for the skin list's first page
 * to fill, and previews the last skin not in use. It taps Use and checks the result intent, then
 * passes that result to the list fragment and checks the dialog it shows. The other two build the
 * preview straight from a JSON skin extra: one without a preview field still opens, and one tapped
 * by a guest starts sign-in and closes with result code 0.
 */
package com.miroria.wearkid.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.QrSignIn;
import app.skin.y1.SkinItem;
import app.util2.JsonUtils;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choosing "Use" on the preview of a server skin not in use hands that skin back to the skin list, a priced one to be got with a card or membership; a guest is sent to sign in. */
@RunWith(RobolectricTestRunner.class)
public class SkinPreviewActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void useReturnsThePreviewedSkin() throws Exception {
        QrSignIn.signIn();
        SkinSelectActivity select = Robolectric.buildActivity(SkinSelectActivity.class).setup().get();
        // The chain of null and empty checks maps every not-ready state to null, so await waits
        // until the first fragment's adapter holds skins.
        SkinSelectFragment page = QrSignIn.await(() -> select.pagerAdapter == null || select.pagerAdapter.fragments.isEmpty()
                || ((SkinSelectFragment) select.pagerAdapter.fragments.get(0)).skinAdapter.getData().isEmpty()
                ? null : (SkinSelectFragment) select.pagerAdapter.fragments.get(0));
        SkinItem skin = null;
        // The loop keeps the last skin not in use. If every skin is in use, skin stays null.
        for (Object o : page.skinAdapter.getData()) {
            if (!((SkinItem) o).isUsingSkin()) {
                skin = (SkinItem) o;
            }
        }
        SkinPreviewActivity.launchForResult(page, skin, false);
        // launchForResult starts the preview from the fragment, so the intent is taken from the
        // host activity's started-for-result record.
        SkinPreviewActivity preview = Robolectric.buildActivity(SkinPreviewActivity.class,
                shadowOf(select).getNextStartedActivityForResult().intent).setup().get();
        TextView use = preview.findViewById(R.id.btn_skin_use_text);
        assertEquals("Use", use.getText().toString());
        use.performClick();
        assertTrue(preview.isFinishing());
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(2, shadowOf(preview).getResultCode());
        // The result carries the skin as JSON. It is parsed back and compared by name.
        assertEquals(skin.getName(), JsonUtils.fromJson(SkinItem.class, result.getStringExtra("key_replace_skin")).getName());
        assertTrue(result.getBooleanExtra("key_need_open_vip", false)); // Sea costs notes: the list then offers a skin card or membership
        // The result is handed to the page only after select.skinCard is set.
        QrSignIn.await(() -> select.skinCard);
        page.onActivityResult(1, 2, result); // the pop is drawn on its own panel, not over the list's tabs
        Dialog pop = ShadowDialog.getLatestDialog();
        assertNotNull(((View) pop.findViewById(R.id.dialog_hint).getParent()).getBackground());
        ImageView members = pop.findViewById(R.id.btn_notitle_top); // its word is drawn on a finger-sized button
        assertTrue(members.getDrawable().getIntrinsicHeight() >= 32);
        // This class has no @After, so this test signs out itself.
        QrSignIn.signOut();
    }

    @Test
    public void skinWithoutPreviewOpens() {
        // The JSON has no preview field, so the page must open without one.
        Intent intent = new Intent().putExtra("key_skin", "{\"id\":302,\"name\":\"Sea\"}");
        SkinPreviewActivity preview = Robolectric.buildActivity(SkinPreviewActivity.class, intent).setup().get();
        assertEquals("Use", ((TextView) preview.findViewById(R.id.btn_skin_use_text)).getText().toString());
    }

    @Test
    public void guestIsSentToSignIn() {
        // The preview list is empty and no sign-in has been done here, so the tap comes from a
        // guest.
        Intent intent = new Intent().putExtra("key_skin", "{\"id\":302,\"name\":\"Sea\",\"preview\":[]}");
        SkinPreviewActivity preview = Robolectric.buildActivity(SkinPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.btn_skin_use_text).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(preview).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(preview.isFinishing());
        // 0 is Activity.RESULT_CANCELED, so the skin list gets no skin back.
        assertEquals(0, shadowOf(preview).getResultCode());
    }
}
