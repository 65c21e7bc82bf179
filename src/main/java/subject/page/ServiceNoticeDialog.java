/*
 * Dialog built on ItemListDialog that shows the notice text held in message, using the
 * dialog_service_notice layout.
 */
package subject.page;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;

import app.analytics.EventData;
import f.j.a.dialog.ItemListDialog;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceNoticeDialog extends ItemListDialog {

    public String message;

    public ServiceNoticeDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_service_notice;
    }

    @Override
    public void initViews() {
        // A scrolling movement method lets the user scroll a notice that is longer than the view
        // inside the TextView itself.
        TextView textView = findViewById(R.id.dialog_service_notice_tv);
        textView.setText(message);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public List<EventData> getItems() {
        // The list holds the single item that AppUtils.addItem builds from the fixed ids and the
        // "service_dialog" tag.
        List<EventData> items = new ArrayList<>(1);
        AppUtils.addItem(24454, "service_dialog", 24455, items);
        return items;
    }

}
