/*
 * Produces a stable per-install identifier. It checks an in-memory copy first, then the value
 * saved in the "uuid" preferences. Only when both are empty does it generate a new value and save
 * it for later calls. getDeviceId turns that value into uppercase UUID form.
 */
package app.util2;

import android.text.TextUtils;

import app.log.Logger2;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceUtils {

    public volatile static String sUuid;
    public volatile static String sDeviceId;
    public static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>(16);

    public static String getUuid() {
        if (!TextUtils.isEmpty(sUuid)) {
            return sUuid;
        }

        // SpUtils requires ContextUtils.appContext to be set before this runs.
        sUuid = SpUtils.getInstance("uuid").mPrefs.getString("uuid", "");
        if (TextUtils.isEmpty(sUuid)) {
            String id = "";
            if (TextUtils.isEmpty(id)) {
                id = app.text.AppUtils.generateDeviceId(ContextUtils.appContext);
            }

            Logger2.debug("XTCDeviceUtils", "createId: " + id);

            if (TextUtils.isEmpty(id)) {
                //如果自己生成的id都为空，只能实时生成uuid
                id = UUID.randomUUID().toString();
                Logger2.debug("XTCDeviceUtils", "create UUId: " + id);
            }
            sUuid = id;
            SpUtils.getInstance("uuid").putString("uuid", sUuid);
        }

        return sUuid;
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }

        String id = getUuid();
        try {
            UUID.fromString(id);
        } catch (Exception e) {
            Logger2.warn("XTCDeviceUtils", "getDeviceId2UUID: ", e);
            try {
                // A value not in UUID form is hashed into a name-based UUID, so the same input
                // always maps to the same device id.
                id = UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Uppercased and cached, so later calls return it without reading preferences again.
        sDeviceId = id.toUpperCase();
        return sDeviceId;
    }
}
