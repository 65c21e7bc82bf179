/*
 * Logs a failed stay-time upload at info level; as the error callback passed to subscribe, it
 * keeps the failure from reaching RxJava's global error handler.
 */
package app.business;

import app.log.Logger2;

public class UserPlayDurationErrorConsumer implements io.reactivex.functions.Consumer {
    public UserPlayDurationErrorConsumer(UserPlayDurationBusiness owner) {
    }

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Logger2.info("UserPlayDurationBusiness", "upload userPlayDuration error, throwable = " + throwable);
    }
}
