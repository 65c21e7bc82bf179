/*
 * Loads the children from users.json into the shared KIDS map, replacing earlier ones, and serves
 * their points, levels, medals, sign-in, stay time, red points, exchange rules and babies. uid
 * takes the first non-empty user_id, userId or uid as a number, else as a Store token, and need
 * answers code 40004 for an unknown caller. earn adds points and logs positive integral as a dated
 * record; spend refuses a short balance. level is 1 + exp / 100, so 250 exp is level 3. A sign-in
 * streak continues only from yesterday, and its award is sign_in_awards[(days - 1) % 7].
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;
import static server.ContentServer.result;

/**
 * The children (users.json) and their points: experience, integral (in-app points, earned and
 * spent by the other areas), integral records, achievements, sign-in, stay time, red points,
 * babies of the signed-in parent and the exchange rules.
 */
public final class UserRoutes {

    /** One child's state; the other areas read and change it under the class lock. */
    public static final class Kid {
        public long uid;
        public long babyId;
        public String nick;
        public String logo;
        public int gender;
        public int birthYear;
        public int birthMonth;
        public long exp;
        public long integral;
        public long vipListen;
        public long headImg;
        public long frame;
        public long skin;
        public int victories;
        public long stay;
        public int signDays;
        public String lastSign = "";
        /** Ids of things got with points (head images, frames, skins, emojis, tracks, albums). */
        public final Set<Long> owned = new HashSet<>();
        public final List<Map<String, Object>> records = new ArrayList<>();
        public final Set<String> seen = new HashSet<>();
    }

    static JsonObject users;
    /** Red-point modules answered with a list of ids (the others with a count). */
    static final Set<String> LIST_MODULES = new HashSet<>(java.util.Arrays.asList("standalone_answer_questions",
            "skin", "head_img", "medal", "history", "integral_trade", "avatar_frame", "ip_wall"));
    static final Map<Long, Kid> KIDS = new LinkedHashMap<>();

    private UserRoutes() {
    }

    public static long me() {
        return users.get("me").getAsLong();
    }

    public static synchronized Kid kid(long uid) {
        return KIDS.get(uid);
    }

    public static synchronized List<Kid> kids() {
        return new ArrayList<>(KIDS.values());
    }

    /** Whether the user got this (a track, ...) with points. */
    public static synchronized boolean owns(long uid, long id) {
        Kid k = KIDS.get(uid);
        return k != null && k.owned.contains(id);
    }

    /** The caller's user: user_id, userId or uid (a number, or a token this server gave out). */
    public static long uid(ContentServer.Req r) {
        for (String k : new String[]{"user_id", "userId", "uid"}) {
            String v = r.s(k).trim();
            if (!v.isEmpty()) {
                long id = Store.parseId(v);
                if (id != 0) {
                    return id;
                }
                synchronized (Store.class) {
                    Store.Session s = Store.TOKENS.get(v);
                    return s == null ? 0 : s.uid;
                }
            }
        }
        return 0;
    }

    /** The caller's Kid, else {code:40004}. */
    public static Kid need(ContentServer.Req r) throws ContentServer.Fail {
        Kid k = kid(uid(r));
        if (k == null) {
            throw ContentServer.Fail.api(40004, "user not found");
        }
        return k;
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    public static synchronized void earn(Kid k, long integral, long exp, String type) {
        k.integral += integral;
        k.exp += exp;
        if (integral > 0) {
            k.records.add(0, map("receive_date", today(), "receive_integral", integral, "receive_type",
                    Store.s(users.getAsJsonObject("record_types"), type)));
        }
    }

    /** Takes n points, or false when there are too few. */
    public static synchronized boolean spend(Kid k, long n) {
        if (k.integral < n) {
            return false;
        }
        k.integral -= n;
        return true;
    }

    public static int level(Kid k) {
        return (int) (1 + k.exp / 100);
    }

    public static String head(Kid k) {
        return Store.img(k.headImg == 0 ? "u" + k.uid : "h" + k.headImg);
    }

    public static String frameUrl(Kid k) {
        return k.frame == 0 ? "" : Store.img("f" + k.frame);
    }

    /** The shared fields of rank and friend entries. */
    public static Map<String, Object> brief(Kid k) {
        return map("user_id", k.uid, "nick_name", k.nick, "logo_pic", head(k), "head_img", head(k),
                "level", level(k), "exp", k.exp, "avatar_frame_url", frameUrl(k));
    }

    static void register() {
        users = Store.read("users.json");
        KIDS.clear();
        for (JsonElement e : users.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Kid k = new Kid();
            k.uid = u.get("uid").getAsLong();
            k.babyId = u.get("baby_id").getAsLong();
            k.nick = Store.s(u, "nick");
            k.gender = Store.i(u, "gender");
            k.birthYear = u.getAsJsonArray("birth").get(0).getAsInt();
            k.birthMonth = u.getAsJsonArray("birth").get(1).getAsInt();
            k.exp = u.get("exp").getAsLong();
            k.integral = u.get("integral").getAsLong();
            k.vipListen = Store.i(u, "vip_listen");
            KIDS.put(k.uid, k);
        }
        get("smart-wear/api/user/get_base_info", r -> {
            Kid k = need(r);
            int lv = level(k);
            return ok(map("user_id", k.uid, "level", lv, "current_exp", k.exp, "current_level_need_exp",
                    (lv - 1) * 100L, "next_level_need_exp", lv * 100L, "vip_expiry_time", "", "integral", k.integral,
                    "like_count", FriendRoutes.likesOf(k.uid), "avatar_frame_url", frameUrl(k)));
        });
        get("smart-wear/api/achievement/get_achievement_medal_list", r -> ok(achievements(need(r), 0)));
        get("smart-wear/api/achievement/get_achievement_medal_list_with_theme", r -> {
            Kid k = need(r);
            Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
            for (JsonElement e : users.getAsJsonArray("medals")) {
                JsonObject m = e.getAsJsonObject();
                groups.put(m.get("theme").getAsLong(), map("id", m.get("theme").getAsLong(),
                        "name", Store.s(m, "theme_name"), "achievements", achievements(k, m.get("theme").getAsLong())));
            }
            return ok(new ArrayList<>(groups.values()));
        });
        get("smart-wear/api/integral/getUserIntegral", r -> result(map("integral", need(r).integral)));
        get("smart-wear/api/integral/get_user_today_receive_integral_record", r -> {
            Kid k = need(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (UserRoutes.class) {
                for (Map<String, Object> m : k.records) {
                    if (today().equals(m.get("receive_date"))) {
                        list.add(m);
                    }
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        post("smart-wear/api/user/record_user_stay_time", r -> {
            Kid k = need(r);
            JsonObject rule = users.getAsJsonObject("stay_reward");
            long every = rule.get("every_seconds").getAsLong();
            long times;
            synchronized (UserRoutes.class) {
                long before = k.stay / every;
                k.stay += Math.max(0, r.l("current_stay_duration"));
                times = k.stay / every - before;
            }
            earn(k, times * rule.get("integral").getAsLong(), times * rule.get("exp").getAsLong(), "listen");
            return ok(map("receive_integral", times * rule.get("integral").getAsLong(),
                    "receive_exp", times * rule.get("exp").getAsLong()));
        });
        get("smart-wear/api/signIn/get_user_sign_in_calendar/v4", r -> {
            Kid k = need(r);
            return ok(map("calendar", calendar(), "user_sign_in", signState(k)));
        });
        post("smart-wear/api/signIn/sign_in/v4", r -> {
            Kid k = need(r);
            int award;
            synchronized (UserRoutes.class) {
                if (today().equals(k.lastSign)) {
                    throw ContentServer.Fail.api(3, "already signed in today");
                }
                boolean running = LocalDate.now().minusDays(1).toString().equals(k.lastSign);
                k.signDays = running ? k.signDays + 1 : 1;
                k.lastSign = today();
                award = users.getAsJsonArray("sign_in_awards").get((k.signDays - 1) % 7).getAsInt();
            }
            earn(k, award, 0, "sign_in");
            Map<String, Object> day = calendar().get((k.signDays - 1) % 7);
            return ok(map("consecutiveDays", k.signDays, "calendar", day, "status", 1,
                    "award", map("award_received_text", "+" + award)));
        });
        get("smart-wear/api/red_point/v1/get_red_point", r -> {
            Kid k = need(r);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String mod : r.s("modules").split(",")) {
                if (mod.equals("friend_apply")) {
                    m.put(mod, (long) FriendRoutes.applicants(k.uid).size());
                } else if (mod.equals("gift")) {
                    m.put(mod, FriendRoutes.unseenGifts(k));
                } else if (LIST_MODULES.contains(mod)) {
                    m.put(mod, new ArrayList<Long>());
                } else if (!mod.isEmpty()) {
                    m.put(mod, 0);
                }
            }
            return ok(m);
        });
        post("smart-wear/api/red_point/v1/click_red_point", r -> {
            Kid k = need(r);
            synchronized (UserRoutes.class) {
                k.seen.add(r.s("module") + ":" + r.l("id"));
            }
            return ok(null);
        });
        get("smart-wear/api/parentBookHouse/getNewMessageCount", r -> {
            Kid k = need(r);
            synchronized (UserRoutes.class) {
                return result(map("count", k.seen.contains("book_house") ? 0 : Store.arr("book_house").size()));
            }
        });
        post("smart-wear/api/parentBookHouse/delNewMessageCount", r -> {
            Kid k = need(r);
            synchronized (UserRoutes.class) {
                k.seen.add("book_house");
            }
            return map("code", 0, "msg", "");
        });
        get("smart-wear/api/exchange/get_rule/1", r -> {
            JsonObject rules = users.getAsJsonObject("rules");
            JsonObject ie = users.getAsJsonObject("integral_to_exp");
            String toExp = ie.get("integral").getAsInt() + ":" + ie.get("exp").getAsInt();
            String toTrack = users.get("integral_to_track").getAsString();
            return ok(map("exchange_ratio", map("integralToTrack", toTrack, "integralToExp", toExp,
                    "integralToEmoji", "1"), "ratio_of_integral_exchange_exp", toExp,
                    "ratio_of_integral_exchange_track", toTrack, "ratio_of_integral_exchange_emoji", "1",
                    "ratio_of_integral_exchange_bubble", "1", "rule_of_get_integral", rules.get("family_task"),
                    "rule_of_get_exp", rules.get("library"), "rule_of_exchange_integral", rules.get("library_wish"),
                    "rule_of_skin_card", rules.get("skin_card")));
        });
        get("smart-wear/api/exchange/get_rule_by_code_list", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String code : r.s("code_list").split(",")) {
                if (users.getAsJsonObject("rules").has(code.trim())) {
                    m.put(code.trim(), users.getAsJsonObject("rules").get(code.trim()));
                }
            }
            return ok(m);
        });
        post("smart-wear/api/exchange/integral_to_exp", r -> {
            Kid k = need(r);
            JsonObject ie = users.getAsJsonObject("integral_to_exp");
            if (!spend(k, ie.get("integral").getAsLong())) {
                throw ContentServer.Fail.api(2, "not enough points");
            }
            earn(k, 0, ie.get("exp").getAsLong(), "exchange");
            return ok(null);
        });

        // ---- the signed-in parent's babies ----
        get("openapi-xxm/user/baby/get_all/v2", r -> {
            Kid k = kid(Store.session(r).uid);
            List<Map<String, Object>> list = new ArrayList<>();
            if (k != null) {
                list.add(baby(k));
            }
            return list;
        });
        post("openapi-xxm/user/baby/edit/v2", r -> {
            Kid k = kid(Store.session(r).uid);
            if (k == null || k.babyId != r.l("baby_id")) {
                return map("code", 10004, "msg", "baby not found");
            }
            synchronized (UserRoutes.class) {
                k.nick = r.s("nick_name").isEmpty() ? k.nick : r.s("nick_name");
                k.gender = r.i("new_gender", k.gender);
                k.birthYear = r.i("new_birth_year", k.birthYear);
                k.birthMonth = r.i("new_birth_month", k.birthMonth);
                if (r.l("head_img_id") != 0) {
                    if (!k.owned.contains(r.l("head_img_id")) && !SkinRoutes.free("head_imgs", r.l("head_img_id"))) {
                        return map("code", 2, "msg", "head image not owned");
                    }
                    k.headImg = r.l("head_img_id");
                }
            }
            return map("code", 0, "msg", "");
        });
    }

    public static Map<String, Object> baby(Kid k) {
        String birthday = String.format("%d-%02d-01", k.birthYear, k.birthMonth);
        int age = LocalDate.now().getYear() - k.birthYear;
        return map("baby_id", k.babyId, "age", age, "birthday", birthday, "gender", k.gender, "nick_name", k.nick,
                "logo_pic", head(k), "new_age", age, "new_birth_year", k.birthYear, "new_birth_month", k.birthMonth,
                "new_gender", k.gender);
    }

    static List<Map<String, Object>> calendar() {
        List<Map<String, Object>> days = new ArrayList<>();
        for (JsonElement a : users.getAsJsonArray("sign_in_awards")) {
            days.add(map("desc", "Day " + (days.size() + 1), "award_text", "+" + a.getAsInt(),
                    "award_img_url", Store.img("sign" + a.getAsInt()), "award_type", 1));
        }
        return days;
    }

    static Map<String, Object> signState(Kid k) {
        synchronized (UserRoutes.class) {
            boolean now = today().equals(k.lastSign);
            boolean running = now || LocalDate.now().minusDays(1).toString().equals(k.lastSign);
            return map("status", now ? 1 : 0, "consecutive_days", running ? k.signDays : 0, "latest_date",
                    k.lastSign.isEmpty() ? 0 : LocalDate.parse(k.lastSign).toEpochDay() * 86400000L, "user_id", k.uid);
        }
    }

    /** Medals of a theme (0 = all), each level reached from the kid's numbers. */
    static List<Map<String, Object>> achievements(Kid k, long theme) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : users.getAsJsonArray("medals")) {
            JsonObject m = e.getAsJsonObject();
            if (theme != 0 && m.get("theme").getAsLong() != theme) {
                continue;
            }
            String metric = Store.s(m, "metric");
            long value = metric.equals("exp") ? k.exp : metric.equals("friends") ? FriendRoutes.friends(k.uid).size()
                    : metric.equals("victories") ? k.victories : k.owned.size();
            List<Map<String, Object>> medals = new ArrayList<>();
            for (JsonElement need : m.getAsJsonArray("levels")) {
                int lv = medals.size() + 1;
                String id = m.get("id").getAsString() + lv;
                medals.add(map("medal_id", Long.parseLong(id), "name", Store.s(m, "name") + " " + lv, "level", lv,
                        "description", "Reach " + need.getAsLong() + " " + metric, "have", value >= need.getAsLong(),
                        "img_url", Store.img("m" + id), "not_reach_img_url", Store.img("mg" + id)));
            }
            out.add(map("name", Store.s(m, "name"), "medals", medals, "can_level_up", 0));
        }
        return out;
    }
}
