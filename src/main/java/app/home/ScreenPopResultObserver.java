package app.home;

import rx.transform.IoMainCompletableTransformer;
import app.home.model.PopResponse;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class ScreenPopResultObserver implements d.o.q {

    public final BaseHomeActivity activity;

    public ScreenPopResultObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object o) {
        Resource<PopResponse> res = (Resource<PopResponse>) o;
        // Only a successful response with a non-null result goes on to the eligibility check.
        if (res.status != Resource.Status.SUCCESS || res.data == null) {
            return;
        }
        if (res.data.getResult() == null) {
            return;
        }
        HomeViewModel vm = (HomeViewModel) BaseHomeActivity.getActivityViewModel(activity);
        PopResponse popInfo = res.data;

        // The eligibility check runs through IoMainCompletableTransformer, and its disposable is
        // kept in the view model.
        g.a.u.b disposable = g.a.g_2.c(new ScreenPopEligibilityChecker(vm, popInfo))
                .b(new IoMainCompletableTransformer())
                .e(new PlayerManager(vm, popInfo), g.a.x.b.a.d,
                        g.a.x.b.a.b, g.a.x.b.a.c);
        vm.disposables.c(disposable);
    }
}
