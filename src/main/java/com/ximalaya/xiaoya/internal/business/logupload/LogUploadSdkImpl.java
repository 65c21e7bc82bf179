/*
 * Uploads a local log file in two asynchronous HTTP steps: it first requests a signature, then
 * posts the file as a multipart form to an address built from product ID, device ID and the
 * current time. uploadLogFile checks the path, then passes an anonymous BaseCallback to
 * fetchAuthorization, and the upload runs inside that callback's onSuccess on an OkHttp callback
 * thread. Both steps only log their outcome, so callers get no result back.
 */
package com.ximalaya.xiaoya.internal.business.logupload;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.business.logupload.bean.LogApiAuth;
import com.ximalaya.xiaoya.internal.core.http.callback.BaseCallback;
import com.ximalaya.xiaoya.internal.core.util.GsonUtils;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@Keep
public class LogUploadSdkImpl implements ILogUploadSdk {

    public static final String TAG = "LogUploadSdkImpl";
    public static final String FETCH_SIGN_ADDRESS = "https://sign-service.example/assistant/cosSign?type=multi";
    public static final String UPLOAD_ADDRESS = "https://bj.file.myqcloud.com/files/v2/YOUR_APP_ID/YOUR_BUCKET/";

    /**
     * INSTANCE is created when getInstance first touches SingletonHolder, under the JVM's
     * class-initialization locking.
     */
    public static final class SingletonHolder {
        public static final LogUploadSdkImpl INSTANCE = new LogUploadSdkImpl();
    }

    public static LogUploadSdkImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void uploadLogFile(final String logFile) {

        // A null or empty path stops here, before any network request is made.
        if (TextUtils.isEmpty(logFile)) {
            LogUtils.debug(TAG, "fileFullName is empty");
            return;
        }

        LogUtils.debug(TAG, "fileFullName = " + logFile);

        final File file = new File(logFile);
        // Existence is checked only now, but the file is read later when the request body is
        // written, so it may change or vanish in between.
        if (!file.exists()) {
            LogUtils.debug(TAG, "logFile does not exist");
            return;
        }

        fetchAuthorization(new BaseCallback<LogApiAuth>() {
            @Override
            public void onSuccess(LogApiAuth info) {
                // A missing data object or an empty sign aborts the upload, since sign becomes the
                // Authorization header below.
                if (info == null
                        || info.getData() == null
                        || TextUtils.isEmpty(info.getData().getSign())) {
                    LogUtils.debug(TAG, "fetchAuthorization onSuccessLogApiAuth 失败");
                    return;
                }
                LogUtils.debug(TAG, "fetchAuthorization onSuccessAuthorization");

                OkHttpClient client = new OkHttpClient();

                // 构建文件上传请求体
                MultipartBody.Builder builder = new MultipartBody.Builder();
                // The form carries op=upload plus the file under the part name filecontent, with
                // the full local path sent as its filename.
                builder.setType(MultipartBody.FORM);
                // 添加提交参数
                builder.addFormDataPart("op", "upload");
                // 添加文件类型参数
                builder.addFormDataPart("filecontent", logFile, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                final MultipartBody multipartBody = builder.build();

                // One Date feeds both formatters, so the day folder and the file name describe the
                // same instant; SimpleDateFormat uses the device's default time zone.
                final Date currentDate = new Date();
                SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat formatTime = new SimpleDateFormat("HH_mm_ss");

                // Path layout is base/productID/deviceId/mini_sdk_<day>/mini_sdk_<time>.log; an
                // upload at 14:05:09 ends in mini_sdk_14_05_09.log, so two uploads within the same
                // second get the same URL.
                final String url = String.format("%s%s/%s/%s/%s.log",
                        UPLOAD_ADDRESS,
                        IConfigSdk.Holder.getIns().getProductID(),
                        IConfigSdk.Holder.getIns().getDeviceId(),
                        "mini_sdk_" + formatDay.format(currentDate),
                        "mini_sdk_" + formatTime.format(currentDate));

                // 构建请求
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.header("Authorization", info.getData().getSign());
                requestBuilder.url(url);
                requestBuilder.method("POST", multipartBody);
                Request request = requestBuilder.build();

                LogUtils.debug(TAG, "start upload: fileFullName=" + logFile + ", url=" + url);

                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.debug(TAG, "upload fail");
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.isSuccessful()) {
                                LogUtils.debug(TAG, "upload success");
                            } else {
                                LogUtils.debug(TAG, "upload fail, code=" + response.code());
                            }
                        } finally {
                            response.close();
                        }
                    }
                });
            }

            // Signature failures are already logged by fetchAuthorization, so nothing more is done
            // and the upload is skipped.
            @Override
            public void onFail(int code, String desc) {
                // do nothing
            }
        });
    }

    /**
     * Issues a GET to the signing address and reports to callback from OkHttp's callback thread:
     * onFail(-1, ...) on network errors, onSuccess with the parsed LogApiAuth otherwise. An empty
     * body, or one Gson cannot parse, triggers neither callback method, only a log line.
     */
    private void fetchAuthorization(BaseCallback<LogApiAuth> callback) {

        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(FETCH_SIGN_ADDRESS);
        Request request = requestBuilder.build();

        LogUtils.debug(TAG, "start fetchAuthorization");

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debug(TAG, "fetchAuthorization onFailure");
                callback.onFail(-1, "fetchAuthorization onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.debug(TAG, "fetchAuthorization onResponse");
                // string() reads the whole body; an IOException thrown here propagates out of
                // onResponse to OkHttp.
                String bodyText = response.body().string();
                if (!TextUtils.isEmpty(bodyText)) {
                    LogApiAuth info = null;
                    try {
                        info = GsonUtils.GsonHolder.getGson().fromJson(bodyText, LogApiAuth.class);
                    } catch (Exception e) {
                        LogUtils.debug(TAG, "fetchAuthorization onResponse " + "json 解析失败" + e.getMessage());
                    }
                    if (info != null) {
                        callback.onSuccess(info);
                    }
                }
            }
        });
    }
}
