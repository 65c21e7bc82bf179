/*
 * Slot objects whose public fields Gson turns into JSON keys, as getXYIntent does with slots. The
 * field initializers read Constant when each object is constructed, so a later change to the
 * speaker serial or version reaches only new objects.
 */
package com.ximalaya.xiaoya.mobilesdk.core.http.request;

import com.ximalaya.xiaoya.mobilesdk.core.persistence.Constant;

public class Slots {

    public static class SlotsCommonParams {
        public String ovs_sdk_version = Constant.ovs_sdk_version;
        public String os_type = Constant.os_type;
        public String mobile_os_type = Constant.mobile_os_type;
        public String ovs_sdk_os = Constant.ovs_sdk_os;
        public String speaker_sn = Constant.getSpeakerSn();
        public String speaker_sn_version = Constant.getSpeakerVersion();
    }

    /**
     * Adds the phone identifiers to the common fields; each constructor leaves any id it does not
     * take as null.
     */
    public static class MobileDeviceId extends SlotsCommonParams {
        public String mobile_id;
        public String mobile_device_id;

        public MobileDeviceId() {
        }

        public MobileDeviceId(String mobile_id, String mobile_device_id) {
            this.mobile_id = mobile_id;
            this.mobile_device_id = mobile_device_id;
        }

        public MobileDeviceId(String mobile_device_id) {
            this.mobile_device_id = mobile_device_id;
        }
    }
}
