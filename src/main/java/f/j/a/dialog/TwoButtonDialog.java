/*
 * Dialog base for a layout with a top and a bottom image button, which call onLeftClick and
 * onRightClick of the shared listener. initViews wires both buttons and then calls setupContent,
 * so subclasses fill in the rest after the buttons are ready.
 */
package f.j.a.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.miroria.wearkid.pro.R;
import app.resources2.ViewIds;

abstract public class TwoButtonDialog extends BaseDialog {
    public ImageView topButton;
    public ImageView bottomButton;

    public TwoButtonDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bought_or_exchange;
    }

    @Override
    public void initViews() {
        topButton = (ImageView) findViewById(ViewIds.btn_notitle_top);
        bottomButton = (ImageView) findViewById(ViewIds.btn_notitle_bottom);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onLeftClick(TwoButtonDialog.this);
                }
            }
        });
        findViewById(ViewIds.btn_notitle_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onRightClick(TwoButtonDialog.this);
                }
            }
        });
        setupContent();
    }

    /**
     * Called last from initViews, after topButton and bottomButton have been assigned.
     */
    abstract public void setupContent();
}
