/*
 * Handles taps on banner items. It reports the tapped banner's title in a tracking request, then
 * opens a QR-code screen chosen by the item's event type.
 */
package f.j.b.p.banner;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.activity.ActivityList;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import app.text.AppUtils;
import app.home.model.BannerItem;

public class BannerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ActivityList activity;

    public BannerItemClickListener(ActivityList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item at the position ends the tap early, before anything is sent.
        BannerItem item = (BannerItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        AppUtils.sendWithParam(AppUtils.newRequestType4(56822), "Banner_type", item.title);
        int eventType = item.eventType;
        // Type 1 launches QrCodeActivity with eventValue, and type 2 goes through AppUtils with
        // lowEditionEventValue. Any other type only sends the report.
        if (eventType == 1) {
            QrCodeActivity.launch(activity, item.eventValue, item.qrText, "activity");
        } else if (eventType == 2) {
            AppUtils.startQrCodeActivity(activity, item.lowEditionEventValue, item.qrText, "activity");
        }
    }

}
