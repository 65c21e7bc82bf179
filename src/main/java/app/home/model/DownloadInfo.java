/*
 * Holds a paid track's download fields as parsed from the response, with one getter per field.
 * Missing strings read as null and missing numbers as 0, and nothing here checks or combines the
 * values.
 */
package app.home.model;

/**
 * 付费声音的下载信息，AntiLeechUrlBuilder 用它拼下载地址。
 */
public class DownloadInfo {

    public String file_id;
    public String ep;
    public long total_length;
    public String buy_key;
    public long duration;
    public String api_version;
    public String domain;

    public String getFileId() {
        return file_id;
    }

    public String getEp() {
        return ep;
    }

    public long getTotalLength() {
        return total_length;
    }

    public String getBuyKey() {
        return buy_key;
    }

    public long getDuration() {
        return duration;
    }

    public String getApiVersion() {
        return api_version;
    }

    public String getDomain() {
        return domain;
    }
}
