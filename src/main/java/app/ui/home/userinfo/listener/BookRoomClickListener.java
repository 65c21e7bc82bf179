/*
 * Handles the book room entry click. After the network and login checks it logs the click and
 * clears the visible reminder dot. It also asks the server to delete the new-message count, then
 * opens the book room screen. The delete request's subscription is added to the view model's
 * disposable set.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.bookroom.BookRoomActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import io.reactivex.disposables.Disposable;

import app.ui.binding.UserProfileBaseBinding;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HomeApi;
import app.home.ScreenPopIgnoreConsumer;
import app.home.ScreenPopLogConsumer;
import app.home.ScreenPopViewModel;
import app.util2.JsonUtils;

/**
 * 打开书房，并清除书房的提醒红点
 */
public class BookRoomClickListener implements View.OnClickListener {

    public final BaseUserInfoFragment fragment;

    public BookRoomClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A true result means the disconnect was already handled, so the click stops here without
        // logging anything.
        if (fragment.handleNetworkDisconnect()) {
            return;
        }

        // A true result from checkLogin ends the click. The string is passed to it unchanged.
        if (BaseUserInfoFragment.checkLogin(fragment, "parent_book_house")) {
            return;
        }

        AppUtils.sendRequestType4(18867);

        // The server call happens only while the dot is visible, and the dot is hidden first.
        // Repeat clicks therefore send no further request until something shows the dot again.
        if (((UserProfileBaseBinding) fragment.binding).followCountText.getVisibility() == View.VISIBLE) {
            ((UserProfileBaseBinding) fragment.binding).followCountText.setVisibility(View.INVISIBLE);
            ScreenPopViewModel screenPopViewModel = ((UserInfoViewModel) fragment.viewModel).userInfoRepository;
            // Without a logged-in user there is no uid to send, so the dot is hidden only locally.
            if (UserSession.getInstance().isLogin()) {
                // The uid string is parsed to a long. The first consumer receives the success
                // value and the second receives the error.
                Disposable disposable = AppUtils.applyDefaultOptions(ApiClientFactory.create(HomeApi.class)
                                .delNewMessageCount(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid)))
                        .subscribe(new ScreenPopIgnoreConsumer(screenPopViewModel), new ScreenPopLogConsumer(screenPopViewModel));
                screenPopViewModel.disposables.add(disposable);
            }
        }

        // The screen opens whether or not the delete request was sent.
        BookRoomActivity.start(fragment.getActivity());
    }
}
