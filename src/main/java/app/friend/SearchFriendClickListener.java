/*
 * On a throttled click, searches for the UID typed into the add-friend input, and empty input only
 * shows a toast. Otherwise it shows the underline and count text, then runs the friend search and
 * the user base-info request together with Single.zip. Both results are merged through
 * UserInfoCombiner and handed to UserInfoConsumer or FriendErrorConsumer.
 */
package app.friend;

import android.text.TextUtils;
import android.view.View;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.AddFriendActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.FriendApi;
import app.wear.api.UserApi;
import app.image.ImageDimens;
import app.ui.binding.TitleInputBaseBinding;
import app.util2.JsonUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

import io.reactivex.disposables.Disposable;

public class SearchFriendClickListener extends ThrottledClickListener {
    public final AddFriendActivity activity;

    public SearchFriendClickListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        String s = ((TitleInputBaseBinding) activity.binding).inputEdit.getText().toString();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort(R.string.toast_input_uid_empty);
        } else {
            // Sends code 44725 through AppUtils.sendRequestType2 once for every search that has
            // input.
            AppUtils.sendRequestType2(44725);
            ((TitleInputBaseBinding) activity.binding).underline.setVisibility(View.VISIBLE);
            ((TitleInputBaseBinding) activity.binding).countText.setVisibility(View.VISIBLE);
            AddFriendViewModel viewModel = (AddFriendViewModel) activity.viewModel;
            // One parsed uid feeds both zipped requests, so the friend search and the base-info
            // lookup ask about the same user.
            long uid = JsonUtils.parseLong(s);
            FriendRepository friendRepository = viewModel.repository;
            // 同时查询好友信息与用户信息并合并结果
            Disposable disposable = AppUtils.applySchedulers(io.reactivex.Single.zip(
                    ApiClientFactory.create(FriendApi.class)
                            .searchFriendByUid(uid, UserSession.getInstance().getUidAsLong(), ImageDimens.width, ImageDimens.height)
                            .map(new FriendResponseMapper(friendRepository)),
                    ApiClientFactory.create(UserApi.class).getBaseInfo(uid).map(new UserInfoFallbackMapper(viewModel)),
                    new UserInfoCombiner(viewModel)))
                    .subscribe(new UserInfoConsumer(viewModel), new FriendErrorConsumer(viewModel));
            // Keeping the handle in viewModel.disposables ties the zipped request to the view
            // model rather than to this listener.
            viewModel.disposables.add(disposable);
        }
    }
}
