package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;
import static server.ContentServer.result;

/**
 * Start-up calls: tokens (oauth2, bare bodies), boot config, pop-up, banners, anti-addiction, and
 * the plain VIP / purchase stand-ins (never VIP, nothing bought but a track exchanged for points).
 */
final class BootRoutes {

    private BootRoutes() {
    }

    static void register() {
        post("openapi-oauth2/oauth2/secure_access_token", r -> {
            Store.Session s = Store.guest();
            return map("access_token", s.token, "expires_in", Store.TOKEN_SECONDS);
        });
        post("openapi-oauth2/oauth2/refresh_token", r -> {
            Store.Session s = Store.refresh(r.s("refresh_token"));
            if (s == null) {
                throw ContentServer.Fail.token(212, "oauth2.refresh_token_invalid", "refresh token invalid");
            }
            return map("access_token", s.token, "refresh_token", s.refresh, "expires_in", Store.TOKEN_SECONDS);
        });
        get("smart-wear/api/config/get_app_boot_config/2", r -> ok(Store.obj("config")));
        get("smart-wear/api/config/screen_pop", r -> ok(Store.obj("screen_pop")));
        get("smart-wear/api/activity/get_activity_list", r -> ok(Store.arr("banners")));
        get("api/api/childrenAntiAddiction/get",
                r -> result(map("screenTime", Store.data.get("anti_addiction_minutes").getAsInt())));
        get("openapi-xxm/user/get_parent_info", r -> {
            Store.Session s = Store.session(r);
            return map("expiry_time", "", "id", s.uid, "vip_type", 0, "status", 0, "vip_remain_days", 0,
                    "user_buy_status", false);
        });
        get("openapi-xxm/ops/query_purchase_status", r -> {
            long uid = Store.session(r).uid;
            JsonObject t = Store.track(r.l("track_id"));
            long owned = t != null && UserRoutes.owns(uid, r.l("track_id")) ? t.get("album").getAsLong() : -1;
            List<Map<String, Object>> flags = new ArrayList<>();
            for (String id : r.s("album_id").split(",")) {
                if (!id.trim().isEmpty()) {
                    flags.add(map("key", Store.parseId(id), "is_limit_free", false, "value", Store.parseId(id) == owned));
                }
            }
            return flags;
        });
        get("openapi-xxm/albums/get_album_purchase",
                r -> Store.page(new ArrayList<>(), r.i("page", 1), r.i("count", 20), "cur_page", "list"));
    }
}
