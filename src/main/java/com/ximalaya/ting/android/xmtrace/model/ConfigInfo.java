/*
 * Value types describing a config source and its versions: OsInfo holds a type, version and
 * bundle, VersionInfo is a Gson-mapped version entry, and VersionInfos wraps a list of them with
 * msg and ret fields. TYPE_NATIVE and TYPE_RN are the two type codes used here, and the RNInfo
 * constructor of OsInfo always selects TYPE_RN.
 */
package com.ximalaya.ting.android.xmtrace.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigInfo {

    /**
     * Mutable statics, not constants: assigning them changes the type that every later
     * OsInfo(RNInfo) call records.
     */
    public static int TYPE_NATIVE = 1;

    public static int TYPE_RN = 2;

    public static class OsInfo {

        public String bundle;

        public int type;

        public String version;

        public OsInfo(int type, String version, String bundle) {
            this.type = type;
            this.version = version;
            this.bundle = bundle;
        }

        /**
         * Takes the version and bundle from the RNInfo's getters.
         */
        public OsInfo(RNInfo rnInfo) {
            this.type = ConfigInfo.TYPE_RN;
            this.version = rnInfo.getRnVersion();
            this.bundle = rnInfo.getRnBundleName();
        }
    }

    public static class VersionInfo {

        public int type;

        /**
         * Read from the JSON field "value".
         */
        @SerializedName("value")
        public String versionValue;

        public String bundleVersion;

        public String bundle;

        public int cid;

        public VersionInfo() {
        }

        public VersionInfo(String versionValue, String bundle, String bundleVersion, int cid) {
            this.versionValue = versionValue;
            this.bundle = bundle;
            this.bundleVersion = bundleVersion;
            this.cid = cid;
        }

        public VersionInfo(String bundle, String bundleVersion) {
            this.bundle = bundle;
            this.bundleVersion = bundleVersion;
        }

        public VersionInfo(String bundle, String version, int cid) {
            this.bundle = bundle;
            this.versionValue = version;
            this.cid = cid;
        }

        /**
         * Equality depends only on versionValue: two entries with different bundles but the same
         * value are equal, and two null values are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof VersionInfo)) {
                return false;
            }

            VersionInfo versionInfo = (VersionInfo) o;

            if (this.versionValue == null) {

                return versionInfo.versionValue == null;
            }
            return this.versionValue.equals(versionInfo.versionValue);
        }

        public String getBundle() {
            return bundle;
        }

        public void setBundle(String bundle) {
            this.bundle = bundle;
        }
    }

    /**
     * Response wrapper: the entries are in data, alongside the msg and ret fields.
     */
    public static class VersionInfos {

        public List<VersionInfo> data;

        public String msg;

        public int ret;
    }
}
