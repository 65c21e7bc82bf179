/*
 * Passes each upstream error on after posting a category code to StateEventBus. The code is 1 for
 * socket timeouts, SSL handshake failures and other socket errors, and 0 for an unknown host.
 */
package rx.transform;

import app.binding.StateEventBus;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * 捕捉网络请求异常，分类拦截
 */
public class NetworkErrorHandler implements SingleTransformer {
    @Override
    public SingleSource apply(Single upstream) {
        return upstream.onErrorResumeNext(new Function() {
            @Override
            public Object apply(Object o) {
                Throwable throwable = (Throwable) o;
                if (throwable instanceof SocketTimeoutException
                        || throwable instanceof SSLHandshakeException
                        || throwable instanceof SocketException) {
                    StateEventBus.getInstance().post(1, "");
                } else if (throwable instanceof UnknownHostException) {//DNS解析失败
                    StateEventBus.getInstance().post(0, "");
                }
                // The original throwable is re-emitted in every branch, so subscribers still get
                // onError. Errors of other types post nothing.
                return Single.error(throwable);
            }
        });
    }
}
