package app.upload;

/**
 * 日志上传结果。
 */
public abstract class UploadCallback2 {

    public void onSuccess() {
    }

    public void onFail(String msg) {
    }
}
