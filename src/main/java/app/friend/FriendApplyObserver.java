/*
 * Shows the newest pending friend application as a banner in FriendActivity's list header. On a
 * successful, non-empty page it stores the pending total and the first application on the
 * activity, fills the banner's avatar and name, shows the divider below it, and starts the
 * one-minute timer that hides it. An empty list, a failed request and a null payload all go to
 * FriendActivity.hideEmptyTip instead.
 */
package app.friend;

import android.view.View;

import androidx.annotation.Nullable;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.friend.FriendActivity;
import com.miroria.wearkid.ui.widget.CircleImageView;

import app.text.AppUtils;
import app.business.UserSession;
import app.gift.trade.FriendPage;
import app.gift.trade.FriendSuggestion;
import app.image.ImageLoader;
import app.log.Logger2;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class FriendApplyObserver implements androidx.lifecycle.Observer {
    public final FriendActivity activity;

    public FriendApplyObserver(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object t) {
        Resource<FriendPage> result = (Resource<FriendPage>) t;
        if (result.status == Resource.Status.SUCCESS && result.data != null) {
            if (!AppUtils.isNullOrEmpty(result.data.getList())) {
                // pageCount holds the server's total of pending applications, not the page size.
                // FriendApplyResultObserver reads it to decide whether to broadcast the red point.
                activity.pageCount = result.data.getTotalCount();
                // Only the first entry of the page is shown, so the server's list order decides
                // which application appears.
                activity.suggestion = (FriendSuggestion) result.data.getList().get(0);
                Logger2.info("FriendActivity", "new friend apply data =", activity.suggestion);
                FriendSuggestion applyItem = activity.suggestion;
                activity.headerBinding.newFriendItem.rootLayout.setVisibility(View.VISIBLE);
                ImageLoader imageLoader = ImageLoader.getInstance();
                String headImg = applyItem.getHeadImg();
                // The placeholder avatar follows the signed-in user's sex, not the applicant's.
                int defaultAvatar = ImageLoader.defaultAvatar(UserSession.getInstance().getUserInfo().sex);
                CircleImageView avatar = activity.headerBinding.newFriendItem.avatarImage;
                imageLoader.loadImage(activity, headImg, defaultAvatar, avatar);
                activity.headerBinding.newFriendItem.nameText.setText(applyItem.getNickname());
                activity.headerBinding.bottomDivider.setVisibility(View.VISIBLE);
                // 一分钟后隐藏新好友申请
                FriendListViewModel viewModel = (FriendListViewModel) activity.viewModel;
                // Emits once after one minute, and DeleteFriendSuccessConsumer then hides the banner. The
                // handle is kept in viewModel.disposable, which FriendApplyResultObserver reads
                // when an application is handled.
                Disposable disposable = viewModel.disposable = io.reactivex.Single.just(1).delay(1L, TimeUnit.MINUTES)
                        .subscribe(new DeleteFriendSuccessConsumer(viewModel));
                // Registering the handle in viewModel.disposables as well ties the timer to the
                // view model's other subscriptions.
                viewModel.disposables.add(disposable);
            } else {
                FriendActivity.hideEmptyTip(activity);
            }
        } else {
            // Errors and null data take the same path as an empty list.
            FriendActivity.hideEmptyTip(activity);
        }
    }
}
