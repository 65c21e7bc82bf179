/*
 * Dialog showing the fixed game-fail layout; it wires no views and closes through BaseDialog's
 * cancel settings.
 */
package f.j.a.dialog;

import android.content.Context;

import com.miroria.wearkid.pro.R;

public class GameFailDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_fail;
    }

    @Override
    public void initViews() {
    }

    public GameFailDialog(Context context) {
        super(context);
    }
}
