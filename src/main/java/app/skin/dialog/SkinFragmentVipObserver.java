/*
 * Sets the fragment's VIP flag to true when a successful Resource reports true; null, failed or
 * false results never clear a flag that is already set.
 */
package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.skin.SkinSelectFragment;
import androidx.lifecycle.Observer;

/**
 * 判断用户是否是VIP
 **/

public class SkinFragmentVipObserver implements Observer<Resource<Boolean>> {

    public final SkinSelectFragment fragment;

    public SkinFragmentVipObserver(SkinSelectFragment f) {
        fragment = f;
    }

    @Override
    public void onChanged(Resource<Boolean> booleanResource) {
        if (booleanResource != null
                && booleanResource.status == Resource.Status.SUCCESS
                && booleanResource.data) {
            fragment.isVipUser = true;
        }
    }
}
