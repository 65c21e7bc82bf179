/*
 * Shows a short toast with the message of any resource whose status is ERROR. Null values and
 * other statuses are ignored.
 */
package f.j.b.p.rank;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.rank.NewRankListActivity;

import app.util2.ToastUtils;

public class RankErrorObserver implements Observer {

  public RankErrorObserver(NewRankListActivity activity) {
  }

  @Override
  public void onChanged(Object object) {
    // The cast means that a posted value which is not a Resource throws ClassCastException.
    Resource resource = (Resource) object;
    if (resource != null) {
      if (resource.status == Resource.Status.ERROR) {
        ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
      }
    }
  }

}
