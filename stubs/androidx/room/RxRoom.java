// Stand-in for androidx.room.RxRoom (room-rxjava2, not served): a Room query as an RxJava 2 Single.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    // Runs the query on subscribe; a null result is an error, as Single allows no null.
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
