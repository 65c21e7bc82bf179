/*
 * Turns the end-of-round result posted by CalcEndViewModel into UI. It hides the loading view on
 * every change, shows a generic server tip when no usable result arrived, and opens the end dialog
 * when EndData is present.
 */
package app.learn.calc;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.calcuate.CalcRoomActivity;

import androidx.lifecycle.Observer;

import app.ui.binding.LoadingListBaseBinding;
import app.util2.ToastUtils;

public class CalcRoomObserver implements Observer<Resource<LearnRoundData.EndData>> {
    public final CalcRoomActivity activity;

    public CalcRoomObserver(CalcRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<LearnRoundData.EndData> resource) {
        ((LoadingListBaseBinding)activity.binding).loadingView.setVisibility(View.GONE);
        if (resource == null) {
            ToastUtils.showShort(R.string.tip_server_over);
        } else if (resource.status == Resource.Status.ERROR) {
            // Only an error that carries a message closes the screen. Errors posted with an empty
            // message, as the ViewModel's own fallbacks are, leave the user in the room with the
            // generic tip.
            if (TextUtils.isEmpty(resource.message)) {
                ToastUtils.showShort(R.string.tip_server_over);
            } else {
                ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
                activity.finish();
            }
        } else if (resource.status == Resource.Status.SUCCESS) {
            if (resource.data == null) {
                ToastUtils.showShort(R.string.tip_server_over);
            } else {
                CalcRoomActivity.showEndDialog(activity, resource.data);
            }
        }
    }
}
