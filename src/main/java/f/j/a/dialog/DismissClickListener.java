/*
 * Click listener that dismisses the BaseDialog it was built with, whatever view was clicked.
 */
package f.j.a.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final BaseDialog dialog;

    public DismissClickListener(BaseDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
