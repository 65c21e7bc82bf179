/*
 * Tracking event types, each pairing a numeric meta id with a service id string. Both values are
 * exposed as public fields and as accessor methods.
 */
package com.miroria.wearkid.utils.trace;

/**
 * 这些是手表个模块中可能用到的埋点业务信息
 *
 */
public enum TraceConstNonType {

    /**
     * 开通会员页
     */
    COMPETITION_OPEN_VIP(24452,"competitionjumpvip"),

    COMPETITION_OPEN_VIP_SUCCESS(24681,"competitionOpenVip"),

    KILL_PROCESS(62399, "others");

    TraceConstNonType(int metaId, String serviceId) {
        this.metaId = metaId;
        this.serviceId = serviceId;
    }

    public int metaId;
    public String serviceId;

    public int metaId() {
        return metaId;
    }

    public String serviceId() {
        return serviceId;
    }
}
