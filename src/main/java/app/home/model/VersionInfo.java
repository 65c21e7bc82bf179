/*
 * Holds a version number with client and H5 update text, and only stores them.
 */
package app.home.model;

/**
 * 版本信息更新
 *
 */
public class VersionInfo {

    // 版本号
    public int version;

    // 版本更新信息
    public String clientUpdateInfo;

    // H5资源更新信息
    public String h5UpdateInfo;

    public String getClientUpdateInfo() {
        return clientUpdateInfo;
    }

    public String getH5UpdateInfo() {
        return h5UpdateInfo;
    }

    /**
     * version is an int that stays 0 until set, and nothing here compares it with another version.
     */
    public int getVersion() {
        return version;
    }

    public void setClientUpdateInfo(String clientUpdateInfo) {
        this.clientUpdateInfo = clientUpdateInfo;
    }

    public void setH5UpdateInfo(String h5UpdateInfo) {
        this.h5UpdateInfo = h5UpdateInfo;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
