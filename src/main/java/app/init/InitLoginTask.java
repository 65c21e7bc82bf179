/*
 * Starts a token request on the IO scheduler and returns without waiting; success and failure are
 * only logged.
 */
package app.init;

import app.business.UserSession;
import app.log.Logger2;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 取得 token（游客为临时 token，已登录的过期时刷新）。
 */
public class InitLoginTask implements Runnable {

    @Override
    public void run() {
        // Both consumers are given, so an error ends in a log line instead of reaching RxJava's
        // global error handler.
        UserSession.getInstance().requestToken()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String token) {
                        Logger2.info("InitLoginTask", "token ready");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger2.error("InitLoginTask", "requestToken", throwable.getMessage());
                    }
                });
    }
}
