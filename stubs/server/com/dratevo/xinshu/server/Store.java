package com.dratevo.xinshu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * The stand-in server's in-memory records (part of the stub server, see {@link StubServer}):
 * users, tokens, codes, content items, books, orders, top-ups, balance lines, coupons and
 * uploaded images. All access happens under the server's lock.
 */
final class Store {

    static final class User {
        long id;
        String phone, password, nickname, headimgurl, unionid, weixinId, created;
        double balance, paidSum;
        JsonObject address;
        final List<JsonObject> fans = new ArrayList<>(), redpacks = new ArrayList<>();
        final Set<String> claimed = new HashSet<>();

        String openid() {
            return "o-" + id;
        }

        /** The source id of the user's diary books (OrderBook.source_id). */
        String diarySource() {
            return String.valueOf(id);
        }
    }

    static final class Pic {
        long id;
        String src;
    }

    /** One piece of content: a diary entry, a WeChat moment, a Weibo post or a book message. */
    static final class Item {
        long id, owner, time;
        String bookType, sourceId, sourceTypeId, text;
        final List<Pic> pics = new ArrayList<>();
        boolean deleted;

        String month() {
            return fmt(time, "yyyyMM");
        }
    }

    static final class Book {
        long id, owner;
        String bookType, title, author, intro, sourceId, sourceTypeId, type, preface, acknowledgement;
        String created, updated, screenName, headimg;
        JsonObject cover, style;
        JsonArray recommend = new JsonArray();
        boolean shared;
        final Set<String> excluded = new TreeSet<>();
    }

    static final class Order {
        long id, owner, bookId, couponId;
        String orderNo, bookType, bookName, consignee, phone, addr, note, binding, couponNo, payType;
        String created, paidTime, printType;
        String shipCompany = "", shipNo = "", shipTime = "";
        int count, status;
        boolean paid, deleted;
        double price, totalPrice, discount, couponPrice, paidMoney;
    }

    static final class TopUp {
        long id, owner, cardId;
        double price, value;
        boolean paid;
        String payType, created, paidTime;
    }

    /** One balance history line (BalanceItemBean). */
    static final class Line {
        long id, owner;
        double amount, paidMoney;
        int category;
        String created, orderId;
    }

    static final class Coupon {
        long id, owner;
        JsonObject data;
        boolean used;
    }

    static final class Media {
        String type;
        byte[] bytes;
        int width, height;
    }

    final JsonObject cat;
    final Random rnd = new Random();
    private long nextId = 1000;

    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    /** phone → last code sent; phone → its purpose; phone → purpose it was checked for. */
    final Map<String, String> codes = new HashMap<>(), codePurpose = new HashMap<>(), verified = new HashMap<>();
    /** WeChat auth code → WeChat account (unionid) made for it. */
    final Map<String, String> codeUnions = new HashMap<>();
    final List<Item> items = new ArrayList<>();
    final List<Book> books = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<TopUp> topups = new ArrayList<>();
    final List<Line> lines = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, Media> media = new HashMap<>();

    Store(JsonObject catalogue) {
        this.cat = catalogue;
    }

    long id() {
        return ++nextId;
    }

    // ---- users -----------------------------------------------------------------------------

    User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    User userByUnion(String unionid) {
        for (User u : users) if (unionid != null && unionid.equals(u.unionid)) return u;
        return null;
    }

    User newUser(String phone, String password, String unionid) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.created = now();
        u.nickname = phone != null ? "心书用户" + phone.substring(Math.max(0, phone.length() - 4)) : "微信用户" + u.id;
        u.headimgurl = "https://static.example/avatar/u" + u.id + ".jpg";
        users.add(u);
        if (unionid != null) attachWechat(u, unionid);
        return u;
    }

    /** Gives the user a WeChat account; WeChat users are agents and come with their fans. */
    void attachWechat(User u, String unionid) {
        u.unionid = unionid;
        u.weixinId = "wxid_" + u.id;
        if (!u.fans.isEmpty()) return;
        JsonObject agent = cat.getAsJsonObject("agent");
        for (JsonElement f : agent.getAsJsonArray("fans")) u.fans.add(f.getAsJsonObject().deepCopy());
        for (JsonElement e : agent.getAsJsonArray("redpacks")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("redpack_no", "R" + id());
            p.addProperty("to_openid", u.openid());
            u.redpacks.add(p);
        }
    }

    String newToken(User u) {
        String t = "tk" + StubServer.uuid();
        tokens.put(t, u);
        return t;
    }

    void dropTokens(User u) {
        tokens.values().removeIf(x -> x == u);
    }

    // ---- content and books -----------------------------------------------------------------

    Item addItem(User u, String bookType, String sourceId, String sourceTypeId, String text, long time,
                 List<String> urls) {
        Item it = new Item();
        it.id = id();
        it.owner = u.id;
        it.bookType = bookType;
        it.sourceId = sourceId;
        it.sourceTypeId = sourceTypeId;
        it.text = text == null ? "" : text;
        it.time = time;
        addPics(it, urls);
        items.add(it);
        return it;
    }

    void addPics(Item it, List<String> urls) {
        for (String url : urls) {
            Pic p = new Pic();
            p.id = id();
            p.src = url;
            it.pics.add(p);
        }
    }

    /**
     * Whether a record (item or book) of this type, source id and source type id is of the
     * source asked for; for diary books the source type id (the book) must match too.
     */
    private static boolean sameSource(String bookType, String sourceId, String sourceTypeId,
                                      String askedType, String askedId, String askedTypeId) {
        return bookType.equals(askedType) && eq(sourceId, askedId)
                && (!"diarybook".equals(bookType) || eq(sourceTypeId, askedTypeId));
    }

    /** The owner's items of the book's source (a WeChat account, a Weibo user or a diary book). */
    List<Item> sourceItems(Book b) {
        List<Item> out = new ArrayList<>();
        for (Item it : items) {
            if (it.owner == b.owner && sameSource(it.bookType, it.sourceId, it.sourceTypeId, b.bookType, b.sourceId, b.sourceTypeId))
                out.add(it);
        }
        out.sort((x, y) -> x.time != y.time ? Long.compare(x.time, y.time) : Long.compare(x.id, y.id));
        return out;
    }

    /** Items that make the book's pages: not deleted, in a month the book covers. */
    List<Item> bookItems(Book b) {
        List<Item> out = new ArrayList<>();
        for (Item it : sourceItems(b))
            if (!it.deleted && !b.excluded.contains(it.month())) out.add(it);
        return out;
    }

    /** Cover, title, preface, thanks, directory and back pages, plus two pages per item. */
    static int pages(int itemCount) {
        return 32 + 2 * itemCount;
    }

    int pages(Book b) {
        return pages(bookItems(b).size());
    }

    User userById(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    Book newBook(User u, String bookType, String title, String sourceId, String sourceTypeId) {
        Book b = new Book();
        b.id = id();
        b.owner = u.id;
        b.bookType = bookType;
        b.title = title;
        b.author = u.nickname;
        b.intro = "";
        b.sourceId = sourceId;
        b.sourceTypeId = sourceTypeId;
        b.type = cat.getAsJsonObject("pricing").get("default_product").getAsString();
        b.preface = "";
        b.acknowledgement = "";
        b.created = b.updated = now();
        b.cover = new JsonObject();
        b.cover.addProperty("code_name", "cover-1");
        b.cover.addProperty("editable", true);
        b.style = new JsonObject();
        b.style.addProperty("id", "1");
        b.style.addProperty("name", "默认");
        b.style.addProperty("insert_page", "insert-1");
        b.style.addProperty("page_footer", "default");
        b.screenName = u.nickname;
        b.headimg = u.headimgurl;
        books.add(b);
        return b;
    }

    Book newDiaryBook(User u, String title) {
        Book b = newBook(u, "diarybook", title, u.diarySource(), null);
        b.sourceTypeId = String.valueOf(b.id);
        return b;
    }

    Book findBook(User u, String bookType, String sourceId, String sourceTypeId) {
        for (Book b : books) {
            if (b.owner == u.id && sameSource(b.bookType, b.sourceId, b.sourceTypeId, bookType, sourceId, sourceTypeId)) return b;
        }
        return null;
    }

    /** Imports entries {text, time, pics} (catalogue moments or posts) as the user's items. */
    void importPosts(User u, String bookType, String sourceId, JsonArray posts) {
        for (JsonElement e : posts) {
            JsonObject p = e.getAsJsonObject();
            List<String> urls = new ArrayList<>();
            for (JsonElement pic : p.getAsJsonArray("pics")) urls.add(pic.getAsString());
            addItem(u, bookType, sourceId, null, p.get("text").getAsString(), parseTime(p.get("time").getAsString()), urls);
        }
    }

    /** The editor has the user's WeChat account as a friend and makes the WeChat book from it. */
    void ensureWechatBook(User u) {
        if (u.weixinId == null || findBook(u, "wxbook", u.weixinId, null) != null) return;
        importPosts(u, "wxbook", u.weixinId, cat.getAsJsonArray("wechat_moments"));
        Book b = newBook(u, "wxbook", u.nickname + "的朋友圈", u.weixinId, null);
        b.intro = "我的微信朋友圈";
    }

    // ---- time ------------------------------------------------------------------------------

    static String fmt(long sec, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(sec * 1000L));
    }

    static String fmt(long sec) {
        return fmt(sec, "yyyy-MM-dd HH:mm:ss");
    }

    static String now() {
        return fmt(nowSec());
    }

    static long nowSec() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Seconds from "yyyy-MM-dd HH:mm[:ss]" (also with 'T' or '.'), or from epoch seconds/ms. */
    static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return nowSec();
        s = s.trim();
        if (s.matches("\\d+")) {
            long v = Long.parseLong(s);
            return v > 100000000000L ? v / 1000L : v;
        }
        String norm = s.replace('T', ' ').replace('.', '-').replace('/', '-');
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(norm).getTime() / 1000L;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        throw new StubServer.ApiError(40000, "时间格式不对: " + s);
    }

    static boolean eq(String a, String b) {
        return (a == null || a.isEmpty()) ? (b == null || b.isEmpty()) : a.equals(b);
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
