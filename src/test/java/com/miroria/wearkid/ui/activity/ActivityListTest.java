package com.miroria.wearkid.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The activities list shows the server's operation activities; a link activity opens its QR page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listsActivitiesAndOpensTheQrOfALink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityList.start(app);
        ActivityList list = Robolectric.buildActivity(ActivityList.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        assertEquals(list.getString(com.miroria.wearkid.pro.R.string.home_operate_activity), list.bindings.textView.getText().toString()); // not cut to 6 letters
        QrSignIn.await(() -> list.bindings.adapter.getData().size() == 3 ? true : null);
        list.bindings.recyclerView.scrollToPosition(1);
        View second = QrSignIn.await(() -> list.bindings.recyclerView.findViewHolderForAdapterPosition(1)).itemView;
        TextView title = second.findViewById(R.id.activity_list_item_title);
        assertEquals("New: A Trip to Space", title.getText().toString());
        second.performClick();
        Intent qr = shadowOf(app).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("1043", qr.getStringExtra("qr_code"));
    }
}
