package com.miroria.wearkid.ui.home.fragment.homelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.login.QrSignIn;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home list's banner pages on by itself through the server's banners; a tap opens the shown one. */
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
        for (int i = 0; i < 200 && (banner == null || banner.mViews == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            banner = home.findViewById(R.id.home_banner);
        }
        assertEquals(2, banner.mViews.size());
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        clickShownPage(pager);
        assertEquals(BannerSubjectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
        clickShownPage(pager);
        assertEquals(BannerAlbumTypeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void clickShownPage(ViewPager pager) {
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                page.performClick();
                return;
            }
        }
    }
}
