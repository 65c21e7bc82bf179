/*
 * Raw-typed Observable transformer that subscribes upstream on the io scheduler and delivers items
 * and terminal events on the Android main thread.
 */
package rx.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class IoMainCompletableTransformer implements ObservableTransformer {


    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
