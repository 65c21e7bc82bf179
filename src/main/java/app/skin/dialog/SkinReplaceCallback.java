/*
 * Listener that SkinSelectFragment uses when a skin change ends. It hides the fragment's loading
 * state and shows a failure toast: the default failure string when no message is given, or the
 * given message with a fixed suffix.
 */
package app.skin.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.skin.SkinSelectFragment;

import app.util2.ToastUtils;

public class SkinReplaceCallback implements SkinViewModelHolder.Listener {
    public final SkinSelectFragment fragment;
    public final boolean showReplaceToast;

    public SkinReplaceCallback(SkinSelectFragment fragment, boolean showReplaceToast) {
        this.fragment = fragment;
        this.showReplaceToast = showReplaceToast;
    }

    @Override
    public void onResult(String error) {
        // Loading is hidden before either toast is shown.
        SkinSelectFragment.hideLoading(fragment);

        // An empty or null message falls back to the generic failure string resource. Otherwise
        // the server text gets a fixed failure suffix.
        if (TextUtils.isEmpty(error)) {
            ToastUtils.showShort(R.string.toast_skin_replace_failure);
        } else {
            ToastUtils.showToast(error + "，皮肤更换失败", Toast.LENGTH_SHORT);
        }
    }
}
