package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * Sign-in stand-in: create_qrcode (all variants) opens a session (sid) whose code image the server
 * draws; get_qrcode_status answers 0 (waiting) until ContentServer.scanLogin(sid) completes a
 * login session, then 2 with cmd_data.user_info (MqUserInfo JSON). Payment codes never complete.
 * Also the distributed-login calls, the limit-free unlock code and permission grants (refused).
 */
final class LoginRoutes {

    /** One code session: a login or a payment code, and the signed-in user once scanned. */
    static final class Code {
        boolean pay;
        Store.Session done;
    }

    static final Map<String, Code> CODES = new HashMap<>();
    /** union_id -> the user_info the app uploaded. */
    static final Map<String, JsonObject> UNION = new HashMap<>();
    /** Free albums granted, as "uid:identityId" (welfare). */
    static final java.util.Set<String> GRANTS = new java.util.HashSet<>();

    private LoginRoutes() {
    }

    static boolean scan(String sid) {
        synchronized (CODES) {
            Code c = CODES.get(sid);
            if (c == null || c.pay) {
                return false;
            }
            if (c.done == null) {
                c.done = Store.login(UserRoutes.me());
            }
            return true;
        }
    }

    /** The code image: the sid's bytes as rows of black and white modules (8 per row, 4 px each). */
    static String image(String sid) {
        byte[] b = sid.getBytes(StandardCharsets.UTF_8);
        int m = 4;
        int w = (8 + 2) * m;
        int h = (b.length + 2) * m;
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int row = y / m - 1;
                int bit = x / m - 1;
                boolean on = row >= 0 && row < b.length && bit >= 0 && bit < 8 && (b[row] >> (7 - bit) & 1) == 1;
                rgb[y * w + x] = on ? 0 : 0xFFFFFF;
            }
        }
        return Base64.getEncoder().encodeToString(ContentServer.png(w, h, rgb));
    }

    static Object createQrcode(ContentServer.Req r) {
        Code c = new Code();
        c.pay = !r.s("pay_info").isEmpty() || r.b("is_vip");
        String sid = UUID.randomUUID().toString().replace("-", "");
        synchronized (CODES) {
            CODES.put(sid, c);
        }
        String what = c.pay ? "pay" : "sign in";
        return ok(map("qrcode", image(sid), "sid", sid, "qr_info", sid, "title", "Ask a parent to scan",
                "text", "Scan with the parent app to " + what, "voice_text", "Ask mum or dad to scan the code"));
    }

    static Map<String, Object> userInfo(Store.Session s) {
        UserRoutes.Kid k = UserRoutes.kid(s.uid);
        Map<String, Object> baby = UserRoutes.baby(k);
        baby.put("baby_id", String.valueOf(k.babyId));
        baby.put("age_group", "");
        return map("uid", String.valueOf(s.uid), "access_token", s.token, "refresh_token", s.refresh,
                "expires_in", Store.TOKEN_SECONDS, "cookie", "", "scope", "", "nick_name", k.nick,
                "logo_pic", UserRoutes.head(k), "device_id", "", "client_os_type", 2, "baby_info", baby);
    }

    static void register() {
        CODES.clear();
        UNION.clear();
        post("login-api/api/login_pay_qrcode/create_qrcode", LoginRoutes::createQrcode);
        get("login-api/api/login_pay_qrcode/get_qrcode_status", r -> {
            Code c;
            synchronized (CODES) {
                c = CODES.get(r.s("sid"));
            }
            if (c == null) {
                throw ContentServer.Fail.api(3001, "qrcode expired");
            }
            if (c.done == null) {
                return ok(map("status", 0, "text", ""));
            }
            Map<String, String> cmd = new HashMap<>();
            cmd.put("user_info", ContentServer.GSON.toJson(userInfo(c.done)));
            return ok(map("status", 2, "text", "", "cmd_data", cmd));
        });
        post("login-api/api/distributed_login_info/upload_union_login_info", r -> {
            String info = r.s("user_info").trim();
            if (info.startsWith("{")) {
                synchronized (UNION) {
                    UNION.put(r.s("union_id"), JsonParser.parseString(info).getAsJsonObject());
                }
            }
            return ok(null);
        });
        get("login-api/api/distributed_login_info/get_union_login_info", r -> {
            JsonObject info;
            synchronized (UNION) {
                info = UNION.get(r.s("union_id"));
            }
            JsonElement token = info == null ? null : info.get("access_token");
            boolean live;
            synchronized (Store.class) {
                live = token != null && Store.TOKENS.containsKey(token.getAsString());
            }
            return ok(live ? map("user_info", info) : map());
        });
        post("login-api/api/distributed_login_info/logout", r -> {
            synchronized (UNION) {
                UNION.remove(r.s("union_id"));
            }
            return ok(null);
        });
        post("login-api/api/device/merge_device", r -> ok(null));
        get("openapi-xxm/get_limit_free_album_unlock_qrcode/v2",
                r -> ok("{base}unlock?uid=" + r.l("uid") + "&album_crowd=" + r.i("album_crowd", 0)));
        post("api/openapi-jaltalor/xxm/permission/create", r -> {
            synchronized (GRANTS) {
                GRANTS.add(r.l("user_id") + ":" + r.l("album_identity_id"));
            }
            return map("code", 0, "msg", "");
        });
        get("platform/api/partners/get_album_limit_status_for_watches", r -> ok(map("status", 0)));
    }
}
