/*
 * RxJava success callback for the remote baby list. It compares the first entry with the session's
 * cached UserInfo and copies each differing field into that cached object. It saves the object
 * when a change is detected, and then posts the remote age to userInfoResult whether or not
 * anything changed. A babyId mismatch posts an error instead, and a null or empty list posts
 * nothing.
 */
package app.userinfo.update;

import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.BabyInfo;
import app.log.Logger2;

import java.util.List;

public class RemoteUserInfoSuccessConsumer implements io.reactivex.functions.Consumer {

    public final UserInfoViewModel viewModel;

    public RemoteUserInfoSuccessConsumer(UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        List<BabyInfo> babyList = (List<BabyInfo>) o;
        if (!AppUtils.isNullOrEmpty(babyList)) {
            UserInfo userInfo = UserSession.getInstance().getUserInfo();

            // Only the first entry is compared; any further babies in the list are ignored.
            BabyInfo baby = babyList.get(0);
            // The remote id is numeric and the local babyId is a string, so the number is
            // stringified before comparing: 42 matches "42" but not "042".
            if (!TextUtils.equals(String.valueOf(baby.getBaby_id()), userInfo.babyId)) {
                // 接口返回的babyId和本地不一致
                Logger2.logDebug("UserInfoViewModel", "babyId 不匹配");
                viewModel.userInfoResult.postValue(Resource.error(""));
                // Returning here leaves the cached UserInfo untouched, because no field has been
                // copied yet.
                return;
            }

            // -1 表示该字段未变化
            int newAge = -1, newGender, newBirthYear, newBirthMonth;
            String newUserName = null;
            // Each block below writes the remote value into the shared session object as it goes,
            // so that object is already changed in memory before the check decides whether to
            // persist it.
            if (baby.getNewAge() != userInfo.age) {
                newAge = baby.getNewAge();
                userInfo.age = newAge;
            }
            if (!TextUtils.equals(baby.getNick_name(), userInfo.userName)) {
                newUserName = baby.getNick_name();
                userInfo.userName = newUserName;
            }
            if (baby.getNewGender() != userInfo.newGender) {
                newGender = baby.getNewGender();
                userInfo.newGender = newGender;
            } else {
                newGender = -1;
            }
            if (baby.getNewBirthYear() != userInfo.birthYear) {
                newBirthYear = baby.getNewBirthYear();
                userInfo.birthYear = newBirthYear;
            } else {
                newBirthYear = -1;
            }
            if (baby.getNewBirthMonth() != userInfo.birthMonth) {
                newBirthMonth = baby.getNewBirthMonth();
                userInfo.birthMonth = newBirthMonth;
            } else {
                newBirthMonth = -1;
            }
            // Nothing counts as changed when every marker is still -1 and the new name is empty. A
            // remote name that differs but is empty or null is therefore copied in memory yet not
            // treated as a change.
            if (TextUtils.isEmpty(newUserName) && newGender == -1 && newAge == -1 && newBirthYear == -1 && newBirthMonth == -1) {
                // 注意, 此处不需要更新本地的UserInfo
                Logger2.logDebug("UserInfoViewModel", "remote non update user info");
            } else {
                // 接口返回的信息和本地不一致, 更新本地
                Logger2.logDebug("UserInfoViewModel", "remote update user info, update local");
                // Persists the same session object that was mutated above.
                UserSession.getInstance().saveUserInfo(userInfo);
            }

            // 即使本地已经更新了用户信息，也要返回远程的结果
            viewModel.userInfoResult.postValue(Resource.success(baby.getNewAgeInteger()));
        }
    }

}
