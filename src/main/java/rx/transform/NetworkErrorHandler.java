package rx.transform;

import app.binding.StateEventBus;

import g.a.n_2;
import g.a.r;
import g.a.s;
import g.a.w.f_2;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * 捕捉网络请求异常，分类拦截
 */
public class NetworkErrorHandler implements s {
    @Override
    public r a(n_2 upstream) {
        return upstream.l(new f_2() {
            @Override
            public Object apply(Object o) {
                // Timeouts, TLS handshake failures and other socket errors post 1. DNS failures
                // post 0. Any other throwable posts nothing.
                Throwable throwable = (Throwable) o;
                if (throwable instanceof SocketTimeoutException
                        || throwable instanceof SSLHandshakeException
                        || throwable instanceof SocketException) {
                    StateEventBus.getInstance().post(1, "");
                } else if (throwable instanceof UnknownHostException) {//DNS解析失败
                    StateEventBus.getInstance().post(0, "");
                }
                // Every branch ends here with the same throwable that came in.
                return n_2.f(throwable);
            }
        });
    }
}
