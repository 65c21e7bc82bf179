/*
 * Base for log upload results. Both hooks do nothing unless a subclass overrides them.
 */
package app.upload;

/**
 * 日志上传结果。
 */
public abstract class UploadCallback {

    public void onSuccess() {
    }

    public void onFail(String msg) {
    }
}
