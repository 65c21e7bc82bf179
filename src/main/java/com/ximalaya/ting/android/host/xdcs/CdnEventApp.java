/*
 * Event record extending EventRecordApp with a CdnUserAppInfo payload, a type, and trace and span
 * identifiers, each with a plain getter and setter. @Keep asks the shrinker to retain the class
 * and its members.
 */
package com.ximalaya.ting.android.host.xdcs;

import androidx.annotation.Keep;

@Keep
public class CdnEventApp extends EventRecordApp {
    public CdnUserAppInfo props;
    public String type;
    public String traceId;
    public String spanId;

    public CdnUserAppInfo getProps() {
        return props;
    }

    public String getSpanId() {
        return spanId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getType() {
        return type;
    }

    public void setProps(CdnUserAppInfo props) {
        this.props = props;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all four fields. props is rendered through CdnUserAppInfo.toString, or as "null"
        // when unset.
        return "CdnEventApp [props=" + props
                + ", type=" + type
                + ", traceId="+traceId
                + ", spanId="
                + spanId + "]";
    }
}
