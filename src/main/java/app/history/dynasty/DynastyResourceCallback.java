/*
 * Applies the result of the dynasty list load to the activity. On SUCCESS with a non-empty list it
 * fills the adapter and scrolls to the selected dynasty, unless an animation step is running and
 * another step is finished. On ERROR it shows a server tip toast. A network error opens the
 * disconnect screen and closes this activity.
 */
package app.history.dynasty;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.history.home.HistoryDynastyActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import study.medal.MedalChapterItem;
import app.databinding2.StringResources;
import history.dynasty.animation.DynastyAnimationStep;
import app.ui.resource.RetryResourceHandler;
import app.util2.ToastUtils;

import java.util.Iterator;
import java.util.List;

public class DynastyResourceCallback extends RetryResourceHandler<Resource<List<MedalChapterItem>>> {
    public final HistoryDynastyActivity activity;

    public DynastyResourceCallback(HistoryDynastyActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return null;
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(this.activity);
        // The activity is finished after the disconnect screen starts, so pressing back does not
        // return to an empty dynasty page.
        this.activity.finish();
    }


    @Override
    public void onSuccess(Resource<List<MedalChapterItem>> resource) {
        // The base handler runs before this code looks at the data.
        super.onSuccess(resource);

        Resource.Status status1 = resource.status;
        List<MedalChapterItem> list = resource.data;
        // A SUCCESS with a null or empty list fails this test and also fails the ERROR test below,
        // so the screen is left unchanged and no toast appears.
        boolean b = status1 == Resource.Status.SUCCESS && !AppUtils.isNullOrEmpty(list);
        if (b) {
            this.activity.adapter.setNewData(list);


            HistoryDynastyActivity activity1 = this.activity;

            boolean anyRunning = false;

            // The same states list is scanned twice: first for any running step, then for any
            // finished step.
            List runSteps = (List) activity1.animators.states;

            Iterator iterator = runSteps.iterator();

            while (iterator.hasNext()) {
                DynastyAnimationStep step = (DynastyAnimationStep) iterator.next();
                boolean b1 = step.isRunning();
                if (b1) {
                    anyRunning = true;
                    break;
                }
            }
            if (anyRunning) {
                boolean anyFinished = false;

                List finishSteps = (List) activity1.animators.states;

                Iterator finishIterator = finishSteps.iterator();

                while (finishIterator.hasNext()) {
                    DynastyAnimationStep step = (DynastyAnimationStep) finishIterator.next();
                    boolean b1 = step.isFinished();
                    if (b1) {
                        anyFinished = true;
                        break;
                    }
                }

                // The scroll is skipped only when both scans hit. If no step is running, the
                // finished scan is not made and the scroll always happens.
                if (anyFinished) {
                    return;
                }
            }

            activity1.scrollToSelectedDynasty();

            return;
        }

        Resource.Status status2 = resource.status;
        Resource.Status errorStatus = Resource.Status.ERROR;
        // Statuses other than SUCCESS and ERROR fall through with no effect.
        if (status2 == errorStatus) {
            ToastUtils.showShort(StringResources.tip_server_over);
        }
    }
}
