package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * Things bought with points (shop.json): skins and skin cards, head images, avatar frames, emojis,
 * tracks, and the note square's goods with its trades. Ownership lives in UserRoutes.Kid.owned.
 */
public final class SkinRoutes {

    static JsonObject shop;
    static final Map<Long, Integer> CARDS = new HashMap<>();
    /** uid + ":" + date -> emoji exchanges that day. */
    static final Map<String, Integer> EMOJI_TODAY = new HashMap<>();
    static final Map<String, Map<String, Object>> TRADES = new HashMap<>();
    static final List<Map<String, Object>> RECORDS = new ArrayList<>();

    private SkinRoutes() {
    }

    static JsonObject find(String kind, long id) {
        for (JsonElement e : shop.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds an exchanged item to the user's pack. */
    static void record(long uid, JsonObject g, String no) {
        long id = g.get("id").getAsLong();
        RECORDS.add(0, map("id", RECORDS.size() + 1, "user_id", uid, "integral_trade_no", no,
                "item_category_id", Store.i(g, "cat"), "item_id", id,
                "item_name", Store.s(g, "name"), "item_spu_id", id, "link_type", Store.i(g, "link_type"),
                "link_value", Store.s(g, "link_value"), "link_name", Store.s(g, "name"),
                "create_date", System.currentTimeMillis(), "item_img_url", Store.img("g" + id), "status", 1));
    }

    static JsonObject need(String kind, long id) throws ContentServer.Fail {
        JsonObject o = find(kind, id);
        if (o == null) {
            throw ContentServer.Fail.api(40020, "no such item");
        }
        return o;
    }

    /** A head image or frame that needs no points. */
    static boolean free(String kind, long id) {
        JsonObject o = find(kind, id);
        return o != null && Store.i(o, "type") == 1;
    }

    static synchronized int cards(UserRoutes.Kid k) {
        return CARDS.computeIfAbsent(k.uid, x -> shop.get("skin_cards").getAsInt());
    }

    /** Spends the item's points and records it as owned: 40015 when owned, 2 when too few points, 5 members only. */
    static void buy(UserRoutes.Kid k, JsonObject item, long price) throws ContentServer.Fail {
        synchronized (UserRoutes.class) {
            long id = item.get("id").getAsLong();
            if (k.owned.contains(id)) {
                throw ContentServer.Fail.api(40015, "already exchanged");
            }
            if (Store.i(item, "type") == 3) {
                throw ContentServer.Fail.api(5, "members only");
            }
            if (!UserRoutes.spend(k, price)) {
                throw ContentServer.Fail.api(2, "not enough points");
            }
            k.owned.add(id);
        }
    }

    /** AvatarItem: user_status 2 in use, 1 free or owned, 0 locked; prefix "h" head image, "f" frame. */
    static Map<String, Object> avatar(UserRoutes.Kid k, JsonObject o, long inUse, String prefix) {
        long id = o.get("id").getAsLong();
        int status = id == inUse ? 2 : Store.i(o, "type") == 1 || k.owned.contains(id) ? 1 : 0;
        return map("id", id, "img_url", Store.img(prefix + id), "user_status", status,
                "title", Store.s(o, "title"), "type", Store.i(o, "type"), "integral", Store.i(o, "integral"));
    }

    /** A skin as SkinItem; k is null for a guest, who owns the free skins only. A priced one is a members' skin: the app offers a skin card or membership for it. */
    static Map<String, Object> skin(UserRoutes.Kid k, JsonObject s) {
        long id = s.get("id").getAsLong();
        boolean have = Store.i(s, "price") == 0 || k != null && k.owned.contains(id);
        long inUse = k == null || k.skin == 0 ? shop.getAsJsonArray("skins").get(0).getAsJsonObject().get("id").getAsLong() : k.skin;
        return map("id", id, "name", Store.s(s, "name"), "is_limit_free", 0, "have", have ? 1 : 0, "in_use", id == inUse ? 1 : 0,
                "is_vip_exclusive", Store.i(s, "price") > 0 ? 1 : 0,
                "skin_package", Store.img("skin" + id), "version", Store.i(s, "version"), "link_type", 0,
                "link_value", String.valueOf(id), "link_name", Store.s(s, "name"), "img_url", Store.img("skin" + id),
                "price", Store.i(s, "price"), "preview", new String[]{Store.img("skin" + id + "-preview")});
    }

    static void register() {
        shop = Store.read("shop.json");
        CARDS.clear();
        EMOJI_TODAY.clear();
        TRADES.clear();
        RECORDS.clear();
        for (JsonElement e : shop.getAsJsonArray("pack")) {
            record(e.getAsJsonArray().get(0).getAsLong(), find("goods", e.getAsJsonArray().get(1).getAsLong()), "seed");
        }

        // ---- skins ----
        get("smart-wear/api/skin/get_skin_theme", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("skin_themes")) {
                JsonObject t = e.getAsJsonObject();
                list.add(map("id", t.get("id").getAsLong(), "name", Store.s(t, "name"),
                        "img_url", Store.img("theme" + t.get("id").getAsLong()), "skin_id_list", t.get("skins")));
            }
            return ok(list);
        });
        get("smart-wear/api/skin/get_skin_list_by_theme", r -> {
            UserRoutes.Kid k = UserRoutes.kid(UserRoutes.uid(r));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("skin_themes")) {
                if (e.getAsJsonObject().get("id").getAsLong() == r.l("theme_id")) {
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("skins")) {
                        list.add(skin(k, find("skins", id.getAsLong())));
                    }
                }
            }
            return ok(list);
        });
        get("smart-wear/api/skin/get_skin_card_count", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            return ok(map("skin_card_count", cards(k), "chance", cards(k)));
        });
        get("smart-wear/api/skin/get_inuse_skin", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject s = k.skin == 0 ? shop.getAsJsonArray("skins").get(0).getAsJsonObject() : find("skins", k.skin);
            return ok(skin(k, s));
        });
        post("smart-wear/api/skin/use_skin", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject s = need("skins", r.l("skin_id"));
            long id = s.get("id").getAsLong();
            synchronized (SkinRoutes.class) {
                if (Store.i(s, "price") > 0 && !k.owned.contains(id)) {
                    if (!r.b("use_skin_card") || cards(k) == 0) {
                        throw ContentServer.Fail.api(2, "skin not owned");
                    }
                    CARDS.put(k.uid, cards(k) - 1);
                    synchronized (UserRoutes.class) {
                        k.owned.add(id);
                    }
                }
                k.skin = id;
            }
            return ok(null);
        });

        // ---- head images and frames ----
        get("smart-wear/api/head_img/get_head_img_page_with_user/v2", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("head_imgs")) {
                list.add(avatar(k, e.getAsJsonObject(), k.headImg == 0 ? 1 : k.headImg, "h"));
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        post("smart-wear/api/exchange/integral_to_headimg", r -> {
            JsonObject o = need("head_imgs", r.l("head_img_id"));
            buy(UserRoutes.need(r), o, Store.i(o, "integral"));
            return ok(null);
        });
        get("smart-wear/api/avatar_frame/get_frame_list", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("frames")) {
                list.add(avatar(k, e.getAsJsonObject(), k.frame, "f"));
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        post("smart-wear/api/exchange/integral_to_frame", r -> {
            JsonObject o = need("frames", r.l("head_frame_id"));
            buy(UserRoutes.need(r), o, Store.i(o, "integral"));
            return ok(null);
        });
        post("smart-wear/api/avatar_frame/use_frame", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            long id = need("frames", r.l("frame_id")).get("id").getAsLong();
            synchronized (UserRoutes.class) {
                if (!free("frames", id) && !k.owned.contains(id)) {
                    throw ContentServer.Fail.api(2, "frame not owned");
                }
                k.frame = id;
            }
            return ok(null);
        });

        // ---- emojis (barrage) ----
        get("smart-wear-barrage/emoji/v1/list", r -> {
            UserRoutes.Kid k = UserRoutes.kid(UserRoutes.uid(r));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("emojis")) {
                JsonObject o = e.getAsJsonObject();
                long id = o.get("id").getAsLong();
                boolean have = Store.i(o, "price") == 0 || k != null && k.owned.contains(id);
                list.add(map("id", id, "name", Store.s(o, "name"), "code", Store.s(o, "code"), "unicode_char",
                        Store.s(o, "unicode_char"), "imgUrl", Store.img("e" + id), "is_vip_exclusive", false,
                        "is_user_limit_free", have));
            }
            return ok(list);
        });
        get("smart-wear-barrage/emoji/v1/get_exchange_count", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            synchronized (SkinRoutes.class) {
                return ok(shop.get("emoji_exchanges_per_day").getAsInt()
                        - EMOJI_TODAY.getOrDefault(k.uid + ":" + UserRoutes.today(), 0));
            }
        });
        post("smart-wear-barrage/emoji/v1/exchange", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject o = need("emojis", r.l("emoji_id"));
            String day = k.uid + ":" + UserRoutes.today();
            synchronized (SkinRoutes.class) {
                if (EMOJI_TODAY.getOrDefault(day, 0) >= shop.get("emoji_exchanges_per_day").getAsInt()) {
                    throw ContentServer.Fail.api(40014, "no exchanges left today");
                }
                buy(k, o, Store.i(o, "price"));
                EMOJI_TODAY.merge(day, 1, Integer::sum);
            }
            return ok(null);
        });

        // ---- tracks for points (owned then: bought and playable for the child) ----
        get("smart-wear/api/exchange/check_status_for_exchange_track", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            return ok(map("status", k.integral >= UserRoutes.users.get("integral_to_track").getAsLong()));
        });
        post("smart-wear/api/exchange/integral_to_track", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject t = Store.track(r.l("track_id"));
            if (t == null) {
                throw ContentServer.Fail.api(2000965, "track not found");
            }
            if (Store.i(Store.album(t.get("album").getAsLong()), "pay") == 1) {
                throw ContentServer.Fail.api(5, "members only");
            }
            JsonObject item = new JsonObject();
            item.add("id", t.get("id"));
            buy(k, item, UserRoutes.users.get("integral_to_track").getAsLong());
            return ok(null);
        });

        // ---- note square (goods for points) ----
        get("wear-trade/api/integral_trade/get_notice", r -> ok(shop.get("notice")));
        get("wear-trade/api/integral_trade/get_item_list", r -> {
            UserRoutes.Kid k = UserRoutes.kid(UserRoutes.uid(r));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : shop.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                long id = g.get("id").getAsLong();
                list.add(map("id", id, "img_url", Store.img("g" + id), "name", Store.s(g, "name"), "short_name",
                        Store.s(g, "short_name"), "link_value", Store.s(g, "link_value"), "link_name", Store.s(g, "name"),
                        "link_type", Store.i(g, "link_type"), "spu_id", id, "price", Store.i(g, "price"),
                        "item_category_id", Store.i(g, "cat"), "has_exchange", k != null && k.owned.contains(id)));
            }
            return ok(list);
        });
        get("wear-trade/api/integral_trade/check_can_trade", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject g = need("goods", r.l("item_id"));
            boolean card = Store.i(g, "cat") == 2;
            if (!card && k.owned.contains(g.get("id").getAsLong())) {
                throw ContentServer.Fail.api(40015, "already exchanged");
            }
            return ok(null);
        });
        post("wear-trade/api/integral_trade/create_integral_transaction", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject g = need("goods", r.l("item_id"));
            String no = UUID.randomUUID().toString().replace("-", "");
            synchronized (SkinRoutes.class) {
                TRADES.put(no, map("uid", k.uid, "item", g));
            }
            return ok(map("integral_trade_no", no, "integral_trade_text",
                    "Exchange " + Store.i(g, "price") + " points for " + Store.s(g, "name") + "?"));
        });
        post("wear-trade/api/integral_trade/confirm_integral_transaction", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            synchronized (SkinRoutes.class) {
                Map<String, Object> t = TRADES.get(r.s("integral_trade_no"));
                if (t == null || !t.get("uid").equals(k.uid)) {
                    throw ContentServer.Fail.api(40020, "no such trade");
                }
                JsonObject g = (JsonObject) t.get("item");
                if (Store.i(g, "cat") == 2) {
                    if (!UserRoutes.spend(k, Store.i(g, "price"))) {
                        throw ContentServer.Fail.api(2, "not enough points");
                    }
                    CARDS.put(k.uid, cards(k) + 1);
                } else {
                    buy(k, g, Store.i(g, "price"));
                    if (Store.i(g, "cat") == 3) {
                        synchronized (UserRoutes.class) {
                            k.owned.add(Store.parseId(Store.s(g, "link_value")));
                        }
                    }
                }
                TRADES.remove(r.s("integral_trade_no"));
                record(k.uid, g, r.s("integral_trade_no"));
            }
            return ok(null);
        });
        get("wear-trade/api/integral_trade/get_transaction_record_list/v2", r -> {
            long uid = UserRoutes.need(r).uid;
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (SkinRoutes.class) {
                for (Map<String, Object> m : RECORDS) {
                    if (m.get("user_id").equals(uid)) {
                        list.add(m);
                    }
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
    }
}
