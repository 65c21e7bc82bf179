/*
 * Keeps one shared, mutable upload state in instance; only isEnabled() holds logic, and the fields
 * have no locking.
 */
package app.trace;

/**
 * 埋点上传的状态：服务端响应头给出的开关（x-a1-ubt-switch）、下次间隔、每次条数，以及重试记录。
 */
public class UploadConfig {

    public static final UploadConfig instance = new UploadConfig();

    public String ubtSwitch;
    public long lastUploadTime;
    public long retryCount;
    public long retryDelay;
    public int nextDelay;
    public int uploadNum = 500;

    /**
     * 服务端把开关设为 "off" 时停止上传。
     */
    public boolean isEnabled() {
        // A null switch, or any value besides off in any letter case, leaves uploading enabled.
        return !"off".equalsIgnoreCase(ubtSwitch);
    }
}
