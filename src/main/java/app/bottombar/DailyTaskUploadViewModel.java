/*
 * Reports that the user completed a daily task of a given type, and keeps a per-type record in the
 * "daily_complete_task" preferences. uploadDailyComplete decides whether to send: with no stored
 * record it sends, and with one it sends only if the parsed UploadStatus says canUpload.
 * buildUploadRequest wraps the API call and, when the server accepts it, writes the updated record
 * back under the task type, so the next call sees it. Failed requests are only logged and leave
 * the stored record as it was.
 */
package app.bottombar;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.TaskApi;
import app.home.model.ApiResponse;
import family.clockin.UploadStatus;
import app.log.Logger2;
import app.util2.JsonUtils;
import app.util2.LogUtils;
import app.util2.SpUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * 上报每日完成任务
 * <p>
 * 上报结果按任务类型记录在本地，已有记录时仅在记录允许上报的情况下再次上报
 */
public class DailyTaskUploadViewModel extends TimestampViewModel {

    public DailyTaskUploadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 构建上报请求，上报成功时更新本地记录
     */
    public final Single<ApiResponse<Integer>> buildUploadRequest(
            String taskType, String uploadedJson) {
        return ApiClientFactory.createService(TaskApi.class)
                .completeClickTask(taskType, UserSession.getInstance().getUid())
                .map(r -> {

                    Integer status = r.getData();
                    // Success means a response code of 0 and a data status of 1 or 2. Any other
                    // combination leaves the stored record untouched but still passes the response
                    // on.
                    boolean isUploadSuccess = r.getCode() == 0
                            && (status == 1 || status == 2);

                    LogUtils.logVerbose("DailyTaskUploadViewModel", "isUploadSuccess =", isUploadSuccess);
                    UploadStatus dailyUpload;
                    if (isUploadSuccess) {
                        // On first upload the record is built fresh from the status; otherwise the
                        // stored JSON is parsed and updated through uploadSuccess. If parsing
                        // yields null, nothing is written.
                        if (TextUtils.isEmpty(uploadedJson)) {
                            dailyUpload = new UploadStatus(status);
                        } else {
                            dailyUpload = JsonUtils.fromJson(UploadStatus.class, uploadedJson);
                            if (dailyUpload != null) {
                                dailyUpload.uploadSuccess(status);
                            }
                        }
                        if (dailyUpload != null) {
                            SpUtils.getInstance("daily_complete_task")
                                    .putString(taskType, JsonUtils.toJson(dailyUpload));
                        }
                    }
                    return r;
                });
    }

    public void uploadDailyComplete(@NonNull String taskType) {
        // 用户未登录
        if (!UserSession.getInstance().isLogin()) {
            Logger2.warn("DailyTaskUploadViewModel", "user not login");
            return;
        }

        String uploadInfo = SpUtils.getInstance("daily_complete_task")
                .mPrefs.getString(taskType, "");

        // Stays null when a stored record exists but parses to null or refuses another upload, and
        // in that case no request is made.
        Single<ApiResponse<Integer>> uploadRequest = null;
        if (TextUtils.isEmpty(uploadInfo)) {
            // 首次记录
            LogUtils.logVerbose("DailyTaskUploadViewModel", "first upload daily complete task, taskType =", taskType);

            uploadRequest = buildUploadRequest(taskType, uploadInfo);
        } else {
            // 已有记录，仅在允许上报时再次上报
            UploadStatus dailyUpload = JsonUtils.fromJson(UploadStatus.class, uploadInfo);
            LogUtils.logVerbose("DailyTaskUploadViewModel", "try upload daily complete task, taskType =", taskType,
                    ", dailyUpload =", uploadInfo);
            if (dailyUpload != null && dailyUpload.canUpload()) {
                uploadRequest = buildUploadRequest(taskType, uploadInfo);
            }
        }

        if (uploadRequest == null) {
            return;
        }

        Disposable d = uploadRequest.compose(new IoMainTransformer<>())
                .subscribe(data -> {

                    LogUtils.logVerbose("DailyTaskUploadViewModel", "success, info =", data);

                }, DailyTaskUploadViewModel::logThrowable);
        disposables.add(d);
    }
}
