/*
 * Watches a Boolean resource. When it is a successful true, it empties the welfare list, shows the
 * placeholder, hides the list and reloads the albums.
 */
package f.j.b.p.welfare;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.welfare.WelfareActivity;

import androidx.lifecycle.Observer;

public class WelfareClearObserver implements Observer {
    public final WelfareActivity activity;

    public WelfareClearObserver(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        // Loading states, errors, a null payload and false all leave the screen as it is.
        if (resource.status != Resource.Status.SUCCESS || resource.data == null) return;
        boolean clear = (Boolean) resource.data;
        if (!clear) return;

        // Clearing the data and notifying first means the reload in loadAlbums starts from an
        // empty adapter.
        activity.adapter.getData().clear();
        activity.adapter.notifyDataSetChanged();
        activity.bindings.view.setVisibility(View.VISIBLE);
        activity.bindings.recyclerView.setVisibility(View.INVISIBLE);

        ((WelfareViewModel) activity.viewModel).loadAlbums();
    }
}
