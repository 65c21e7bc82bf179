/*
 * Holds two LiveData results and performs the profile edit. updateUserInfo saves a record without
 * a uid locally at once. Otherwise it requests a token, calls editBabyProfile, copies the accepted
 * values into the given UserInfo and saves it. It posts LOADING and then success or error to
 * updateResult, while userInfoResult is written by the remote consumers in this package. The
 * subscription is added to the inherited disposables container.
 */
package app.userinfo.update;

import android.app.Application;
import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.age.AgeCalculator;
import app.business.UserSession;
import app.home.model.ActionResult;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.text.AppUtils;
import app.util2.JsonUtils;
import app.wear.api.UserApi;

public class UserInfoViewModel extends TimestampViewModel {

    /**
     * Carries the remote age after a sync, or an error with an empty message, posted by
     * RemoteUserInfoSuccessConsumer and RemoteUserInfoErrorConsumer.
     */
    public final MutableLiveData<Resource<Integer>> userInfoResult = new MutableLiveData<>();
    /**
     * Carries the outcome of updateUserInfo in the Resource<Boolean> shape that UpdateAgeObserver
     * and UpdateSexObserver cast to.
     */
    public final MutableLiveData<Resource<Boolean>> updateResult = new MutableLiveData<>();

    public UserInfoViewModel(Application application) {
        super(application);
    }

    /**
     * 更新用户信息
     *
     * @param userInfo    UserInfo
     * @param newSex      新性别
     * @param newBirthday 新出生年份
     * @param newUserName 新昵称
     */
    public void updateUserInfo(final UserInfo userInfo, final Integer newSex, final Integer newBirthday,
                               final Integer newBirthMonth, final String newUserName) {
        // A null or empty uid skips both network calls and reports success at once, with no
        // LOADING state posted first.
        if (TextUtils.isEmpty(userInfo.uid)) {
            // 插入一条userId空的用户记录
            UserSession.getInstance().saveUserInfo(userInfo);
            updateResult.postValue(Resource.success(true));
            return;
        }
        // 调接口更新数据库
        disposables.add(UserSession.getInstance().requestToken()
                .doOnSubscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        io.reactivex.disposables.Disposable d = (io.reactivex.disposables.Disposable) o;
                        // LOADING is posted on subscription, before the token request, so
                        // observers see it ahead of both network calls.
                        updateResult.postValue(Resource.loading());
                    }
                })
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) {
                        // All three optional values are passed through even when null; babyId is
                        // converted from its string form with JsonUtils.parseLong.
                        String accessToken = (String) o;
                        // 调编辑宝贝接口
                        return ApiClientFactory.createService(UserApi.class).editBabyProfile(accessToken, userInfo.uid,
                                newUserName, JsonUtils.parseLong(userInfo.babyId), true,
                                newSex, newBirthday, newBirthMonth);
                    }
                })
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) {
                        ActionResult result = (ActionResult) o;
                        // A non-zero code is a business failure: the local record is left
                        // unchanged and the server message goes out as an error Resource through
                        // the success callback, not through onError.
                        if (result.getCode() == 0) {
                            // The caller's UserInfo is mutated in place here; an empty new name
                            // leaves the stored name as it is.
                            if (!TextUtils.isEmpty(newUserName)) {
                                userInfo.userName = newUserName;
                            }
                            // 性别/生日/年龄
                            if (newSex != null) {
                                userInfo.newGender = newSex;
                            }
                            // Birth year and month apply only as a pair. For example, year 2018
                            // with a null month leaves birthYear, birthMonth and age all
                            // unchanged.
                            if (newBirthday != null && newBirthMonth != null) {
                                // 计算年龄
                                userInfo.birthYear = newBirthday;
                                userInfo.birthMonth = newBirthMonth;
                                // Age is recomputed locally by AgeCalculator from year and month
                                // rather than read from the server response.
                                userInfo.age = AgeCalculator.calculateAge(newBirthday, newBirthMonth);
                            }
                            // The Resource carries whatever saveUserInfo returns, which the
                            // observers read as the Boolean success flag.
                            return Resource.success(UserSession.getInstance().saveUserInfo(userInfo));
                        }
                        return Resource.error(result.getMsg());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        Resource<Boolean> r = (Resource<Boolean>) o;
                        updateResult.postValue(r);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable t = (Throwable) o;
                        TimestampViewModel.logThrowable(t);
                        // An ApiException with a non-empty message goes to AppUtils.postError with
                        // updateResult; every other failure, including an ApiException without a
                        // message, posts an error with an empty message.
                        if (t instanceof ApiException) {
                            String msg = t.getMessage();
                            if (!TextUtils.isEmpty(msg)) {
                                AppUtils.postError(t, updateResult);
                            } else {
                                updateResult.postValue(Resource.error(""));
                            }
                        } else {
                            updateResult.postValue(Resource.error(""));
                        }
                    }
                })
        );
    }

}
