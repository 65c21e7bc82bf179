/*
 * Profile screen that shows name, gender and age and opens an editor for each from its row.
 * onCreate first observes the view model's userInfoResult and renders the session user from it,
 * then, for a logged-in user, fetches a token, maps it through UserInfoSyncMapper and hands the
 * outcome to the remote consumers. bindUserInfo does the rendering, and observeUserInfo links the
 * session's user LiveData to a UserInfoObserver for this activity.
 */
package com.miroria.wearkid.ui.info.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.business.UserSession;
import app.ui.binding.UseInfoBinding;
import app.userinfo.update.RemoteUserInfoErrorConsumer;
import app.userinfo.update.RemoteUserInfoSuccessConsumer;
import app.userinfo.update.UpdateAgeClickListener;
import app.userinfo.update.UpdateNameClickListener;
import app.userinfo.update.UpdateSexClickListener;
import app.userinfo.update.UserInfoObserver;
import app.userinfo.update.UserInfoSyncMapper;
import app.userinfo.update.UserInfoViewModel;
import app.log.Logger2;
import app.analytics.EventData;
import app.resources2.BaseViewModel;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑个人信息
 */
public class UserInfoActivity extends BaseMVVMActivity {

    public static void start(Context context) {
        AppUtils.startActivity(context, UserInfoActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        AppUtils.addTrace(62525, "modifyinformationPage", 62526, traceList);
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (UserInfoViewModel) new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onFirstStart() {
        ((UseInfoBinding) binding).nameLayout.setOnClickListener(new UpdateNameClickListener(UserInfoActivity.this));

        ((UseInfoBinding) binding).sexLayout.setOnClickListener(new UpdateSexClickListener(UserInfoActivity.this));

        ((UseInfoBinding) binding).ageLayout.setOnClickListener(new UpdateAgeClickListener(UserInfoActivity.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((UserInfoViewModel) viewModel).userInfoResult.observe(this, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(Resource<Integer> resource) {
                // On success the age comes from the result; on any other status it falls back to
                // the session user's getNewAge, so the rows are filled either way.
                if (resource.status == Resource.Status.SUCCESS) {
                    bindUserInfo(UserInfoActivity.this, UserSession.getInstance().getUserInfo(), resource.data);
                } else {
                    // The session must hold a user here; getUserInfo() is dereferenced without a
                    // check.
                    bindUserInfo(UserInfoActivity.this, UserSession.getInstance().getUserInfo(), UserSession.getInstance().getUserInfo().getNewAge());
                }
            }
        });
        // 已登录时用云端信息校正本地个人资料
        UserInfoViewModel userInfoViewModel = (UserInfoViewModel) viewModel;
        // A logged-out user keeps the local profile and no remote request is made.
        if (!UserSession.getInstance().isLogin()) {
            Logger2.info("UserInfoViewModel", "unLogin 不需要更新本地数据");
        } else {
            io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken()
                    .flatMap(new UserInfoSyncMapper(userInfoViewModel)))
                    .subscribe(new RemoteUserInfoSuccessConsumer(userInfoViewModel), new RemoteUserInfoErrorConsumer(userInfoViewModel));
            // The subscription is kept in the view model's disposables, so its lifetime is tracked
            // there rather than in the activity.
            userInfoViewModel.disposables.add(disposable);
        }
    }

    /**
     * Ties the observer to the activity's lifecycle by passing the activity as owner.
     */
    public static void observeUserInfo(final UserInfoActivity activity) {
        UserSession.getInstance().getUserInfoLiveData()
                .observe(activity, new UserInfoObserver(activity));
    }

    /**
     * userInfo must be non-null; newAge may be null, which leaves the age text empty.
     */
    public static void bindUserInfo(UserInfoActivity activity, UserInfo userInfo, Integer newAge) {
        // An empty or null name leaves the name text as it was.
        if (!TextUtils.isEmpty(userInfo.userName)) {
            // Names longer than six characters are cut: "ABCDEFGH" shows as "ABCDEF"; the count is
            // in Java chars.
            if (userInfo.userName.length() > 6) {
                ((UseInfoBinding) activity.binding).nameText.setText(userInfo.userName.subSequence(0, 6));
            } else {
                ((UseInfoBinding) activity.binding).nameText.setText(userInfo.userName);
            }
        }
        ((UseInfoBinding) activity.binding).genderText.setText(userInfo.newGender == 1 ? activity.getString(R.string.boy)
                : (userInfo.newGender == 2 ? activity.getString(R.string.girl) : ""));
        ((UseInfoBinding) activity.binding).ageText.setText(newAge != null
                ? (newAge < 1 ? "<1岁" : AppUtils.appendToString(new StringBuilder(), newAge, "岁")) : "");
    }
}
