/*
 * React Native bundle info: it keeps a version and a bundle name, and creates a matching
 * ConfigInfo.VersionInfo in its constructor, which setConfigVersion can replace.
 */
package com.ximalaya.ting.android.xmtrace.model;

public class RNInfo extends BaseModel {

    public ConfigInfo.VersionInfo configVersion;

    public String rnBundleName;

    public String rnVersion;

    /**
     * The first argument becomes rnVersion and configVersion.bundleVersion, and the second becomes
     * rnBundleName and configVersion.bundle. For example, ("12", "home") stores version "12" and
     * bundle "home".
     */
    public RNInfo(String versionCode, String version) {
        this.rnVersion = versionCode;
        this.rnBundleName = version;
        configVersion = new ConfigInfo.VersionInfo(version, versionCode);
    }

    public ConfigInfo.VersionInfo getConfigVersion() {
        return configVersion;
    }

    public String getRnBundleName() {
        return rnBundleName;
    }

    public String getRnVersion() {
        return rnVersion;
    }

    /**
     * Replaces the entry built by the constructor, so it may no longer match rnBundleName or
     * rnVersion.
     */
    public void setConfigVersion(ConfigInfo.VersionInfo configVersion) {
        this.configVersion = configVersion;
    }

    /**
     * Changes only rnVersion; configVersion keeps the version it was built with.
     */
    public void setRnVersion(String rnVersion) {
        this.rnVersion = rnVersion;
    }

    @Override
    public String toString() {
        return new StringBuilder("rnBundleName=")
                .append(rnBundleName)
                .append(" rnVersion=")
                .append(rnVersion)
                .toString();
    }
}
