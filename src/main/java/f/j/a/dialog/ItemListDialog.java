/*
 * Dialog base that takes a list of EventData items from getItems at construction. It hands that
 * list to AppUtils when the dialog is shown and again when it is dismissed.
 */
package f.j.a.dialog;

import android.content.Context;

import app.text.AppUtils;
import app.analytics.EventData;

import java.util.List;

abstract public class ItemListDialog extends BaseDialog {
    public List<EventData> items = null;

    public ItemListDialog(Context context) {
        super(context);
        // getItems runs after BaseDialog's constructor but before the subclass constructor body,
        // so an override cannot use that subclass's fields. The themed constructor skips this call
        // and leaves items null.
        items = getItems();
    }

    public List<EventData> getItems() {
        return items;
    }

    @Override
    public void dismiss() {
        AppUtils.dispatchNoteRequests(items);
        super.dismiss();
    }

    @Override
    public void show() {
        AppUtils.dispatchAlbumRequests(items);
        super.show();
    }

    public ItemListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
