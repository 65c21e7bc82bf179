/*
 * register() loads learn.json, clears the shared maps and registers the learning-corner handlers.
 * Every area plays a round in two calls. start() charges a free chance or round_cost through
 * UserRoutes.spend, counts the play in PLAYED and stores the round in ROUNDS under a random uuid.
 * end() removes that round, decides whether it was won and, on a win, records it in DONE and WINS
 * and pays out through UserRoutes.earn. The listing handlers read progress back through isDone,
 * done and wins. The shared maps are guarded by the class lock, taken by the synchronized static
 * methods and the synchronized(LearnRoutes.class) blocks.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * Learning corner (learn.json): quiz themes and levels, history chapters, safety lessons, word
 * courses, quick maths, and the room competition's HTTP side. Every area plays rounds the same
 * way: a few free rounds a day, then round_cost points (code 3 when too few); a round won earns
 * points and experience and completes its level or lesson.
 */
public final class LearnRoutes {

    static JsonObject learn;
    /** uid:area:date -> rounds started. */
    static final Map<String, Integer> PLAYED = new HashMap<>();
    /** uid:area:id of completed levels, chapters, lessons, rounds; uid:area@day:id of those won on that day. */
    static final Set<String> DONE = new HashSet<>();
    /** uid:area -> rounds won. */
    static final Map<String, Integer> WINS = new HashMap<>();
    static final Map<String, Map<String, Object>> ROUNDS = new HashMap<>();

    private LearnRoutes() {
    }

    public static synchronized int wins(long uid, String area) {
        return WINS.getOrDefault(uid + ":" + area, 0);
    }

    public static synchronized int done(long uid, String area) {
        int n = 0;
        for (String d : DONE) {
            n += d.startsWith(uid + ":" + area + ":") ? 1 : 0;
        }
        return n;
    }

    static synchronized boolean isDone(long uid, String area, Object id) {
        return DONE.contains(uid + ":" + area + ":" + id);
    }

    static List<Map<String, Object>> questions(JsonArray ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement id : ids) {
            for (JsonElement e : learn.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("id").getAsLong() == id.getAsLong()) {
                    out.add(map("question_id", id.getAsLong(), "word_id", id.getAsLong(), "question", Store.s(q, "q"),
                            "options", q.get("o"), "true_option_index", q.get("a").getAsInt()));
                }
            }
        }
        return out;
    }

    static synchronized Map<String, Object> quota(long uid, String area) {
        int free = learn.get("free_per_day").getAsInt();
        int used = PLAYED.getOrDefault(uid + ":" + area + ":" + UserRoutes.today(), 0);
        return map("free_play_chance", Math.max(0, free - used), "need_integral", learn.get("round_cost").getAsInt(),
                "today_total_free_play_chance", free);
    }

    /** Starts a round: uses a free chance or the round cost; the round map carries uuid and used_integral. */
    static synchronized Map<String, Object> start(UserRoutes.Kid k, String area, Object id, JsonArray qids)
            throws ContentServer.Fail {
        String day = k.uid + ":" + area + ":" + UserRoutes.today();
        int cost = PLAYED.getOrDefault(day, 0) < learn.get("free_per_day").getAsInt() ? 0
                : learn.get("round_cost").getAsInt();
        if (!UserRoutes.spend(k, cost)) {
            throw ContentServer.Fail.api(40001, "not enough points");
        }
        PLAYED.merge(day, 1, Integer::sum);
        String uuid = UUID.randomUUID().toString();
        ROUNDS.put(uuid, map("uid", k.uid, "area", area, "id", id, "count", qids.size()));
        return map("uuid", uuid, "used_integral", cost, "question_list", questions(qids));
    }

    /** Ends a round: a win (at least half right, at least one; safety: every question) completes the id and earns points. */
    static synchronized Map<String, Object> end(UserRoutes.Kid k, String uuid, int success, int fail)
            throws ContentServer.Fail {
        Map<String, Object> round = ROUNDS.remove(uuid);
        if (round == null || !round.get("uid").equals(k.uid)) {
            throw ContentServer.Fail.api(40003, "round not found");
        }
        boolean win = success > 0 && ("safety".equals(round.get("area")) ? fail == 0 : success >= fail);
        int integral = win ? learn.get("win_integral").getAsInt() : 0;
        if (win) {
            DONE.add(k.uid + ":" + round.get("area") + ":" + round.get("id"));
            DONE.add(k.uid + ":" + round.get("area") + "@" + UserRoutes.today() + ":" + round.get("id"));
            WINS.merge(k.uid + ":" + round.get("area"), 1, Integer::sum);
            k.victories++;
            UserRoutes.earn(k, integral, learn.get("win_exp").getAsInt(), String.valueOf(round.get("area")));
        }
        return map("id", 0, "success_count", success, "fail_count", fail, "integral", integral, "victory", win,
                "word_list", new ArrayList<>(), "area", round.get("area"), "ref", round.get("id"));
    }

    static JsonObject byId(JsonArray list, long id, String what) throws ContentServer.Fail {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw ContentServer.Fail.api(40001, "no such " + what);
    }

    static int count(String csv) {
        return csv.trim().isEmpty() ? 0 : csv.split(",").length;
    }

    static void register() {
        learn = Store.read("learn.json");
        PLAYED.clear();
        DONE.clear();
        WINS.clear();
        ROUNDS.clear();
        get("smart-wear/api/learn_corner/get_learn_corner_config", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : learn.getAsJsonArray("learn_corner")) {
                JsonObject o = e.getAsJsonObject();
                if (Store.i(o, "type") != 7 || r.b("need_safety_education")) {
                    list.add(map("id", Store.i(o, "id"), "name", Store.s(o, "name"), "type", Store.i(o, "type"),
                            "img_url", Store.img("rgb" + Store.s(o, "color"))));
                }
            }
            return ok(list);
        });

        // ---- quiz themes ----
        get("smart-wear/api/standalone_answer_questions/get_theme_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : learn.getAsJsonArray("themes")) {
                JsonObject t = e.getAsJsonObject();
                list.add(map("theme_id", t.get("id").getAsLong(), "name", Store.s(t, "name"),
                        "img_url", Store.img("t" + t.get("id").getAsLong())));
            }
            return ok(list);
        });
        get("smart-wear/api/standalone_answer_questions/get_level_list", r -> {
            long uid = UserRoutes.uid(r);
            JsonObject t = byId(learn.getAsJsonArray("themes"), r.l("theme_id"), "theme");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("levels")) {
                JsonObject lv = e.getAsJsonObject();
                long id = lv.get("id").getAsLong();
                List<Long> doneRounds = new ArrayList<>();
                for (JsonElement rid : lv.getAsJsonArray("rounds")) {
                    if (isDone(uid, "quiz", id + "/" + rid.getAsString())) {
                        doneRounds.add(rid.getAsLong());
                    }
                }
                list.add(map("theme_id", t.get("id").getAsLong(), "level_id", id, "name", Store.s(lv, "name"),
                        "img_url", Store.img("lv" + id), "link_album_id", Store.s(lv, "album"),
                        "round_count", lv.getAsJsonArray("rounds").size(), "round_id_list", lv.get("rounds"),
                        "complete_round_count", doneRounds.size(), "complete_round_id_list", doneRounds,
                        "level_complete_status", doneRounds.size() == lv.getAsJsonArray("rounds").size() ? 2 : 0));
            }
            return ok(list);
        });
        get("smart-wear/api/standalone_answer_questions/get_user_today_free_play_chance",
                r -> ok(quota(UserRoutes.uid(r), "quiz")));
        post("smart-wear/api/standalone_answer_questions/start_round", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject lv = level(r.l("level_id"));
            Map<String, Object> s = start(k, "quiz", r.l("level_id") + "/" + r.s("round_id"), lv.getAsJsonArray("q"));
            return ok(map("uuid", s.get("uuid"), "used_integral", s.get("used_integral"), "round", map("name",
                    Store.s(lv, "name"), "level_id", r.l("level_id"), "question_count", lv.getAsJsonArray("q").size(),
                    "theme_id", lv.get("theme").getAsLong(), "questions", s.get("question_list"))));
        });
        post("smart-wear/api/standalone_answer_questions/end_round", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            JsonObject lv = level(r.l("level_id"));
            int n = lv.getAsJsonArray("q").size();
            Map<String, Object> e = end(k, r.s("uuid"), r.b("round_complete_status") ? n : 0,
                    r.b("round_complete_status") ? 0 : n);
            int doneRounds = 0;
            for (JsonElement rid : lv.getAsJsonArray("rounds")) {
                doneRounds += isDone(k.uid, "quiz", r.l("level_id") + "/" + rid.getAsString()) ? 1 : 0;
            }
            return ok(map("integral", e.get("integral"),
                    "level_complete_status", doneRounds == lv.getAsJsonArray("rounds").size()));
        });

        // ---- history ----
        get("smart-wear/api/history/get_dynasty_list", r -> {
            long uid = UserRoutes.uid(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : learn.getAsJsonArray("dynasties")) {
                JsonObject d = e.getAsJsonObject();
                int done = 0;
                for (JsonElement c : d.getAsJsonArray("chapters")) {
                    done += isDone(uid, "history", c.getAsJsonObject().get("id").getAsLong()) ? 1 : 0;
                }
                long id = d.get("id").getAsLong();
                list.add(map("id", id, "name", Store.s(d, "name"), "img_url", Store.img("d" + id), "medal_img_url",
                        Store.img("dm" + id), "complete_chapter_count", done,
                        "total_chapter_count", d.getAsJsonArray("chapters").size()));
            }
            return ok(list);
        });
        get("smart-wear/api/history/get_chapter_list", r -> {
            long uid = UserRoutes.uid(r);
            JsonObject d = byId(learn.getAsJsonArray("dynasties"), r.l("dynasty_id"), "dynasty");
            return ok(lessons(uid, "history", d.getAsJsonArray("chapters"), d.get("id").getAsLong()));
        });
        get("smart-wear/api/history/get_user_today_free_play_chance", r -> ok(quota(UserRoutes.uid(r), "history")));
        post("smart-wear/api/history/start_round", r -> {
            JsonObject c = byId(byId(learn.getAsJsonArray("dynasties"), r.l("dynasty_id"), "dynasty")
                    .getAsJsonArray("chapters"), r.l("chapter_id"), "chapter");
            return ok(start(UserRoutes.need(r), "history", r.l("chapter_id"), c.getAsJsonArray("q")));
        });
        post("smart-wear/api/history/end_round", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            Map<String, Object> e = end(k, r.s("uuid"), r.i("success_count", 0), r.i("fail_count", 0));
            JsonObject d = byId(learn.getAsJsonArray("dynasties"), r.l("dynasty_id"), "dynasty");
            boolean all = true;
            for (JsonElement c : d.getAsJsonArray("chapters")) {
                all &= isDone(k.uid, "history", c.getAsJsonObject().get("id").getAsLong());
            }
            return ok(map("integral", e.get("integral"), "victory", e.get("victory"), "get_medal", all
                    && (Boolean) e.get("victory"), "medal_img_url", Store.img("dm" + d.get("id").getAsLong())));
        });

        // ---- safety education ----
        get("smart-wear/api/safety_education/get_lesson_page_by_user", r -> {
            long uid = UserRoutes.uid(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : learn.getAsJsonArray("safety_lessons")) {
                JsonObject l = e.getAsJsonObject();
                long id = l.get("id").getAsLong();
                list.add(map("id", id, "new_pay_type", 0, "img_url", Store.img("s" + id), "link_album_id",
                        l.get("album").getAsLong(), "name", Store.s(l, "name"), "has_complated", isDone(uid, "safety", id)));
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        get("smart-wear/api/safety_education/get_user_data", r -> ok(stats(UserRoutes.uid(r), "safety")));
        get("smart-wear/api/safety_education/get_user_today_free_play_chance",
                r -> ok(quota(UserRoutes.uid(r), "safety")));
        post("smart-wear/api/safety_education/start_round", r -> {
            JsonObject l = byId(learn.getAsJsonArray("safety_lessons"), r.l("lesson_id"), "lesson");
            return ok(start(UserRoutes.need(r), "safety", r.l("lesson_id"), l.getAsJsonArray("q")));
        });
        post("smart-wear/api/safety_education/end_round", r -> {
            int ok = count(r.s("success_question_id_list"));
            byId(learn.getAsJsonArray("safety_lessons"), r.l("lesson_id"), "lesson");
            return ok(end(UserRoutes.need(r), r.s("uuid"), ok, Math.max(0, roundSize(r.s("uuid")) - ok)));
        });

        // ---- new concept (words) ----
        get("smart-wear/api/new_concept/get_course_page", r -> {
            long uid = UserRoutes.uid(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : learn.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                list.add(map("id", c.get("id").getAsLong(), "name", Store.s(c, "name"), "img_url",
                        Store.img("c" + c.get("id").getAsLong()), "sort", list.size() + 1, "progress", progress(uid, c)));
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        get("smart-wear/api/new_concept/get_course_info", r -> {
            long uid = UserRoutes.uid(r);
            JsonObject c = byId(learn.getAsJsonArray("courses"), r.l("course_id"), "course");
            long last = 0;
            int index = 0;
            JsonArray ls = c.getAsJsonArray("lessons");
            for (int i = 0; i < ls.size(); i++) {
                if (isDone(uid, "words", ls.get(i).getAsJsonObject().get("id").getAsLong())) {
                    last = ls.get(i).getAsJsonObject().get("id").getAsLong();
                    index = i;
                }
            }
            return ok(map("last_lesson_id", last, "last_lesson_index", index, "progress", progress(uid, c)));
        });
        get("smart-wear/api/new_concept/get_course_lesson_page", r -> {
            long uid = UserRoutes.uid(r);
            JsonObject c = byId(learn.getAsJsonArray("courses"), r.l("course_id"), "course");
            return ok(Store.page(lessons(uid, "words", c.getAsJsonArray("lessons"), 0), r.i("page", 1),
                    r.i("count", 20), "current_page", "list"));
        });
        get("smart-wear/api/new_concept/get_user_data", r -> ok(stats(UserRoutes.uid(r), "words")));
        get("smart-wear/api/new_concept/get_user_today_free_play_chance", r -> ok(quota(UserRoutes.uid(r), "words")));
        post("smart-wear/api/new_concept/start_round", r -> {
            JsonObject l = wordLesson(r.l("lesson_id"));
            return ok(start(UserRoutes.need(r), "words", r.l("lesson_id"), l.getAsJsonArray("q")));
        });
        post("smart-wear/api/new_concept/end_round", r -> {
            JsonArray qids = wordLesson(r.l("lesson_id")).getAsJsonArray("q");
            int ok = count(r.s("success_word_id_list"));
            Map<String, Object> e = end(UserRoutes.need(r), r.s("uuid"), ok, Math.max(0, roundSize(r.s("uuid")) - ok));
            List<Map<String, Object>> words = new ArrayList<>();
            for (Map<String, Object> q : questions(qids)) {
                words.add(map("id", q.get("word_id"), "word", q.get("question"), "answer_status",
                        ("," + r.s("success_word_id_list") + ",").contains("," + q.get("word_id") + ",")));
            }
            e.put("word_list", words);
            synchronized (LearnRoutes.class) {
                LAST.put(UserRoutes.uid(r) + ":" + r.l("lesson_id"), e);
            }
            return ok(e);
        });
        get("smart-wear/api/new_concept/get_last_train_record", r -> {
            synchronized (LearnRoutes.class) {
                return ok(LAST.get(UserRoutes.uid(r) + ":" + r.l("lesson_id")));
            }
        });

        // ---- quick calculate ----
        get("smart-wear/api/quick_calculate/get_level_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : learn.getAsJsonArray("calc_levels")) {
                list.add(map("id", e.getAsJsonObject().get("id").getAsInt(), "name", Store.s(e.getAsJsonObject(), "name")));
            }
            return ok(list);
        });
        get("smart-wear/api/quick_calculate/get_user_data", r -> {
            long uid = UserRoutes.uid(r);
            JsonArray levels = learn.getAsJsonArray("calc_levels");
            JsonObject lv = levels.get(Math.min(levels.size() - 1, r.i("age", 0) >= 7 ? 1 : 0)).getAsJsonObject();
            Map<String, Object> m = quota(uid, "calc");
            m.put("adapt_level", map("id", lv.get("id").getAsInt(), "name", Store.s(lv, "name")));
            m.put("victory_count", wins(uid, "calc"));
            return ok(m);
        });
        post("smart-wear/api/quick_calculate/start_round", r -> {
            JsonObject lv = byId(learn.getAsJsonArray("calc_levels"), r.l("level_id"), "level");
            return ok(start(UserRoutes.need(r), "calc", r.l("level_id"), lv.getAsJsonArray("q")));
        });
        post("smart-wear/api/quick_calculate/end_round",
                r -> ok(end(UserRoutes.need(r), r.s("uuid"), r.i("success_count", 0), r.i("fail_count", 0))));

        // ---- room competition (HTTP side; the game runs over RoomSocket) ----
        get("smart-wear/api/roompk/get_service_notice", r -> {
            JsonObject pk = learn.getAsJsonObject("roompk");
            JsonArray open = pk.getAsJsonArray("open_hours");
            int hour = java.time.LocalTime.now().getHour();
            boolean can = open.get(0).getAsInt() <= hour && hour < open.get(1).getAsInt();
            return ok(map("can_play", can, "text", can ? "" : String.format(Store.s(pk, "closed_text"), open.get(0), open.get(1))));
        });
        get("smart-wear-roompk/api/roompk/get_user_roompk_data", r -> ok(player(UserRoutes.need(r))));
        get("smart-wear-roompk/api/roompk/get_room_data", r -> ok(RoomSocket.roomData(r.s("room_id"))));
    }

    /** CompetitionUser. */
    static Map<String, Object> player(UserRoutes.Kid k) {
        Map<String, Object> m = UserRoutes.brief(k);
        m.put("sex", k.gender);
        m.put("victory_count", wins(k.uid, "roompk"));
        String title = ""; // the last medal reached
        for (Map<String, Object> a : UserRoutes.achievements(k, 0)) {
            for (Object medal : (List<?>) a.get("medals")) {
                title = (Boolean) ((Map<?, ?>) medal).get("have") ? (String) ((Map<?, ?>) medal).get("name") : title;
            }
        }
        m.put("achievement_title_name", title);
        m.put("achievement_title_img_path", "");
        return m;
    }

    static final Map<String, Map<String, Object>> LAST = new HashMap<>();

    static synchronized int roundSize(String uuid) {
        Map<String, Object> round = ROUNDS.get(uuid);
        return round == null ? 0 : (Integer) round.get("count");
    }

    static JsonObject level(long id) throws ContentServer.Fail {
        for (JsonElement t : learn.getAsJsonArray("themes")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("levels")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    JsonObject lv = e.getAsJsonObject().deepCopy();
                    lv.add("theme", t.getAsJsonObject().get("id"));
                    return lv;
                }
            }
        }
        throw ContentServer.Fail.api(40001, "no such level");
    }

    static JsonObject wordLesson(long id) throws ContentServer.Fail {
        for (JsonElement c : learn.getAsJsonArray("courses")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("lessons")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw ContentServer.Fail.api(40001, "no such lesson");
    }

    /** PlaybackRecord rows of chapters or lessons. */
    static List<Map<String, Object>> lessons(long uid, String area, JsonArray list, long dynasty) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject l = e.getAsJsonObject();
            long id = l.get("id").getAsLong();
            out.add(map("id", id, "album_id", l.get("album").getAsLong(), "album_source_id", l.get("album").getAsLong(),
                    "track_id", l.get("track").getAsLong(), "dynasty_id", dynasty, "name", Store.s(l, "name"),
                    "track_name", Store.s(Store.track(l.get("track").getAsLong()), "title"),
                    "has_complated", isDone(uid, area, id), "vip_unlock", Store.i(l, "vip"), "has_last_train_record",
                    area.equals("words") && LAST.containsKey(uid + ":" + id)));
        }
        return out;
    }

    static Map<String, Object> progress(long uid, JsonObject course) {
        int done = 0;
        for (JsonElement l : course.getAsJsonArray("lessons")) {
            done += isDone(uid, "words", l.getAsJsonObject().get("id").getAsLong()) ? 1 : 0;
        }
        return map("total", course.getAsJsonArray("lessons").size(), "completed", done);
    }

    /** Lessons done and the words (safety: knowledge points, their questions) those lessons teach. */
    static Map<String, Object> stats(long uid, String area) {
        List<JsonElement> lessons = new ArrayList<>();
        if (area.equals("safety")) {
            learn.getAsJsonArray("safety_lessons").forEach(lessons::add);
        } else {
            learn.getAsJsonArray("courses").forEach(c -> c.getAsJsonObject().getAsJsonArray("lessons").forEach(lessons::add));
        }
        int done = 0;
        Set<Long> points = new HashSet<>();
        for (JsonElement e : lessons) {
            if (isDone(uid, area, e.getAsJsonObject().get("id").getAsLong())) {
                done++;
                e.getAsJsonObject().getAsJsonArray("q").forEach(q -> points.add(q.getAsLong()));
            }
        }
        return map("lesson_count", done, "knowledge_count", points.size(), "word_count", area.equals("words") ? points.size() : 0);
    }
}
