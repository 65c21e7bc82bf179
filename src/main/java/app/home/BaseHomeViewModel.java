/*
 * A home screen view model that holds results in LiveData fields and fetches the screen pop data.
 * getEncryptParam builds a JSON of app, device and user identifiers, encrypts it with AES in CBC
 * mode and returns it as Base64. loadScreenPop checks the screen_pop switch, requests the pop
 * data, posts success or error into popResult and adds the subscription to the inherited
 * disposables.
 */
package app.home;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.auth.token.CommonParamInterceptor;
import app.business.AntiAddictionSettings;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.home.model.PopResponse;
import app.home.model.VersionInfo;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.resources2.TimestampViewModel;
import app.util2.ContextUtils;
import app.util2.DeviceUtils;
import app.wear.api.ConfigApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import rx.transform.IoMainTransformer;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页视图模型
 *
 */
public class BaseHomeViewModel extends TimestampViewModel {

    private static final String TAG = "HomeViewModel";

    /**
     * The version check result.
     */
    public final MutableLiveData<Resource<VersionInfo>> versionInfoLiveData = new MutableLiveData<>();

    /**
     * The Pop result.
     */
    public final MutableLiveData<Resource<PopResponse>> popResult = new MutableLiveData<>();

    /**
     * The Album info result.
     */
    public final MutableLiveData<Resource<AlbumInfo>> albumInfoResult = new MutableLiveData<>();

    /**
     * The Screen pop data.
     */
    public final MutableLiveData<PopResponse> screenPopData = new MutableLiveData<>();

    /**
     * Instantiates a new Home view model.
     *
     * @param application the application
     */
    public BaseHomeViewModel(Application application) {
        super(application);
    }

    /**
     * Gets encrypt param.
     *
     * @return the encrypt param
     */
    public static String getEncryptParam() {
        // uid stays null when no user is logged in; on Android, JSONObject.put with a null value
        // removes the key, so the JSON then has no uid entry.
        String uid = null;
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            uid = userInfo.uid;
        }
        JSONObject jsonObject = new JSONObject();
        String sn = CommonParamInterceptor.getSerialNumber();
        Logger2.debug(TAG, "ChannelInfo sn ", sn);
        // If any put throws, the keys after it are skipped, but the keys already added are still
        // encrypted.
        try {
            jsonObject.put("appKey", "YOUR_APP_KEY");
            jsonObject.put("deviceId", DeviceUtils.getUuid());
            jsonObject.put("uid", uid);
            jsonObject.put("packId", ContextUtils.appContext.getPackageName());
            jsonObject.put("clientOsType", 2);
            jsonObject.put("version", "5.5.05.13");
            jsonObject.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
            logError("getEncryptParam error " + e.getMessage());
        }

        String data = jsonObject.toString();
        String key = "YOUR_AES_KEY_16B";
        String iv = "0392039203920300";
        String base64ChannelUrl = null;
        // JSONObject.toString gives at least "{}", so data is not empty here and the null starting
        // value is returned only if this check fails.
        if (!TextUtils.isEmpty(data)) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // AES needs a key of 16, 24 or 32 bytes and a 16-byte IV; getBytes uses the
                // platform default charset, and a wrong length makes init throw, which ends in the
                // catch below.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(),
                                "AES"), new IvParameterSpec(iv.getBytes()));
                byte[] result = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
                // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, so the
                // result can contain newline characters.
                base64ChannelUrl = Base64.encodeToString(result, Base64.DEFAULT);
            } catch (AssertionError | Exception e) {
                e.printStackTrace();
                // Any Exception or AssertionError during encryption gives an empty string instead
                // of null.
                base64ChannelUrl = "";
            }
        }
        return base64ChannelUrl;
    }

    /**
     * 加载弹屏数据
     */
    public void loadScreenPop() {
        boolean hasNoScreenPopData;
        // A missing interfaceSwitch is treated like screen_pop being off: no request is made and
        // popResult is left unchanged.
        if (ConfigureUtils.interfaceSwitch == null) {
            hasNoScreenPopData = true;
        } else {
            hasNoScreenPopData = !ConfigureUtils.interfaceSwitch.getScreen_pop();
        }

        if (hasNoScreenPopData) {
            Logger2.warn(TAG, "no screen pop data");
            return;
        }

        // Requires a logged-in user, since getUserInfo().uid is read here without a null check.
        Disposable screenPop = ApiClientFactory.createService(ConfigApi.class)
                .getScreenPop(
                        2, 20,
                        UserSession.getInstance().getUserInfo().uid)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        PopResponse popResponse = (PopResponse) result;
                        // postValue delivers the result to observers on the main thread whichever
                        // thread this callback runs on.
                        popResult.postValue(Resource.success(popResponse));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object e) throws Exception {
                        logThrowable((Throwable) e);
                        // On failure popResult gets an error with an empty message, and
                        // AntiAddictionSettings is switched off as a side effect.
                        popResult.postValue(Resource.error(""));
                        AntiAddictionSettings.INSTANCE.enabled = false;
                    }
                });
        // Kept in the inherited disposables together with the view model's other subscriptions.
        disposables.add(screenPop);
    }

}
