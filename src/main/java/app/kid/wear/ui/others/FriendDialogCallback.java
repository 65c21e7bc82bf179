/*
 * Button callback for the delete-friend dialog. The left button sends a delete request for the
 * user whose page is shown, on behalf of the signed-in user. The right button only dismisses the
 * dialog.
 */
package app.kid.wear.ui.others;

import android.app.Dialog;

import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import f.j.a.dialog.BaseDialog.OnButtonClickListener;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.FriendApi;
import app.home.model.OthersUserData;
import app.barrage.widget.DialogUtils;
import io.reactivex.disposables.Disposable;

/**
 * 删除好友对话框回调
 */

public class FriendDialogCallback implements OnButtonClickListener {

    public final OthersHomePageActivityBase activity;

    public FriendDialogCallback(OthersHomePageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        OthersUserData userInfo = activity.getUserData();
        // Without loaded user data no request is sent.
        if (userInfo != null) {
            OthersViewModel viewModel = (OthersViewModel) activity.viewModel;
            long userId = userInfo.getUserId();
            // The request goes through IoMainTransformer; success posts the user id to
            // followLiveData through FollowSuccessConsumer, and any failure posts an empty error
            // there through FriendOpErrorConsumer.
            Disposable disposable = ApiClientFactory.createService(FriendApi.class)
                    .deleteFriend(userId, UserSession.getInstance().getUidAsLong())
                    .compose(new IoMainTransformer())
                    .subscribe(new FollowSuccessConsumer(viewModel, userId), new FriendOpErrorConsumer(viewModel));
            // The subscription is kept in the view model's disposables, so its lifetime follows
            // the view model rather than the dialog.
            viewModel.disposables.add(disposable);
        }
    }

    @Override
    public void onRightClick(Dialog dialog) {
        DialogUtils.dismiss(dialog);
    }
}
