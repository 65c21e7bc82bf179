package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * Rank lists, computed from the children's state: experience, learning wins and lessons (all and today's), VIP
 * listening time, library books (albums in the play history), and album heat pushed by calls.
 */
final class RankRoutes {

    static final Map<Long, Long> HEAT = new HashMap<>();

    private RankRoutes() {
    }

    /** {rank_list: page of entries, user_rank}; key names the metric's field. */
    static Map<String, Object> rank(ContentServer.Req r, boolean friendsOnly, String key, ToLongFunction<UserRoutes.Kid> metric) {
        long me = UserRoutes.uid(r);
        return rank(r, k -> !friendsOnly || k.uid == me || FriendRoutes.friends(me).contains(k.uid), key, metric);
    }

    /** The same over the children the filter keeps. */
    static Map<String, Object> rank(ContentServer.Req r, Predicate<UserRoutes.Kid> who, String key, ToLongFunction<UserRoutes.Kid> metric) {
        long me = UserRoutes.uid(r);
        List<UserRoutes.Kid> kids = new ArrayList<>();
        for (UserRoutes.Kid k : UserRoutes.kids()) {
            if (who.test(k)) {
                kids.add(k);
            }
        }
        kids.sort((a, b) -> Long.compare(metric.applyAsLong(b), metric.applyAsLong(a)));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> mine = null;
        for (UserRoutes.Kid k : kids) {
            Map<String, Object> e = UserRoutes.brief(k);
            e.put("rank", list.size() + 1);
            e.put(key, metric.applyAsLong(k));
            e.put("has_like", FriendRoutes.liked(me, k.uid));
            list.add(e);
            mine = k.uid == me ? e : mine;
        }
        Map<String, Object> page = Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list");
        return map("rank_list", page, "user_rank", mine);
    }

    static Map<String, Object> lessonRank(ContentServer.Req r, String area) {
        Map<String, Object> m = rank(r, false, "victory_count", k -> LearnRoutes.wins(k.uid, area));
        for (Object o : (List<?>) ((Map<?, ?>) m.get("rank_list")).get("list")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> e = (Map<String, Object>) o;
            e.put("lesson_count", LearnRoutes.done((Long) e.get("user_id"), area));
        }
        return m;
    }

    /** The children who won lessons today, by the lessons they won today. */
    static Map<String, Object> dailyLessonRank(ContentServer.Req r, String area) {
        String today = area + "@" + UserRoutes.today();
        return rank(r, k -> LearnRoutes.done(k.uid, today) > 0, "lesson_count", k -> LearnRoutes.done(k.uid, today));
    }

    static long books(UserRoutes.Kid k) {
        synchronized (AlbumRoutes.HISTORY) {
            return AlbumRoutes.HISTORY.getOrDefault(k.babyId, new LinkedList<>()).size();
        }
    }

    static void register() {
        HEAT.clear();
        get("smart-wear/api/rank_list/get_global_exp_rank_list", r -> {
            Map<String, Object> m = rank(r, false, "exp", k -> k.exp);
            Map<?, ?> page = (Map<?, ?>) m.get("rank_list");
            m.put("current_page", page.get("current_page"));
            m.put("total_page", page.get("total_page"));
            m.put("total_count", page.get("total_count"));
            return ok(m);
        });
        get("smart-wear/api/rank_list/get_quick_calculate_rank_list", r -> ok(lessonRank(r, "calc")));
        get("smart-wear/api/rank_list/get_new_concept_exp_rank_list", r -> ok(lessonRank(r, "words")));
        get("smart-wear/api/rank_list/get_new_concept_daily_rank_list", r -> ok(dailyLessonRank(r, "words")));
        get("smart-wear/api/rank_list/get_safety_education_rank_list", r -> ok(lessonRank(r, "safety")));
        get("smart-wear/api/rank_list/get_safety_education_daily_rank_list", r -> ok(dailyLessonRank(r, "safety")));
        get("smart-wear/api/rank_list/get_weekly_vip_listen_time_rank_list",
                r -> ok(rank(r, false, "vip_listen_time", k -> k.vipListen)));
        get("smart-wear/api/rank_list/get_weekly_vip_listen_time_friend_rank_list",
                r -> ok(rank(r, true, "vip_listen_time", k -> k.vipListen)));
        get("smart-wear/api/rank_list/get_library_rank_list", r -> ok(rank(r, false, "book_count", RankRoutes::books)));
        get("smart-wear/api/rank_list/get_library_friend_rank_list",
                r -> ok(rank(r, true, "book_count", RankRoutes::books)));

        // ---- album heat ----
        post("smart-wear/api/heat/push_album_heat", r -> {
            AlbumRoutes.needAlbum(r.l("album_id"));
            synchronized (HEAT) {
                HEAT.merge(r.l("album_id"), r.b("is_push") ? 1L : -1L, Long::sum);
            }
            return ok(null);
        });
        get("smart-wear/api/heat/get_album_push_status", r -> {
            synchronized (HEAT) {
                return ok(HEAT.getOrDefault(r.l("album_id"), 0L) > 0);
            }
        });
        get("smart-wear/api/heat/get_album_heat_rank", r -> {
            List<JsonObject> albums = Store.albums();
            synchronized (HEAT) {
                albums.sort((a, b) -> Long.compare(heat(b), heat(a)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject a : albums) {
                long id = a.get("id").getAsLong();
                list.add(map("album_id", id, "heat", heat(a), "img_url", Store.img("a" + id),
                        "pay_type", Store.i(a, "pay"), "rank", list.size() + 1, "title", Store.s(a, "title")));
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
    }

    /** Pushes plus the album's subscribers and listeners. */
    static long heat(JsonObject a) {
        long id = a.get("id").getAsLong();
        long n = HEAT.getOrDefault(id, 0L);
        synchronized (AlbumRoutes.SUBSCRIBED) {
            for (LinkedList<Long> subs : AlbumRoutes.SUBSCRIBED.values()) {
                n += subs.contains(id) ? 1 : 0;
            }
        }
        return n + FeedbackRoutes.listening(id);
    }
}
