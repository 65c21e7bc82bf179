/*
 * Observes the screen pop response. When it succeeded and carries a pop, it runs
 * ScreenPopEligibilityChecker through IoMainCompletableTransformer and hands the resulting
 * Boolean, together with the response, to ScreenPopConsumer. The Disposable is added to the view
 * model's disposables.
 */
package app.home;

import rx.transform.IoMainCompletableTransformer;
import app.home.model.PopResponse;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class ScreenPopResultObserver implements androidx.lifecycle.Observer {

    public final BaseHomeActivity activity;

    public ScreenPopResultObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource<PopResponse> res = (Resource<PopResponse>) o;
        if (res.status != Resource.Status.SUCCESS || res.data == null) {
            return;
        }
        // A response without a result is dropped here, before any database work.
        if (res.data.getResult() == null) {
            return;
        }
        HomeViewModel vm = (HomeViewModel) activity.viewModel;
        PopResponse popInfo = res.data;

        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.create(new ScreenPopEligibilityChecker(vm, popInfo))
                .compose(new IoMainCompletableTransformer())
                .subscribe(new ScreenPopConsumer(vm, popInfo));
        vm.disposables.add(disposable);
    }
}
