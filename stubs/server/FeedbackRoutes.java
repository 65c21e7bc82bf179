package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * Feedback (questions asked, the list of them), customer service, barrage (comments per track,
 * listeners per album), the upgrade check, and the statistics and log uploads (accepted, dropped).
 */
final class FeedbackRoutes {

    static final List<Map<String, Object>> FEEDBACK = new ArrayList<>();
    static final List<Map<String, Object>> BARRAGE = new ArrayList<>();
    /** album -> users listening now. */
    static final Map<Long, LinkedHashSet<Long>> LISTENING = new HashMap<>();

    private FeedbackRoutes() {
    }

    static long listening(long album) {
        synchronized (LISTENING) {
            return LISTENING.getOrDefault(album, new LinkedHashSet<>()).size();
        }
    }

    static void register() {
        FEEDBACK.clear();
        FEEDBACK.add(map("id", 1, "uid", String.valueOf(UserRoutes.me()), "create_time", "2026-01-05 10:00:00",
                "question_replay", "Please update the app and try again.", "reply_time", "2026-01-06 09:00:00",
                "device_id", "", "question_desc", "A story stops halfway"));
        BARRAGE.clear();
        for (com.google.gson.JsonElement e : Store.arr("barrages")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            UserRoutes.Kid k = UserRoutes.kid(o.get("user_id").getAsLong());
            BARRAGE.add(map("id", (long) BARRAGE.size() + 1, "user_id", k.uid, "album_id", o.get("album_id").getAsLong(),
                    "track_id", o.get("track_id").getAsLong(), "content", Store.s(o, "content"), "font_color", "#FFFFFF",
                    "start_time", 0L, "extra", map("head_img_url", UserRoutes.head(k), "nick_name", k.nick,
                    "frame_img_url", UserRoutes.frameUrl(k)), "identity", 0, "part_no", 0));
        }
        LISTENING.clear();
        get("api/api/question/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (com.google.gson.JsonElement e : Store.arr("faq")) {
                list.add(map("id", list.size() + 1, "question", Store.s(e.getAsJsonObject(), "question"), "opt_desc",
                        Store.s(e.getAsJsonObject(), "opt_desc"), "sort", list.size() + 1, "status", 1));
            }
            return ok(list);
        });
        post("api/api/question/add", r -> {
            if (r.s("question_desc").trim().isEmpty()) {
                throw ContentServer.Fail.api(1, "empty question");
            }
            synchronized (FEEDBACK) {
                FEEDBACK.add(0, map("id", FEEDBACK.size() + 1, "uid", r.s("uid"), "create_time",
                        java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '), "question_replay", "",
                        "device_id", "", "question_desc", r.s("question_desc")));
            }
            return ok(null);
        });
        get("api/api/question/reply_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (FEEDBACK) {
                for (Map<String, Object> f : FEEDBACK) {
                    if (f.get("uid").equals(r.s("uid"))) {
                        list.add(f);
                    }
                }
            }
            return ok(Store.page(list, r.i("page", 1), r.i("limit", 20), "current_page", "list").get("list"));
        });
        get("smart-wear/api/customer_service/get_customer_service_info",
                r -> ok(map("qrcode_url", "{base}service", "text", "Scan to talk to us")));
        // that code: an image of the customer-service link (the boot config's customer_service_qr_code)
        get("service", r -> new ContentServer.Raw("image/png", java.util.Base64.getDecoder().decode(LoginRoutes.image(
                Store.s(Store.obj("config"), "customer_service_qr_code").replace("{base}", ContentServer.baseUrl())))));
        // the latest version when it is above the version code the app sends, else no data
        get("ota/api/upgrade/check_version", r -> ok(r.l("version_code") < Store.i(Store.obj("upgrade"), "version")
                ? Store.obj("upgrade") : null));

        // ---- barrage ----
        // the barrage emoji font named by the boot config: emoji/N.ttf is the app's bundled N_emoji.ttf
        get("emoji/*", r -> {
            java.io.File f = new java.io.File(System.getProperty("content.server.assets", "src/main/assets"),
                    r.tail().replace(".ttf", "_emoji.ttf"));
            if (!f.isFile()) {
                throw new ContentServer.Fail(404, map("code", 404, "msg", "no font " + r.tail()));
            }
            return new ContentServer.Raw("font/ttf", java.nio.file.Files.readAllBytes(f.toPath()));
        });
        get("smart-wear-barrage/barrage/v1/list", r -> {
            // barrages come in 30-second windows of the track (times in ms): the one holding start_time
            long from = r.l("start_time") / 30000 * 30000;
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (BARRAGE) {
                for (Map<String, Object> b : BARRAGE) {
                    long at = (Long) b.get("start_time");
                    if (b.get("track_id").equals(r.l("track_id")) && at >= from && at < from + 30000) {
                        list.add(b);
                    }
                }
            }
            return ok(map("next_request_time", from + 30000, "barrage_list", list));
        });
        get("smart-wear-barrage/barrage/v1/get_template_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String t : new String[]{"So funny!", "I like it", "Again!"}) {
                list.add(map("id", list.size() + 1, "content", t, "weight", 1));
            }
            return ok(list);
        });
        post("smart-wear-barrage/barrage/v2/create", r -> {
            if (r.s("content").trim().isEmpty() || r.s("content").length() > 40) {
                throw ContentServer.Fail.api(4001, "content not allowed");
            }
            UserRoutes.Kid k = UserRoutes.need(r);
            Map<String, Object> who = map("head_img_url", UserRoutes.head(k), "nick_name", k.nick,
                    "frame_img_url", UserRoutes.frameUrl(k));
            Map<String, Object> b;
            synchronized (BARRAGE) {
                b = map("id", (long) BARRAGE.size() + 1, "user_id", k.uid, "album_id", r.l("album_id"),
                        "track_id", r.l("track_id"), "content", r.s("content"), "font_color", "#FFFFFF",
                        "start_time", r.l("start_time"), "extra", who, "identity", 0, "part_no", 0);
                BARRAGE.add(b);
            }
            return ok(b);
        });
        post("smart-wear-barrage/player/v1/play", r -> {
            synchronized (LISTENING) {
                LISTENING.computeIfAbsent(r.l("album_id"), x -> new LinkedHashSet<>()).add(r.l("user_id"));
            }
            return ok(null);
        });
        post("smart-wear-barrage/player/v1/stop", r -> {
            synchronized (LISTENING) {
                LISTENING.getOrDefault(r.l("album_id"), new LinkedHashSet<>()).remove(r.l("user_id"));
            }
            return ok(null);
        });
        get("smart-wear-barrage/player/v1/get_listening_count", r -> {
            List<String> heads = new ArrayList<>();
            synchronized (LISTENING) {
                for (long uid : LISTENING.getOrDefault(r.l("album_id"), new LinkedHashSet<>())) {
                    UserRoutes.Kid k = UserRoutes.kid(uid);
                    heads.add(k == null ? Store.img("u" + uid) : UserRoutes.head(k));
                }
            }
            return ok(map("listening_count", (long) heads.size(), "head_img_list", heads));
        });

        // ---- statistics and logs: accepted and dropped ----
        ContentServer.Handler drop = r -> map("code", 0, "msg", "");
        post("openapi-collector/openapi-collector-app/track_batch_records", drop);
        post("openapi-collector/reporting/device_activate", drop);
        post("collector/xl/upload", drop);
        post("collector/xl/v2", drop);
        post("xrc/rt/v1", drop);
        post("collector/v1", drop);
        post("collector/xy-xls/v1", drop);
        post("api/v1/realtime", drop);
        post("logs/collector/xl/v2", drop);
        post("logs/xrc/rt/v1", drop);
        post("logs/collector/xy-xld/v1", drop);
        post("mermaid/collector/v1", drop);
        get("metadata-manager/api/checkout/v1", drop);
        get("data-manager/api-public/deviceConfig", r -> ok(new ArrayList<>()));
        get("assistant/cosSign", r -> ok(map("sign", "")));
    }
}
