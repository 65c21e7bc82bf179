/*
 * Rx consumer that shows its fixed message as a short toast each time it receives a value; the
 * received integer does not change the text.
 */
package app.auth.token;

import android.widget.Toast;

import app.util2.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 在主线程弹出 token 错误提示。
 */
public class ToastConsumer implements Consumer<Integer> {

    public final TokenInterceptor interceptor;
    public final String message;

    public ToastConsumer(TokenInterceptor interceptor, String message) {
        this.interceptor = interceptor;
        this.message = message;
    }

    @Override
    public void accept(Integer value) {
        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
    }
}
