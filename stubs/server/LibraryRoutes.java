package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * The child's library (branches = categories, books = albums in the play history), library
 * titles, wishes (album wishes with daily sign-in), graded albums, the IP wall and album search.
 */
final class LibraryRoutes {

    static final String[] TITLES = {"Little Library", "Story House", "Book Castle"};
    static final Map<Long, Long> TITLE = new HashMap<>();
    /** uid -> album -> {days, last} */
    static final Map<Long, LinkedHashMap<Long, long[]>> WISHES = new HashMap<>();
    static final int WISH_DAYS = 3;

    private LibraryRoutes() {
    }

    static Map<String, Object> brief(JsonObject a) {
        long id = a.get("id").getAsLong();
        return map("album_id", id, "img_url", Store.img("a" + id), "pay_type", Store.i(a, "pay"),
                "new_pay_type", Store.i(a, "pay"), "title", Store.s(a, "title"), "album_name", Store.s(a, "title"));
    }

    static List<Long> books(UserRoutes.Kid k, int cat) {
        List<Long> out = new ArrayList<>();
        synchronized (AlbumRoutes.HISTORY) {
            for (Map<String, Object> h : AlbumRoutes.HISTORY.getOrDefault(k.babyId, new LinkedList<>())) {
                JsonObject a = Store.album((Long) h.get("album_id"));
                if (cat == 0 || Store.i(a, "cat") == cat) {
                    out.add(a.get("id").getAsLong());
                }
            }
        }
        return out;
    }

    static List<Map<String, Object>> branches(UserRoutes.Kid k) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : Store.arr("categories")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            list.add(map("branch_id", id, "name", Store.s(e.getAsJsonObject(), "name"), "img_url", Store.img("b" + id),
                    "thumbnail", Store.img("bt" + id), "book_count", k == null ? 0 : books(k, id).size()));
        }
        return list;
    }

    static void register() {
        TITLE.clear();
        WISHES.clear();
        for (JsonElement e : UserRoutes.users.getAsJsonArray("wishes")) {
            WISHES.computeIfAbsent(e.getAsJsonArray().get(0).getAsLong(), x -> new LinkedHashMap<>())
                    .put(e.getAsJsonArray().get(1).getAsLong(), new long[]{e.getAsJsonArray().get(2).getAsLong(), 0});
        }
        get("wear-library/api/library/get_all_branch", r -> ok(branches(null)));
        get("wear-library/api/library/get_template_title_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < TITLES.length; i++) {
                list.add(map("title_id", i + 1, "title", TITLES[i]));
            }
            list.add(map("title_id", 999, "title", ""));
            return ok(list);
        });
        post("wear-library/api/library/update_library_title", r -> {
            long t = r.l("title_id");
            if (t != 999 && (t < 1 || t > TITLES.length)) {
                throw ContentServer.Fail.api(40020, "no such title");
            }
            synchronized (TITLE) {
                TITLE.put(UserRoutes.need(r).uid, t);
            }
            return ok(null);
        });
        get("wear-library/api/library/get_library_info", r -> {
            UserRoutes.Kid k = UserRoutes.uid(r) == 0 ? null : UserRoutes.need(r); // a guest's: level 1, no books
            long t;
            synchronized (TITLE) {
                t = k == null ? 1L : TITLE.getOrDefault(k.uid, 1L);
            }
            int count = k == null ? 0 : books(k, 0).size();
            int level = 1 + count / 3;
            return ok(map("library_id", k == null ? 0 : k.uid, "title_id", t, "title", t == 999 ? k.nick : TITLES[(int) t - 1],
                    "head_img_url", k == null ? "" : UserRoutes.head(k), "avatar_frame_url", k == null ? "" : UserRoutes.frameUrl(k),
                    "default_background", Store.img("rgb1E4D5C"), "branch_list", branches(k), "level", level,
                    "upgrade_info", map("cur_level", level, "progress", count % 3 * 100 / 3, "need_branch_count", 1,
                            "need_book_count", 3 - count % 3, "next_level", level + 1)));
        });
        get("wear-library/api/library/get_album_list", r -> {
            UserRoutes.Kid k = UserRoutes.kid(UserRoutes.uid(r));
            List<Map<String, Object>> list = new ArrayList<>();
            if (k != null) {
                for (long id : books(k, (int) r.l("branch_id"))) {
                    list.add(brief(Store.album(id)));
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        get("wear-library/api/library/get_rec_album_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : Store.albums()) {
                if (Store.i(a, "cat") == r.l("branch_id")) {
                    list.add(brief(a));
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });

        // ---- wishes: pool levels are categories, a wish is granted after WISH_DAYS sign-ins ----
        get("wear-library/api/wish/get_wish_pool_level_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : Store.arr("categories")) {
                list.add(map("id", e.getAsJsonObject().get("id").getAsInt(), "level_name", Store.s(e.getAsJsonObject(), "name")));
            }
            return ok(list);
        });
        get("wear-library/api/wish/get_wish_pool_album_list", r -> {
            long uid = UserRoutes.uid(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : Store.albums()) {
                if (Store.i(a, "cat") == r.i("level_id", 0)) {
                    list.add(wishItem(uid, a));
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        post("wear-library/api/wish/add_wish", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            long album = AlbumRoutes.needAlbum(r.l("album_id")).get("id").getAsLong();
            synchronized (WISHES) {
                LinkedHashMap<Long, long[]> w = WISHES.computeIfAbsent(k.uid, x -> new LinkedHashMap<>());
                w.remove(current(w));
                w.put(album, new long[]{0, 0});
            }
            return ok(null);
        });
        get("wear-library/api/wish/get_current_wish_sign_data", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            synchronized (WISHES) {
                Long album = current(WISHES.getOrDefault(k.uid, new LinkedHashMap<>()));
                if (album == null) {
                    return ok(null);
                }
                long[] w = WISHES.get(k.uid).get(album);
                JsonObject a = Store.album(album);
                return ok(map("id", 1, "user_id", k.uid, "album_id", album, "album_name", Store.s(a, "title"),
                        "img_url", Store.img("a" + album), "new_pay_type", Store.i(a, "pay"), "consecutive_days", w[0],
                        "status", w[1] == java.time.LocalDate.now().toEpochDay() ? 1 : 0));
            }
        });
        post("wear-library/api/wish/wish_sigin_in", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            long day = java.time.LocalDate.now().toEpochDay();
            synchronized (WISHES) {
                long[] w = WISHES.getOrDefault(k.uid, new LinkedHashMap<>()).get(r.l("album_id"));
                if (w == null || w[0] >= WISH_DAYS) {
                    throw ContentServer.Fail.api(3, "no such wish");
                }
                if (w[1] == day) {
                    return ok(map("status", 2, "award_received_status", false, "award_received_text", "",
                            "award_received_img_url", ""));
                }
                w[0]++;
                w[1] = day;
                boolean done = w[0] >= WISH_DAYS;
                return ok(map("status", 1, "award_received_status", done, "award_received_text",
                        done ? "Your wish came true!" : (WISH_DAYS - w[0]) + " more days",
                        "award_received_img_url", Store.img("a" + r.l("album_id"))));
            }
        });
        get("wear-library/api/wish/get_user_achieved_wish_list", r -> {
            long uid = UserRoutes.uid(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (WISHES) {
                for (Map.Entry<Long, long[]> e : WISHES.getOrDefault(uid, new LinkedHashMap<>()).entrySet()) {
                    if (e.getValue()[0] >= WISH_DAYS) {
                        list.add(0, wishItem(uid, Store.album(e.getKey())));
                    }
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });

        // ---- graded albums, IP wall, search ----
        get("openapi-xxm/graded_album/list_graded_album_by_age", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : HomeRoutes.albums(0, "", r.i("age", 0))) {
                JsonObject o = Store.album((Long) a.get("album_id"));
                list.add(map("album_id", a.get("album_id"), "cover", a.get("cover_path"), "title", a.get("title"),
                        "level", String.valueOf(Store.i(o, "cat")), "vip_type", Store.i(o, "pay") == 1 ? 1 : 0));
            }
            Map<String, Object> p = Store.page(list, r.i("page_no", 1), r.i("page_size", 20), "page_no", "list");
            return ok(map("graded_album_info_list", p.get("list"),
                    "has_next_page", (Integer) p.get("page_no") < (Integer) p.get("total_page")));
        });
        get("openapi-xxm/graded_album/query_album_addition_info", r -> {
            JsonObject a = AlbumRoutes.needAlbum(r.l("album_id"));
            return ok(map("level", String.valueOf(Store.i(a, "cat")), "level_cover", Store.img("lv" + Store.i(a, "cat")),
                    "age_appropriate", a.getAsJsonArray("age").get(0) + "-" + a.getAsJsonArray("age").get(1),
                    "ability_lebel_name_list", new String[]{"Listening"},
                    "knowledge_list", map("top_words", Store.s(a, "title").split(" "))));
        });
        get("openapi-xxm/ip_wall/recommend/ip/top", r -> ok(ips(r.i("count", 6))));
        get("openapi-xxm/ip_wall/recommend/ip/random", r -> ok(ips(r.i("random", 6))));
        get("openapi-xxm/ip_wall/recommend/ip/album/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : Store.albums()) {
                if (a.get("uid").getAsLong() == r.l("ip_id")) {
                    list.add(AlbumRoutes.albumInfo(a));
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "cur_page", "list"));
        });
        get("openapi-xxm/search/albums", r -> {
            String q = r.s("q").trim().toLowerCase();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : Store.albums()) {
                if (!q.isEmpty() && (Store.s(a, "title") + " " + Store.s(a, "artist")).toLowerCase().contains(q)) {
                    list.add(AlbumRoutes.albumInfo(a));
                }
            }
            return Store.page(list, r.i("page", 1), r.i("count", 20), "cur_page", "list");
        });
        get("smart-wear/api/content/get_hot_search_rank", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : Store.obj("recommend").getAsJsonArray("albums")) {
                JsonObject a = Store.album(id.getAsLong());
                list.add(map("rank", list.size() + 1, "title", Store.s(a, "title"), "link_type", 2,
                        "link_name", Store.s(a, "title"), "link_value", id.getAsString()));
            }
            return ok(list);
        });
    }

    static Long current(Map<Long, long[]> w) {
        for (Map.Entry<Long, long[]> e : w.entrySet()) {
            if (e.getValue()[0] < WISH_DAYS) {
                return e.getKey();
            }
        }
        return null;
    }

    static Map<String, Object> wishItem(long uid, JsonObject a) {
        long id = a.get("id").getAsLong();
        long[] w;
        synchronized (WISHES) {
            w = WISHES.getOrDefault(uid, new LinkedHashMap<>()).get(id);
        }
        Map<String, Object> m = brief(a);
        m.put("level_id", Store.i(a, "cat"));
        m.put("remain_free_time", 0);
        m.put("wish_status", w != null && w[0] >= WISH_DAYS ? 2 : 1);
        return m;
    }

    /** IP wall entries: the albums' narrators. */
    static List<Map<String, Object>> ips(int count) {
        Map<Long, Map<String, Object>> ips = new LinkedHashMap<>();
        for (JsonObject a : Store.albums()) {
            long uid = a.get("uid").getAsLong();
            ips.putIfAbsent(uid, map("id", uid, "ip_id", uid, "ip_name", Store.s(a, "artist"),
                    "big_ip_cover_path", Store.img("ip" + uid)));
        }
        List<Map<String, Object>> list = new ArrayList<>(ips.values());
        return list.subList(0, Math.min(Math.max(count, 1), list.size()));
    }
}
