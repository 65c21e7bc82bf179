/*
 * Checks that startWithCode with "icp" launches the agreement page, and that the page built from
 * that recorded intent shows the ICP string in its title view and the ICP QR drawable in its image
 * view.
 */
package com.miroria.wearkid.ui.useragreement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The agreement page opened with the ICP code shows the ICP title and QR image. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementDetailActivityTest {

    @Test
    public void icpCodeShowsIcpQr() {
        Application app = RuntimeEnvironment.getApplication();
        // In Robolectric the start is only recorded on the application, so the page is built from
        // that recorded intent to receive the same extras.
        UserAgreementDetailActivity.startWithCode(app, "icp");
        UserAgreementDetailActivity page = Robolectric.buildActivity(UserAgreementDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.ICP), ((TextView) page.findViewById(R.id.tip_login)).getText().toString());
        ImageView qr = page.findViewById(R.id.login_qr_code);
        // getCreatedFromResId compares the resource the drawable was loaded from rather than its
        // pixels.
        assertEquals(R.drawable.icp_qr_code, shadowOf(qr.getDrawable()).getCreatedFromResId());
    }
}
