/*
 * Single transformer that subscribes upstream on the io scheduler, delivers on the main thread,
 * then applies NetworkErrorHandler, whose error callback therefore runs on the main thread.
 */
package rx.transform;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public class IoMainTransformer<T> implements SingleTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) //主线程执行
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()) //上游执行线程
                .compose(new NetworkErrorHandler());//网络错误分类处理
    }
}
