/*
 * Drives the home list adapter through a real HomeActivity wired to the content server, and once
 * through a bare RecyclerView. Each HomeActivity is registered with QrSignIn.closeLater, and the
 * @After hook calls QrSignIn.closeAll. Waiting works by polling: sleep 50 ms, move the main
 * looper's clock on, look again, up to 200 times. The banner test uses clickShownPage to find the
 * page on screen by its scroll position. The listen-card test pauses the choreographer, so the
 * card's endless marquee only gets frames when the clock is moved.
 */
package com.miroria.wearkid.ui.home.fragment.homelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import app.home.learning.model.SingleItemEntity;
import app.home.learning.model.TagListEntity;
import app.login.QrSignIn;
import app.ui.ShownRows;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The home list's banner pages on by itself through the server's banners; a tap opens the shown one; the listen card further down takes its cover as its background, a strip with the next section under it; an album row without its course still binds. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdapterTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void bannerPagesThroughTheServersBanners() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class).setup()).get();
        BGABanner banner = null;
        // The banner's mViews stays null until the server's banners are bound. The view is looked
        // up again each round because it may not be inflated yet. idleFor moves the clock on by 50
        // ms instead of only running tasks already due.
        for (int i = 0; i < 200 && (banner == null || banner.mViews == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            banner = home.findViewById(R.id.home_banner);
        }
        // Two banners came from the server. The first page opens a subject page; the second,
        // reached by autoplay, opens an album-type page.
        assertEquals(2, banner.mViews.size());
        // The banner's first child is its ViewPager. Pages are told apart by their position, not
        // by child index.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        clickShownPage(pager);
        assertEquals(BannerSubjectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Moving the clock on by 3.7 s gives the banner's autoplay time to turn to the second
        // page, which the next click expects to be on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        clickShownPage(pager);
        assertEquals(BannerAlbumTypeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listenCardTakesItsCover() throws InterruptedException {
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class).setup()).get();
        RecyclerView list = home.findViewById(R.id.rv_home_list);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // card stays -1 until a TagListEntity turns up in the data. Its adapter position adds the
        // header count, because getData holds only the items below the headers. For example, data
        // index 3 with one header gives position 4.
        int card = -1;
        for (int i = 0; i < 200 && card < 0; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int k = 0; k < adapter.getData().size() && card < 0; k++) {
                if (adapter.getData().get(k) instanceof TagListEntity) {
                    card = k + adapter.getHeaderLayoutCount();
                }
            }
        }
        // The card's marquee runs without end: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(card, 0);
        View root = null;
        // Waits until the bound card's root has a BitmapDrawable background, which means its cover
        // has loaded. The holder is looked up each round because the card may not be bound yet.
        // With the choreographer paused, 16 ms steps move layout and loading on about one frame at
        // a time.
        for (int i = 0; i < 200 && (root == null || !(root.getBackground() instanceof BitmapDrawable)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(card);
            root = holder == null ? null : holder.itemView.findViewById(R.id.listen_root);
        }
        assertTrue(root.getBackground() instanceof BitmapDrawable);
        // Laid out with its cover, the card is a strip: the next section's name shows under it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // card + 1 is the row just after the card. If that row is in the window, the card with its
        // cover is short enough to leave room for it.
        RecyclerView.ViewHolder next = list.findViewHolderForAdapterPosition(card + 1);
        assertTrue(next != null && ShownRows.inWindow(next.itemView));
    }

    @Test
    public void albumRowWithoutItsCourseStillBinds() {
        // A plain Activity as the host keeps HomeActivity and the server out of this check.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets a mutable ArrayList copy, because singletonList cannot be changed. Its
        // one SingleItemEntity is built from null, the case the test's name describes.
        list.setAdapter(new HomeAdapter(new ArrayList<>(Collections.singletonList(new SingleItemEntity(null)))));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // One child means the row was created and bound without throwing.
        assertEquals(1, list.getChildCount());
    }

    /**
     * Clicks the page whose left edge matches the pager's current scroll offset, which is the page
     * on screen. ViewPager's child order need not follow page order. If no child lines up, nothing
     * is clicked and the start check that follows fails.
     */
    private static void clickShownPage(ViewPager pager) {
        // computeScroll brings getScrollX up to date with the pager's scroller before the
        // positions are compared.
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // For example, with a 320 px pager showing page 1, scrollX is 320 and the shown page's
            // left is 320, so the difference is 0.
            if (page.getLeft() - pager.getScrollX() == 0) {
                page.performClick();
                return;
            }
        }
    }
}
