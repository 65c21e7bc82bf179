/*
 * Shows the outcome of receiving a welfare album. On success it shows a toast and marks the
 * matching album in the adapter with a new expiry time and status 2. On error it toasts the server
 * message, or a generic failure string when there is none. Loading states are ignored.
 */
package f.j.b.p.welfare;

import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.welfare.WelfareActivity;

import androidx.lifecycle.Observer;

import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.FreeActivityAlbum;
import app.util2.ToastUtils;

import java.util.List;

public class WelfareReceiveObserver implements Observer {
    public final WelfareActivity activity;

    public WelfareReceiveObserver(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        if (resource.status == Resource.Status.SUCCESS) {

            ToastUtils.showShort(R.string.welfare_receive_success);

            List<FreeActivityAlbum> albums = activity.adapter.getData();
            for (FreeActivityAlbum album : albums) {
                // The match uses reference equality, so only the exact object posted by
                // ReceiveResultConsumer is updated. A copy with equal fields is skipped.
                if (album == resource.data) {
                    // The expiry is the current time plus the album's valid time. For example, at
                    // 1000 ms with a validTime of 500, invalidDate becomes 1500.
                    album.setInvalidDate(System.currentTimeMillis() + album.getValidTime());
                    album.setStatus(2);
                    // The refresh runs only when a match is found, and break stops after the first
                    // one.
                    activity.adapter.notifyDataSetChanged();
                    break;
                }
            }

        } else if (resource.status == Resource.Status.ERROR) {

            // A null or empty message, as posted for every code other than 3, falls through to the
            // generic failure string.
            if (!TextUtils.isEmpty(resource.message)) {
                ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showShort(R.string.welfare_receive_failure);
            }

        }
    }
}
