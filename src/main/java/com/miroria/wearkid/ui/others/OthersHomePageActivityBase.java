/*
 * Shows another user's profile from JSON passed in the launch intent and drives the like,
 * friend-request and delete-friend actions through OthersViewModel. onCreate registers observers
 * on the view model's live data and starts the profile and medal requests, plus the friend-status
 * request when logged in, adding each RxJava subscription to the model's disposables. onFirstStart
 * fills the header from the intent data and wires the click handlers. getUserData parses the
 * intent once and caches the result in userData, which every step reads.
 */
package com.miroria.wearkid.ui.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.FriendApi;
import app.wear.api.UserApi;
import app.home.model.Achievement;
import app.home.model.OthersUserData;
import app.image.ImageLoader;
import app.ui.binding.OthersProfileBaseBinding;
import app.log.Logger2;
import app.barrage.widget.DialogUtils;
import app.friend.DeleteFriendDialog;
import app.friend.IntegerDataMapper;
import app.kid.wear.ui.others.FriendStatusConsumer;
import app.kid.wear.ui.others.FollowErrorConsumer;
import app.kid.wear.ui.others.FriendApplyObserver;
import app.kid.wear.ui.others.FriendDeleteObserver;
import app.kid.wear.ui.others.FriendDialogCallback;
import app.kid.wear.ui.others.FriendInfoConsumer;
import app.kid.wear.ui.others.FriendInfoErrorConsumer;
import app.kid.wear.ui.others.FriendStatusMapper;
import app.kid.wear.ui.others.FriendStatusObserver;
import app.kid.wear.ui.others.OthersAvatarObserver;
import app.kid.wear.ui.others.OthersLikeObserver;
import app.kid.wear.ui.others.OthersMedalObserver;
import app.kid.wear.ui.others.OthersViewModel;
import app.kid.wear.ui.others.UserInfoConsumer;
import app.kid.wear.ui.others.UserInfoErrorConsumer;
import app.kid.wear.ui.others.UserInfoMapper;
import app.util2.JsonUtils;
import app.util2.ToastUtils;
import app.analytics.EventData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页
 */
public class OthersHomePageActivityBase extends BaseMVVMActivity {

    /**
     * Intent extra keys written by launch; getUserData reads the user-data key.
     */
    private static final String KEY_INTENT_USER_DATA = "key_others_user_data";
    private static final String KEY_INTENT_POSITION = "key_others_position";


    /**
     * Cached parse of the intent JSON. It is null until getUserData parses successfully and stays
     * null when the extra is missing or empty.
     */
    public OthersUserData userData;

    public List<Achievement> friendList;

    public long lastUpdateTime;

    /**
     * Starts the concrete OthersHomePageActivity, not this base class. userData must be
     * OthersUserData in JSON form for getUserData to parse it.
     */
    public static void launch(Context context, String userData, int position) {
        Intent intent = new Intent(context, OthersHomePageActivity.class);
        intent.putExtra(KEY_INTENT_USER_DATA, userData);
        intent.putExtra(KEY_INTENT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_others_home_page;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> list = new ArrayList<>(1);
        AppUtils.addEvent(18755, "othersHomePage", 18756, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        // The provider is scoped to this activity, so the same OthersViewModel and its disposables
        // survive configuration changes.
        return new ViewModelProvider(this).get(OthersViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // Header fields are filled only when intent data exists; otherwise the views keep their
        // layout defaults.
        OthersUserData userData = getUserData();
        if (userData != null) {
            if (!TextUtils.isEmpty(userData.getUserIcon())) {
                // The placeholder avatar is chosen from the logged-in session user's sex, not the
                // viewed user's.
                ImageLoader.getInstance().loadImage(this,
                        userData.getUserIcon(),
                        ImageLoader.defaultAvatar(UserSession.getInstance().getUserInfo().sex),
                        ((OthersProfileBaseBinding) binding).userIcon.getUserIconWidget());
            }

            if (!TextUtils.isEmpty(userData.getUsername())) {
                ((OthersProfileBaseBinding) binding).usernameView.setText(userData.getUsername());
            }
            ((OthersProfileBaseBinding) binding).uidView.setText(String.valueOf(userData.getUserId()));
            showUserLevel(userData.getUserId(), userData.getUserLevel());
            // Dispatches to the override in OthersHomePageActivity, which also adjusts padding.
            updateLikeButton(userData.isLikeStatus());
            ((OthersProfileBaseBinding) binding).noMedalView.setText(getString(R.string.others_no_medal));
        }

        // 点赞
        ((OthersProfileBaseBinding) binding).likeButton.setOnClickListener(v -> {
            // Like state is read back from the button label, so the text set by updateLikeButton
            // is what decides between the toast and a new request.
            String buttonLike = ((OthersProfileBaseBinding) binding).likeButton.getText().toString();
            if (TextUtils.equals(buttonLike, getString(R.string.like_already))) {
                ToastUtils.showShort(R.string.tip_already_like_others);
            } else {
                OthersUserData user = getUserData();
                if (user != null) {
                    // The session uid is parsed as a long and compared with the viewed id, which
                    // stops users from liking themselves.
                    if (user.getUserId() == JsonUtils.parseLong(UserSession.getInstance().getUid())) {
                        ToastUtils.showShort(R.string.toast_cannot_like_myself);
                    } else {
                        AppUtils.sendRequestType2(18883);
                        // When not logged in, this opens login instead of sending a request. The
                        // cast relies on the instance being OthersHomePageActivity, which is the
                        // class launch starts.
                        if (!UserSession.getInstance().isLogin()) {
                            LoginActivity.start((OthersHomePageActivity) OthersHomePageActivityBase.this);
                        } else {
                            ((OthersViewModel) viewModel).fetchCode(user.getUserId());
                        }
                    }
                }
            }
        });

        // 删除好友 按钮
        ((OthersProfileBaseBinding) binding).statusButton.setOnClickListener(v -> {
            // 删除好友
            boolean isFriend = ((OthersViewModel) viewModel).friendStatus != null && ((OthersViewModel) viewModel).friendStatus.code == 40023;
            // The stored friendStatus counts as already friends only when its code is 40023. A
            // null status goes to the apply branch.
            if (isFriend) {
                AppUtils.sendRequestType2(44729);

                FriendDialogCallback dialog_callback = new FriendDialogCallback(this);
                // The callback is built either way, but the delete dialog is shown and registered
                // only while the activity is still valid.
                if (!DialogUtils.isActivityInvalid(this)) {
                    DeleteFriendDialog dialog = new DeleteFriendDialog(this);
                    dialog.listener = dialog_callback;
                    dialog.show();
                    DialogUtils.register(dialog);
                }
            } else {
                // 其他状态
                // 申请好友 check
                boolean applied = ((OthersViewModel) viewModel).friendStatus != null && ((OthersViewModel) viewModel).friendStatus.isSucceeded();
                // A succeeded friendStatus is taken to mean a request is already sent, so a toast
                // replaces a second applyFriend call.
                if (applied) {
                    ToastUtils.showShort(R.string.toast_send_friend_apply_sending);
                } else {
                    OthersUserData otherUser = getUserData();
                    if (otherUser != null) {
                        OthersViewModel model = (OthersViewModel) viewModel;
                        long userId = otherUser.getUserId();
                        // Success goes to FriendStatusConsumer and errors to FollowErrorConsumer
                        // with the target id. The disposable is kept in the model's disposables.
                        Disposable disposable = AppUtils.schedule(model.dataSource.applyFriend(userId))
                                .subscribe(new FriendStatusConsumer(model), new FollowErrorConsumer(model, userId));
                        model.disposables.add(disposable);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取用户信息
        ((OthersViewModel) viewModel).userInfoLiveData.observe(this, new OthersAvatarObserver(this));
        OthersUserData userData = getUserData();
        if (userData != null) {
            OthersViewModel model = (OthersViewModel) viewModel;
            long userId = userData.getUserId();
            // The profile request maps through UserInfoMapper before UserInfoConsumer or
            // UserInfoErrorConsumer receive it, and it is skipped when no intent data exists.
            Disposable disposable = AppUtils.schedule(ApiClientFactory.create(UserApi.class).getBaseInfo(userId).map(new UserInfoMapper(model)))
                    .subscribe(new UserInfoConsumer(model), new UserInfoErrorConsumer(model));
            model.disposables.add(disposable);
        }
        // 点赞
        ((OthersViewModel) viewModel).codeLiveData.observe(this, new OthersLikeObserver(this));

        // 佩戴勋章
        ((OthersViewModel) viewModel).medalViewModel.achievements.observe(this, new OthersMedalObserver(this));

        // After the first successful parse, getUserData returns the cached object, so the JSON is
        // not parsed again here.
        OthersUserData userData0 = getUserData();
        if (userData0 != null) {
            ((OthersViewModel) viewModel).medalViewModel.loadAchievements(userData0.getUserId());
        }

        // 获取 校验好友状态
        if (!UserSession.getInstance().isLogin()) {
            // Friend status is observed and fetched only for a logged-in session; otherwise only a
            // warning is logged.
            Logger2.warn(tag, "unLogin");
        } else {
            ((OthersViewModel) viewModel).friendInfoLiveData.observe(this, new FriendStatusObserver(this));

            OthersUserData userData1 = getUserData();
            if (userData1 != null) {
                long id = userData1.getUserId();

                // No status request is made for ids 0 and 1 or for the viewer's own id. Id 1 is
                // also the id that showUserLevel hides the level for.
                if (userData1.getUserId() != 0
                        && userData1.getUserId() != 1
                        && userData1.getUserId() != JsonUtils.parseLong(UserSession.getInstance().getUid())) {
                    OthersViewModel model = (OthersViewModel) viewModel;
                    // The status response passes through IntegerDataMapper and then
                    // FriendStatusMapper, which both get the model or its data source, before
                    // reaching the consumers.
                    Disposable disposable = AppUtils.schedule(ApiClientFactory.create(FriendApi.class)
                            .getFriendStatus(id, UserSession.getInstance().getUidAsLong())
                            .map(new IntegerDataMapper(model.dataSource))
                            .map(new FriendStatusMapper(model, id)))
                            .subscribe(new FriendInfoConsumer(model), new FriendInfoErrorConsumer(model));
                    model.disposables.add(disposable);
                }
            }
        }

        ((OthersViewModel) viewModel).statusLiveData.observe(this, new FriendApplyObserver(this));

        ((OthersViewModel) viewModel).followLiveData.observe(this, new FriendDeleteObserver(this));
    }


    /**
     * Lazily parses the JSON extra. If the extra is empty or absent it returns null and retries
     * the parse on the next call.
     */
    public final OthersUserData getUserData() {
        if (userData == null) {
            String json = getIntent().getStringExtra(KEY_INTENT_USER_DATA);
            if (!TextUtils.isEmpty(json)) {
                userData = JsonUtils.fromJson(OthersUserData.class, json);
            }
        }
        return userData;
    }

    /**
     * Sets only the label and background. The label text also serves as the like state that the
     * click handler compares against like_already.
     */
    public void updateLikeButton(boolean like) {
        ((OthersProfileBaseBinding) binding).likeButton.setText(like ? R.string.like_already : R.string.like_others);
        ((OthersProfileBaseBinding) binding).likeButton.setBackgroundResource(like ? R.drawable.btn_disabled_bg : R.drawable.btn_normal_bg);
    }

    public final void showUserLevel(long othersUserId, int level) {
        // User id 1 has no level badge; every other id shows the given level.
        if (othersUserId == 1L) {
            ((OthersProfileBaseBinding) binding).userIcon.setLevelVisibility(View.GONE);
        } else {
            ((OthersProfileBaseBinding) binding).userIcon.setLevelVisibility(View.VISIBLE);
            ((OthersProfileBaseBinding) binding).userIcon.setLevel(level);
        }
    }


}
