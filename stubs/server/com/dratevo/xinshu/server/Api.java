package com.dratevo.xinshu.server;

import com.dratevo.xinshu.server.StubServer.ApiError;
import com.dratevo.xinshu.server.StubServer.Raw;
import com.dratevo.xinshu.server.StubServer.Req;
import com.dratevo.xinshu.server.Store.Book;
import com.dratevo.xinshu.server.Store.Coupon;
import com.dratevo.xinshu.server.Store.Item;
import com.dratevo.xinshu.server.Store.Line;
import com.dratevo.xinshu.server.Store.Order;
import com.dratevo.xinshu.server.Store.Pic;
import com.dratevo.xinshu.server.Store.TopUp;
import com.dratevo.xinshu.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import static com.dratevo.xinshu.server.Store.fmt;
import static com.dratevo.xinshu.server.Store.now;
import static com.dratevo.xinshu.server.Store.nowSec;
import static com.dratevo.xinshu.server.Store.parseTime;
import static com.dratevo.xinshu.server.Store.round2;

/**
 * The stand-in server's endpoints (part of the stub server, see {@link StubServer}): each one
 * does the work the app expects and answers JSON shaped as the app's beans read it.
 */
final class Api {

    private static final String[] PAY_TYPES = {"balance", "wxpay_app", "alipay_app"};

    private final StubServer srv;
    private final Store st;
    private final JsonObject cat;

    Api(StubServer srv, Store st) {
        this.srv = srv;
        this.st = st;
        this.cat = st.cat;
    }

    void register() {
        // 1. core and account
        srv.route("GET", "api/mobile/user/info", r -> ok(userInfo(me(r))));
        srv.route("POST", "api/mobile/user/login", this::login);
        srv.route("POST", "api/mobile/user/weixin/login/{code}", this::wechatLogin);
        srv.route("GET", "api/mobile/user/phone/registration_check", r -> ok(registered(r.s("login_phone"))));
        srv.route("POST", "api/mobile/user/validation_code", this::sendCode);
        srv.route("GET", "api/mobile/user/validation_code_check/{phone}", this::checkCode);
        srv.route("POST", "api/mobile/user/registration", this::signUp);
        srv.route("POST", "api/mobile/user/password/reset", r -> setPassword(r, false));
        srv.route("POST", "api/mobile/user/password/modify", r -> setPassword(r, true));
        srv.route("POST", "api/mobile/user/phone/bind", this::bindPhone);
        srv.route("POST", "api/mobile/user/weixin/bind/{code}", this::bindWechat);
        srv.route("POST", "api/mobile/user/logout", this::logout);
        srv.route("GET", "api/user/configs/grade", r -> ok(o("normal_user", cat.get("grades"))));
        // 2. home
        srv.route("GET", "api/mobile/status", this::moods);
        srv.route("GET", "api/mobile/status/today_in_history/{date}", this::todayInHistory);
        srv.route("POST", "api/book/xinshu_diary/add", this::addDiary);
        srv.route("POST", "upload/image", this::upload);
        srv.route("GET", "media/{key}", this::mediaFile);
        srv.route("GET", "buckets/{name}", this::bucket);
        srv.route("GET", "api/user/coupon_activities", this::couponActivities);
        srv.route("POST", "api/user/coupon_activities/{no}/get", this::claimCoupon);
        srv.route("GET", "api/user/coupons", this::coupons);
        // 3. book case
        srv.route("GET", "api/book/books", this::books);
        srv.route("POST", "api/book/xinshu_diary/book/add", this::addDiaryBook);
        srv.route("GET", "api/mobile/user/weixin/xiaobian", this::editorWechat);
        srv.route("GET", "api/book/weibo/user", this::searchWeibo);
        srv.route("GET", "api/book/weibo/make/{uid}", this::makeWeiboBook);
        srv.route("GET", "api/book/info/{id}", r -> ok(bookJson(visibleBook(me(r), r.v("id")))));
        srv.route("POST", "api/library/edit_share_book", this::shareBook);
        // 4. book editing
        srv.route("GET", "api/book/{bt}/{sid}/directory", this::directory);
        srv.route("GET", "api/book/{bt}/{sid}/month/{month}", r -> monthItems(r, false));
        srv.route("GET", "api/book/{bt}/{sid}/month/{month}/deleted", r -> monthItems(r, true));
        srv.route("POST", "api/book/design/message", this::message);
        srv.route("POST", "api/book/edit", this::editBook);
        srv.route("GET", "api/book/recommend", this::recommends);
        // 5. orders and money
        srv.route("GET", "api/order/price/{id}", r -> {
            User u = me(r);
            return ok(quote(u, ownBook(u, r.v("id")), r).bean);
        });
        srv.route("GET", "api/order/address", this::address);
        srv.route("POST", "api/order/orders", this::createOrder);
        srv.route("GET", "api/order/orders", r -> {
            JsonArray orders = orderList(me(r));
            return o("errcode", 0, "errmsg", "ok", "count", orders.size(), "data", orders);
        });
        srv.route("GET", "api/order/orders/{id}", r -> ok(orderJson(ownOrder(me(r), r.v("id")))));
        srv.route("GET", "api/order/delete/{id}", this::deleteOrder);
        srv.route("POST", "api/order/pay/{id}/balance", this::payWithBalance);
        srv.route("GET", "api/order/pay/{id}", this::orderPayInfo);
        srv.route("GET", "api/gift_card/list", r -> ok(cat.get("gift_cards")));
        srv.route("POST", "api/gift_card/order/create", this::createTopUp);
        srv.route("GET", "api/gift_card/order/{id}", r -> ok(topUpJson(ownTopUp(me(r), r.v("id")))));
        srv.route("GET", "api/gift_card/order/{id}/pay", this::topUpPayInfo);
        srv.route("GET", "api/user/balance", this::balance);
        srv.route("GET", "api/user/balance/detail", this::balanceDetail);
        srv.route("GET", "api/user/personal_agent/info", r -> o("errcode", 0, "errmsg", "ok", "data", agentInfo(me(r))));
        srv.route("GET", "api/user/personal_agent/fans/info", this::fans);
        srv.route("GET", "api/user/personal_agent/redpacks/info", this::redpacks);
        srv.route("POST", "api/user/personal_agent/redpacks/withdraw", this::withdraw);
        // 6. other
        srv.route("GET", "api/mobile/messages", this::messages);
        srv.route("GET", "api/helpdesk/request/get_all_cashback", this::cashbacks);
        // web pages opened in the app's web view
        srv.route("GET", "oauth2/authorize", this::weiboAuthorize);
        srv.route("GET", "api/book/weibo_auth_callback", this::weiboCallback);
        srv.route("GET", "book/**", r -> page("心书", "书籍页面 /" + String.join("/", r.segments)));
        srv.route("GET", "share/**", r -> page("心书", "分享的书籍 /" + String.join("/", r.segments)));
    }

    // ---- envelope and JSON helpers ---------------------------------------------------------

    static JsonObject err(int code, String msg) {
        return o("errcode", code, "errmsg", msg);
    }

    static JsonObject ok(Object data) {
        return o("errcode", 0, "errmsg", "ok", "data", data);
    }

    /** One page of a list, in the envelope with total_count. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        JsonObject res = ok(slice(all, page, size));
        res.addProperty("total_count", all.size());
        return res;
    }

    /** The page the request asks for (page; page_size, 20 unless it says), with total_count. */
    static JsonObject page(List<? extends JsonElement> all, Req r) {
        return page(all, r.i("page", 1), r.i("page_size", 20));
    }

    /** A list in the envelope with its count and the total_count of all there are. */
    static JsonObject list(JsonArray data, int total) {
        return o("errcode", 0, "errmsg", "ok", "count", data.size(), "total_count", total, "data", data);
    }

    static JsonArray slice(List<? extends JsonElement> all, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + Math.max(1, size)); i++) out.add(all.get(i));
        return out;
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : StubServer.GSON.toJsonTree(v));
        }
        return j;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsString());
        return out;
    }

    private static long num(String s, String what) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new ApiError(40000, what + " 格式不对");
        }
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(String algo, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algo).digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- 1. core and account ---------------------------------------------------------------

    private User me(Req r) {
        User u = r.token == null ? null : st.tokens.get(r.token);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    private String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(40010, "手机号格式不对");
        return phone;
    }

    private JsonObject registered(String phone) {
        return o("registered", st.userByPhone(phone) != null, "login_phone", phone);
    }

    private int grade(User u) {
        int g = 0;
        for (JsonElement e : cat.getAsJsonArray("grades")) {
            JsonObject gr = e.getAsJsonObject();
            if (u.paidSum >= gr.get("sum").getAsDouble()) g = gr.get("grade").getAsInt();
        }
        return g;
    }

    private double gradeDiscount(User u) {
        int g = grade(u);
        for (JsonElement e : cat.getAsJsonArray("grades")) {
            JsonObject gr = e.getAsJsonObject();
            if (gr.get("grade").getAsInt() == g) return gr.get("discount").getAsDouble();
        }
        return 1.0;
    }

    private JsonObject userInfo(User u) {
        boolean hasBook = false;
        for (Book b : st.books) hasBook |= b.owner == u.id;
        return o("user_type", "normal", "xinshu_user_id", String.valueOf(u.id), "wxbook_user_id", String.valueOf(u.id),
                "weixin_id", u.weixinId, "subscribe", u.unionid != null, "nickname", u.nickname, "login_phone", u.phone,
                "headimgurl", u.headimgurl, "language", "zh_CN", "city", "", "country", "中国", "province", "",
                "unionid", u.unionid, "is_agent", u.unionid != null, "has_book", hasBook, "paid_money_sum", round2(u.paidSum),
                "grade", grade(u), "sex", 0);
    }

    private JsonObject token(User u, String token) {
        return o("auth_token", token, "openid", u.openid());
    }

    /** XinshuTokenBean: the sign-in answer, carrying its own errcode as the app checks it. */
    private JsonObject tokenBean(User u) {
        String t = st.newToken(u);
        return o("errcode", 0, "errmsg", "ok", "auth_token", t, "openid", u.openid(), "user_type", "normal",
                "expire_in", 30 * 24 * 3600, "user_info", userInfo(u), "data", token(u, t));
    }

    private Object login(Req r) {
        String phone = r.s("login_phone"), pw = r.s("password");
        if (empty(phone) || empty(pw)) throw new ApiError(40001, "请输入手机号和密码");
        User u = st.userByPhone(phone);
        if (u == null) throw new ApiError(40002, "该手机号还没有注册");
        if (!pw.equals(u.password)) throw new ApiError(40003, "密码错误");
        return ok(tokenBean(u));
    }

    /** The WeChat account (unionid) an auth code stands for. */
    private String unionFor(String code) {
        return st.codeUnions.computeIfAbsent(code, c -> "wx-union-" + StubServer.uuid());
    }

    private Object wechatLogin(Req r) {
        String unionid = unionFor(r.v("code"));
        User u = st.userByUnion(unionid);
        if (u == null) u = st.newUser(null, null, unionid);
        return ok(tokenBean(u));
    }

    private Object bindWechat(Req r) {
        User u = me(r);
        String unionid = unionFor(r.v("code"));
        User other = st.userByUnion(unionid);
        if (other != null && other != u) throw new ApiError(40031, "该微信已绑定其他账号");
        if (u.unionid != null && !u.unionid.equals(unionid)) throw new ApiError(40032, "已经绑定了微信");
        if (u.unionid == null) st.attachWechat(u, unionid);
        return ok(token(u, r.token));
    }

    private Object sendCode(Req r) {
        String phone = phone(r.s("login_phone")), purpose = r.s("purpose");
        boolean reg = st.userByPhone(phone) != null;
        if ("registration".equals(purpose) || "phone_bind".equals(purpose)) {
            if (reg) throw new ApiError(40011, "手机号已注册");
        } else if ("password_reset".equals(purpose)) {
            if (!reg) throw new ApiError(40012, "手机号未注册");
        } else {
            throw new ApiError(40013, "未知的验证码用途");
        }
        st.codes.put(phone, StubServer.randomDigits(st.rnd, 6));
        st.codePurpose.put(phone, purpose);
        st.verified.remove(phone);
        return ok(registered(phone));
    }

    private Object checkCode(Req r) {
        String phone = r.v("phone"), code = r.s("validation_code");
        if (code == null || !code.equals(st.codes.get(phone))) throw new ApiError(40014, "验证码错误");
        st.verified.put(phone, st.codePurpose.get(phone));
        return ok(registered(phone));
    }

    /** The phone must have passed the code check for this purpose; the check is used up. */
    private void verified(String phone, String purpose) {
        if (!purpose.equals(st.verified.remove(phone))) throw new ApiError(40015, "请先验证手机号");
    }

    private String password(String pw) {
        if (pw == null || pw.length() < 6) throw new ApiError(40016, "密码至少6位");
        return pw;
    }

    private Object signUp(Req r) {
        String phone = phone(r.s("login_phone")), pw = password(r.s("password"));
        if (st.userByPhone(phone) != null) throw new ApiError(40011, "手机号已注册");
        verified(phone, "registration");
        User u = st.newUser(phone, pw, null);
        return ok(token(u, st.newToken(u)));
    }

    private Object setPassword(Req r, boolean modify) {
        String phone = phone(r.s("login_phone")), pw = password(r.s("password"));
        User u = st.userByPhone(phone);
        if (u == null) throw new ApiError(40012, "手机号未注册");
        if (modify && me(r) != u) throw new ApiError(40017, "只能修改自己的密码");
        verified(phone, "password_reset");
        u.password = pw;
        if (!modify) st.dropTokens(u);
        return ok(token(u, modify ? r.token : st.newToken(u)));
    }

    private Object bindPhone(Req r) {
        User u = me(r);
        String phone = phone(r.s("login_phone")), pw = password(r.s("password"));
        if (u.phone != null) throw new ApiError(40018, "已经绑定了手机号");
        if (st.userByPhone(phone) != null) throw new ApiError(40011, "手机号已注册");
        verified(phone, "phone_bind");
        u.phone = phone;
        u.password = pw;
        return ok(token(u, r.token));
    }

    private Object logout(Req r) {
        User u = me(r);
        st.tokens.remove(r.token);
        return ok(o("registered", true, "login_phone", u.phone));
    }

    // ---- 2. home ---------------------------------------------------------------------------

    private static JsonArray pics(Item it) {
        JsonArray a = new JsonArray();
        for (Pic p : it.pics) a.add(o("id", p.id, "src", p.src, "type", 0));
        return a;
    }

    /** XinshuMood: time in seconds. */
    private static JsonObject mood(Item it) {
        return o("id", String.valueOf(it.id), "text", it.text, "time", it.time, "source", it.bookType, "pics", pics(it));
    }

    /** The user's live items, newest first. */
    private List<Item> timeline(User u) {
        List<Item> out = new ArrayList<>();
        for (Item it : st.items) if (it.owner == u.id && !it.deleted) out.add(it);
        out.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Long.compare(b.id, a.id));
        return out;
    }

    private Object moods(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (Item it : timeline(me(r))) all.add(mood(it));
        return page(all, r.i("page", 1), r.i("page_size", 15));
    }

    private Object todayInHistory(Req r) {
        String md = r.v("date");
        if (!md.matches("\\d{4}")) throw new ApiError(40000, "日期应为 MMdd");
        JsonArray out = new JsonArray();
        for (Item it : timeline(me(r))) if (fmt(it.time, "MMdd").equals(md)) out.add(mood(it));
        return ok(out);
    }

    private Object addDiary(Req r) {
        User u = me(r);
        String stid = r.s("source_type_id");
        Book b = null;
        if (empty(stid)) {
            for (Book x : st.books) if (b == null && x.owner == u.id && "diarybook".equals(x.bookType)) b = x;
            if (b == null) b = st.newDiaryBook(u, u.nickname + "的日记书");
        } else {
            b = st.findBook(u, "diarybook", u.diarySource(), stid);
            if (b == null) throw new ApiError(40404, "日记书不存在");
        }
        List<String> urls = strings(r.arr("pics"));
        if (empty(r.s("text")) && urls.isEmpty()) throw new ApiError(40020, "请添加文字或图片");
        Item it = st.addItem(u, "diarybook", b.sourceId, b.sourceTypeId, r.s("text"), parseTime(r.s("time")), urls);
        b.updated = now();
        return ok(o("id", String.valueOf(it.id), "text", it.text, "time", fmt(it.time), "source", "diarybook",
                "source_type_id", b.sourceTypeId, "pics", pics(it)));
    }

    private Object upload(Req r) throws Exception {
        Object[] part = StubServer.multipartPart(r, "imgfile");
        if (part == null || ((byte[]) part[2]).length == 0) return err(40000, "缺少图片 imgfile");
        byte[] bytes = (byte[]) part[2];
        String hash = hex("SHA-1", bytes);
        Store.Media m = new Store.Media();
        m.bytes = bytes;
        m.type = ((String) part[0]).contains("png") ? "image/png" : "image/jpeg";
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        if (img != null) {
            m.width = img.getWidth();
            m.height = img.getHeight();
        }
        String key = hash.substring(0, 20) + (m.type.equals("image/png") ? ".png" : ".jpg");
        st.media.put(key, m);
        return o("bucket", "xinshu", "hash", hash, "key", key, "url", srv.url() + "media/" + key, "width", m.width,
                "height", m.height, "orientation", 0, "hue", "", "referrer", "", "errcode", 0, "errmsg", "ok");
    }

    private Object mediaFile(Req r) {
        Store.Media m = st.media.get(r.v("key"));
        if (m == null) return null; // HTTP 404, as a web server answers a missing file
        return new Raw(m.type, m.bytes);
    }

    private Object bucket(Req r) {
        JsonElement b = cat.getAsJsonObject("buckets").get(r.v("name"));
        if (b == null) throw new ApiError(404, "没有这个配置: " + r.v("name"));
        return b;
    }

    private JsonObject activity(String no) {
        for (JsonElement e : cat.getAsJsonArray("coupon_activities"))
            if (e.getAsJsonObject().get("coupon_no").getAsString().equals(no)) return e.getAsJsonObject().deepCopy();
        return null;
    }

    /** CouponsActivity: the activity (a copy) marked claimed or not, expiring when it ends. */
    private static JsonObject activityJson(JsonObject a, boolean claimed) {
        a.addProperty("get", claimed);
        a.addProperty("is_acticity", true);
        a.add("expire_at", a.get("end_at"));
        return a;
    }

    private Object couponActivities(Req r) {
        User u = me(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("coupon_activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            out.add(activityJson(a, u.claimed.contains(a.get("coupon_no").getAsString())));
        }
        return ok(out);
    }

    private Object claimCoupon(Req r) {
        User u = me(r);
        JsonObject a = activity(r.v("no"));
        if (a == null) throw new ApiError(40404, "没有这个优惠活动");
        if (u.claimed.contains(r.v("no"))) throw new ApiError(40030, "已经领取过了");
        u.claimed.add(r.v("no"));
        Coupon c = new Coupon();
        c.id = st.id();
        c.owner = u.id;
        c.data = a.deepCopy();
        c.data.addProperty("id", c.id);
        c.data.addProperty("coupon_no", "C" + c.id);
        c.data.addProperty("create_time", now());
        c.data.addProperty("expire_at", fmt(nowSec() + 86400L * a.get("coupon_expire_gap").getAsInt()));
        st.coupons.add(c);
        return ok(activityJson(a, true));
    }

    private List<Coupon> usableCoupons(User u) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : st.coupons)
            if (c.owner == u.id && !c.used && parseTime(c.data.get("expire_at").getAsString()) > nowSec()) out.add(c);
        return out;
    }

    private Object coupons(Req r) {
        JsonArray out = new JsonArray();
        for (Coupon c : usableCoupons(me(r))) out.add(c.data);
        return ok(out);
    }

    // ---- 3. book case ----------------------------------------------------------------------

    private static String bookCode(Book b) {
        String raw = b.id + ":" + b.bookType + ":" + b.sourceId + ("diarybook".equals(b.bookType) ? "::" + b.sourceTypeId : "");
        return Base64.getEncoder().withoutPadding().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    /** OrderBook as the app reads it; cover and style are always present. */
    JsonObject bookJson(Book b) {
        List<Item> its = st.bookItems(b);
        TreeSet<String> months = new TreeSet<>();
        for (Item it : its) months.add(it.month());
        int pages = Store.pages(its.size());
        JsonObject j = o("id", b.id, "owner", b.owner, "own", true, "title", b.title, "author", b.author, "intro", b.intro,
                "book_type", b.bookType, "type", b.type, "source_id", b.sourceId, "source_type_id", b.sourceTypeId,
                "source_type", b.bookType, "cover", b.cover, "style", b.style, "inner_style", b.style, "preface", b.preface,
                "acknowledgement", b.acknowledgement, "recommend", b.recommend, "shared", b.shared, "pages", pages,
                "page_count", pages, "chapters", months.size(), "create_time", b.created, "update_time", b.updated,
                "from_date", its.isEmpty() ? null : fmt(its.get(0).time, "yyyy-MM-dd"),
                "to_date", its.isEmpty() ? null : fmt(its.get(its.size() - 1).time, "yyyy-MM-dd"),
                "book_code", bookCode(b), "user_screen_name", b.screenName, "user_headimg_url", b.headimg,
                "activated", true, "updating", false, "need_republish", false, "need_upgrade", false, "finalized", false,
                "locked", false, "views", 0, "total_likes", 0, "used_likes", 0, "agent", false, "color", "#F56368");
        if ("wxbook".equals(b.bookType)) j.addProperty("weixin_id", b.sourceId);
        if ("wbbook".equals(b.bookType)) j.addProperty("uid", b.sourceId);
        return j;
    }

    private Book bookById(String id) {
        long n = num(id, "book_id");
        for (Book b : st.books) if (b.id == n) return b;
        throw new ApiError(40404, "书籍不存在");
    }

    private Book ownBook(User u, String id) {
        Book b = bookById(id);
        if (b.owner != u.id) throw new ApiError(40404, "书籍不存在");
        return b;
    }

    private Book visibleBook(User u, String id) {
        Book b = bookById(id);
        if (b.owner != u.id && !b.shared) throw new ApiError(40404, "书籍不存在");
        return b;
    }

    private Object books(Req r) {
        User u = me(r);
        String type = r.s("book_type");
        if ("moment_book".equals(type)) type = "diarybook";
        JsonArray out = new JsonArray();
        for (int i = st.books.size() - 1; i >= 0; i--) {
            Book b = st.books.get(i);
            if (b.owner == u.id && (empty(type) || b.bookType.equals(type))) out.add(bookJson(b));
        }
        return ok(out);
    }

    private Object addDiaryBook(Req r) {
        User u = me(r);
        String name = r.s("book_name");
        if (empty(name)) throw new ApiError(40020, "书名不能为空");
        return ok(bookJson(st.newDiaryBook(u, name.trim())));
    }

    /** Asking for the editor's account stands for adding the editor: the WeChat book is made. */
    private Object editorWechat(Req r) {
        st.ensureWechatBook(me(r));
        return ok(cat.get("xiaobian"));
    }

    private JsonObject weibo(String key, String value) {
        for (JsonElement e : cat.getAsJsonArray("weibo_users"))
            if (value != null && value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        return null;
    }

    private Object searchWeibo(Req r) {
        me(r);
        JsonObject w = r.s("uid") != null ? weibo("uid", r.s("uid")) : weibo("screen_name", r.s("screen_name"));
        if (w == null) throw new ApiError(40404, "没有找到这个微博用户");
        JsonObject out = w.deepCopy();
        out.remove("posts");
        return ok(out);
    }

    /** Finds or makes the user's Weibo book of this Weibo user, with their posts. */
    private Book weiboBook(User u, String uid) {
        JsonObject w = weibo("uid", uid);
        if (w == null) throw new ApiError(40404, "没有找到这个微博用户");
        Book b = st.findBook(u, "wbbook", uid, null);
        if (b == null) {
            st.importPosts(u, "wbbook", uid, w.getAsJsonArray("posts"));
            b = st.newBook(u, "wbbook", w.get("screen_name").getAsString() + "的微博", uid, null);
            b.author = w.get("screen_name").getAsString();
            b.screenName = b.author;
            b.headimg = w.get("headimgurl").getAsString();
        }
        return b;
    }

    private Object makeWeiboBook(Req r) {
        Book b = weiboBook(me(r), r.v("uid"));
        JsonObject res = ok(bookJson(b));
        res.addProperty("book_id", b.id);
        return res;
    }

    private Object shareBook(Req r) {
        Book b = ownBook(me(r), r.s("book_id"));
        b.shared = !"false".equals(r.s("shared"));
        return ok(bookJson(b));
    }

    private Object weiboAuthorize(Req r) {
        StringBuilder links = new StringBuilder("选择授权的微博账号：");
        for (JsonElement e : cat.getAsJsonArray("weibo_users")) {
            JsonObject w = e.getAsJsonObject();
            String to = r.s("redirect_uri") + "?code=" + w.get("uid").getAsString() + "&state=" + enc(String.valueOf(r.s("state")));
            links.append("<br><a href=\"").append(to).append("\">").append(w.get("screen_name").getAsString()).append("</a>");
        }
        return page("微博授权", links.toString());
    }

    /** The state is the user's WeChat unionid (new book) or a Weibo book's uid (update it). */
    private Object weiboCallback(Req r) {
        String state = r.s("state");
        User u = st.userByUnion(state);
        if (u == null) for (Book b : st.books) if ("wbbook".equals(b.bookType) && b.sourceId.equals(state)) u = st.userById(b.owner);
        if (u == null) return page("微博书", "授权失败：找不到用户");
        Book b = weiboBook(u, r.s("code"));
        return page("微博书", "微博书《" + b.title + "》已创建");
    }

    // ---- 4. book editing -------------------------------------------------------------------

    private Book sourceBook(User u, String bt, String sid, String stid) {
        Book b = st.findBook(u, bt, sid, stid);
        if (b == null) throw new ApiError(40404, "书籍不存在");
        return b;
    }

    /** {year: {months: ["1", "-3"]}}: months with content in month order; negative when the book leaves it out. */
    private Object directory(Req r) {
        User u = me(r);
        Book b = sourceBook(u, r.v("bt"), r.v("sid"), r.s("source_type_id"));
        Map<String, TreeSet<Integer>> years = new TreeMap<>();
        for (Item it : st.sourceItems(b)) {
            int m = Integer.parseInt(fmt(it.time, "MM"));
            years.computeIfAbsent(fmt(it.time, "yyyy"), y -> new TreeSet<>(Comparator.comparingInt(Math::abs))).add(b.excluded.contains(it.month()) ? -m : m);
        }
        JsonObject dir = new JsonObject();
        for (Map.Entry<String, TreeSet<Integer>> y : years.entrySet()) {
            JsonArray months = new JsonArray();
            for (int m : y.getValue()) months.add(String.valueOf(m));
            dir.add(y.getKey(), o("months", months));
        }
        return ok(dir);
    }

    /** AddMessageResponMan / BookForMonthItemBean: time in seconds. */
    private static JsonObject message(Item it) {
        return o("id", it.id, "text", it.text, "time", it.time, "type", it.pics.isEmpty() ? "text" : "image",
                "enable_edit", true, "pics", pics(it));
    }

    private Object monthItems(Req r, boolean deleted) {
        User u = me(r);
        String month = r.v("month");
        Book b = sourceBook(u, r.v("bt"), r.v("sid"), r.s("source_type_id"));
        JsonArray out = new JsonArray();
        for (Item it : st.sourceItems(b))
            if (it.deleted == deleted && it.month().equals(month)) out.add(message(it));
        return ok(o("count", out.size(), "total", st.bookItems(b).size(), "month", month, "items", out));
    }

    private static Item ownItem(List<Item> own, long id) {
        for (Item it : own) if (it.id == id) return it;
        throw new ApiError(40404, "内容不存在: " + id);
    }

    private Object message(Req r) {
        User u = me(r);
        Book b = sourceBook(u, r.s("book_type"), r.s("source_id"), r.s("source_type_id"));
        String action = String.valueOf(r.s("action"));
        JsonObject res;
        switch (action) {
            case "add": {
                List<String> urls = strings(r.arr("pics"));
                if (empty(r.s("text")) && urls.isEmpty()) throw new ApiError(40020, "请添加文字或图片");
                res = message(st.addItem(u, b.bookType, b.sourceId, b.sourceTypeId, r.s("text"),
                        parseTime(r.s("time")), urls));
                break;
            }
            case "edit": {
                Item it = ownItem(st.sourceItems(b), num(String.valueOf(r.s("msg_id")), "msg_id"));
                String text = r.s("text") != null ? r.s("text") : it.text;
                long time = !empty(r.s("time")) ? parseTime(r.s("time")) : it.time;
                List<String> gone = strings(r.arr("delete_pics")), added = strings(r.arr("add_pics"));
                boolean keepsPic = false;
                for (Pic p : it.pics) keepsPic |= !gone.contains(String.valueOf(p.id));
                if (text.isEmpty() && !keepsPic && added.isEmpty()) throw new ApiError(40020, "请添加文字或图片");
                it.text = text;
                it.time = time;
                it.pics.removeIf(p -> gone.contains(String.valueOf(p.id)));
                st.addPics(it, added);
                res = message(it);
                break;
            }
            case "batch_delete":
            case "recover": {
                boolean delete = action.equals("batch_delete");
                List<Item> own = st.sourceItems(b), chosen = new ArrayList<>();
                for (String id : strings(r.arr(delete ? "delete_main_item_ids" : "rec_ids"))) chosen.add(ownItem(own, num(id, "id")));
                if (chosen.isEmpty()) throw new ApiError(40000, "没有选择内容");
                for (Item it : chosen) it.deleted = delete;
                res = o("id", chosen.get(0).id, "text", "", "time", 0, "enable_edit", false, "pics", new JsonArray());
                break;
            }
            default:
                throw new ApiError(40000, "未知的操作: " + action);
        }
        b.updated = now();
        return ok(res);
    }

    /** The one "edit book" endpoint: each body carries only the parts it changes. */
    private Object editBook(Req r) {
        User u = me(r);
        if (r.json == null) throw new ApiError(40000, "缺少参数");
        Book b = sourceBook(u, r.s("book_type"), r.s("source_id"), r.s("source_type_id"));
        JsonObject j = r.json;
        for (String k : new String[]{"title", "author"}) {
            if (!j.has(k) || j.get(k).isJsonNull()) continue;
            String v = j.get(k).getAsString().trim();
            if (v.isEmpty()) throw new ApiError(40021, "书名和作者不得为空");
            if (k.equals("title")) b.title = v;
            else b.author = v;
        }
        String type = r.s("type");
        if (!empty(type)) {
            if (!cat.getAsJsonObject("pricing").getAsJsonObject("products").has(type)) throw new ApiError(40022, "不支持的版式: " + type);
            b.type = type;
        }
        for (String k : new String[]{"cover", "style"}) {
            if (!j.has(k) || !j.get(k).isJsonObject()) continue;
            JsonObject target = k.equals("cover") ? b.cover : b.style;
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject(k).entrySet())
                if (!e.getValue().isJsonNull()) target.add(e.getKey(), e.getValue());
        }
        if (j.has("preface") && !j.get("preface").isJsonNull()) b.preface = j.get("preface").getAsString();
        if (j.has("acknowledgement") && !j.get("acknowledgement").isJsonNull()) b.acknowledgement = j.get("acknowledgement").getAsString();
        if (j.has("recommend")) {
            JsonArray rec = new JsonArray();
            for (JsonElement e : r.arr("recommend")) {
                JsonObject m = e.getAsJsonObject(), keep = new JsonObject();
                for (String k : new String[]{"openid", "nickname", "headimgurl", "comment", "create_time"}) if (m.has(k)) keep.add(k, m.get(k));
                rec.add(keep);
            }
            b.recommend = rec;
        }
        for (String m : strings(r.arr("deleted_months"))) {
            if (!m.matches("\\d{6}")) throw new ApiError(40000, "月份应为 yyyyMM: " + m);
            b.excluded.add(m);
        }
        for (String m : strings(r.arr("kept_months"))) b.excluded.remove(m);
        b.updated = now();
        return ok(o("status", "success", "book_id", String.valueOf(b.id), "book_code", bookCode(b)));
    }

    /** RecommendBean (bare): what the user's friends wrote about the book. */
    private Object recommends(Req r) {
        ownBook(me(r), String.valueOf(r.s("book_id")));
        JsonArray data = cat.getAsJsonArray("recommends");
        return list(data, data.size());
    }

    // ---- 5. orders and money ---------------------------------------------------------------

    static final class Quote {
        JsonObject bean;
        Coupon coupon;
        int count;
        String binding, couponNo;
        double unit, ori, couponValue, total, paid;
    }

    private static JsonObject choice(JsonArray choices, String value) {
        for (JsonElement e : choices) if (e.getAsJsonObject().get("value").getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray choices(JsonArray all, String chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            String v = e.getAsJsonObject().get("value").getAsString();
            out.add(o("value", v, "title", e.getAsJsonObject().get("title").getAsString(), "check", v.equals(chosen)));
        }
        return out;
    }

    private static boolean allows(JsonObject coupon, String list, String value) {
        JsonArray a = coupon.has(list) ? coupon.getAsJsonArray(list) : new JsonArray();
        return a.size() == 0 || strings(a).contains(value);
    }

    /** OrderDetailPayBean for the book with the options in the query or body. */
    private Quote quote(User u, Book b, Req r) {
        JsonObject pr = cat.getAsJsonObject("pricing"), defaults = pr.getAsJsonObject("defaults");
        Quote q = new Quote();
        q.count = r.i("count", 1);
        if (q.count < 1) throw new ApiError(40000, "数量至少为1");
        q.binding = empty(r.s("binding")) ? defaults.get("binding").getAsString() : r.s("binding");
        String delivery = !empty(r.s("delivery")) ? r.s("delivery") : r.s("ship_company");
        if (empty(delivery)) delivery = defaults.get("delivery").getAsString();
        JsonObject bind = choice(pr.getAsJsonArray("binding"), q.binding), del = choice(pr.getAsJsonArray("delivery"), delivery);
        if (bind == null) throw new ApiError(40023, "不支持的装帧: " + q.binding);
        if (del == null) throw new ApiError(40024, "不支持的配送方式: " + delivery);
        boolean coated = "1".equals(r.s("coated")) || "true".equals(r.s("coated"));
        JsonObject products = pr.getAsJsonObject("products");
        JsonObject prod = products.has(b.type) ? products.getAsJsonObject(b.type) : products.getAsJsonObject(pr.get("default_product").getAsString());
        q.unit = round2(prod.get("base").getAsDouble() + prod.get("per_page").getAsDouble() * st.pages(b)
                + bind.get("price").getAsDouble() + (coated ? pr.get("coated").getAsDouble() : 0));
        q.ori = round2(q.unit * q.count);
        double grade = gradeDiscount(u), afterGrade = round2(q.ori * grade), rate = 0;
        q.couponNo = empty(r.s("coupon_no")) ? "" : r.s("coupon_no");
        if (!q.couponNo.isEmpty()) {
            for (Coupon c : usableCoupons(u)) if (c.data.get("coupon_no").getAsString().equals(q.couponNo)) q.coupon = c;
            if (q.coupon == null) throw new ApiError(40025, "优惠券不可用");
            JsonObject c = q.coupon.data;
            double price = c.get("price").getAsDouble(), max = c.get("max_discount").getAsDouble();
            boolean fits = allows(c, "products", b.bookType) && allows(c, "publish_types", b.type) && allows(c, "binding", q.binding);
            if (!fits || price <= 0 || (price >= 1 && max > 0 && afterGrade < price / (1 - max)))
                throw new ApiError(40025, "优惠券不满足使用条件");
            if (price < 1) rate = price;
            q.couponValue = round2(Math.min(afterGrade, price >= 1 ? price : afterGrade * (1 - price)));
        }
        double fee = del.get("fee").getAsDouble();
        q.total = round2(q.ori + fee);
        q.paid = round2(afterGrade - q.couponValue + fee);
        JsonArray details = new JsonArray();
        details.add(o("type", "first", "title", "书籍原价", "discount", q.unit, "count", q.count));
        details.add(o("type", "grade", "title", "会员折扣", "discount", grade < 1 ? grade : 0, "count", q.count));
        details.add(o("type", "coupon", "title", "优惠券", "coupon_no", q.couponNo, "discount", rate,
                "value", rate > 0 ? 0 : (int) Math.round(q.couponValue), "count", q.count));
        details.add(o("type", "delivery_fee", "title", "运费", "value", (int) Math.round(fee), "count", q.count));
        q.bean = o("count", q.count, "unit_price", q.unit, "ori_price", q.ori, "total_price", q.total,
                "discount", round2(q.total - q.paid), "paid_money", q.paid, "coupon_no", q.couponNo, "likes_in_use", 0,
                "details", details, "defaults", o("delivery", delivery, "binding", q.binding),
                "choices", o("delivery", choices(pr.getAsJsonArray("delivery"), delivery), "binding", choices(pr.getAsJsonArray("binding"), q.binding)),
                "comments", o("count", String.valueOf(q.count)));
        return q;
    }

    private Object address(Req r) {
        User u = me(r);
        return ok(u.address != null ? u.address : o("addr", "", "consignee", "", "phone", "", "zip_code", ""));
    }

    private Object createOrder(Req r) {
        User u = me(r);
        Book b = ownBook(u, String.valueOf(r.s("book_id")));
        if (st.pages(b) < 40) throw new ApiError(40026, "书籍不足40页，暂不能印刷");
        if (empty(r.s("consignee")) || empty(r.s("phone")) || empty(r.s("addr"))) throw new ApiError(40027, "请填写收货人、电话和地址");
        String payType = r.s("pay_type");
        if (!java.util.Arrays.asList(PAY_TYPES).contains(payType)) throw new ApiError(40028, "不支持的支付方式: " + payType);
        Quote q = quote(u, b, r);
        Order o = new Order();
        o.id = st.id();
        o.owner = u.id;
        o.bookId = b.id;
        o.bookType = b.bookType;
        o.bookName = b.title;
        o.printType = b.type;
        o.orderNo = fmt(nowSec(), "yyyyMMddHHmmss") + o.id;
        o.consignee = r.s("consignee");
        o.phone = r.s("phone");
        o.addr = r.s("addr");
        o.note = r.s("note") == null ? "" : r.s("note");
        o.binding = q.binding;
        o.count = q.count;
        o.couponNo = q.couponNo;
        o.payType = payType;
        o.price = q.unit;
        o.totalPrice = q.total;
        o.discount = round2(q.total - q.paid);
        o.couponPrice = q.couponValue;
        o.paidMoney = q.paid;
        o.created = now();
        if (q.coupon != null) {
            q.coupon.used = true;
            o.couponId = q.coupon.id;
        }
        u.address = o("addr", o.addr, "consignee", o.consignee, "phone", o.phone, "zip_code", r.s("zip_code") == null ? "" : r.s("zip_code"));
        st.orders.add(o);
        return ok(orderJson(o));
    }

    /** Order / OrderForPayBean (both read the same names). */
    private JsonObject orderJson(Order o) {
        Book b = bookById(String.valueOf(o.bookId));
        return o("id", o.id, "order_no", o.orderNo, "book_id", o.bookId, "book_type", o.bookType, "book_name", o.bookName,
                "book", bookJson(b), "count", o.count, "price", o.price, "total_price", o.totalPrice, "discount", o.discount,
                "coupon_price", o.couponPrice, "coupon_no", o.couponNo, "paid_money", o.paidMoney, "paid", o.paid,
                "paid_type", o.payType, "status", o.status, "consignee", o.consignee, "phone", o.phone, "addr", o.addr,
                "note", o.note, "binding", o.binding, "sub_binding", "", "print_type", o.printType, "print_status", 0,
                "ship_no", o.shipNo, "ship_company", o.shipCompany, "ship_time", o.shipTime, "create_time", o.created, "paid_time", o.paidTime,
                "buyer_id", o.owner, "deleted", o.deleted, "enable_cash_back", o.paid, "enable_repair", false,
                "friend_book", false, "is_agent_client_order", false, "cash_back_status", 0, "provider", "", "promotion", "");
    }

    JsonArray orderList(User u) {
        JsonArray out = new JsonArray();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            Order o = st.orders.get(i);
            if (o.owner == u.id && !o.deleted) out.add(orderJson(o));
        }
        return out;
    }

    private Order ownOrder(User u, String id) {
        long n = num(id, "order_id");
        for (Order o : st.orders) if (o.id == n && o.owner == u.id && !o.deleted) return o;
        throw new ApiError(40404, "订单不存在");
    }

    private Object deleteOrder(Req r) {
        Order o = ownOrder(me(r), r.v("id"));
        if (o.paid) throw new ApiError(40029, "已支付的订单不能删除");
        o.deleted = true;
        for (Coupon c : st.coupons) if (c.id == o.couponId) c.used = false;
        return ok(null);
    }

    private void line(User u, double amount, int category, String orderId, double paidMoney) {
        Line l = new Line();
        l.id = st.id();
        l.owner = u.id;
        l.amount = round2(amount);
        l.category = category;
        l.orderId = orderId;
        l.paidMoney = round2(paidMoney);
        l.created = now();
        st.lines.add(l);
    }

    private void markPaid(Order o, String payType) {
        User u = st.userById(o.owner);
        o.paid = true;
        o.status = 1;
        o.payType = payType;
        o.paidTime = now();
        u.paidSum = round2(u.paidSum + o.paidMoney);
    }

    private Object payWithBalance(Req r) {
        User u = me(r);
        Order o = ownOrder(u, r.v("id"));
        if (o.paid) throw new ApiError(40033, "订单已支付");
        if (u.balance < o.paidMoney) throw new ApiError(40034, "余额不足");
        u.balance = round2(u.balance - o.paidMoney);
        markPaid(o, "balance");
        line(u, -o.paidMoney, 2, o.orderNo, o.paidMoney);
        return ok(orderJson(o));
    }

    /** PayInfoBean for the WeChat or Alipay app; the order stays unpaid until the payment notice. */
    private JsonObject payInfo(String payType, String tradeNo, double amount, String subject) {
        String ts = String.valueOf(nowSec()), nonce = StubServer.uuid().substring(0, 16);
        JsonObject p = o("status", "unpaid", "pay_type", payType);
        if ("wxpay_app".equals(payType)) {
            String appid = "wx0000000000000000", partner = "1000000001", prepay = "wx" + ts + StubServer.randomDigits(st.rnd, 10);
            // WeChat Pay signs these fields with the merchant's API key. This stub puts the trade
            // number where that key goes, so the sign only has WeChat's form.
            String sign = hex("MD5", ("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + tradeNo).getBytes(StandardCharsets.UTF_8)).toUpperCase();
            p.addProperty("appid", appid);
            p.addProperty("partnerid", partner);
            p.addProperty("prepayid", prepay);
            p.addProperty("noncestr", nonce);
            p.addProperty("timestamp", ts);
            p.addProperty("sign", sign);
            p.addProperty("paySign", sign);
        } else if ("alipay_app".equals(payType)) {
            String biz = StubServer.GSON.toJson(o("out_trade_no", tradeNo, "total_amount", String.format("%.2f", amount),
                    "subject", subject, "product_code", "QUICK_MSECURITY_PAY"));
            String body = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
            // With sign_type RSA2, Alipay expects a SHA256withRSA signature made with the app's
            // private key. This stub sends Base64 of a hex SHA-256 digest of the body instead,
            // which no key has signed.
            p.addProperty("url", body + "&sign=" + enc(Base64.getEncoder().encodeToString(hex("SHA-256", body.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8))));
        } else {
            throw new ApiError(40028, "不支持的支付方式: " + payType);
        }
        return p;
    }

    private Object orderPayInfo(Req r) {
        Order o = ownOrder(me(r), r.v("id"));
        if (o.paid) throw new ApiError(40033, "订单已支付");
        JsonObject info = payInfo(r.s("pay_type"), o.orderNo, o.paidMoney, "心书 " + o.bookName);
        o.payType = r.s("pay_type");
        return ok(info);
    }

    private Object createTopUp(Req r) {
        User u = me(r);
        String payType = r.s("pay_type");
        if (!"wxpay_app".equals(payType) && !"alipay_app".equals(payType)) throw new ApiError(40028, "请选择支付方式");
        TopUp t = new TopUp();
        t.cardId = r.i("card_id", 0);
        if (t.cardId == 0) {
            t.price = t.value = round2(Double.parseDouble(r.s("price") == null ? "0" : r.s("price")));
            if (t.price <= 0) throw new ApiError(40035, "充值金额不得为0");
        } else {
            JsonObject card = null;
            for (JsonElement e : cat.getAsJsonArray("gift_cards"))
                if (e.getAsJsonObject().get("id").getAsLong() == t.cardId && e.getAsJsonObject().get("active").getAsBoolean()) card = e.getAsJsonObject();
            if (card == null) throw new ApiError(40404, "请重新选择充值类型");
            t.price = card.get("price").getAsDouble();
            t.value = card.get("value").getAsDouble();
        }
        t.id = st.id();
        t.owner = u.id;
        t.payType = payType;
        t.created = now();
        st.topups.add(t);
        return ok(topUpJson(t));
    }

    private JsonObject topUpJson(TopUp t) {
        return o("id", t.id, "gift_card_type", t.cardId, "price", t.price, "paid_money", t.price, "paid", t.paid,
                "paid_type", t.payType, "openid", st.userById(t.owner).openid(), "create_time", t.created,
                "update_time", t.paidTime != null ? t.paidTime : t.created, "paid_time", t.paidTime);
    }

    private TopUp ownTopUp(User u, String id) {
        long n = num(id, "order_id");
        for (TopUp t : st.topups) if (t.id == n && t.owner == u.id) return t;
        throw new ApiError(40404, "充值订单不存在");
    }

    private Object topUpPayInfo(Req r) {
        TopUp t = ownTopUp(me(r), r.v("id"));
        if (t.paid) throw new ApiError(40033, "订单已支付");
        JsonObject info = payInfo(r.s("pay_type"), "T" + t.id, t.price, "心书余额充值");
        t.payType = r.s("pay_type");
        return ok(info);
    }

    boolean confirmPayment(long id) {
        for (Order o : st.orders) {
            if (o.id == id && !o.paid && !o.deleted) {
                markPaid(o, o.payType == null || o.payType.equals("balance") ? "wxpay_app" : o.payType);
                return true;
            }
        }
        for (TopUp t : st.topups) {
            if (t.id == id && !t.paid) {
                User u = st.userById(t.owner);
                t.paid = true;
                t.paidTime = now();
                u.balance = round2(u.balance + t.value);
                line(u, t.value, 1, "T" + t.id, t.price);
                return true;
            }
        }
        return false;
    }

    boolean shipOrder(long id, String company, String no) {
        for (Order o : st.orders) {
            if (o.id == id && o.paid && !o.deleted) {
                o.status = 3;
                o.shipCompany = company;
                o.shipNo = no;
                o.shipTime = now();
                return true;
            }
        }
        return false;
    }

    private Object balance(Req r) {
        User u = me(r);
        return ok(o("id", u.id, "openid", u.openid(), "balance", round2(u.balance), "create_time", u.created, "update_time", now()));
    }

    private Object balanceDetail(Req r) {
        User u = me(r);
        List<JsonObject> all = new ArrayList<>();
        for (int i = st.lines.size() - 1; i >= 0; i--) {
            Line l = st.lines.get(i);
            if (l.owner == u.id) all.add(o("id", l.id, "amount", l.amount, "category", l.category, "create_time", l.created,
                    "update_time", l.created, "openid", u.openid(), "order_id", l.orderId, "paid_money", l.paidMoney));
        }
        return page(all, r.i("page", 1), 15);
    }

    /** SpokesManInfo, summed from the user's fans and red packets. */
    private JsonObject agentInfo(User u) {
        int orders = 0;
        double orderMoney = 0, all = 0, avail = 0;
        boolean hasOrders = false;
        for (JsonObject f : u.fans) {
            orders += f.get("order_count").getAsInt();
            orderMoney += f.get("order_money").getAsDouble();
            hasOrders |= f.get("has_orders").getAsBoolean();
        }
        for (JsonObject p : u.redpacks) {
            all += p.get("value").getAsDouble();
            if ("1".equals(p.get("status").getAsString())) avail += p.get("value").getAsDouble();
        }
        return o("openid", u.openid(), "nickname", u.nickname, "headimgurl", u.headimgurl, "subscribe", u.unionid != null,
                "has_orders", hasOrders, "fans_count", u.fans.size(), "fans_order_count", orders,
                "fans_order_money", String.format("%.2f", orderMoney), "history_redpacks_money", String.format("%.2f", all),
                "avail_redpacks_money", String.format("%.2f", avail), "qr_ticket", cat.getAsJsonObject("agent").get("qr_ticket").getAsString());
    }

    private static JsonObject pageOf(List<JsonObject> all, Req r) {
        return list(page(all, r).getAsJsonArray("data"), all.size());
    }

    private Object fans(Req r) {
        return pageOf(me(r).fans, r);
    }

    private Object redpacks(Req r) {
        User u = me(r);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : u.redpacks) {
            JsonObject d = p.deepCopy(), from = new JsonObject();
            for (JsonObject f : u.fans)
                if (f.get("openid").equals(p.get("from_openid"))) from = o("openid", f.get("openid"), "nickname", f.get("nickname"), "headimgurl", f.get("headimgurl"));
            d.remove("from_openid");
            d.add("from_user", from);
            all.add(d);
        }
        return pageOf(all, r);
    }

    private Object withdraw(Req r) {
        User u = me(r);
        String nos = r.s("redpacknos");
        if (empty(nos)) throw new ApiError(40000, "请选择要提现的红包");
        List<JsonObject> chosen = new ArrayList<>();
        for (String no : nos.trim().split("[,;\\s]+")) {
            JsonObject found = null;
            for (JsonObject p : u.redpacks) if (p.get("redpack_no").getAsString().equals(no)) found = p;
            if (found == null || !"1".equals(found.get("status").getAsString())) throw new ApiError(40036, "红包 " + no + " 不可提现");
            chosen.add(found);
        }
        for (JsonObject p : chosen) p.addProperty("status", "2");
        return o("errcode", 0, "errmsg", "ok", "info", agentInfo(u));
    }

    // ---- 6. other --------------------------------------------------------------------------

    private Object messages(Req r) {
        String platform = r.s("platform");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String p = m.get("platform").getAsString();
            if (!empty(platform) && !p.equals("all") && !p.equals(platform)) continue;
            m.add("created_at", m.get("sent_at"));
            m.add("updated_at", m.get("sent_at"));
            m.addProperty("deleted", false);
            m.add("audience", o("all", true));
            m.add("options", o("apns_production", false));
            all.add(m);
        }
        all.sort((a, b) -> b.get("sent_at").getAsString().compareTo(a.get("sent_at").getAsString()));
        return page(all, r);
    }

    private Object cashbacks(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("cashbacks")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> b.get("create_at").getAsString().compareTo(a.get("create_at").getAsString()));
        return page(all, r);
    }
}
