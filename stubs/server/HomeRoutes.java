/*
 * Registers the GET handlers of the home screen, each building its JSON reply from Store data.
 * Section cards of the form {"album":id} are expanded into full album cards by card(). Album lists
 * are filtered by category, pay type and age in albums() and paged with Store.page. Banners are
 * filtered by channel, the news list is returned in reverse order, and subject() finds a subject
 * by id or by a keyword in its name and lists its albums and limited-free albums.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.result;

/**
 * Home screen: channels, the sectioned home list (cards filled from the albums), banners,
 * category and recommended album pages, daily news and subjects.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    /** A section card: {"album":id} becomes the album's card, anything else is sent as it is. */
    static JsonElement card(JsonObject c) {
        if (!c.has("album")) {
            return c;
        }
        JsonObject a = Store.album(c.get("album").getAsLong());
        int pay = Store.i(a, "pay");
        String id = a.get("id").getAsString();
        JsonObject extra = new JsonObject();
        extra.addProperty("isRecommend", false);
        extra.addProperty("isShowGraded", false);
        JsonObject o = ContentServer.GSON.toJsonTree(map("id", "c" + id, "title", Store.s(a, "title"),
                "description", Store.s(a, "intro"), "iconPath", Store.img("a" + id), "isPaid", pay == 0 ? 0 : 1,
                "newPayType", pay, "jumpType", 2, "jumpValue", id, "linkOriginId", id, "linkSupplierId", "",
                "isShowIcon", 0, "isUserLimitFree", false, "moreTitle", Store.s(a, "artist"),
                "xxmAgeLevel", a.getAsJsonArray("age").get(0) + "-" + a.getAsJsonArray("age").get(1))).getAsJsonObject();
        o.add("extra", extra);
        return o;
    }

    static JsonObject channel(String id) {
        for (JsonElement e : Store.arr("channels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Albums of a category (0 = all) whose pay type is in the comma list (empty = all). */
    static List<Map<String, Object>> albums(int category, String payTypes, int age) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : Store.albums()) {
            boolean cat = category == 0 || Store.i(a, "cat") == category;
            boolean pay = payTypes.isEmpty() || ("," + payTypes + ",").contains("," + Store.i(a, "pay") + ",");
            boolean old = age <= 0 || a.getAsJsonArray("age").get(0).getAsInt() <= age
                    && age <= a.getAsJsonArray("age").get(1).getAsInt();
            if (cat && pay && old) {
                out.add(AlbumRoutes.albumInfo(a));
            }
        }
        return out;
    }

    static void register() {
        get("api/api/app/getChannelList",
                r -> result(map("industryId", 1, "payType", "0", "showModelList", "1", "list", Store.arr("channels"))));
        get("api/api/app/getChannelCardPage", r -> {
            List<JsonObject> sections = new ArrayList<>();
            for (JsonElement e : Store.arr("sections")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("channelId").getAsString().equals(r.s("id"))) {
                    JsonObject out = s.deepCopy();
                    out.remove("cards");
                    List<JsonElement> cards = new ArrayList<>();
                    for (JsonElement c : s.getAsJsonArray("cards")) {
                        cards.add(card(c.getAsJsonObject()));
                    }
                    out.add("cardDatas", ContentServer.GSON.toJsonTree(cards));
                    sections.add(out);
                }
            }
            int size = r.i("pageSize", 20);
            Map<String, Object> p = Store.page(sections, r.i("pageNo", 1), size, "pageNo", "list");
            return result(map("page", map("count", sections.size(), "pageNo", p.get("pageNo"), "pageSize", size,
                    "totalPage", p.get("total_page"), "list", p.get("list"))));
        });
        get("api/api/app/getBannerList", r -> {
            List<JsonElement> banners = new ArrayList<>();
            for (JsonElement e : Store.arr("home_banners")) {
                if (r.s("id").isEmpty() || e.getAsJsonObject().get("channelId").getAsString().equals(r.s("id"))) {
                    banners.add(e);
                }
            }
            return result(map("channel", channel(r.s("id")), "bannerList", banners));
        });
        get("openapi-xxm/ops/query_category_albums", r -> Store.page(albums(r.i("xxm_category_id", 0),
                r.s("pay_type"), 0), r.i("page", 1), r.i("count", 20), "cur_page", "list"));
        get("api/openapi-jaltalor/xxm/get_recommend_album_page", r -> Store.page(albums(0, "", r.i("age", 0)),
                r.i("page", 1), r.i("count", 20), "cur_page", "list"));
        get("api/openapi-jaltalor/xxm/get_custom_recommend_content", r -> {
            JsonObject rec = Store.obj("recommend");
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement id : rec.getAsJsonArray("albums")) {
                JsonObject a = Store.album(id.getAsLong());
                items.add(map("rank", items.size() + 1, "title", Store.s(a, "title"), "tag", Store.s(a, "artist"),
                        "link_type", 2, "link_name", Store.s(a, "title"), "link_value", id.getAsString(),
                        "img_url", Store.img("a" + id.getAsString()), "new_pay_type", Store.i(a, "pay")));
            }
            return ok(map("title", Store.s(rec, "title"), "content_list", items));
        });
        get("openapi-xtc/daily_news/get_daily_news_detail_list", r -> {
            List<JsonElement> news = new ArrayList<>();
            for (JsonElement e : Store.arr("news")) {
                news.add(0, e);
            }
            return ok(news);
        });
        get("api/api/resource/getSubject", HomeRoutes::subject);
    }

    static boolean granted(String grant) {
        synchronized (LoginRoutes.GRANTS) {
            return LoginRoutes.GRANTS.contains(grant);
        }
    }

    /** A subject by id, else the first whose name holds the id as a keyword; its albums paged (pageNo, pageSize). */
    static Object subject(ContentServer.Req r) throws ContentServer.Fail {
        JsonObject found = null;
        for (JsonElement e : Store.arr("subjects")) {
            JsonObject s = e.getAsJsonObject();
            boolean byName = !r.s("id").isEmpty() && Store.s(s, "name").toLowerCase().contains(r.s("id").toLowerCase());
            if (Store.s(s, "id").equals(r.s("id")) || found == null && byName) {
                found = s;
            }
        }
        if (found == null) {
            throw ContentServer.Fail.api(10001, "no such subject");
        }
        List<Map<String, Object>> albums = new ArrayList<>();
        for (JsonElement id : found.getAsJsonArray("albums")) {
            JsonObject a = Store.album(id.getAsLong());
            int pay = Store.i(a, "pay");
            albums.add(map("id", id.getAsString(), "originId", id.getAsString(), "code", id.getAsString(),
                    "name", Store.s(a, "title"), "imgUrl", Store.img("a" + id.getAsString()), "isPaid", pay == 0 ? 0 : 1,
                    "newPayType", pay, "artistId", a.get("uid").getAsLong(), "isUserLimitFree", false,
                    "originSupplierId", "", "tags", Store.s(a, "artist"), "type", 1));
        }
        List<Map<String, Object>> free = new ArrayList<>();
        for (JsonElement id : found.has("free") ? found.getAsJsonArray("free") : new com.google.gson.JsonArray()) {
            JsonObject a = Store.album(id.getAsLong());
            free.add(map("albumOriginId", id.getAsLong(), "albumSourceId", id.getAsLong(), "albumUid", a.get("uid").getAsLong(),
                    "albumName", Store.s(a, "title"), "albumImgUrl", Store.img("a" + id.getAsString()),
                    "newPayType", Store.i(a, "pay"), "status", granted(r.s("uid") + ":" + id.getAsLong()) ? 2 : 1, "validTime", 86400000L, "identityId", id.getAsLong(),
                    "activityId", 1));
        }
        Map<String, Object> p = Store.page(albums, r.i("pageNo", 1), r.i("pageSize", 20), "pageNo", "list");
        String id = Store.s(found, "id");
        return result(map("entity", map("id", id, "name", Store.s(found, "name"), "description",
                Store.s(found, "description"), "imgUrl", Store.img(id), "styleId", 1, "type", 1, "status", 1,
                "albums", p.get("list"), "xxmLimitFreeActivityAlbums", free)));
    }
}
