package com.miroria.wearkid.ui.qrcode.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.business.UserSession;
import app.home.model.QrCodeResponse;
import app.login.QrSignIn;
import app.qrcode.limit.LimitFreeQrCodeViewModel;
import app.ui.binding.ResultCardBinding;
import app.util2.JsonUtils;
import com.miroria.wearkid.core.http.api.entity.Resource;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The unlock page shows the server's unlock QR code for the child, and closing it answers 1059. */
@RunWith(RobolectricTestRunner.class)
public class LimitFreeAlbumQrCodeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void pageShowsTheUnlockCode() throws Exception {
        LimitFreeAlbumQrCodeActivity activity = Robolectric.buildActivity(LimitFreeAlbumQrCodeActivity.class).setup().get();
        Resource<?> code = QrSignIn.await(() -> {
            Resource<?> r = ((LimitFreeQrCodeViewModel) activity.viewModel).qrCodeLiveData.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, code.status);
        long uid = JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid);
        assertTrue(((QrCodeResponse) code.data).getQrCode().endsWith("unlock?uid=" + uid + "&album_crowd=1"));
        assertEquals(View.VISIBLE, ((ResultCardBinding) activity.binding).resultGroup.getVisibility());
        activity.finish();
        assertEquals(1059, Shadows.shadowOf(activity).getResultCode());
    }
}
