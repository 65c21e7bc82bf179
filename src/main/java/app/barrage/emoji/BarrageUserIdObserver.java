/*
 * When the observed result carries Boolean true, sets the barrage view's user id to the session
 * user's uid, parsed as a long. Null or false data leaves the view untouched.
 */
package app.barrage.emoji;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.barrage.BarrageFragment;

import app.business.UserSession;
import app.ui.binding.BarrageBaseBinding;
import app.util2.JsonUtils;

public class BarrageUserIdObserver implements androidx.lifecycle.Observer {

    public final BarrageFragment fragment;

    public BarrageUserIdObserver(BarrageFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(Object o) {
        Object data = ((Resource) o).data;
        if (data != null && (Boolean) data) {
            ((BarrageBaseBinding) fragment.binding).barrageView
                    .setUserId(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid));
        }
    }
}
