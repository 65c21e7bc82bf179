/*
 * Ends a barrage send on the edit screen. Every result hides the loading layout and re-enables the
 * send button. On success it shows a toast, returns the created barrage as JSON and finishes. On
 * error it shows the server message, or a default failure text when the message is empty.
 */
package app.barrage.emoji;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageEditActivity;
import com.miroria.wearkid.ui.barrage.BarrageFragment;

import app.ui.binding.BarrageEditBaseBinding;
import app.util2.JsonUtils;
import app.util2.ToastUtils;

public class BarrageSendResultObserver implements Observer {

    private final BarrageEditActivity activity;

    public BarrageSendResultObserver(BarrageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        BarrageEditBaseBinding binding = (BarrageEditBaseBinding) activity.binding;
        binding.loadingLayout.setVisibility(View.GONE);
        binding.btnSendBarrage.setClickable(true);

        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            ToastUtils.showShort(R.string.toast_send_barrage_success);
            Intent intent = new Intent(activity, BarrageFragment.class);
            intent.putExtra("key_create_barrage", JsonUtils.toJson(resource.data));
            // The JSON goes under key_create_barrage with result code 2, and whoever reads the
            // result must match both.
            activity.setResult(2, intent);
            activity.finish();
        } else if (resource.status == Resource.Status.ERROR) {
            ToastUtils.showToast(!TextUtils.isEmpty(resource.message) ? resource.message : activity.getString(R.string.toast_send_barrage_failure), Toast.LENGTH_SHORT);
        }
    }
}
