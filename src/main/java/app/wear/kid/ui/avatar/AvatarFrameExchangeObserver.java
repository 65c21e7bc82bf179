/*
 * Reacts to the avatar frame exchange result. Anything other than a success with data shows the
 * message as a toast and returns. On success it confirms with a toast, closes all dialogs,
 * broadcasts the frame's integral as the amount spent and updates that frame's status in
 * frameAdapter by id.
 */
package app.wear.kid.ui.avatar;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.avatar.AvatarFrameListFragment;

import app.text.AppUtils;
import app.user.model.avatar.AvatarItem;
import app.barrage.widget.DialogUtils;
import app.util2.ToastUtils;

public class AvatarFrameExchangeObserver implements Observer<Resource<AvatarItem>> {
    public final AvatarFrameListFragment fragment;

    public AvatarFrameExchangeObserver(AvatarFrameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(Resource<AvatarItem> item) {
        // Every non-success status lands here, so any such status posted to exchangeResult
        // produces a toast.
        if (item.status != Resource.Status.SUCCESS || item.data == null) {
            ToastUtils.showToast(item.message, 0);
            return;
        }
        ToastUtils.showShort(R.string.tip_note_exchange_success);
        DialogUtils.dismissAll();

        AppUtils.broadcastNoteReduce(item.data.getIntegral());//用户灵珠减少
        fragment.frameAdapter.setItemStatusById(item.data.getId());
    }

}
