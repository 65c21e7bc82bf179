/*
 * Runnable that shows a fixed two-line message as a long toast each time it runs.
 */
package app.skin.dialog;

import android.widget.Toast;

import app.util2.ToastUtils;

/**
 * 显示吐司
 **/

public class ShowToastRunnable implements Runnable {

    public ShowToastRunnable(SkinActionObserver r) {
    }

    @Override
    public void run() {
        ToastUtils.showToast("拥有内容权益后\n可使用", Toast.LENGTH_LONG);
    }
}
