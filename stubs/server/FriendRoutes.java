package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.ContentServer.get;
import static server.ContentServer.map;
import static server.ContentServer.ok;
import static server.ContentServer.post;

/**
 * Friends (requests, answers, list ranked by experience), likes and gifts between children. The
 * friend-request codes are the ones the app shows: 40022 already asked, 40023 already friends,
 * 40024 too many friends, 40025 refused too often.
 */
public final class FriendRoutes {

    static final Map<Long, Set<Long>> FRIENDS = new HashMap<>();
    /** receiver -> who asked, oldest first. */
    static final Map<Long, LinkedHashSet<Long>> APPLIES = new HashMap<>();
    static final Map<String, Integer> REFUSED = new HashMap<>();
    /** liked user -> who liked. */
    static final Map<Long, LinkedHashSet<Long>> LIKES = new HashMap<>();
    static final Map<String, Map<String, Object>> TRADES = new HashMap<>();
    static final List<Map<String, Object>> GIFTS = new ArrayList<>();

    private FriendRoutes() {
    }

    public static synchronized Set<Long> friends(long uid) {
        return new LinkedHashSet<>(FRIENDS.getOrDefault(uid, new LinkedHashSet<>()));
    }

    public static synchronized Set<Long> applicants(long uid) {
        return new LinkedHashSet<>(APPLIES.getOrDefault(uid, new LinkedHashSet<>()));
    }

    public static synchronized long likesOf(long uid) {
        return LIKES.getOrDefault(uid, new LinkedHashSet<>()).size();
    }

    public static synchronized boolean liked(long from, long to) {
        return LIKES.getOrDefault(to, new LinkedHashSet<>()).contains(from);
    }

    public static synchronized long unseenGifts(UserRoutes.Kid k) {
        return GIFTS.stream().filter(g -> g.get("receiver").equals(k.uid) && !k.seen.contains("gift:" + g.get("id")))
                .count();
    }

    static synchronized void befriend(long a, long b) {
        FRIENDS.computeIfAbsent(a, x -> new LinkedHashSet<>()).add(b);
        FRIENDS.computeIfAbsent(b, x -> new LinkedHashSet<>()).add(a);
        APPLIES.getOrDefault(a, new LinkedHashSet<>()).remove(b);
        APPLIES.getOrDefault(b, new LinkedHashSet<>()).remove(a);
    }

    static UserRoutes.Kid other(long uid) throws ContentServer.Fail {
        UserRoutes.Kid k = UserRoutes.kid(uid);
        if (k == null) {
            throw ContentServer.Fail.api(40004, "user not found");
        }
        return k;
    }

    static Map<String, Object> suggestion(UserRoutes.Kid k, long me) {
        Map<String, Object> m = UserRoutes.brief(k);
        m.put("is_friend", friends(me).contains(k.uid));
        m.put("isVip", false);
        return m;
    }

    /** FriendEntry: the brief plus rank and likes as seen by me. */
    static Map<String, Object> entry(UserRoutes.Kid k, long me, int rank) {
        Map<String, Object> m = UserRoutes.brief(k);
        m.put("friend_id", k.uid);
        m.put("rank", rank);
        m.put("like_count", likesOf(k.uid));
        m.put("has_like", liked(me, k.uid));
        return m;
    }

    static int maxFriends() {
        return UserRoutes.users.get("max_friends").getAsInt();
    }

    static void register() {
        FRIENDS.clear();
        APPLIES.clear();
        REFUSED.clear();
        LIKES.clear();
        TRADES.clear();
        GIFTS.clear();
        for (JsonElement e : UserRoutes.users.getAsJsonArray("friends")) {
            befriend(e.getAsJsonArray().get(0).getAsLong(), e.getAsJsonArray().get(1).getAsLong());
        }
        for (JsonElement e : UserRoutes.users.getAsJsonArray("applies")) {
            APPLIES.computeIfAbsent(e.getAsJsonArray().get(1).getAsLong(), x -> new LinkedHashSet<>())
                    .add(e.getAsJsonArray().get(0).getAsLong());
        }
        for (JsonElement e : UserRoutes.users.getAsJsonArray("likes")) {
            LIKES.computeIfAbsent(e.getAsJsonArray().get(1).getAsLong(), x -> new LinkedHashSet<>())
                    .add(e.getAsJsonArray().get(0).getAsLong());
        }
        for (JsonElement e : UserRoutes.users.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            try {
                give(UserRoutes.kid(g.get("from").getAsLong()), g.get("to").getAsLong(),
                        category(g.get("category").getAsInt()), g.get("quantity").getAsInt(), g.get("album").getAsLong());
            } catch (ContentServer.Fail f) {
                throw new IllegalStateException(f);
            }
        }
        get("smart-wear/api/user_friend/v1/get_status", r -> {
            long me = UserRoutes.uid(r);
            long f = r.l("friend_id");
            return ok(friends(me).contains(f) ? 2 : applicants(f).contains(me) ? 1 : 0);
        });
        get("smart-wear/api/user_friend/v1/search_by_uid",
                r -> ok(suggestion(other(r.l("search_uid")), UserRoutes.uid(r))));
        post("smart-wear/api/user_friend/v1/create_apply", r -> {
            UserRoutes.Kid me = UserRoutes.need(r);
            long f = other(r.l("friend_id")).uid;
            synchronized (FriendRoutes.class) {
                if (friends(me.uid).contains(f)) {
                    throw ContentServer.Fail.api(40023, "already friends");
                }
                if (applicants(f).contains(me.uid)) {
                    throw ContentServer.Fail.api(40022, "already asked");
                }
                if (friends(me.uid).size() >= maxFriends()) {
                    throw ContentServer.Fail.api(40024, "too many friends");
                }
                if (REFUSED.getOrDefault(me.uid + ">" + f, 0) >= 3) {
                    throw ContentServer.Fail.api(40025, "refused too often");
                }
                APPLIES.computeIfAbsent(f, x -> new LinkedHashSet<>()).add(me.uid);
            }
            return ok(1);
        });
        post("smart-wear/api/user_friend/v1/handle_apply", r -> {
            UserRoutes.Kid me = UserRoutes.need(r);
            long f = r.l("friend_id");
            synchronized (FriendRoutes.class) {
                if (!applicants(me.uid).contains(f)) {
                    throw ContentServer.Fail.api(40020, "no such request");
                }
                if (r.i("operator_type", 0) == 1) {
                    if (friends(me.uid).size() >= maxFriends() || friends(f).size() >= maxFriends()) {
                        throw ContentServer.Fail.api(40024, "too many friends");
                    }
                    befriend(me.uid, f);
                } else {
                    APPLIES.get(me.uid).remove(f);
                    REFUSED.merge(f + ">" + me.uid, 1, Integer::sum);
                }
            }
            return ok(null);
        });
        post("smart-wear/api/user_friend/v1/delete", r -> {
            long me = UserRoutes.uid(r);
            synchronized (FriendRoutes.class) {
                FRIENDS.getOrDefault(me, new LinkedHashSet<>()).remove(r.l("friend_id"));
                FRIENDS.getOrDefault(r.l("friend_id"), new LinkedHashSet<>()).remove(me);
            }
            return ok(null);
        });
        get("smart-wear/api/user_friend/v1/get_apply_list", r -> {
            long me = UserRoutes.need(r).uid;
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : applicants(me)) {
                list.add(suggestion(UserRoutes.kid(id), me));
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });
        get("smart-wear/api/user_friend/v1/list", r -> {
            UserRoutes.Kid me = UserRoutes.need(r);
            List<UserRoutes.Kid> all = new ArrayList<>();
            for (long id : friends(me.uid)) {
                all.add(UserRoutes.kid(id));
            }
            all.add(me);
            all.sort(Comparator.comparingLong((UserRoutes.Kid k) -> -k.exp));
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> mine = null;
            for (int i = 0; i < all.size(); i++) {
                Map<String, Object> e = entry(all.get(i), me.uid, i + 1);
                if (all.get(i) == me) {
                    mine = e;
                }
                if (all.get(i) != me || !r.b("hide_myself")) {
                    list.add(e);
                }
            }
            Map<String, Object> page = Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list");
            page.put("total_count", all.size() - 1); // friends only: the list adds the child
            page.put("max_total_count", maxFriends());
            return ok(map("friend_list", page, "my_exp_rank", mine));
        });

        // ---- likes ----
        post("smart-wear/api/community/give_him_like", r -> {
            long me = UserRoutes.need(r).uid;
            long to = other(r.l("for_user_id")).uid;
            synchronized (FriendRoutes.class) {
                if (!LIKES.computeIfAbsent(to, x -> new LinkedHashSet<>()).add(me)) {
                    throw ContentServer.Fail.api(3, "already liked");
                }
            }
            return ok(null);
        });
        get("smart-wear/api/community/get_give_like_to_me_user_list", r -> {
            long me = UserRoutes.need(r).uid;
            List<Map<String, Object>> list = new ArrayList<>();
            List<Long> who;
            synchronized (FriendRoutes.class) {
                who = new ArrayList<>(LIKES.getOrDefault(me, new LinkedHashSet<>()));
            }
            for (long id : who) {
                list.add(0, entry(UserRoutes.kid(id), me, 0));
            }
            return ok(Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list"));
        });

        // ---- gifts (paid with points) ----
        post("smart-wear/api/gift/create_transaction", r -> {
            UserRoutes.Kid me = UserRoutes.need(r);
            UserRoutes.Kid to = other(r.l("receiver_id"));
            JsonObject cat = category(r.i("gift_category_id", 0));
            int n = Math.max(1, r.i("quantity", 1));
            String no = UUID.randomUUID().toString().replace("-", "");
            int price = cat.get("price").getAsInt() * n;
            synchronized (FriendRoutes.class) {
                TRADES.put(no, map("from", me.uid, "receiver", to.uid, "cat", cat, "quantity", n, "price", price,
                        "album_id", r.l("album_id")));
            }
            return ok(map("gift_trade_no", no, "gift_trade_text",
                    "Give " + n + " " + Store.s(cat, "name") + " to " + to.nick + " for " + price + " points?"));
        });
        post("smart-wear/api/gift/confirm_transaction", r -> {
            UserRoutes.Kid me = UserRoutes.need(r);
            Map<String, Object> t;
            synchronized (FriendRoutes.class) {
                t = TRADES.get(r.s("gift_trade_no"));
                if (t == null || !t.get("from").equals(me.uid)) {
                    throw ContentServer.Fail.api(40020, "no such trade");
                }
                JsonObject cat = (JsonObject) t.get("cat");
                int n = (Integer) t.get("quantity");
                // category 3 is the skin card (as GiftCenterActivity reads it): the card moves to the receiver
                boolean card = cat.get("id").getAsInt() == 3;
                if (card && SkinRoutes.cards(me) < n) {
                    throw ContentServer.Fail.api(2, "not enough skin cards");
                }
                if (!UserRoutes.spend(me, (Integer) t.get("price"))) {
                    throw ContentServer.Fail.api(2, "not enough points");
                }
                if (card) {
                    synchronized (SkinRoutes.class) {
                        SkinRoutes.CARDS.put(me.uid, SkinRoutes.cards(me) - n);
                        UserRoutes.Kid to = UserRoutes.kid((Long) t.get("receiver"));
                        SkinRoutes.CARDS.put(to.uid, SkinRoutes.cards(to) + n);
                    }
                }
                TRADES.remove(r.s("gift_trade_no"));
                give(me, (Long) t.get("receiver"), cat, n, (Long) t.get("album_id"));
            }
            return ok(map("integral", 0, "level_complete_status", true)); // notes earned: a gift earns none
        });
        get("smart-wear/api/gift/get_received_record_list", r -> {
            long me = UserRoutes.need(r).uid;
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (FriendRoutes.class) {
                for (Map<String, Object> g : GIFTS) {
                    if (g.get("receiver").equals(me)) {
                        list.add(g);
                    }
                }
            }
            Map<String, Object> p = Store.page(list, r.i("page", 1), r.i("count", 20), "current_page", "list");
            p.put("max_total_count", list.size());
            return ok(p);
        });
    }

    /** Records a gift from one child to another (confirmed trades and the seeded gifts of users.json). */
    static synchronized void give(UserRoutes.Kid me, long receiver, JsonObject cat, Object quantity, long album) {
        GIFTS.add(0, map("id", GIFTS.size() + 1, "receiver", receiver, "gift_category_id",
                cat.get("id").getAsInt(), "gift_name", Store.s(cat, "name"), "give_text",
                me.nick + " gave you " + quantity + " " + Store.s(cat, "name"), "user_id", me.uid,
                "user_logo_pic", UserRoutes.head(me), "user_name", me.nick, "expired", false,
                "create_date", System.currentTimeMillis(), "album_id", album,
                "gift_img_url", Store.img("gift" + cat.get("id").getAsInt()), "new_pay_type",
                Store.album(album) == null ? 0 : Store.i(Store.album(album), "pay"),
                "avatar_frame_url", UserRoutes.frameUrl(me)));
    }

    static JsonObject category(int id) throws ContentServer.Fail {
        for (JsonElement e : UserRoutes.users.getAsJsonArray("gift_categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw ContentServer.Fail.api(40020, "no such gift");
    }
}
