/*
 * Red-point update listener that queries the "standalone_answer_questions" red points again on
 * each update. The result flows through RedPointConsumer into redPointLiveData, and errors go to
 * ErrorConsumer. The subscription is added to the view model's disposables, so it is disposed
 * together with the other subscriptions that the view model holds.
 */
package subject.page;

import app.log.Logger2;
import app.redpoint.RedPointUpdateListener;
import app.text.AppUtils;

import com.miroria.wearkid.ui.home.fragment.subject.SubjectActivity;

public class RedPointUpdater implements RedPointUpdateListener {
    public final SubjectActivity activity;

    public RedPointUpdater(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedPointUpdate() {
        Logger2.debug(activity.tag, "receive red point update");
        SubjectViewModel viewModel = activity.viewModel;
        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(viewModel.redPointRepo.queryRedPoint("standalone_answer_questions"))
                .subscribe(new RedPointConsumer(viewModel), new ErrorConsumer(viewModel));
        viewModel.disposables.add(disposable);
    }

}
