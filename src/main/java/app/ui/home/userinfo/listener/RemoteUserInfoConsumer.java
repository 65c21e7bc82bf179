/*
 * Reconciles the first baby record from the server with the locally stored user info. Each field
 * that differs is copied into the local UserInfo and recorded in a marker variable, where -1 or
 * null means unchanged. The local info is saved when any marker changed. When the server sends
 * zero for both birth year and month and both differ locally, the local values are kept and pushed
 * back with editBabyProfile. SaveUserInfoFunction and the two update consumers handle that result.
 */
package app.ui.home.userinfo.listener;

import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.BabyInfo;
import app.log.Logger2;
import app.util2.JsonUtils;
import rx.transform.IoMainTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class RemoteUserInfoConsumer implements Consumer<List<BabyInfo>> {
    public final BaseUserInfoViewModel viewModel;

    public RemoteUserInfoConsumer(BaseUserInfoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(List<BabyInfo> babyInfos) throws Exception {
        // A null or empty list leaves local info untouched and sends nothing.
        if (AppUtils.isNullOrEmpty(babyInfos)) {
            return;
        }
        UserInfo localInfo = UserSession.getInstance().getUserInfo();
        // Only the first entry is used.
        BabyInfo babyInfo = babyInfos.get(0);
        // -1 is the unchanged marker for each of these, and the summary check below reads it that
        // way.
        int age = -1, gender = -1, birthYear = -1, birthMonth = -1;
        // local values to send back when the remote side has none
        int localBirthYear = -1, localBirthMonth = -1;
        long babyId = -1;
        String babyHead = null;
        String babyName = null;
        // age
        if (babyInfo.getNewAge() != localInfo.age) {
            age = babyInfo.getNewAge();
            localInfo.age = age;
        }
        // baby id
        if (babyInfo.getBaby_id() != JsonUtils.parseLong(localInfo.babyId)) {
            // localInfo.babyId is a string, so it is parsed to long for the comparison and stored
            // back as its decimal string.
            babyId = babyInfo.getBaby_id();
            localInfo.babyId = String.valueOf(babyId);
        }
        // baby icon
        if (!TextUtils.equals(babyInfo.getLogo_pic(), localInfo.babyIcon)) {
            // TextUtils.equals treats two nulls as equal, so a null icon on both sides counts as
            // no change.
            babyHead = babyInfo.getLogo_pic();
            localInfo.babyIcon = babyHead;
        }
        // baby name
        if (!TextUtils.equals(babyInfo.getNick_name(), localInfo.userName)) {
            babyName = babyInfo.getNick_name();
            localInfo.userName = babyName;
        }
        // gender
        if (babyInfo.getNewGender() != localInfo.newGender) {
            gender = babyInfo.getNewGender();
            localInfo.newGender = gender;
        }
        // birth year and month
        if (babyInfo.getNewBirthYear() != localInfo.birthYear) {
            birthYear = babyInfo.getNewBirthYear();
            // A zero from the server is taken as no value: the local year is kept and also
            // recorded in localBirthYear for the push back.
            if (birthYear == 0) {
                birthYear = localInfo.birthYear;
                localBirthYear = birthYear;
            } else {
                localInfo.birthYear = birthYear;
            }
        }

        if (babyInfo.getNewBirthMonth() != localInfo.birthMonth) {
            birthMonth = babyInfo.getNewBirthMonth();
            if (birthMonth == 0) {
                // Example: server month 0 with local month 5 gives birthMonth 5 and
                // localBirthMonth 5, and localInfo keeps 5.
                birthMonth = localInfo.birthMonth;
                localBirthMonth = birthMonth;
            } else {
                localInfo.birthMonth = birthMonth;
            }
        }

        // A zero birth value that differed still counts as a change here, since birthYear or
        // birthMonth then holds the local value.
        if (TextUtils.isEmpty(babyName) && TextUtils.isEmpty(babyHead) && gender == -1
                && babyId == -1 && age == -1 && birthYear == -1 && birthMonth == -1) {
            Logger2.debug("BaseUserInfoViewModel", "remote non update user info");
        } else {
            Logger2.debug("BaseUserInfoViewModel", "remote update user info, update local");
            UserSession.getInstance().saveUserInfo(localInfo);
        }
        // The push happens only when both year and month came back as zero and differed from
        // local. A zero for just one of them is kept locally but not sent.
        if (localBirthYear != -1 && localBirthMonth != -1) {
            Logger2.debug("BaseUserInfoViewModel", "update remote");
            // The request is built from the updated localInfo, so fields changed above go out
            // together with the kept birth values.
            Disposable disposable = ApiClientFactory.createService(UserApi.class)
                    .editBabyProfile(localInfo.token, localInfo.uid, localInfo.userName,
                            JsonUtils.parseLong(localInfo.babyId),
                            true,
                            localInfo.newGender,
                            localInfo.birthYear,
                            localInfo.birthMonth)
                    .map(new SaveUserInfoFunction(viewModel, localInfo))
                    .compose(new IoMainTransformer<>())
                    .subscribe(new UpdateUserInfoSuccessConsumer(viewModel), new UpdateUserInfoErrorConsumer(viewModel));
            viewModel.disposables.add(disposable);
        }
    }
}
