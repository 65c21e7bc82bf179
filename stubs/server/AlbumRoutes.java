package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;
import static server.ContentServer.result;

/**
 * Albums and tracks (two album services), play info (free tracks and those exchanged for points:
 * other paid ones answer 10005 for VIP albums, 1000965 for paid ones), subscriptions and play
 * history per baby. The album wire shapes are public for the other areas.
 */
public final class AlbumRoutes {

    /** baby_id -> subscribed album ids, newest first. */
    static final Map<Long, LinkedList<Long>> SUBSCRIBED = new HashMap<>();
    /** baby_id -> one record per album (album_id, track_id, duration, break_second, end_at), newest first. */
    static final Map<Long, LinkedList<Map<String, Object>>> HISTORY = new HashMap<>();

    private AlbumRoutes() {
    }

    /** A track of a paying album other than its first (the free sample). */
    public static boolean paid(JsonObject track) {
        return Store.i(Store.album(track.get("album").getAsLong()), "pay") != 0 && Store.i(track, "index") > 0;
    }

    /** AlbumInfo (openapi-xxm). */
    public static Map<String, Object> albumInfo(JsonObject a) {
        int pay = Store.i(a, "pay");
        return map("album_id", a.get("id").getAsLong(), "album_uid", a.get("uid").getAsLong(),
                "title", Store.s(a, "title"), "cover_path", Store.img("a" + a.get("id").getAsLong()),
                "created_at", a.get("created").getAsLong(), "pay_type", pay, "new_pay_type", pay,
                "is_paid", pay == 0 ? 0 : 1, "is_vip", pay == 1 || pay == 3 ? 1 : 0, "status", 1,
                "source_id", a.get("id").getAsLong(), "is_limit_free", 0, "price", pay == 2 ? "9.90" : "");
    }

    /** AlbumDetail (openapi-jaltalor). */
    public static Map<String, Object> albumDetail(JsonObject a) {
        String img = Store.img("a" + a.get("id").getAsLong());
        return map("id", a.get("id").getAsLong(), "kind", "album", "album_title", Store.s(a, "title"),
                "album_intro", Store.s(a, "intro"), "short_intro", Store.s(a, "intro"),
                "cover_url_large", img, "cover_url_middle", img, "cover_url_small", img,
                "created_at", a.get("created").getAsLong(), "is_paid", Store.i(a, "pay") != 0, "has_sample", true);
    }

    /** Track (openapi-jaltalor): play URLs only for free tracks. */
    public static Map<String, Object> track(JsonObject t) {
        boolean paid = paid(t);
        String img = Store.img("a" + t.get("album").getAsLong());
        String url = paid ? "" : Store.audio(t.get("id").getAsLong());
        return map("id", t.get("id").getAsLong(), "kind", "track", "track_title", Store.s(t, "title"),
                "duration", Store.i(t, "dur"), "is_paid", paid, "is_free", !paid,
                "is_vip_exclusive", paid && Store.i(Store.album(t.get("album").getAsLong()), "pay") == 1,
                "cover_url_large", img, "cover_url_middle", img, "cover_url_small", img, "source", 1,
                "play_url_32", url, "play_url_64", url, "play_url_24_m4a", url, "play_url_64_m4a", url);
    }

    /** The tracks of an album, in order or reversed ("desc"). */
    static List<JsonObject> tracks(JsonObject a, String sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("tracks")) {
            out.add(sort.equals("desc") ? 0 : out.size(), e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject needAlbum(long id) throws ContentServer.Fail {
        JsonObject a = Store.album(id);
        if (a == null) {
            throw ContentServer.Fail.bare(10002, "album_not_found", "album not found");
        }
        return a;
    }

    /** The page (of count) holding the track, else the given page. */
    static int pageOf(List<JsonObject> list, long trackId, int page, int count) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").getAsLong() == trackId) {
                return i / Math.max(count, 1) + 1;
            }
        }
        return page;
    }

    static List<Map<String, Object>> albumInfos(String ids, boolean detail) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject a = Store.album(Store.parseId(id));
            if (a != null) {
                out.add(detail ? albumDetail(a) : albumInfo(a));
            }
        }
        return out;
    }

    static Map<String, Object> playInfo(JsonObject t, boolean paid) {
        return map("play_path", paid ? "" : Store.audio(t.get("id").getAsLong()), "is_paid", paid, "is_free", !paid);
    }

    static void register() {
        SUBSCRIBED.clear();
        HISTORY.clear();
        get("openapi-xxm/albums/get_batch", r -> {
            Store.session(r);
            return albumInfos(r.s("ids"), false);
        });
        get("api/openapi-jaltalor/albums/get_batch", r -> albumInfos(r.s("ids"), true));
        get("api/openapi-jaltalor/albums/browse", r -> {
            JsonObject a = needAlbum(r.l("album_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject t : tracks(a, "asc")) {
                list.add(track(t));
            }
            Map<String, Object> m = Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "tracks");
            m.put("album_id", a.get("id").getAsLong());
            m.put("artist", Store.s(a, "artist"));
            m.put("isPaid", Store.i(a, "pay") != 0);
            m.put("isVip", Store.i(a, "pay") == 1 || Store.i(a, "pay") == 3);
            return m;
        });
        get("openapi-xxm/ops/query_tracks", r -> {
            JsonObject a = needAlbum(r.l("album_id"));
            List<JsonObject> all = tracks(a, r.s("sort"));
            int count = r.i("count", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject t : all) {
                boolean paid = paid(t);
                list.add(map("record_id", t.get("id").getAsLong(), "album_id", a.get("id").getAsLong(),
                        "uid", a.get("uid").getAsLong(), "title", Store.s(t, "title"), "duration", Store.i(t, "dur"),
                        "created_at", a.get("created").getAsLong(), "status", 1, "is_paid", paid,
                        "is_try_out", !paid, "is_user_limit_free", false,
                        "playUrl", paid ? "" : Store.audio(t.get("id").getAsLong())));
            }
            return Store.page(list, pageOf(all, r.l("record_id"), r.i("page", 1), count), count, "cur_page", "list");
        });
        get("watch/api/content/get_english_listening_list", r -> {
            List<JsonObject> all = new ArrayList<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : Store.arr("english_albums")) {
                JsonObject a = Store.album(id.getAsLong());
                for (JsonObject t : tracks(a, "asc")) {
                    all.add(t);
                    int pay = Store.i(a, "pay");
                    list.add(map("id", t.get("id").getAsLong(), "track_id", t.get("id").getAsLong(),
                            "album_id", a.get("id").getAsLong(), "album_source_id", a.get("id").getAsLong(),
                            "title", Store.s(t, "title"), "is_free", paid(t) ? 0 : 1, "is_paid", pay == 0 ? 0 : 1,
                            "new_pay_type", pay));
                }
            }
            int count = r.i("count", 20);
            Map<String, Object> m = Store.page(list, pageOf(all, r.l("track_id"), r.i("page", 1), count), count,
                    "current_page", "list");
            m.put("max_total_count", list.size());
            return ok(m);
        });
        get("watch/api/content/get_track_list", r -> ok(needAlbum(r.l("album_id")).get("id").getAsLong()));
        get("openapi-xxm/get_xxm_simple_info", r -> {
            Store.session(r);
            JsonObject t = Store.track(r.l("track_id"));
            if (t == null) {
                throw ContentServer.Fail.bare(10003, "track_not_found", "track not found");
            }
            return playInfo(t, paid(t));
        });
        get("openapi-xxm/v2/get_xxm_play_info/*", r -> {
            long uid = Store.session(r).uid;
            JsonObject t = Store.track(r.l("track_id"));
            if (t == null) {
                throw ContentServer.Fail.bare(10003, "track_not_found", "track not found");
            }
            if (paid(t) && !UserRoutes.owns(uid, r.l("track_id"))) {
                boolean vip = Store.i(Store.album(t.get("album").getAsLong()), "pay") == 1;
                throw vip ? ContentServer.Fail.bare(10005, "vip_required", "VIP only")
                        : ContentServer.Fail.bare(1000965, "album_not_bought", "album not bought");
            }
            return playInfo(t, false);
        });
        get("smart-wear/api/parentBookHouse/pageList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : Store.arr("book_house")) {
                JsonObject a = Store.album(id.getAsLong());
                list.add(map("id", list.size() + 1, "albumId", id.getAsLong(), "albumType", Store.i(a, "pay")));
            }
            int size = r.i("pageSize", 20);
            Map<String, Object> p = Store.page(list, r.i("pageNo", 1), size, "pageNo", "list");
            return result(map("pageNo", p.get("pageNo"), "pageSize", size, "count", list.size(),
                    "totalPage", p.get("total_page"), "list", p.get("list")));
        });

        // ---- subscriptions (per baby) ----
        post("openapi-xxm/subscribe/add", r -> {
            Store.session(r);
            long album = needAlbum(r.l("album_id")).get("id").getAsLong();
            synchronized (SUBSCRIBED) {
                LinkedList<Long> subs = SUBSCRIBED.computeIfAbsent(r.l("baby_id"), k -> new LinkedList<>());
                subs.remove(album);
                subs.addFirst(album);
            }
            return map("code", 0, "msg", "");
        });
        post("openapi-xxm/subscribe/delete", r -> {
            Store.session(r);
            synchronized (SUBSCRIBED) {
                SUBSCRIBED.getOrDefault(r.l("baby_id"), new LinkedList<>()).remove((Long) r.l("album_id"));
            }
            return map("code", 0, "msg", "");
        });
        get("openapi-xxm/subscribe/is_subscribe", r -> {
            Store.session(r);
            synchronized (SUBSCRIBED) {
                boolean on = SUBSCRIBED.getOrDefault(r.l("baby_id"), new LinkedList<>()).contains(r.l("album_id"));
                return map("subscribe_status", on ? 1 : 0);
            }
        });
        get("openapi-xxm/subscribe/get_albums", r -> {
            Store.session(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (SUBSCRIBED) {
                for (long id : SUBSCRIBED.getOrDefault(r.l("baby_id"), new LinkedList<>())) {
                    list.add(albumInfo(Store.album(id)));
                }
            }
            return Store.page(list, r.i("page", 1), r.i("count", 20), "cur_page", "list");
        });

        // ---- play history (per baby, one record per album) ----
        post("openapi-xxm/play_history/upload", r -> {
            Store.session(r);
            JsonObject t = Store.track(r.l("track_id"));
            if (t == null || t.get("album").getAsLong() != r.l("album_id")) {
                return map("code", 10003, "msg", "track not found");
            }
            synchronized (HISTORY) {
                LinkedList<Map<String, Object>> h = HISTORY.computeIfAbsent(r.l("baby_id"), k -> new LinkedList<>());
                h.removeIf(m -> m.get("album_id").equals(r.l("album_id")));
                h.addFirst(map("album_id", r.l("album_id"), "track_id", r.l("track_id"),
                        "duration", r.l("duration"), "break_second", r.l("break_second"),
                        "start_at", r.l("start_at"), "end_at", r.l("end_at"), "title", Store.s(t, "title")));
            }
            return map("code", 0, "msg", "");
        });
        post("openapi-xxm/play_history/delete", r -> {
            Store.session(r);
            synchronized (HISTORY) {
                HISTORY.getOrDefault(r.l("baby_id"), new LinkedList<>())
                        .removeIf(m -> m.get("album_id").equals(r.l("album_id")));
            }
            return ok(null);
        });
        get("openapi-xxm/play_history/get_by_baby_id", r -> {
            Store.session(r);
            synchronized (HISTORY) {
                List<Map<String, Object>> h = HISTORY.getOrDefault(r.l("baby_id"), new LinkedList<>());
                return Store.page(h, r.i("page", 1), r.i("count", 20), "cur_page", "list");
            }
        });
    }
}
