/*
 * Answers the app's HTTP requests from in-memory tables filled once from a JSON file: handle()
 * passes a non-POST /chatroom to chatNext, every other path to route() for a JSON envelope, and,
 * when route() returns null, to file() for images, streams, the APK, uploads and notice pages. The
 * handlers share the db, tokens, sms and uploads maps and the id counter, and handle() and the
 * test hooks are synchronized on the one Backend, so they run one at a time. Backend only reads
 * the file, in its constructor, so its changes last only as long as the object.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The work of the app's backend (stand-in, see {@link Server}): accounts, catalogue, money, lecturer side,
 * live chat, reports, and the files its URLs point to. State is in memory, seeded from data.json.
 * Envelope: status "1" ok, "0" failed, "2" no (more) data; msg; data. An unknown access_token on
 * /app/user/* answers status "0", msg "token过期". Lecturers are users with cert_status "已认证" (their id is
 * the lect_id / lecturer_id / c_id of their videos, lives and posts); a live in data.json gives "day", its
 * date as days from today, and its status ("直播中", "已结束", "未开始") follows the clock.
 */
public class Backend {

    static final String EXPIRED = "token过期";
    static final String[] PROFILE = {"nickname", "name", "sex", "birthday", "province", "city", "email", "intro", "domain"};

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, List<Map<String, Object>>> db = new HashMap<String, List<Map<String, Object>>>();
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, String> sms = new HashMap<String, String>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Map<String, Object> app;
    final Random random = new Random();
    private int nextId = 1;
    private String lastOrder;

    Backend(File data) throws IOException {
        Reader in = new InputStreamReader(new FileInputStream(data), "UTF-8");
        Map<String, Object> seed;
        try {
            seed = gson.fromJson(in, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        } finally {
            in.close();
        }
        app = map(seed.remove("app"));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Object o : (List<?>) e.getValue()) {
                Map<String, Object> row = map(o);
                rows.add(row);
                nextId = Math.max(nextId, num(s(row, "id"), 0) + 1);
            }
            db.put(e.getKey(), rows);
        }
        for (Map<String, Object> live : t("lives")) {
            if (s(live, "live_date") == null) {
                live.put("live_date", day(num(s(live, "day"), 0)));
            }
        }
    }

    // ---- test hooks ----

    /** The last SMS code sent to the phone (any type), or null. Also printed to stdout when sent. */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (Map.Entry<String, String> e : sms.entrySet()) {
            if (e.getKey().startsWith(phone + "/")) {
                code = e.getValue();
            }
        }
        return code;
    }

    /** WeChat Pay never pays here: only this call marks an order (from /app/user/pay or wx_cz) paid. */
    public synchronized boolean markOrderPaid(String orderid) {
        Map<String, Object> o = find("orders", "orderid", orderid);
        if (o == null || "1".equals(s(o, "paid"))) {
            return false;
        }
        o.put("paid", "1");
        Map<String, Object> u = find("users", "id", s(o, "user_id"));
        if ("cz".equals(s(o, "table"))) {
            u.put("money", add(s(u, "money"), s(o, "money")));
            t("wallet").add(rec("id", id(), "user_id", s(u, "id"), "title", "微信充值", "in_money", s(o, "money"),
                    "pay_type", "微信", "status2", "成功", "create_time", now()));
            message(u, "您已成功充值" + s(o, "money") + "元");
        } else {
            grant(u, o, "微信");
        }
        return true;
    }

    /** The id of the last WeChat order created (the app itself never shows it). */
    public synchronized String lastOrderId() {
        return lastOrder;
    }

    /** Certifies a lecturer application (cert_status "已认证"); there is no reviewer here. */
    public synchronized boolean approveLecturer(String phone) {
        Map<String, Object> u = find("users", "phone", phone);
        if (u == null) {
            return false;
        }
        u.put("cert_status", "已认证");
        message(u, "恭喜您通过讲师认证");
        return true;
    }

    /** Puts an applied live on sale (status2 "上架"); there is no reviewer here. */
    public synchronized boolean approveLive(String id) {
        Map<String, Object> live = find("lives", "id", id);
        if (live == null) {
            return false;
        }
        live.put("status2", "上架");
        return true;
    }

    /** Publishes a release for /app/app_api/update (force "1" = the app must update); there is no release desk here. */
    public synchronized void release(String version, String versionCode, String force) {
        app.put("version", version);
        app.put("version_code", versionCode);
        app.put("force", force);
    }

    /** A copy of a table: users, videos, lives, posts, comments, notices, banners, goods, categories, messages,
     *  purchases, collects, history, wallet, income, withdrawals, cards, orders, chats, room_users, lect_apps,
     *  feedback, crashes. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : t(name)) {
            copy.add(new LinkedHashMap<String, Object>(row));
        }
        return copy;
    }

    /** A copy of the user with this phone, or null. */
    public synchronized Map<String, Object> user(String phone) {
        Map<String, Object> u = find("users", "phone", phone);
        return u == null ? null : new LinkedHashMap<String, Object>(u);
    }

    // ---- routing ----

    synchronized Server.Reply handle(Server.Req q) {
        if (q.path.equals("/chatroom") && !"POST".equals(q.method)) {
            return chatNext(q);
        }
        Map<String, Object> r = route(q);
        if (r != null) {
            return new Server.Reply(200, "application/json;charset=utf-8", bytes(gson.toJson(r)));
        }
        return file(q);
    }

    Map<String, Object> route(Server.Req q) {
        String path = q.path;
        if (path.startsWith("/app/user/") && !path.equals("/app/user/video_playhistory") && me(q) == null) {
            return env("0", EXPIRED, null);
        }
        Map<String, Object> u = me(q);
        switch (path) {
            case "/sms/post": return smsPost(q);
            case "/app/token/reg": return register(q);
            case "/app/token/login": return login(q);
            case "/app/token/findpwd_set": return resetPassword(q);
            case "/app/user/info": return env("1", "", info(u));
            case "/app/user/update": return update(u, q);
            case "/app/app_api/getbannerimg": return env("1", "", t("banners"));
            case "/app/app_api/getlect": return lecturers(q);
            case "/app/app_api/getlectinfo": return lecturer(q);
            case "/app/app_api/getlectvideo": return page(views(videosOf(q.p("id")), q), q, 10);
            case "/app/app_api/getlectlive": return page(lives(q, q.p("id"), true), q, 10);
            case "/app/app_api/getlecttopic": return page(posts(q.p("id"), null, u), q, 10);
            case "/app/app_api/getlive": return todayLives(q);
            case "/app/app_api/getlivelist": return page(lives(q, null, true), q, 10);
            case "/app/app_api/getliveinfo": return liveInfo(q);
            case "/room_count": return env("1", "", null, "room_count", String.valueOf(rows("room_users", "roomid", q.p("roomid")).size()));
            case "/app/app_api/getvideolist": return videoList(q);
            case "/app/app_api/getvideoinfo":
            case "/app/app_api/getvideosetinfo": return videoInfo(q);
            case "/app/app_api/getvideoset": return episodes(q);
            case "/app/app_api/getrecommvideo": return recommend(q);
            case "/app/app_api/getvideocategory": return env("1", "", t("categories"));
            case "/app/app_api/getvideocomment": return page(comments("video", q.p("id")), q, 10);
            case "/app/user/videocomment_jpost": return comment("video", q.p("video_id"), u, q);
            case "/app/app_api/gettopic": return page(posts(null, q.p("content"), u), q, 10);
            case "/app/app_api/getcomment_list": return page(comments("topic", q.p("topic_id")), q, 10);
            case "/app/user/topiccomment_post": return comment("topic", q.p("topic_id"), u, q);
            case "/app/app_api/zc": return like(q);
            case "/app/user/topic_post": return publish(u, q);
            case "/app/app_api/getnotice": return page(newestFirst(t("notices")), q, 20);
            case "/app/app_api/update": return checkVersion(q);
            case "/app/app_api/bug_post": return store("crashes", q, "已收到");
            case "/app/app_api/feedback": return store("feedback", q, "感谢您的反馈");
            case "/app/app_api/goods": return env("1", "", t("goods"));
            case "/app/user/ispay": return env("1", "", paid(u, q.p("ref_type"), q.p("ref_id")));
            case "/app/user/video_playhistory": return played(q);
            case "/app/user/video_collect": return collect(u, q.p("video_id"), true);
            case "/app/user/video_delcollect": return collect(u, q.p("video_id"), false);
            case "/app/user/collect_list": return page(views(collected(u), q), q, 10);
            case "/app/user/play_history": return page(history(u, q), q, 10);
            case "/app/user/purchased": return page(purchased(u, q), q, 10);
            case "/app/user/msg": return messages(u, q);
            case "/app/user/getincome_day": return env("1", "", null, "rate_money", rebatesToday(u));
            case "/app/user/recommand_list": return page(invited(u), q, 20);
            case "/app/user/stu_cz_list": return page(wallet(u, "in_money"), q, 10);
            case "/app/user/pay_list": return page(wallet(u, "pay_money"), q, 10);
            case "/app/user/pay_use_balance": return payWithBalance(u, q);
            case "/app/user/pay": return order(u, "pay", offer(q.p("ref_type"), q.p("ref_id"), q.p("pay_live_daytype"), q.p("lineid")));
            case "/app/user/wx_cz": return order(u, "cz", money(q.p("money")));
            case "/app/user/wx_cz_isfinish": return orderPaid(u, q);
            case "/app/user/bank_list": return env("1", "", rows("cards", "user_id", s(u, "id")));
            case "/app/user/set_bank": return setBank(u, q);
            case "/app/user/fi2": return withdraw(u, q);
            case "/app/user/fi2_list": return page(newestFirst(rows("withdrawals", "user_id", s(u, "id"))), q, 10);
            case "/app/user/pay_rate_list": return page(newestFirst(rows("income", "user_id", s(u, "id"))), q, 10);
            case "/app/user/get_lectfi": return env("1", "", null, "out_money", sum(rows("withdrawals", "user_id", s(u, "id")), "out_money"),
                    "all_income", zero(s(u, "all_income")));
            case "/app/user/lect_info": return env("1", "", lecturerStats(u));
            case "/app/user/lect_customer": return page(students(u), q, 10);
            case "/app/user/lect_video": return page(views(videosOf(s(u, "id")), q), q, 10);
            case "/app/user/lect_live": return page(lives(q, s(u, "id"), false), q, 10);
            case "/app/user/lect_apply": return applyLive(u, q);
            case "/app/user/reg_lect": return applyLecturer(u, q);
            case "/history": return chatHistory(q);
            case "/chatroom": return chatSend(q);
            default: return null;
        }
    }

    // ---- accounts ----

    Map<String, Object> me(Server.Req q) {
        String id = q.p("access_token") == null ? null : tokens.get(q.p("access_token"));
        return id == null ? null : find("users", "id", id);
    }

    Map<String, Object> smsPost(Server.Req q) {
        String phone = q.p("send_no");
        if (empty(phone)) {
            return env("0", "手机号不能为空", null);
        }
        // four digits: the app takes the four characters after the colon of the SMS as the code
        String code = String.format("%04d", random.nextInt(10000));
        // The code is only kept in the map and printed; no SMS goes out, so smsCode() or the
        // console is the only way to read it.
        sms.put(phone + "/" + q.p("type"), code);
        System.out.println("[server] SMS to " + phone + " (type " + q.p("type") + "): code " + code);
        return env("1", "验证码已发送", null);
    }

    boolean takeCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code == null || !code.equals(sms.get(key))) {
            return false;
        }
        sms.remove(key);
        return true;
    }

    Map<String, Object> register(Server.Req q) {
        String phone = q.p("phone"), password = q.p("password");
        if (empty(phone) || empty(password)) {
            return env("0", "手机号和密码不能为空", null);
        }
        if (find("users", "phone", phone) != null) {
            return env("0", "该手机号已注册", null);
        }
        if (!takeCode(phone, "2", q.p("captcha_code"))) {
            return env("0", "验证码错误", null);
        }
        Map<String, Object> u = rec("id", id(), "phone", phone, "password", password,
                "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "logo", "/img/avatar/default.png",
                "money", "0", "income", "0", "all_income", "0", "cert_status", "未认证", "lv", "1", "create_time", now());
        t("users").add(u);
        message(u, "欢迎加入示例课堂");
        return signedIn(u, "注册成功!");
    }

    Map<String, Object> login(Server.Req q) {
        Map<String, Object> u = find("users", "phone", q.p("phone"));
        if (u == null || !s(u, "password").equals(q.p("password"))) {
            return env("0", "手机号或密码错误", null);
        }
        return signedIn(u, "登录成功");
    }

    /** The UserBean body: a new access token valid for 30 days. */
    Map<String, Object> signedIn(Map<String, Object> u, String msg) {
        // Tokens stay in the map for the life of the Backend: expires_in is only reported to the
        // app and is never checked here.
        String token = hex(16);
        tokens.put(token, s(u, "id"));
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, 30);
        return env("1", msg, null, "type", "已认证".equals(s(u, "cert_status")) ? 2 : 1, "nick_name", s(u, "nickname"),
                "phone", s(u, "phone"), "icon", s(u, "logo"), "expires_in", new SimpleDateFormat("yyyyMMddHHmmss").format(expiry.getTime()),
                "access_token", token, "cert_status", s(u, "cert_status"));
    }

    Map<String, Object> resetPassword(Server.Req q) {
        String phone = q.p("phone"), password = q.p("password");
        Map<String, Object> u = find("users", "phone", phone);
        if (u == null) {
            return env("0", "该手机号未注册", null);
        }
        if (empty(password) || !password.equals(q.p("password2"))) {
            return env("0", "两次输入的密码不一致", null);
        }
        if (!takeCode(phone, "3", q.p("captcha_code"))) {
            return env("0", "验证码错误", null);
        }
        u.put("password", password);
        return env("1", "密码修改成功", null);
    }

    /** The UserInfoBean: the stored profile with its counts. */
    Map<String, Object> info(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<String, Object>(u);
        d.remove("password");
        d.put("account", s(u, "phone"));
        d.put("collect_c", String.valueOf(rows("collects", "user_id", s(u, "id")).size()));
        d.put("purchased_c", String.valueOf(rows("purchases", "user_id", s(u, "id")).size()));
        d.put("play_c", String.valueOf(rows("history", "user_id", s(u, "id")).size()));
        return d;
    }

    Map<String, Object> update(Map<String, Object> u, Server.Req q) {
        for (String field : PROFILE) {
            if (!empty(q.p(field))) {
                u.put(field, q.p(field));
            }
        }
        if (q.files.get("logo") != null) {
            u.put("logo", upload(q.files.get("logo").get(0), "png"));
        }
        return env("1", "更新成功", null);
    }

    Map<String, Object> applyLecturer(Map<String, Object> u, Server.Req q) {
        if ("已认证".equals(s(u, "cert_status"))) {
            return env("0", "您已是认证讲师", null);
        }
        Map<String, Object> form = rec("id", id(), "user_id", s(u, "id"), "create_time", now());
        form.putAll(q.params);
        form.remove("access_token");
        for (String part : new String[]{"valid_id_img", "valid_qual_img", "logo"}) {
            if (q.files.get(part) != null) {
                form.put(part, upload(q.files.get(part).get(0), "png"));
            }
        }
        t("lect_apps").add(form);
        for (String field : new String[]{"domain", "cardid", "name", "email", "intro", "valid_id_img", "valid_qual_img", "logo"}) {
            if (!empty(s(form, field))) {
                u.put(field, s(form, field));
            }
        }
        u.put("cert_status", "审核中");
        u.put("cert_time", now());
        message(u, "您的讲师认证申请已提交，请等待审核");
        return env("1", "更新成功", null);
    }

    // ---- catalogue ----

    List<Map<String, Object>> lecturerRows() {
        return rows("users", "cert_status", "已认证");
    }

    /** FindTeacherBean / TeacherHomeBean fields of a lecturer. */
    Map<String, Object> lecturerView(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"id", "sex", "birthday", "province", "city", "domain", "intro", "score", "price_week", "price_moon", "price_season", "create_time"}) {
            r.put(k, s(u, k));
        }
        r.put("name", nameOf(u));
        r.put("icon", s(u, "logo"));
        r.put("c_view", zero(s(u, "c_view")));
        r.put("c_video", String.valueOf(videosOf(s(u, "id")).size()));
        return r;
    }

    Map<String, Object> lecturers(Server.Req q) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> u : lecturerRows()) {
            if (matches(q.p("content"), nameOf(u), s(u, "domain"), s(u, "intro"))) {
                list.add(lecturerView(u));
            }
        }
        sort(list, "2".equals(q.p("order")) ? "create_time" : "c_view", false);
        return page(list, q, 10);
    }

    /** getlectinfo: the TeacherHomeBean is bound from the whole body, so the fields are top-level (and in data). */
    Map<String, Object> lecturer(Server.Req q) {
        Map<String, Object> u = find("users", "id", q.p("id"));
        if (u == null || !"已认证".equals(s(u, "cert_status"))) {
            return env("0", "讲师不存在", null);
        }
        u.put("c_view", String.valueOf(num(s(u, "c_view"), 0) + 1));
        Map<String, Object> view = lecturerView(u);
        Map<String, Object> r = env("1", "", view);
        r.putAll(view);
        return r;
    }

    List<Map<String, Object>> videosOf(String lecturerId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> v : newestFirst(t("videos"))) {
            if (empty(s(v, "set_id")) && (lecturerId == null || lecturerId.equals(s(v, "lect_id")))) {
                list.add(v);
            }
        }
        return list;
    }

    /** One superset of the video list beans (DemandBean, HomeListBean, TeachVideoBean, CourseConterBean, ...). */
    Map<String, Object> videoView(Map<String, Object> v, Server.Req q) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(v);
        Map<String, Object> album = empty(s(v, "set_id")) ? null : find("videos", "id", s(v, "set_id"));
        Map<String, Object> l = find("users", "id", s(v, "lect_id"));
        if (album != null) {
            r.put("price", s(album, "price"));
        }
        r.put("lecturer", l == null ? "" : nameOf(l));
        r.put("lect_name", l == null ? "" : nameOf(l));
        r.put("lecturer_id", s(v, "lect_id"));
        r.put("video_count", "1".equals(s(v, "set_type")) ? String.valueOf(rows("videos", "set_id", s(v, "id")).size()) : "1");
        r.put("video_url", q.scheme + "://" + q.host + "/stream/vod/" + s(v, "id") + ".m3u8");
        if (l != null) {
            r.put("icon", s(l, "logo"));
            r.put("score", s(l, "score"));
            r.put("domain", s(l, "domain"));
            r.put("c_view", zero(s(l, "c_view")));
            r.put("c_video", String.valueOf(videosOf(s(l, "id")).size()));
        }
        return r;
    }

    List<Map<String, Object>> views(List<Map<String, Object>> videos, Server.Req q) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> v : videos) {
            Map<String, Object> view = videoView(v, q);
            view.put("rownumber", String.valueOf(list.size() + 1));
            list.add(view);
        }
        return list;
    }

    Map<String, Object> videoList(Server.Req q) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        String parent = q.p("parent_type"), type = q.p("type_str"), charge = q.p("charge");
        for (Map<String, Object> v : views(videosOf(null), q)) {
            boolean free = "0".equals(zero(s(v, "price")));
            if (matches(q.p("content"), s(v, "head_title"), s(v, "intro"), s(v, "lecturer"), s(v, "type"))
                    && (empty(parent) || "全部".equals(parent) || parent.equals(s(v, "parent_type")))
                    && (empty(type) || "全部".equals(type) || type.equals(s(v, "type")))
                    && !("1".equals(charge) && !free) && !("2".equals(charge) && free)) {
                list.add(v);
            }
        }
        String order = q.p("order");
        if ("0".equals(order)) {
            sort(list, "play_count", false);
        } else if ("1".equals(order)) {
            sort(list, "create_date", false);
        } else if ("2".equals(order) || "3".equals(order)) {
            sort(list, "price", "3".equals(order));
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("rownumber", String.valueOf(i + 1));
        }
        return page(list, q, 10);
    }

    Map<String, Object> videoInfo(Server.Req q) {
        Map<String, Object> v = find("videos", "id", q.p("id"));
        return v == null ? env("0", "找不到该视频", null) : env("1", "", videoView(v, q));
    }

    Map<String, Object> episodes(Server.Req q) {
        Map<String, Object> album = find("videos", "id", q.p("id"));
        if (album == null) {
            return env("0", "找不到该视频", null);
        }
        return env("1", "", views(rows("videos", "set_id", q.p("id")), q));
    }

    Map<String, Object> recommend(Server.Req q) {
        Map<String, Object> v = find("videos", "id", q.p("id"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> other : videosOf(null)) {
            if (v != null && other != v && s(v, "parent_type") != null && s(v, "parent_type").equals(s(other, "parent_type")) && list.size() < 4) {
                list.add(other);
            }
        }
        return env(list.isEmpty() ? "2" : "1", "", views(list, q));
    }

    Map<String, Object> checkVersion(Server.Req q) {
        String v = q.p("version");
        boolean newer = empty(v) || (v.contains(".") ? compareVersions(s(app, "version"), v) > 0
                : num(s(app, "version_code"), 0) > num(v, 0));
        if (!newer) {
            return env("1", "已经是最新版本", null);
        }
        return env("1", "", null, "version", s(app, "version"), "url", "/download/app-" + s(app, "version") + ".apk",
                "force", s(app, "force"), "content", s(app, "content"));
    }

    Map<String, Object> store(String table, Server.Req q, String msg) {
        Map<String, Object> row = rec("id", id(), "create_time", now());
        row.putAll(q.params);
        t(table).add(row);
        return env("1", msg, null);
    }

    // ---- lives and chat ----

    String liveStatus(Map<String, Object> l) {
        String today = day(0), time = new SimpleDateFormat("HH:mm").format(new Date()), date = s(l, "live_date");
        if (date.compareTo(today) < 0 || (date.equals(today) && time.compareTo(s(l, "end_time")) > 0)) {
            return "已结束";
        }
        return date.equals(today) && time.compareTo(s(l, "start_time")) >= 0 ? "直播中" : "未开始";
    }

    /** One superset of the live beans (FindLiveBean, LiveVideoBean, HomeLiveBean, Live2VideoBean, CourseConterBean). */
    Map<String, Object> liveView(Map<String, Object> l, Server.Req q) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(l);
        Map<String, Object> u = find("users", "id", s(l, "lecturer_id"));
        String name = u == null ? "" : nameOf(u);
        r.put("lecturer", name);
        r.put("lecturer_name", name);
        r.put("lect_icon", u == null ? null : s(u, "logo"));
        r.put("icon", u == null ? null : s(u, "logo"));
        r.put("score", u == null ? null : s(u, "score"));
        r.put("domain", u == null ? null : s(u, "domain"));
        r.put("c_video", String.valueOf(videosOf(s(l, "lecturer_id")).size()));
        r.put("status", liveStatus(l));
        r.put("video_time", s(l, "start_time") + "-" + s(l, "end_time"));
        r.put("video_url", q.scheme + "://" + q.host + "/stream/live/" + s(l, "id") + ".flv");
        int viewers = rows("room_users", "roomid", s(l, "id")).size();
        r.put("roomcount", viewers == 0 ? "-" : String.valueOf(viewers));
        r.put("play_count", "-");
        return r;
    }

    /** Lives by date and time; onSale: only those with status2 "上架". */
    List<Map<String, Object>> lives(Server.Req q, String lecturerId, boolean onSale) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : t("lives")) {
            if ((lecturerId == null || lecturerId.equals(s(l, "lecturer_id"))) && (!onSale || "上架".equals(s(l, "status2")))) {
                list.add(liveView(l, q));
            }
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return (s(a, "live_date") + s(a, "start_time")).compareTo(s(b, "live_date") + s(b, "start_time"));
            }
        });
        if (!onSale) {
            Collections.reverse(list);
        }
        return list;
    }

    Map<String, Object> todayLives(Server.Req q) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> l : lives(q, null, true)) {
            if (day(0).equals(s(l, "live_date"))) {
                list.add(l);
            }
        }
        return env(list.isEmpty() ? "2" : "1", "", list);
    }

    Map<String, Object> liveInfo(Server.Req q) {
        Map<String, Object> l = find("lives", "id", q.p("id"));
        return l == null ? env("0", "直播不存在", null) : env("1", "", liveView(l, q));
    }

    void join(String roomid, String userid, String name) {
        if (!empty(roomid) && !empty(userid) && find(rows("room_users", "roomid", roomid), "userid", userid) == null) {
            t("room_users").add(rec("roomid", roomid, "userid", userid, "name", name, "type", "user"));
        }
    }

    /** POST /chatroom (form name, userid, roomid, content, type); the lecturer's name is marked <b>..</b>. */
    Map<String, Object> chatSend(Server.Req q) {
        String roomid = q.p("roomid"), name = q.p("name");
        if (empty(roomid) || empty(q.p("content"))) {
            return env("0", "消息不能为空", null);
        }
        Map<String, Object> live = find("lives", "id", roomid);
        if (live != null && name != null && !name.startsWith("<b>") && s(live, "lecturer_id").equals(q.p("userid"))) {
            name = "<b>" + name + "</b>";
        }
        t("chats").add(rec("roomid", roomid, "userid", q.p("userid"), "name", name, "content", q.p("content"), "type", q.p("type")));
        join(roomid, q.p("userid"), q.p("name"));
        return env("1", "发送成功", null);
    }

    /** GET /chatroom?roomid=R[&since=N][&userid=U&name=X]: one ChatBean as the whole body, the message at
     *  index N (N = messages already had), or the latest without since; when there is none, 404 with an empty
     *  body (the app reads "nothing new" only as an error, then waits before asking again). */
    Server.Reply chatNext(Server.Req q) {
        List<Map<String, Object>> room = rows("chats", "roomid", q.p("roomid"));
        join(q.p("roomid"), q.p("userid"), q.p("name"));
        int since = num(q.p("since"), -1);
        Map<String, Object> m = since < 0 ? (room.isEmpty() ? null : room.get(room.size() - 1)) : (since < room.size() ? room.get(since) : null);
        if (m == null) {
            return new Server.Reply(404, "application/json;charset=utf-8", new byte[0]);
        }
        Map<String, Object> r = new LinkedHashMap<String, Object>(m);
        r.put("isHistory", false);
        return new Server.Reply(200, "application/json;charset=utf-8", bytes(gson.toJson(r)));
    }

    /** /history?roomid&p&size[&since=N]: ChatBean list, oldest first; page p counts from the oldest
     *  (the app then asks /chatroom since= the number of messages it has). */
    Map<String, Object> chatHistory(Server.Req q) {
        List<Map<String, Object>> room = rows("chats", "roomid", q.p("roomid"));
        int size = Math.max(1, num(q.p("size"), 20)), since = num(q.p("since"), -1);
        int from = Math.min(room.size(), since >= 0 ? since : (Math.max(1, num(q.p("p"), 1)) - 1) * size);
        int to = Math.min(room.size(), from + size);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : room.subList(from, to)) {
            Map<String, Object> r = new LinkedHashMap<String, Object>(m);
            r.put("isHistory", true);
            list.add(r);
        }
        return env(list.isEmpty() ? "2" : "1", "", list);
    }

    // ---- posts and comments ----

    /** CharBean of a post; ispay "0" = may read (free, own, or subscribed to the author). */
    Map<String, Object> postView(Map<String, Object> t, Map<String, Object> me) {
        Map<String, Object> r = new LinkedHashMap<String, Object>(t);
        Map<String, Object> author = find("users", "id", s(t, "c_id"));
        r.remove("pics");
        r.put("c_name", author == null ? "" : nameOf(author));
        r.put("c_logo", author == null ? null : s(author, "logo"));
        r.put("c_comment", String.valueOf(comments("topic", s(t, "id")).size()));
        List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        if (t.get("pics") instanceof List) {
            for (Object pic : (List<?>) t.get("pics")) {
                images.add(rec("pic_small_url", pic, "pic_url", pic, "topic_id", s(t, "id")));
            }
        }
        r.put("imglist", images);
        boolean open = !"1".equals(s(t, "charge")) || (me != null && (s(me, "id").equals(s(t, "c_id"))
                || subscribed(me, s(t, "c_id"))));
        r.put("ispay", open ? "0" : "1");
        return r;
    }

    List<Map<String, Object>> posts(String authorId, String content, Map<String, Object> me) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : newestFirst(t("posts"))) {
            if ((authorId == null || authorId.equals(s(t, "c_id"))) && matches(content, s(t, "content"))) {
                list.add(postView(t, me));
            }
        }
        return list;
    }

    Map<String, Object> publish(Map<String, Object> u, Server.Req q) {
        List<Object> pics = new ArrayList<Object>();
        if (q.files.containsKey("pic_url")) {
            for (byte[] f : q.files.get("pic_url")) {
                pics.add(upload(f, "png"));
            }
        }
        if (empty(q.p("content")) && pics.isEmpty()) {
            return env("0", "内容不能为空", null);
        }
        t("posts").add(rec("id", id(), "c_id", s(u, "id"), "content", q.p("content"), "charge", "1".equals(q.p("charge")) ? "1" : "0",
                "d", now(), "zan", "0", "cai", "0", "c_view", "0", "pics", pics));
        return env("1", "发表成功", null);
    }

    Map<String, Object> like(Server.Req q) {
        Map<String, Object> t = find("posts", "id", q.p("id"));
        if (t == null) {
            return env("0", "帖子不存在", null);
        }
        t.put("zan", String.valueOf(num(s(t, "zan"), 0) + 1));
        return env("1", "点赞成功", null, "zan", s(t, "zan"));
    }

    /** ParticularBean / DemandCommBean rows, oldest first; old "old" = a reply to p_name, "hide" = top level. */
    List<Map<String, Object>> comments(String kind, String refId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : t("comments")) {
            if (kind.equals(s(c, "kind")) && s(c, "ref_id").equals(refId)) {
                Map<String, Object> r = new LinkedHashMap<String, Object>(c);
                Map<String, Object> author = find("users", "id", s(c, "c_id"));
                r.put("c_name", author == null ? "" : nameOf(author));
                r.put("c_logo", author == null ? null : s(author, "logo"));
                r.put("topic_id", refId);
                list.add(r);
            }
        }
        return list;
    }

    Map<String, Object> comment(String kind, String refId, Map<String, Object> u, Server.Req q) {
        if (find("topic".equals(kind) ? "posts" : "videos", "id", refId) == null) {
            return env("0", "评论的内容不存在", null);
        }
        if (empty(q.p("content"))) {
            return env("0", "评论不能为空", null);
        }
        Map<String, Object> parent = empty(q.p("pid")) ? null : find("comments", "id", q.p("pid"));
        Map<String, Object> parentAuthor = parent == null ? null : find("users", "id", s(parent, "c_id"));
        t("comments").add(rec("id", id(), "kind", kind, "ref_id", refId, "c_id", s(u, "id"), "content", q.p("content"),
                "d", now(), "old", parent == null ? "hide" : "old", "p_name", parentAuthor == null ? null : nameOf(parentAuthor),
                "pid", q.p("pid"), "zan", "0"));
        return env("1", "评论成功", null);
    }

    // ---- the user's lists ----

    Map<String, Object> played(Server.Req q) {
        Map<String, Object> u = me(q);
        boolean live = "2".equals(q.p("ref_type"));
        Map<String, Object> item = find(live ? "lives" : "videos", "id", q.p("video_id"));
        if (item == null) {
            return env("0", "找不到该视频", null);
        }
        item.put(live ? "c_view" : "play_count", String.valueOf(num(s(item, live ? "c_view" : "play_count"), 0) + 1));
        if (u != null) {
            t("history").remove(find(rows("history", "user_id", s(u, "id")), "ref", q.p("ref_type") + "/" + q.p("video_id")));
            t("history").add(rec("user_id", s(u, "id"), "ref", q.p("ref_type") + "/" + q.p("video_id"), "ref_type", live ? "2" : "1",
                    "ref_id", q.p("video_id"), "create_time", now()));
            if (live) {
                join(q.p("video_id"), s(u, "id"), s(u, "nickname"));
            }
        }
        return env("1", "", null);
    }

    List<Map<String, Object>> history(Map<String, Object> u, Server.Req q) {
        boolean live = q.params.containsKey("vtype");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> h : newestFirst(rows("history", "user_id", s(u, "id")))) {
            Map<String, Object> item = find(live ? "lives" : "videos", "id", s(h, "ref_id"));
            if (item != null && s(h, "ref_type").equals(live ? "2" : "1")) {
                list.add(live ? liveView(item, q) : videoView(item, q));
            }
        }
        return list;
    }

    Map<String, Object> collect(Map<String, Object> u, String videoId, boolean add) {
        Map<String, Object> c = find(rows("collects", "user_id", s(u, "id")), "video_id", videoId);
        if (add) {
            if (c != null) {
                return env("0", "你已收藏过该视频", null);
            }
            if (find("videos", "id", videoId) == null) {
                return env("0", "找不到该视频", null);
            }
            t("collects").add(rec("user_id", s(u, "id"), "video_id", videoId, "create_time", now()));
            return env("1", "收藏成功", null);
        }
        if (c == null) {
            return env("0", "你还没有收藏该视频", null);
        }
        t("collects").remove(c);
        return env("1", "取消收藏成功", null);
    }

    List<Map<String, Object>> collected(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : newestFirst(rows("collects", "user_id", s(u, "id")))) {
            Map<String, Object> v = find("videos", "id", s(c, "video_id"));
            if (v != null) {
                list.add(v);
            }
        }
        return list;
    }

    /** CoursePayBean rows: bought videos, or with vtype the lecturer subscriptions (valid_date set). */
    List<Map<String, Object>> purchased(Map<String, Object> u, Server.Req q) {
        boolean subscriptions = q.params.containsKey("vtype");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : newestFirst(rows("purchases", "user_id", s(u, "id")))) {
            if (subscriptions && "2".equals(s(p, "ref_type"))) {
                Map<String, Object> l = find("users", "id", s(p, "ref_id"));
                list.add(rec("id", s(p, "ref_id"), "lect_id", s(p, "ref_id"), "lecturer_id", s(p, "ref_id"), "lecturer", nameOf(l),
                        "logo", s(l, "logo"), "create_time", s(p, "create_time"), "valid_date", s(p, "valid_date"), "head_title", nameOf(l)));
            } else if (!subscriptions && "1".equals(s(p, "ref_type"))) {
                Map<String, Object> v = videoView(find("videos", "id", s(p, "ref_id")), q);
                v.put("create_time", s(p, "create_time"));
                list.add(v);
            }
        }
        return list;
    }

    void message(Map<String, Object> u, String content) {
        t("messages").add(rec("id", id(), "user_id", s(u, "id"), "content", content, "create_time", now(), "read", "0"));
    }

    /** MessageBean rows, newest first; the paged list (the message centre) marks what it shows read. */
    Map<String, Object> messages(Map<String, Object> u, Server.Req q) {
        List<Map<String, Object>> mine = newestFirst(rows("messages", "user_id", s(u, "id")));
        if (q.p("p") == null) {
            return env(mine.isEmpty() ? "2" : "1", "", mine);
        }
        Map<String, Object> r = page(mine, q, 10);
        r.put("status", "1"); // MessageActivity reads an empty page of status "1" as the end of the list
        for (Object m : (List<?>) r.get("data")) {
            map(m).put("read", "1");
        }
        return r;
    }

    List<Map<String, Object>> invited(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> other : rows("users", "recommendid", s(u, "id"))) {
            list.add(rec("account", s(other, "phone"), "url", s(other, "logo"), "lv", s(other, "lv"), "create_time", s(other, "create_time")));
        }
        return list;
    }

    String rebatesToday(Map<String, Object> u) {
        List<Map<String, Object>> today = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> i : rows("income", "user_id", s(u, "id"))) {
            if ("rebate".equals(s(i, "kind")) && s(i, "create_time").startsWith(day(0))) {
                today.add(i);
            }
        }
        return sum(today, "rate_money");
    }

    /** WalletBean rows of the user that have the given field: in_money = recharges, pay_money = payments. */
    List<Map<String, Object>> wallet(Map<String, Object> u, String field) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> w : newestFirst(rows("wallet", "user_id", s(u, "id")))) {
            if (w.get(field) != null) {
                list.add(w);
            }
        }
        return list;
    }

    // ---- money ----

    /** What ref_type 1 (video or album), 2 (lecturer subscription, daytype 1 week / 2 month / 3 season) or
     *  3 (gift in live lineid) costs and who earns it; null if there is no such thing. */
    Map<String, Object> offer(String refType, String refId, String daytype, String lineid) {
        if ("1".equals(refType)) {
            Map<String, Object> v = find("videos", "id", refId);
            return v == null || !empty(s(v, "set_id")) ? null : rec("ref_type", "1", "ref_id", refId, "money", zero(s(v, "price")),
                    "title", "购买《" + s(v, "head_title") + "》", "owner", s(v, "lect_id"), "kind", "video");
        }
        if ("2".equals(refType)) {
            Map<String, Object> l = find("users", "id", refId);
            int d = num(daytype, 0);
            if (l == null || !"已认证".equals(s(l, "cert_status")) || d < 1 || d > 3) {
                return null;
            }
            String[] field = {"price_week", "price_moon", "price_season"}, label = {"周", "月", "季"};
            return rec("ref_type", "2", "ref_id", refId, "daytype", daytype, "days", new int[]{7, 30, 90}[d - 1],
                    "money", zero(s(l, field[d - 1])), "title", "订阅" + nameOf(l) + "的直播(" + label[d - 1] + ")", "owner", refId, "kind", "live");
        }
        if ("3".equals(refType)) {
            Map<String, Object> g = find("goods", "id", refId), live = find("lives", "id", lineid);
            return g == null || live == null ? null : rec("ref_type", "3", "ref_id", refId, "lineid", lineid, "money", zero(s(g, "price")),
                    "title", "赠送礼物" + s(g, "title"), "gift", s(g, "title"), "owner", s(live, "lecturer_id"), "kind", "gift");
        }
        return null;
    }

    Map<String, Object> payWithBalance(Map<String, Object> u, Server.Req q) {
        Map<String, Object> o = offer(q.p("ref_type"), q.p("ref_id"), q.p("pay_live_daytype"), q.p("lineid"));
        if (o == null) {
            return env("0", "购买的内容不存在", null);
        }
        if (find(rows("purchases", "user_id", s(u, "id")), "ref", "1/" + s(o, "ref_id")) != null) {
            return env("0", "您已购买过该视频", null);
        }
        if (dec(s(u, "money")).compareTo(dec(s(o, "money"))) < 0) {
            return env("0", "余额不足，请先充值", null);
        }
        u.put("money", add(s(u, "money"), "-" + s(o, "money")));
        grant(u, o, "余额");
        return env("1", "购买成功!", null);
    }

    /** Records a paid offer: the purchase or subscription, the payment, the earner's income, the referrer's rebate. */
    void grant(Map<String, Object> u, Map<String, Object> o, String payType) {
        String refType = s(o, "ref_type"), refId = s(o, "ref_id");
        if ("2".equals(refType)) {
            Map<String, Object> sub = find(rows("purchases", "user_id", s(u, "id")), "ref", "2/" + refId);
            String from = sub != null && s(sub, "valid_date").compareTo(day(0)) >= 0 ? s(sub, "valid_date") : day(0);
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(from));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            c.add(Calendar.DAY_OF_MONTH, ((Number) o.get("days")).intValue());
            if (sub == null) {
                sub = rec("user_id", s(u, "id"), "ref", "2/" + refId, "ref_type", "2", "ref_id", refId, "create_time", now());
                t("purchases").add(sub);
            }
            sub.put("valid_date", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        } else if ("1".equals(refType)) {
            t("purchases").add(rec("user_id", s(u, "id"), "ref", "1/" + refId, "ref_type", "1", "ref_id", refId, "create_time", now()));
        } else {
            t("chats").add(rec("roomid", s(o, "lineid"), "userid", s(u, "id"), "name", s(u, "nickname"),
                    "content", "送出了礼物:[" + s(o, "gift") + "]", "type", "gift"));
        }
        t("wallet").add(rec("id", id(), "user_id", s(u, "id"), "title", s(o, "title"), "pay_money", s(o, "money"),
                "pay_type", payType, "status2", "成功", "create_time", now()));
        message(u, "您已成功" + s(o, "title"));
        earn(find("users", "id", s(o, "owner")), s(o, "money"), s(o, "title") + " - " + s(u, "nickname"), s(o, "kind"));
        Map<String, Object> referrer = empty(s(u, "recommendid")) ? null : find("users", "id", s(u, "recommendid"));
        if (referrer != null) {
            earn(referrer, dec(s(o, "money")).multiply(new BigDecimal("0.1")).stripTrailingZeros().toPlainString(),
                    "邀请奖励 - " + s(u, "nickname"), "rebate");
        }
    }

    void earn(Map<String, Object> u, String amount, String title, String kind) {
        if (u == null || dec(amount).signum() <= 0) {
            return;
        }
        for (String field : new String[]{"money", "income", "all_income"}) {
            u.put(field, add(s(u, field), amount));
        }
        // the bill shows an income row's reason as its title
        t("income").add(rec("id", id(), "user_id", s(u, "id"), "title", title, "reason", title, "rate_money", amount, "kind", kind,
                "status2", "已到账", "create_time", now()));
    }

    /** ispay: bought (ref_type 1: the video or album id), subscribed (ref_type 2: the lecturer id), free or own. */
    Object paid(Map<String, Object> u, String refType, String refId) {
        if ("2".equals(refType)) {
            Map<String, Object> l = find("users", "id", refId);
            return s(u, "id").equals(refId) || subscribed(u, refId) || (l != null && "0".equals(zero(s(l, "price_week"))));
        }
        Map<String, Object> v = find("videos", "id", refId);
        return v != null && ("0".equals(zero(s(v, "price"))) || s(u, "id").equals(s(v, "lect_id"))
                || find(rows("purchases", "user_id", s(u, "id")), "ref", "1/" + refId) != null);
    }

    boolean subscribed(Map<String, Object> u, String lecturerId) {
        Map<String, Object> sub = find(rows("purchases", "user_id", s(u, "id")), "ref", "2/" + lecturerId);
        return sub != null && s(sub, "valid_date").compareTo(day(0)) >= 0;
    }

    Map<String, Object> money(String amount) {
        try {
            return dec(amount).signum() > 0 ? rec("money", dec(amount).stripTrailingZeros().toPlainString(), "title", "微信充值") : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A WeChat order: created unpaid, with the prepay fields the WeChat SDK takes. Only markOrderPaid pays it. */
    Map<String, Object> order(Map<String, Object> u, String table, Map<String, Object> what) {
        if (what == null) {
            return env("0", "pay".equals(table) ? "购买的内容不存在" : "充值金额不正确", null);
        }
        Map<String, Object> o = new LinkedHashMap<String, Object>(what);
        String orderid = "WX" + id();
        o.putAll(rec("orderid", orderid, "table", table, "user_id", s(u, "id"), "paid", "0", "create_time", now()));
        t("orders").add(o);
        lastOrder = orderid;
        // The prepay id, nonce and timestamp are made up here and the sign is an MD5 of the JSON
        // of the other fields, so the WeChat SDK gets fields with the names it takes, but the
        // prepay id is random hex rather than one from a created WeChat order.
        Map<String, Object> prepay = rec("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000001", "prepayid", "wx" + hex(12),
                "package", "Sign=WXPay", "noncestr", hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.put("sign", md5(gson.toJson(prepay)));
        prepay.put("orderid", orderid);
        return env("1", "", prepay, "table", table);
    }

    Map<String, Object> orderPaid(Map<String, Object> u, Server.Req q) {
        Map<String, Object> o = find(rows("orders", "user_id", s(u, "id")), "orderid", q.p("orderid"));
        return o == null ? env("0", "订单不存在", null) : env("1", "", "1".equals(s(o, "paid")));
    }

    Map<String, Object> setBank(Map<String, Object> u, Server.Req q) {
        for (String k : new String[]{"name", "cardid", "bankname", "bankid"}) {
            if (empty(q.p(k))) {
                return env("0", "请填写完整的银行卡信息", null);
            }
        }
        Map<String, Object> card = find(rows("cards", "user_id", s(u, "id")), "bankid", q.p("bankid"));
        if (card == null) {
            card = rec("id", id(), "user_id", s(u, "id"));
            t("cards").add(card);
        }
        for (String k : new String[]{"name", "cardid", "bankname", "bankid", "province", "city"}) {
            card.put(k, q.p(k));
        }
        return env("1", "绑定成功", null);
    }

    Map<String, Object> withdraw(Map<String, Object> u, Server.Req q) {
        Map<String, Object> card = find(rows("cards", "user_id", s(u, "id")), "bankid", q.p("bank_id"));
        if (card == null) {
            return env("0", "请先绑定银行卡", null);
        }
        BigDecimal amount;
        try {
            amount = dec(q.p("out_money"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return env("0", "提现金额不正确", null);
        }
        if (dec(s(u, "income")).compareTo(amount) < 0) {
            return env("0", "可提现余额不足", null);
        }
        if (!takeCode(q.p("captcha_phone"), "1", q.p("captcha_code"))) {
            return env("0", "验证码错误", null);
        }
        String out = amount.stripTrailingZeros().toPlainString(), bankid = s(card, "bankid");
        u.put("income", add(s(u, "income"), "-" + out));
        u.put("money", add(s(u, "money"), "-" + out));
        t("withdrawals").add(rec("id", id(), "user_id", s(u, "id"), "out_money", out, "status2", "审核中", "reason", "",
                "title", "提现到" + s(card, "bankname") + "(尾号" + bankid.substring(Math.max(0, bankid.length() - 4)) + ")", "create_time", now()));
        message(u, "您的" + out + "元提现申请已提交");
        return env("1", "提现申请已提交，请等待审核", null);
    }

    // ---- lecturer side ----

    Map<String, Object> lecturerStats(Map<String, Object> u) {
        String id = s(u, "id"), yesterday = day(-1);
        int collects = 0, views = 0;
        for (Map<String, Object> v : videosOf(id)) {
            collects += rows("collects", "video_id", s(v, "id")).size();
            views += num(s(v, "play_count"), 0);
        }
        int fans = 0;
        for (Map<String, Object> p : rows("purchases", "ref_type", "2")) {
            fans += id.equals(s(p, "ref_id")) && s(p, "valid_date").compareTo(day(0)) >= 0 ? 1 : 0;
        }
        List<Map<String, Object>> gifts = new ArrayList<Map<String, Object>>(), sales = new ArrayList<Map<String, Object>>(),
                yest = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> i : rows("income", "user_id", id)) {
            if ("gift".equals(s(i, "kind"))) {
                gifts.add(i);
            } else if ("video".equals(s(i, "kind"))) {
                sales.add(i);
            }
            if (s(i, "create_time").startsWith(yesterday)) {
                yest.add(i);
            }
        }
        return rec("id", id, "create_time", s(u, "create_time"), "c_collect", String.valueOf(collects), "c_fans", String.valueOf(fans),
                "c_stu", String.valueOf(students(u).size()), "c_topic", String.valueOf(rows("posts", "c_id", id).size()),
                "c_video", String.valueOf(videosOf(id).size()), "c_view", String.valueOf(views),
                "m_give", sum(gifts, "rate_money"), "m_video", sum(sales, "rate_money"), "yest_money", sum(yest, "rate_money"));
    }

    /** StudentBean rows: everyone who bought the lecturer's videos or subscribed to the lecturer. */
    List<Map<String, Object>> students(Map<String, Object> u) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : t("purchases")) {
            Map<String, Object> v = "1".equals(s(p, "ref_type")) ? find("videos", "id", s(p, "ref_id")) : null;
            String owner = v != null ? s(v, "lect_id") : "2".equals(s(p, "ref_type")) ? s(p, "ref_id") : null;
            Map<String, Object> buyer = find("users", "id", s(p, "user_id"));
            if (s(u, "id").equals(owner) && buyer != null && find(list, "id", s(buyer, "id")) == null) {
                list.add(rec("id", s(buyer, "id"), "nickname", s(buyer, "nickname"), "logo", s(buyer, "logo")));
            }
        }
        return list;
    }

    Map<String, Object> applyLive(Map<String, Object> u, Server.Req q) {
        if (!"已认证".equals(s(u, "cert_status"))) {
            return env("0", "请先通过讲师认证", null);
        }
        for (String k : new String[]{"head_title", "live_date", "start_time", "end_time"}) {
            if (empty(q.p(k))) {
                return env("0", "请填写完整的直播信息", null);
            }
        }
        t("lives").add(rec("id", id(), "head_title", q.p("head_title"), "intro", q.p("intro"), "lecturer_id", s(u, "id"),
                "parent_type", q.p("parent_type"), "type", q.p("type"), "price", zero(s(u, "price_week")),
                "live_date", q.p("live_date"), "start_time", q.p("start_time"), "end_time", q.p("end_time"),
                "video_img", "/img/live/default.png", "status2", "等待审核", "c_view", "0"));
        return env("1", "直播申请已提交，请等待审核", null);
    }

    // ---- files: images, streams, the APK, uploads, notice pages ----

    Server.Reply file(Server.Req q) {
        String path = q.path.toLowerCase();
        if (uploads.containsKey(q.path)) {
            return new Server.Reply(200, "image/png", uploads.get(q.path));
        }
        // Any image path that was not uploaded gets a generated 4x4 one-colour PNG, its colour
        // taken from the path's hashCode, whatever the extension; the same path always gives the
        // same colour.
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")) {
            return new Server.Reply(200, "image/png", png(q.path.hashCode()));
        }
        if (path.startsWith("/stream/")) {
            // Streams carry no media: the HLS playlist lists no segments and ends at once, and the
            // FLV reply is only the 9-byte file header with its first previous-tag size, no tags.
            return path.endsWith(".m3u8")
                    ? new Server.Reply(200, "application/vnd.apple.mpegurl", bytes("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n"))
                    : new Server.Reply(200, "video/x-flv", new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
        }
        if (path.startsWith("/download/") && path.endsWith(".apk")) {
            // The download body is a short text naming the path, not an installable package.
            return new Server.Reply(200, "application/vnd.android.package-archive", bytes("APK stand-in " + q.path));
        }
        if (path.equals("/pub_article.htm")) {
            Map<String, Object> n = find("notices", "id", q.p("id"));
            if (n != null) {
                return new Server.Reply(200, "text/html;charset=utf-8", bytes("<html><body><h3>" + s(n, "head_title")
                        + "</h3><p>" + s(n, "create_time") + "</p><p>" + s(n, "content") + "</p></body></html>"));
            }
        }
        return new Server.Reply(404, "text/plain;charset=utf-8", bytes("no such path: " + q.path));
    }

    String upload(byte[] data, String ext) {
        String path = "/upload/" + id() + "." + ext;
        uploads.put(path, data);
        return path;
    }

    /** A 4x4 PNG of one colour drawn from the seed. */
    static byte[] png(int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 4; y++) {
                raw.write(0);
                for (int x = 0; x < 4; x++) {
                    raw.write(seed >> 16);
                    raw.write(seed >> 8);
                    raw.write(seed);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[256];
            int n = deflater.deflate(buf);
            byte[] idat = new byte[n];
            System.arraycopy(buf, 0, idat, 0, n);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 4, 0, 0, 0, 4, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("ISO-8859-1"));
        crc.update(data);
        out.write(int4(data.length));
        out.write(type.getBytes("ISO-8859-1"));
        out.write(data);
        out.write(int4((int) crc.getValue()));
    }

    static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---- helpers ----

    List<Map<String, Object>> t(String name) {
        List<Map<String, Object>> rows = db.get(name);
        if (rows == null) {
            rows = new ArrayList<Map<String, Object>>();
            db.put(name, rows);
        }
        return rows;
    }

    List<Map<String, Object>> rows(String table, String key, String value) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : t(table)) {
            if (value != null && value.equals(s(row, key))) {
                list.add(row);
            }
        }
        return list;
    }

    Map<String, Object> find(String table, String key, String value) {
        return find(t(table), key, value);
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> row : rows) {
            if (value != null && value.equals(s(row, key))) {
                return row;
            }
        }
        return null;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(rows);
        Collections.reverse(list);
        return list;
    }

    /** Page p (from 1) of size rows; status "2" past the end. The total goes in "count". */
    static Map<String, Object> page(List<Map<String, Object>> all, Server.Req q, int defaultSize) {
        int p = Math.max(1, num(q.p("p"), 1)), size = num(q.p("size"), defaultSize);
        size = size > 0 ? size : defaultSize;
        int from = (p - 1) * size;
        if (from >= all.size()) {
            return env("2", "没有更多数据了", new ArrayList<Object>(), "count", String.valueOf(all.size()));
        }
        return env("1", "", new ArrayList<Map<String, Object>>(all.subList(from, Math.min(all.size(), from + size))),
                "count", String.valueOf(all.size()));
    }

    static void sort(List<Map<String, Object>> list, final String field, final boolean ascending) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                String x = zero(s(a, field)), y = zero(s(b, field));
                int c;
                try {
                    c = new BigDecimal(x).compareTo(new BigDecimal(y));
                } catch (NumberFormatException e) {
                    c = x.compareTo(y);
                }
                return ascending ? c : -c;
            }
        });
    }

    static Map<String, Object> env(String status, String msg, Object data, Object... more) {
        Map<String, Object> r = rec("status", status, "msg", msg);
        if (data != null) {
            r.put("data", data);
        }
        r.putAll(rec(more));
        return r;
    }

    static Map<String, Object> rec(Object... pairs) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            r.put((String) pairs[i], pairs[i + 1]);
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static String nameOf(Map<String, Object> u) {
        return u == null ? "" : !empty(s(u, "name")) ? s(u, "name") : s(u, "nickname");
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean matches(String keyword, String... fields) {
        if (empty(keyword)) {
            return true;
        }
        for (String f : fields) {
            if (f != null && f.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String zero(String s) {
        return empty(s) ? "0" : s;
    }

    static BigDecimal dec(String s) {
        return new BigDecimal(zero(s).trim());
    }

    static String add(String a, String b) {
        return dec(a).add(dec(b)).stripTrailingZeros().toPlainString();
    }

    static String sum(List<Map<String, Object>> rows, String field) {
        String total = "0";
        for (Map<String, Object> row : rows) {
            total = add(total, s(row, field));
        }
        return total;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = (i < x.length ? num(x[i], 0) : 0) - (i < y.length ? num(y[i], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes(text))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] bytes(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** yyyy-MM-dd of today plus offset days. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
