package com.miroria.wearkid.ui.bought;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.ui.binding.IncludeBinding;
import app.ui.binding.PayQrcodeBinding;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.widget.VipPlayerTextView;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A signed-in child taps the player's buy pop on a paid album opened from a category list and sees the server's pay code; the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BoughtAlbumActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void signedInBuyShowsPayCodeAndStaysOpen() throws Exception {
        QrSignIn.signIn();
        ConfigureUtils.requestConfig(); // the start's config carries the player's pops
        QrSignIn.await(() -> ConfigureUtils.config);
        Application app = RuntimeEnvironment.getApplication();
        CategoryListActivity.startCategoryList(app, "Stories", "1", "home");
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<?> albums = QrSignIn.await(() -> list.bindings.adapter.getData().isEmpty() ? null : list.bindings.adapter.getData());
        int at = albums.indexOf(albums.stream().filter(a -> "Forest Friends".equals(((AlbumInfo) a).getTitle())).findFirst().get());
        HomeCards.row(list.bindings.recyclerView, at + list.bindings.adapter.getHeaderLayoutCount()).performClick();
        PlayActivity play = BarrageFragmentTest.playAlbum((AlbumInfo) shadowOf(list).getNextStartedActivity().getParcelableExtra("album_info"));
        VipPlayerTextView pop = ((IncludeBinding) play.binding).includedLayout.tvAlbumVip; // the player's buy pop
        assertEquals("Buy the album", QrSignIn.await(() -> pop.getVisibility() == View.VISIBLE && pop.getText().length() > 0 ? pop.getText().toString() : null));
        pop.performClick();
        ActivityController<BoughtAlbumActivity> page = Robolectric.buildActivity(BoughtAlbumActivity.class,
                shadowOf(play).getNextStartedActivity()).setup();
        BoughtAlbumActivity activity = page.get();
        PayQrcodeBinding binding = (PayQrcodeBinding) activity.binding;
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getDrawable() instanceof BitmapDrawable ? true : null));
        assertEquals("Scan with the parent app to pay", binding.payQrcodeTip.getText().toString());
        // drawn on screen, not below the window
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getGlobalVisibleRect(new Rect()) ? true : null));
        Thread.sleep(2500);
        QrSignIn.await(() -> true);
        assertFalse(activity.isFinishing());
        page.pause();
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }
}
