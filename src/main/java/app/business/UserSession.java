/*
 * Holds the app's single user session: a cached UserInfo mirrored from the user table, static
 * LiveData for login and VIP state, and the token flow used before API calls. requestToken picks
 * the temporary or user-token path from isLogin, and the mapper classes write refreshed tokens
 * back into the cached row and the database. mergeLoginUser fills the existing row from a login
 * response and posts loginState true. logout and clearUserData delete the rows and post it false
 * through VipStatusConsumer. Several reads insert a default row when the table is empty, so
 * callers get a row even before login.
 */
package app.business;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.home.model.MqUserInfo;
import app.home.model.VipInfo;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.util2.DeviceUtils;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.wear.api.LoginApi;
import app.wear.api.UserApi;
import page.track.PageTracker;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import app.text.AppUtils;

/**
 * 用户数据
 */
public class UserSession {

    private static final String TAG = "UserBusiness";
    /**
     * VIP 状态
     */
    public static androidx.lifecycle.MutableLiveData<Resource<Boolean>> vipStatus = new androidx.lifecycle.MutableLiveData<>();
    /**
     * 登录状态
     */
    public static androidx.lifecycle.MutableLiveData<Resource<Boolean>> loginState = new androidx.lifecycle.MutableLiveData<>();
    /**
     * null means hasBaby has not computed the value yet. mergeLoginUser sets it to true.
     */
    public static volatile Boolean existsUser = null;
    public static volatile String avatarFrameUrl = null;
    public static volatile UserSession instance;
    /**
     * Read once in the constructor from the Agree flag of the UserAgreement preferences.
     */
    public static boolean loaded;
    /**
     * Cached copy of the user row. The getters fill it lazily, and the token mappers and
     * mergeLoginUser replace it.
     */
    public volatile UserInfo userInfo;
    public boolean vip;
    public VipInfo vipInfo;
    /**
     * 最近一次登录时间
     */
    public long lastLoginTime = -1;

    private UserSession() {
        // 用户协议是否已同意
        loaded = SpUtils.getInstance("UserAgreement").mPrefs.getBoolean("Agree", false);
    }

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from creating two
     * sessions.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the login JSON. device_extra_info is added only for a non-null orderTrack whose type
     * is not 3, login_extra_info only when isTmp is true, and a JSON failure yields an empty
     * string.
     */
    public static String buildLoginParams(String lastLoginTime, OrderTrack orderTrack, boolean isTmp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_name", Build.MODEL);
            jsonObject.put("login_time", lastLoginTime);
            jsonObject.put("app_model", "child");
            if (orderTrack != null && orderTrack.getType() != 3) {
                jsonObject.put("device_extra_info", AppUtils.buildOrderTrackJson(orderTrack));
            }
            if (isTmp) {
                jsonObject.put("login_extra_info", PageTracker.getInstance().toJSONObject());
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Any exception, including one from a null userInfo, is caught and yields an empty string.
     */
    public static String toTokenJson(UserInfo userInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", userInfo.uid);
            jsonObject.put("access_token", userInfo.token);
            jsonObject.put("refresh_token", userInfo.refreshToken);
            jsonObject.put("cookie", userInfo.cookie);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A lastLoginTime of -1 means the preference has not been read yet. It is loaded once from
     * last_login_time with 0 as the default, and a value of 0 or less gives an empty string.
     */
    public String formatLastLoginTime() {
        if (lastLoginTime == -1) {
            lastLoginTime = SpUtils.getInstance("last_login_time").mPrefs
                    .getLong("last_login_time", 0);
        }
        if (lastLoginTime <= 0) {
            return "";
        }

        // Formats the stored epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date(lastLoginTime));
    }

    /**
     * When the table already has a row, this returns true without touching the cache. Otherwise it
     * inserts a default row, reloads the cache from the database and returns whether the insert id
     * is positive.
     */
    public synchronized boolean ensureUserRecord() {
        //　保证已存在一头行
        int count = WearDB.getInstance().getUserDao().getCount();
        if (count > 0) {
            return true;
        }
        UserInfo temp = new UserInfo();
        temp.birthdayTime = "2019-01-01";
        long r = WearDB.getInstance().getUserDao().insert(temp);
        Logger2.info(TAG, "insert: ", r);
        userInfo = loadUserInfoFromDb();
        return r > 0;
    }

    /**
     * synchronized 保证线程安全
     *
     * @return userinfo
     */
    public final synchronized UserInfo getCachedUserInfo() {
        // The default babyId is filled only when the row is already cached. A row just loaded
        // below is returned as it is and gets the default on a later call.
        if (userInfo != null) {
            // babyId 为空，赋为默认值
            if (TextUtils.isEmpty(userInfo.babyId)) {
                userInfo.babyId = "1327000001";
            }
            return userInfo;
        }
        userInfo = loadUserInfoFromDb();
        return userInfo;
    }

    /**
     * 会返回一个 head 记录
     */
    public UserInfo getUserInfo() {
        // Not synchronized, unlike getCachedUserInfo. The first call loads the row and may insert
        // one.
        if (userInfo != null) {
            return userInfo;
        }
        //　第一次引用需要初始化
        UserInfo info = loadUserInfoFromDb();

        // With no row stored, a row with _id 1 and the default birthday is inserted and used, so
        // this method never returns null.
        if (info == null) {
            info = new UserInfo();
            info._id = 1;
            info.birthdayTime = "2019-01-01";
            WearDB.getInstance().getUserDao().insert(info);
            Logger2.error(TAG, "getUserInfo null add temp");
        }
        // babyId 为空，赋为默认值
        if (TextUtils.isEmpty(info.babyId)) {
            info.babyId = "1327000001";
        }
        userInfo = info;
        return info;
    }

    /**
     * 观察用户信息
     */
    public LiveData<UserInfo> getUserInfoLiveData() {
        return WearDB.getInstance().getUserDao().getUserInfoLiveData();
    }

    /**
     * 可以放在任意线程中读取，判断是否已绑定宝宝
     */
    public boolean hasBaby() {
        // The result is computed once from babyId and kept in the static existsUser. Later calls
        // return it without rereading the row.
        if (existsUser == null) {
            UserInfo cachedUserInfo = getCachedUserInfo();
            if (cachedUserInfo == null) {
                Logger2.info(TAG, "isExitsUser: false");
                existsUser = false;
                return false;
            }
            /*
              已经绑定固定的默认宝宝  故判断babyId是否为空
             */
            existsUser = !TextUtils.isEmpty(cachedUserInfo.babyId);
            return existsUser;
        }
        return existsUser;
    }

    public boolean isLogin() {
        UserInfo userInfo = getCachedUserInfo();
        if (userInfo == null) {
            return false;
        }
        // Logged in means only that the cached row has a non-empty uid.
        return !TextUtils.isEmpty(userInfo.uid);
    }

    public String getUid() {
        String uid = getInstance().getUserInfo().uid;
        return TextUtils.isEmpty(uid) ? "" : uid;
    }

    /**
     * Returns null when logged out, otherwise the uid parsed by JsonUtils.parseLong.
     */
    public Long getUidAsLong() {
        Long uid = null;
        if (isLogin()) {
            UserInfo userInfo = getInstance().getUserInfo();
            uid = JsonUtils.parseLong(userInfo.uid);
        }
        return uid;
    }

    /**
     * 持久化登录用户
     * 合并临时用户和登录用户数据
     */
    public void mergeLoginUser(MqUserInfo loginUser) {
        Logger2.debug(TAG, "mergeLoginUser");
        // 获取登录前缓存的临时用户
        UserInfo temp = getUserInfo();
        // 生日为空，赋为默认值
        if (TextUtils.isEmpty(loginUser.getBirthday())) {
            // The default birthday set here is overwritten whenever baby_info is present.
            temp.birthdayTime = "2019-01-01";
        }
        MqUserInfo.BabyInfo babyInfo = loginUser.getBaby_info();
        if (null != babyInfo) {
            temp.birthdayTime = babyInfo.getBirthday();
            temp.babyId = babyInfo.getBaby_id();
            // new_gender：新性别，gender：旧性别，优先取新性别
            int newGender = babyInfo.getNewGender();
            int gender = babyInfo.getGender();
            // A new gender of 0 falls back to the old one. newGender 0 with gender 2 gives sex 2,
            // and newGender 1 gives sex 1.
            temp.sex = newGender == 0 ? gender : newGender;
            temp.age = babyInfo.getAge();
            // These three fields are copied only for users that are not new.
            if (!babyInfo.isNewUser()) {
                temp.newGender = babyInfo.getNewGender();
                temp.birthYear = babyInfo.getNewBirthYear();
                temp.birthMonth = babyInfo.getNewBirthMonth();
            }
        }
        temp.userName = loginUser.getNick_name();
        temp.token = loginUser.getAccess_token();
        // Both creation times are in seconds, matching the expiry check in reqTempToken and
        // reqUserToken.
        temp.tokenCreateTime = System.currentTimeMillis() / 1000;
        temp.refreshToken = loginUser.getRefresh_token();
        temp.uid = loginUser.getUid();
        temp.expires = loginUser.getExpires_in();
        temp.cookie = loginUser.getCookie();
        temp.cookieCreateTime = System.currentTimeMillis() / 1000;
        temp.babyIcon = loginUser.getLogo_pic();

        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) {
                // The cache is replaced on the io thread together with the database write, before
                // the main-thread consumer runs.
                userInfo = temp;
                Integer count = WearDB.getInstance().getUserDao()
                        .update(temp);
                emitter.onNext(count);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io() /* 后台线程写库 */)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // After the write, login state is posted, existsUser is forced to true and
                        // the login is reported to the server with isTmp false. PageTracker is
                        // cleared afterwards.
                        loginState.postValue(Resource.success(true));
                        existsUser = true;
                        UserInfo userInfo = getUserInfo();
                        if (null != userInfo) {
                            ApiClientFactory.createService(LoginApi.class)
                                    .uploadUnionLoginInfo(AppUtils.getAppId(),
                                            true,
                                            buildLoginParams(getInstance().formatLastLoginTime(),
                                                    new OrderTrackNone(),
                                                    false),
                                            toTokenJson(userInfo),
                                            DeviceUtils.getUuid())
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe();
                        }
                        PageTracker.getInstance().clear();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed write is only logged, and loginState is not posted in that
                        // case.
                        Logger2.error(TAG, "mergeLoginUser", throwable.getMessage());
                    }
                });
    }

    public void logout(int reason) {
        if (!isLogin()) {
            Logger2.info(TAG, "logout: No login");
            return;
        }
        Logger2.info(TAG, "logout");
        if (!isLogin()) {
            Logger2.error(TAG, "logout but is not login");
            return;
        }
        // Local data is cleared in both the success and the error consumer, so a failed server
        // logout still logs the user out locally.
        ApiClientFactory.createService(LoginApi.class)
                .logout(AppUtils.getAppId(),
                        reason,
                        toTokenJson(getUserInfo()),
                        true,
                        DeviceUtils.getUuid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Logger2.info(TAG,
                                "logout success",
                                Thread.currentThread().getName());
                        clearUserData(UserSession.this);
                    }
                }, new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Logger2.info(TAG, "logout", ((Throwable) o).getMessage());
                        clearUserData(UserSession.this);
                    }
                });
    }

    public static void clearUserData(UserSession userSession) {
        // The rows are deleted and mapped through UserClearMapper. VipStatusConsumer then posts
        // loginState false on the main thread.
        WearDB.getInstance().getUserDao().deleteAll()
                .map(new UserClearMapper(userSession))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new VipStatusConsumer(userSession));
    }

    /**
     * 从数据库读取用户
     */
    public final UserInfo loadUserInfoFromDb() {
        return WearDB.getInstance().getUserDao()
                .getUserInfo();
    }

    public LiveData<Resource<Boolean>> loadVipStatus() {
        // The same static LiveData is returned at once. When logged in, its value arrives later
        // from getParentInfo.
        if (!isLogin()) {
            vipStatus.postValue(Resource.success(false));
            return vipStatus;
        }
        getInstance().requestToken()
                .flatMap(new io.reactivex.functions.Function<String, io.reactivex.Single<VipInfo>>() {
                    @Override
                    public io.reactivex.Single<VipInfo> apply(String token) {
                        return ApiClientFactory.createService(UserApi.class).getParentInfo(token);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vipInfo) {
                        // Any vip_type other than 0 counts as VIP, so 0 gives false and 1 gives
                        // true. Errors post Resource.error with an empty message.
                        boolean vip = vipInfo.getVip_type() != 0;
                        UserSession.this.vip = vip;
                        UserSession.this.vipInfo = vipInfo;
                        vipStatus.postValue(Resource.success(vip));
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger2.info(TAG, "accept: ", throwable);
                        vipStatus.postValue(Resource.error(""));
                    }
                });
        return vipStatus;
    }

    @SuppressLint("CheckResult")
    public io.reactivex.Single<String> requestToken() {
        Logger2.warn(TAG, "reqToken");
        // When nothing is cached, a default row is ensured and read back, so the Single always
        // starts from a row.
        UserInfo ui = getCachedUserInfo();
        if (ui == null) {
            getInstance().ensureUserRecord();
            ui = loadUserInfoFromDb();
        }

        return io.reactivex.Single.just(ui)
                .flatMap(new io.reactivex.functions.Function<UserInfo, io.reactivex.Single<String>>() {
                    @Override
                    public io.reactivex.Single<String> apply(UserInfo userInfo) {
                        // isLogin is checked when the Single is subscribed, not when requestToken
                        // is called.
                        if (!isLogin()) {
                            return reqTempToken(userInfo);
                        }
                        return reqUserToken(userInfo);
                    }
                });
    }

    private io.reactivex.Single<String> reqTempToken(final UserInfo userInfo) {
        // The expiry check works in seconds. A token created at 1000 with expires 7200 is valid
        // until 8200, so at now 8201 it counts as out of date.
        boolean outOfDate = userInfo.tokenCreateTime + userInfo.expires < System.currentTimeMillis() / 1000;
        Logger2.info(TAG, "reqTempToken, token =", TextUtils.isEmpty(userInfo.token) ? "" : "***",
                ", outOfDate =", outOfDate);
        // token为空 或者 已过期，需要去后台刷新
        if (TextUtils.isEmpty(userInfo.token) || outOfDate) {
            Logger2.info(TAG, "reqTempToken for temp user");
            // An empty or expired temporary token is fetched again and stored by TempTokenMapper.
            // Otherwise the cached token is returned without a request.
            return ApiClientFactory.createService(LoginApi.class)
                    .secureAccessToken(2)
                    .map(new TempTokenMapper(this, userInfo));
        } else {
            return io.reactivex.Single.just(userInfo.token);
        }
    }

    private io.reactivex.Single<String> reqUserToken(final UserInfo userInfo) {
        // 已登录，尝试使用refresh token 刷新
        boolean outOfDate = userInfo.tokenCreateTime + userInfo.expires < System.currentTimeMillis() / 1000;
        Logger2.info(TAG, "reqUserToken, token =", TextUtils.isEmpty(userInfo.token) ? "" : "***",
                ", outOfDate =", outOfDate);
        if (TextUtils.isEmpty(userInfo.token) || outOfDate) {
            Logger2.info(TAG, "reqUserToken for user");
            // The refresh token is exchanged through TokenRefreshMapper, and TokenErrorHandler
            // logs the user out when the response lacks a token.
            return ApiClientFactory.createService(LoginApi.class)
                    .refreshToken(userInfo.refreshToken, 2)
                    .map(new TokenRefreshMapper(this, userInfo))
                    .onErrorResumeNext(new TokenErrorHandler(this));
        } else {
            return io.reactivex.Single.just(userInfo.token);
        }
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        // null is stored as an empty string, both in the static field and in the avatar_frame_url
        // preference, which apply() writes asynchronously.
        UserSession.avatarFrameUrl = avatarFrameUrl == null ? "" : avatarFrameUrl;
        SpUtils.getDefault().mPrefs.edit().putString("avatar_frame_url", UserSession.avatarFrameUrl).apply();
    }

    /**
     * Runs the update on the caller's thread and returns true when at least one row changed. The
     * cache is replaced even if no row did.
     */
    public boolean saveUserInfo(UserInfo userInfo) {
        // babyId 为空，赋为默认值
        if (TextUtils.isEmpty(userInfo.babyId)) {
            userInfo.babyId = "1327000001";
        }
        this.userInfo = userInfo;
        Integer updatedCount = WearDB.getInstance().getUserDao()
                .update(userInfo);
        return updatedCount > 0;
    }

    /**
     * Saves the cached row when subscribed; the result is that of saveUserInfo(UserInfo).
     */
    public io.reactivex.Single<Boolean> saveUserInfo() {
        return io.reactivex.Single.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getUserInfo may first insert a default row when the table is empty.
                return saveUserInfo(getUserInfo());
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isVip() {
        // The stored vip flag is ignored while logged out.
        if (!isLogin()) {
            return false;
        }
        return vip;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
        // Uses the same rule as loadVipStatus: any vip_type other than 0 means VIP.
        this.vip = vipInfo.getVip_type() != 0;
    }
}
