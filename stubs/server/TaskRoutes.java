/*
 * Serves the family, daily and weekly task lists and award claims from tasks.json, recording
 * progress as string keys in MARKS: uid, kind, task and, for per-day marks, today's date, so those
 * stop counting the next day; weekly marks carry no date. Daily status is derived per type:
 * sign-in from the kid's last sign date, family_task when every family task is marked today,
 * listen_time and share_watch from an AlbumRoutes history entry started today (for the task's
 * album, if set), anything else from a click mark. Points are paid through UserRoutes.earn only
 * when mark adds a new key, so a repeat daily-award claim answers 2 and a repeat weekly claim
 * fails with code 3. Weekly progress compares quiz wins or the friend count with the task's need.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * Family, daily and weekly tasks (tasks.json): status from what the child did (sign-in, today's plays,
 * family tasks, wins, friends, clicks); awards paid once.
 */
final class TaskRoutes {

    static JsonObject tasks;
    /** uid:kind:id:date (daily) or uid:kind:id (weekly, family) marks. */
    static final Set<String> MARKS = new HashSet<>();

    private TaskRoutes() {
    }

    static synchronized boolean mark(String key) {
        return MARKS.add(key);
    }

    static synchronized boolean marked(String key) {
        return MARKS.contains(key);
    }

    static boolean dailyDone(UserRoutes.Kid k, JsonObject t) {
        String type = Store.s(t, "type");
        if (type.equals("sign_in")) {
            return UserRoutes.today().equals(k.lastSign);
        }
        if (type.equals("family_task")) {
            return familyDone(k);
        }
        if (type.equals("listen_time") || type.equals("share_watch")) {
            synchronized (AlbumRoutes.HISTORY) {
                for (Map<String, Object> m : AlbumRoutes.HISTORY.getOrDefault(k.babyId, new java.util.LinkedList<>())) {
                    boolean album = !t.has("album") || m.get("album_id").equals(t.get("album").getAsLong());
                    if (album && UserRoutes.today().equals(java.time.Instant.ofEpochMilli((Long) m.get("start_at"))
                            .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return marked(k.uid + ":click:" + type + ":" + UserRoutes.today());
    }

    /** Every family task ticked off today. */
    static boolean familyDone(UserRoutes.Kid k) {
        for (JsonElement e : tasks.getAsJsonArray("family")) {
            if (!marked(k.uid + ":family:" + e.getAsJsonObject().get("id").getAsLong() + ":" + UserRoutes.today())) {
                return false;
            }
        }
        return true;
    }

    /** A DailyTask row. */
    static Map<String, Object> daily(JsonObject t, int status, boolean completeAll) {
        return map("task_title", Store.s(t, "title"), "task_description", Store.s(t, "description"),
                "task_type", Store.s(t, "type"), "integral", t.get("integral").getAsString(), "task_status", status,
                "extra", map("album_id", t.has("album") ? t.get("album").getAsLong() : 0, "event_type", 0,
                        "event_value", "", "has_complete_all", completeAll));
    }

    static long weeklyValue(UserRoutes.Kid k, JsonObject t) {
        return Store.s(t, "type").equals("quiz") ? LearnRoutes.wins(k.uid, "quiz") : FriendRoutes.friends(k.uid).size();
    }

    static void register() {
        tasks = Store.read("tasks.json");
        MARKS.clear();
        get("smart-wear/api/family_task/get_today_task_list", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : tasks.getAsJsonArray("family")) {
                JsonObject t = e.getAsJsonObject();
                long id = t.get("id").getAsLong();
                list.add(map("id", id, "title", Store.s(t, "title"), "description", Store.s(t, "description"),
                        "user_id", k.uid, "img_url", Store.img("ft" + id), "dt", System.currentTimeMillis(),
                        "task_status", marked(k.uid + ":family:" + id + ":" + UserRoutes.today()) ? 1 : 0));
            }
            return ok(list);
        });
        post("smart-wear/api/family_task/update_task_status", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            String key = k.uid + ":family:" + r.l("task_id") + ":" + UserRoutes.today();
            synchronized (TaskRoutes.class) {
                if (r.i("task_status", 0) == 1) {
                    MARKS.add(key);
                } else {
                    MARKS.remove(key);
                }
            }
            return ok(null);
        });
        get("smart-wear/api/daily_task/get_task_list/5", r -> {
            UserRoutes.Kid k = UserRoutes.kid(UserRoutes.uid(r));
            k = k == null ? new UserRoutes.Kid() : k; // a guest: nothing done
            List<Map<String, Object>> list = new ArrayList<>();
            boolean all = true;
            for (JsonElement e : tasks.getAsJsonArray("daily")) {
                all &= dailyDone(k, e.getAsJsonObject());
            }
            for (JsonElement e : tasks.getAsJsonArray("daily")) {
                JsonObject t = e.getAsJsonObject();
                list.add(daily(t, dailyDone(k, t) ? 1 : 0, Store.s(t, "type").equals("family_task") ? familyDone(k) : all));
            }
            // the award row: 0 while tasks are open, 1 to collect, 2 collected
            JsonObject award = tasks.getAsJsonObject("daily_award");
            list.add(daily(award, marked(k.uid + ":award:" + UserRoutes.today()) ? 2 : all ? 1 : 0, all));
            return ok(list);
        });
        post("smart-wear/api/daily_task/complete_click_task", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            for (JsonElement e : tasks.getAsJsonArray("daily")) {
                JsonObject t = e.getAsJsonObject();
                if (Store.s(t, "type").equals(r.s("task_type"))
                        && mark(k.uid + ":click:" + r.s("task_type") + ":" + UserRoutes.today())) {
                    UserRoutes.earn(k, t.get("integral").getAsInt(), 0, "daily_task");
                    return ok(t.get("integral").getAsInt());
                }
            }
            return ok(0);
        });
        // DailyAwardTaskHandler reads the data: 0 tasks not finished, 1 received now, 2 received before
        post("smart-wear/api/daily_task/receive_daily_award", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            for (JsonElement e : tasks.getAsJsonArray("daily")) {
                if (!dailyDone(k, e.getAsJsonObject())) {
                    return ok(0);
                }
            }
            if (!mark(k.uid + ":award:" + UserRoutes.today())) {
                return ok(2);
            }
            UserRoutes.earn(k, tasks.getAsJsonObject("daily_award").get("integral").getAsInt(), 0, "daily_award");
            return ok(1);
        });
        get("smart-wear/api/weekly_task/get_task_list", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : tasks.getAsJsonArray("weekly")) {
                JsonObject t = e.getAsJsonObject();
                long id = t.get("id").getAsLong();
                int status = marked(k.uid + ":weekly:" + id) ? 2 : weeklyValue(k, t) >= Store.i(t, "need") ? 1 : 0;
                list.add(map("id", id, "integral", Store.s(t, "integral"), "task_type", Store.s(t, "type"),
                        "task_description", Store.s(t, "description"), "task_status", status));
            }
            List<Map<String, Object>> members = new ArrayList<>();
            for (long f : FriendRoutes.friends(k.uid)) {
                members.add(map("user_id", f, "logo_pic", UserRoutes.head(UserRoutes.kid(f))));
            }
            return ok(map("subjectId", "", "weeklyTaskList", list, "rankUserList", members));
        });
        post("smart-wear/api/weekly_task/receive_task_award", r -> {
            UserRoutes.Kid k = UserRoutes.need(r);
            for (JsonElement e : tasks.getAsJsonArray("weekly")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsLong() == r.l("task_id")) {
                    if (weeklyValue(k, t) < Store.i(t, "need") || !mark(k.uid + ":weekly:" + r.l("task_id"))) {
                        throw ContentServer.Fail.api(3, "award not available");
                    }
                    UserRoutes.earn(k, t.get("integral").getAsInt(), 0, "weekly_task");
                    return ok(null);
                }
            }
            throw ContentServer.Fail.api(3, "no such task");
        });
    }
}
