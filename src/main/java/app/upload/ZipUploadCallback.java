/*
 * Receives LogZipTask's outcome. For a finished zip, it posts the file, the uuid and the reason as
 * a multipart form and reports the result to the wrapped UploadCallback. For a zip failure, it
 * just forwards the message. The request runs synchronously on the calling thread, and the zip is
 * deleted whatever happens.
 */
package app.upload;

import app.http.client.HttpClients;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传打好的日志 zip（地址按 wearkid.base_url 改写）。
 */
public class ZipUploadCallback {

    private final LogUploader uploader;
    private final UploadCallback callback;

    public ZipUploadCallback(LogUploader uploader, UploadCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    public void onZipped(File zip, String uuid, String reason) {
        // A null reason is sent as an empty form value rather than being left out.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uuid", uuid)
                .addFormDataPart("reason", reason == null ? "" : reason)
                .addFormDataPart("file", zip.getName(), RequestBody.create(MediaType.parse("application/zip"), zip))
                .build();
        Request request = new Request.Builder().url("http://logs.example/collector/xl/upload").post(body).build();
        try (Response response = HttpClients.defaultClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                callback.onSuccess();
            } else {
                // A non-2xx reply passes its status code as the message, for example "500".
                callback.onFail(String.valueOf(response.code()));
            }
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        } finally {
            zip.delete();
        }
    }

    public void onFail(String msg) {
        callback.onFail(msg);
    }
}
