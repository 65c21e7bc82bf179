package server;

import com.google.gson.JsonArray;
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
 * draws (of the sid, or of the activity_url a link page sends: no text then, the page keeps its own
 * title); get_qrcode_status answers 0 (waiting) until ContentServer.scanLogin(sid) completes a login
 * or link session, then 2 with cmd_data.user_info (MqUserInfo JSON). Payment codes never complete.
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

    /** The code image: the text's bytes as the bits of a square of black and white modules (4 px each, a white border). */
    static String image(String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        int side = (int) Math.ceil(Math.sqrt(b.length * 8));
        int m = 4;
        int w = (side + 2) * m;
        int[] rgb = new int[w * w];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int col = x / m - 1;
                int bit = (y / m - 1) * side + col;
                boolean on = col >= 0 && col < side && bit >= 0 && bit < b.length * 8 && (b[bit / 8] >> (7 - bit % 8) & 1) == 1;
                rgb[y * w + x] = on ? 0 : 0xFFFFFF;
            }
        }
        return Base64.getEncoder().encodeToString(ContentServer.png(w, w, rgb));
    }

    static Object createQrcode(ContentServer.Req r) {
        Code c = new Code();
        String link = r.s("activity_url");
        c.pay = !r.s("pay_info").isEmpty() || r.b("is_vip");
        String sid = UUID.randomUUID().toString().replace("-", "");
        synchronized (CODES) {
            CODES.put(sid, c);
        }
        String what = c.pay ? "pay" : "sign in";
        return ok(map("qrcode", image(link.isEmpty() ? sid : link), "sid", sid, "qr_info", sid, "title",
                "Ask a parent to scan", "text", link.isEmpty() ? "Scan with the parent app to " + what : "",
                "voice_text", "Ask mum or dad to scan the code"));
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
        get("openapi-xxm/get_limit_free_album_unlock_qrcode/v2", r -> {
            int locked = 0;
            for (JsonElement e : Store.arr("subjects")) {
                for (JsonElement id : e.getAsJsonObject().has("free") ? e.getAsJsonObject().getAsJsonArray("free") : new JsonArray()) {
                    locked += HomeRoutes.granted(r.l("uid") + ":" + id.getAsLong()) ? 0 : 1;
                }
            }
            Map<String, Object> m = ok("data:image/png;base64,"
                    + image("unlock?uid=" + r.l("uid") + "&album_crowd=" + r.i("album_crowd", 0)));
            m.put("msg", "Ask a parent to scan this code\\nto unlock " + locked + " free albums");
            return m;
        });
        post("api/openapi-jaltalor/xxm/permission/create", r -> {
            synchronized (GRANTS) {
                GRANTS.add(r.l("user_id") + ":" + r.l("album_identity_id"));
            }
            return map("code", 0, "msg", "");
        });
        get("platform/api/partners/get_album_limit_status_for_watches", r -> ok(map("status", 0)));
    }
}
