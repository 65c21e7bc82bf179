/*
 * Button handler for the search-result dialog. The left button only dismisses the dialog, and the
 * right button sends a friend request for the shown user through AddFriendViewModel's repository.
 */
package app.friend;

import android.app.Dialog;

import com.miroria.wearkid.ui.friend.AddFriendActivity;

import app.barrage.widget.DialogUtils;
import app.gift.trade.FriendSuggestion;
import f.j.a.dialog.BaseDialog;
import app.text.AppUtils;

import io.reactivex.disposables.Disposable;

public class DeleteFriendDialogListener implements BaseDialog.OnButtonClickListener {

    public final AddFriendActivity activity;
    public final FriendSuggestion userInfo;

    public DeleteFriendDialogListener(AddFriendActivity activity, FriendSuggestion userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        DialogUtils.dismiss(dialog);
    }

    @Override
    public void onRightClick(Dialog dialog) {
        // The dialog is left open here; on success SendFriendApplyObserver closes all registered
        // dialogs.
        AddFriendViewModel viewModel = (AddFriendViewModel) AddFriendActivity.getViewModel(activity);
        long userId = userInfo.getUserId();
        // A success reaches applyResult through ApplyStatusConsumer. Failures go to
        // DeleteFriendErrorConsumer, which can still post a success for accepted server codes.
        Disposable disposable = AppUtils.applyIoMain(viewModel.repository.applyFriend(userId))
                .subscribe(new ApplyStatusConsumer(viewModel), new DeleteFriendErrorConsumer(viewModel, userId));
        // Kept in the view model's disposables rather than a local, so the view model owns the
        // subscription.
        viewModel.disposables.add(disposable);
    }
}
