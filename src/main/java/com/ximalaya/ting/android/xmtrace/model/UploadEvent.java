/*
 * One trace event to be uploaded: ids, timestamps, session and sequence numbers, a property map
 * and optional gres. The constructor sets the core fields, while bundle, bundleVersion, propsM, mt
 * and key are left for setters or direct assignment. addProps and removeProps edit the map only
 * when it exists and the key is non-empty. uploadAtOnce is transient, so it stays out of Gson
 * output.
 */
package com.ximalaya.ting.android.xmtrace.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class UploadEvent extends BaseModel {

    /**
     * Service id string for manually traced events.
     */
    public final static String MANUAL_TRACE_SERVICE_ID = "manualTrace";

    public int cid;

    public String bundle;

    public String bundleVersion;

    public long clientTime;

    public int dataId;

    public List<ConfigModel.GRes> gres;

    public boolean isManual;

    public int metaId;

    public Map<String, String> props;

    public long seq;

    public String serviceId;

    public long sessionId;

    public List<PropsM> propsM;

    public int mt;

    public String key;

    /**
     * transient, so Gson leaves it out of the serialized event.
     */
    public transient boolean uploadAtOnce;

    /**
     * The props map is stored by reference, so later addProps and removeProps calls change the
     * caller's map as well.
     */
    public UploadEvent(String serviceId, long clientTime, int dataId, int metaId,
                       Map<String, String> props, boolean isManual, long sessionId,
                       List<ConfigModel.GRes> gres, long seq, int cid) {
        this.serviceId = serviceId;
        this.clientTime = clientTime;
        this.dataId = dataId;
        this.metaId = metaId;
        this.props = props;
        this.isManual = isManual;
        this.sessionId = sessionId;
        this.gres = gres;
        this.seq = seq;
        this.cid = cid;
    }

    /**
     * Ignored when props is null or when the key or value is null or empty, so an empty value
     * cannot be stored.
     */
    public void addProps(String key, String value) {
        if (this.props != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.props.put(key, value);
        }
    }

    public int getDataId() {
        return dataId;
    }

    public boolean isManual() {
        return isManual;
    }

    public boolean isUploadAtOnce() {
        return uploadAtOnce;
    }

    /**
     * Ignored when props is null or the key is empty.
     */
    public void removeProps(String key) {
        if (this.props != null && !TextUtils.isEmpty(key)) {
            props.remove(key);
        }
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setBundleVersion(String bundleVersion) {
        this.bundleVersion = bundleVersion;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setMetaId(int metaId) {
        this.metaId = metaId;
    }

    public void setProps(Map<String, String> props) {
        this.props = props;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setUploadAtOnce(boolean uploadAtOnce) {
        this.uploadAtOnce = uploadAtOnce;
    }

    /**
     * Wraps one property map, for the list kept in propsM.
     */
    public static class PropsM {

        public Map<String, String> props;

        public PropsM(Map<String, String> props) {
            this.props = props;
        }
    }
}
