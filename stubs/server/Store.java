package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's data (data.json: albums with tracks, categories, channels, sections,
 * subjects, banners, config, ...) and its token state. Areas keep their own state in their
 * *Routes class; another data file is read with read(name).
 */
public final class Store {

    /** One token holder: a guest (uid 0) or a signed-in user. */
    public static final class Session {
        public String token;
        public String refresh;
        public long uid;
        public long expiresAt;
    }

    public static final long TOKEN_SECONDS = 7200;
    static JsonObject data;
    static final Map<Long, JsonObject> ALBUMS = new LinkedHashMap<>();
    static final Map<Long, JsonObject> TRACKS = new HashMap<>();
    static final Map<String, Session> TOKENS = new HashMap<>();
    static final Map<String, Session> REFRESH = new HashMap<>();

    private Store() {
    }

    static synchronized void init() {
        data = read("data.json");
        ALBUMS.clear();
        TRACKS.clear();
        TOKENS.clear();
        REFRESH.clear();
        for (JsonElement e : data.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            ALBUMS.put(a.get("id").getAsLong(), a);
            int index = 0;
            for (JsonElement te : a.getAsJsonArray("tracks")) {
                JsonObject t = te.getAsJsonObject();
                t.addProperty("album", a.get("id").getAsLong());
                t.addProperty("index", index++);
                TRACKS.put(t.get("id").getAsLong(), t);
            }
        }
    }

    /** A JSON file of this package: from the class path (server/NAME), else from stubs/server/ or -Dcontent.server.dir. */
    public static JsonObject read(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/server/" + name)) {
            byte[] b;
            if (in != null) {
                b = ContentServer.readAll(in);
            } else {
                File f = new File(System.getProperty("content.server.dir", "stubs/server"), name);
                b = Files.readAllBytes(f.toPath());
            }
            return JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name, e);
        }
    }

    public static JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    public static JsonObject obj(String key) {
        return data.getAsJsonObject(key);
    }

    public static JsonObject album(long id) {
        return ALBUMS.get(id);
    }

    public static List<JsonObject> albums() {
        return new ArrayList<>(ALBUMS.values());
    }

    public static JsonObject track(long id) {
        return TRACKS.get(id);
    }

    public static long parseId(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String img(String key) {
        return "{base}img/" + key + ".png";
    }

    public static String audio(long trackId) {
        return "{base}audio/" + trackId + ".wav";
    }

    public static int i(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    public static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** A page of a list: {curKey, total_page, total_count, listKey}; pages count from 1. */
    public static Map<String, Object> page(List<?> all, int page, int count, String curKey, String listKey) {
        page = Math.max(page, 1);
        count = count <= 0 ? 20 : count;
        int from = (int) Math.min(all.size(), (long) (page - 1) * count);
        Map<String, Object> m = ContentServer.map(curKey, page, "total_page", (all.size() + count - 1) / count,
                "total_count", all.size());
        m.put(listKey, new ArrayList<>(all.subList(from, Math.min(all.size(), from + count))));
        return m;
    }

    // ---- tokens ----

    /** A guest's temporary token. */
    public static synchronized Session guest() {
        return newSession(0, null);
    }

    /** A signed-in user's token pair (for the sign-in stand-in, once the QR login completes). */
    public static synchronized Session login(long uid) {
        return newSession(uid, UUID.randomUUID().toString().replace("-", ""));
    }

    /** A new pair for a refresh token this server gave out, else null. */
    public static synchronized Session refresh(String refresh) {
        Session old = REFRESH.remove(refresh);
        if (old == null) {
            return null;
        }
        TOKENS.remove(old.token);
        return login(old.uid);
    }

    private static Session newSession(long uid, String refresh) {
        Session s = new Session();
        s.token = (uid == 0 ? "g" : "u") + UUID.randomUUID().toString().replace("-", "");
        s.refresh = refresh;
        s.uid = uid;
        s.expiresAt = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        TOKENS.put(s.token, s);
        if (refresh != null) {
            REFRESH.put(refresh, s);
        }
        return s;
    }

    /** The session of the call's access_token: 102 when there is none, 206 when unknown or expired. */
    public static synchronized Session session(ContentServer.Req r) throws ContentServer.Fail {
        String t = r.s("access_token").isEmpty() ? r.s("accessToken") : r.s("access_token");
        if (t.isEmpty()) {
            throw ContentServer.Fail.token(102, "access_token_missing", "access token missing");
        }
        Session s = TOKENS.get(t);
        if (s == null || s.expiresAt < System.currentTimeMillis() / 1000) {
            throw ContentServer.Fail.token(206, "access_token_expired", "access token expired");
        }
        return s;
    }
}
