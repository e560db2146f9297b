/*
 * Stand-in for the app's backend, for tests and local runs: the API logic over in-memory data.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Accounts, articles, PPT templates and library files seeded from seed.json, and one method per endpoint.
 * Every entry point is synchronized, so all state access is serialized.
 */
final class Backend {

    static final int OK = 900;
    static final int BAD = 800;
    static final int NO_LOGIN = 901;
    private static final int PAGE_SIZE = 10;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /**
     * One answer: code, msg and, for data endpoints, data (null = no data field).
     */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        private Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(String msg) {
            return new Reply(OK, msg, null);
        }

        static Reply data(Object data) {
            return new Reply(OK, "获取成功", data);
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    private static final class Article {
        String id;
        String cateId;
        String title;
        String author;
        String addTime;
        JSONArray img;
        String vedio;
        String vedioImg;
        String phone;
        String qq;
        String content;
        boolean hot;
    }

    private static final class Template {
        String id;
        String title;
        String img;
        String content;
        String desc;
        int price;
        String createTime;
        String file;
        int downloads;
    }

    private static final class LibFile {
        String id;
        String title;
        String path;
        String createTime;
        int downloads;
    }

    private static final class User {
        String phone;
        String password;
        String username;
        String levelId;
        String img;
        String code;
        int score;
        /** Points entries, newest first. */
        final LinkedList<JSONObject> scores = new LinkedList<>();
        /** Article ids, newest first. */
        final LinkedList<String> collects = new LinkedList<>();
        final LinkedList<String> history = new LinkedList<>();
        /** Template ids downloaded or paid, newest first. */
        final LinkedList<String> ppts = new LinkedList<>();
        final Set<String> paid = new HashSet<>();
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();

    private final JSONArray levels;
    private final JSONArray categories;
    private final JSONArray banners;
    private final JSONArray keywords;
    private final JSONArray services;
    private final JSONArray sites;
    private final JSONArray fileKeywords;
    private final JSONArray checkSites;
    private final String rule;
    private final String about;

    /** All lists are kept newest first. */
    private final List<Article> articles = new ArrayList<>();
    private final Map<String, Article> articleById = new HashMap<>();
    private final List<Template> templates = new ArrayList<>();
    private final Map<String, Template> templateById = new HashMap<>();
    private final List<LibFile> files = new ArrayList<>();
    private final Map<String, LibFile> fileById = new HashMap<>();

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** "phone|type" -> code not yet used. */
    private final Map<String, String> validCodes = new HashMap<>();
    /** "phone|type" -> last code sent. */
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, Request.Part> uploads = new HashMap<>();
    private int uploadCount;

    /**
     * @param base the server address with trailing slash; replaces "{base}" in the seed
     */
    Backend(String base, String seedText) {
        this.base = base;
        JSONObject seed = JSON.parseObject(seedText.replace("{base}", base), Feature.OrderedField);
        levels = seed.getJSONArray("levels");
        categories = seed.getJSONArray("categories");
        banners = seed.getJSONArray("banners");
        keywords = seed.getJSONArray("keywords");
        services = seed.getJSONArray("services");
        sites = seed.getJSONArray("sites");
        fileKeywords = seed.getJSONArray("fileKeywords");
        checkSites = seed.getJSONArray("checkSites");
        rule = seed.getString("rule");
        about = seed.getString("about");

        JSONArray list = seed.getJSONArray("articles");
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            Article a = new Article();
            a.id = o.getString("id");
            a.cateId = o.getString("cateId");
            a.title = o.getString("title");
            a.author = o.getString("author");
            a.addTime = o.getString("addTime");
            a.img = o.getJSONArray("img");
            a.vedio = o.getString("vedio");
            a.vedioImg = o.getString("vedioImg");
            a.phone = o.getString("phone");
            a.qq = o.getString("qq");
            a.content = o.getString("content");
            a.hot = o.getBooleanValue("hot");
            articles.add(a);
            articleById.put(a.id, a);
        }
        Collections.sort(articles, new Comparator<Article>() {
            @Override
            public int compare(Article x, Article y) {
                return newestFirst(x.addTime, x.id, y.addTime, y.id);
            }
        });

        list = seed.getJSONArray("templates");
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            Template t = new Template();
            t.id = o.getString("id");
            t.title = o.getString("title");
            t.img = o.getString("img");
            t.content = o.getString("content");
            t.desc = o.getString("desc");
            t.price = o.getIntValue("price");
            t.createTime = o.getString("createTime");
            t.file = o.getString("file");
            templates.add(t);
            templateById.put(t.id, t);
        }
        Collections.sort(templates, new Comparator<Template>() {
            @Override
            public int compare(Template x, Template y) {
                return newestFirst(x.createTime, x.id, y.createTime, y.id);
            }
        });

        list = seed.getJSONArray("files");
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            LibFile f = new LibFile();
            f.id = o.getString("id");
            f.title = o.getString("title");
            f.path = o.getString("path");
            f.createTime = o.getString("createTime");
            files.add(f);
            fileById.put(f.id, f);
        }
        Collections.sort(files, new Comparator<LibFile>() {
            @Override
            public int compare(LibFile x, LibFile y) {
                return newestFirst(x.createTime, x.id, y.createTime, y.id);
            }
        });

        list = seed.getJSONArray("users");
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            User u = new User();
            u.phone = o.getString("phone");
            u.password = o.getString("password");
            u.username = o.getString("username");
            u.levelId = o.getString("levelId");
            u.img = avatar(u.phone);
            u.code = o.getString("code");
            JSONArray scores = o.getJSONArray("scores");
            for (int j = 0; j < scores.size(); j++) {
                JSONObject s = scores.getJSONObject(j);
                addScore(u, s.getString("memo"), s.getString("memo1"), s.getIntValue("money"),
                        s.getString("createTime"));
            }
            usersByPhone.put(u.phone, u);
            usersByCode.put(u.code, u);
        }
    }

    /**
     * Runs one API call ("login/getsms", ...). Returns null for an unknown endpoint.
     */
    synchronized Reply call(String api, Map<String, String> f, Request.Part file) {
        switch (api) {
            case "login/getsms":
                return getSms(f);
            case "login/level":
                return Reply.data(levels);
            case "login/register":
                return register(f);
            case "login/login":
                return login(f);
            case "login/forget":
                return forget(f);
            case "ucenter/rule":
                return Reply.data(rule);
            case "ucenter/about":
                return Reply.data(about);
            case "index/index":
                return index();
            case "index/hot":
                return Reply.data(list(page(hotNews(), f)));
            case "index/article":
                return articleList(f);
            case "index/keywords":
                return Reply.data(keywords);
            case "book/ppt":
                return pptList(f);
            case "book/service":
                return Reply.data(list(services));
            case "book/book":
                return book();
            case "book/lists":
                return fileList(f);
            case "book/downbook":
                return downBook(f);
            case "book/website":
                return Reply.data(list(page(checkSites, f)));
            default:
                break;
        }
        User user = usersByToken.get(str(f, "userAccessToken"));
        switch (api) {
            case "ucenter/info":
            case "ucenter/detail":
            case "ucenter/collect":
            case "ucenter/mycollect":
            case "ucenter/history":
            case "ucenter/score":
            case "ucenter/nick":
            case "ucenter/changep":
            case "ucenter/modify":
            case "api/upimg":
            case "ucenter/ppt":
            case "book/detail":
            case "book/download":
                if (user == null) {
                    return Reply.fail(NO_LOGIN, "请先登录");
                }
                break;
            default:
                return null;
        }
        switch (api) {
            case "ucenter/info":
                return Reply.data(userJson(user));
            case "ucenter/detail":
                return detail(user, f);
            case "ucenter/collect":
                return collect(user, f);
            case "ucenter/mycollect":
                return Reply.data(list(page(newsItems(user.collects), f)));
            case "ucenter/history":
                return Reply.data(list(page(newsItems(user.history), f)));
            case "ucenter/score":
                return Reply.data(list(page(user.scores, f)));
            case "ucenter/nick":
                return nick(user, f);
            case "ucenter/changep":
                return changePhone(user, f);
            case "ucenter/modify":
                return modifyPassword(user, f);
            case "api/upimg":
                return upImg(user, file);
            case "ucenter/ppt":
                return myPpt(user, f);
            case "book/detail":
                return pptDetail(user, f);
            default:
                return pptDownload(user, f);
        }
    }

    synchronized String lastSmsCode(String phone, String type) {
        return sentCodes.get(phone + "|" + type);
    }

    /**
     * An uploaded avatar by file name, or null.
     */
    synchronized Request.Part upload(String name) {
        return uploads.get(name);
    }

    /**
     * The share page of an article (the target of its share_url), or null.
     */
    synchronized String sharePage(String id) {
        Article a = articleById.get(id);
        if (a == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.title + "</title></head><body>"
                + "<h1>" + a.title + "</h1><p>" + a.author + " " + a.addTime + "</p>" + a.content + "</body></html>";
    }

    // ---- login ----

    private Reply getSms(Map<String, String> f) {
        String phone = str(f, "phone");
        String type = str(f, "type");
        if (!isPhone(phone)) {
            return Reply.fail(BAD, "手机号格式错误");
        }
        boolean registered = usersByPhone.containsKey(phone);
        if ("1".equals(type) || "4".equals(type)) {
            if (registered) {
                return Reply.fail(BAD, "该手机号已注册");
            }
        } else if ("2".equals(type) || "3".equals(type)) {
            if (!registered) {
                return Reply.fail(BAD, "该手机号未注册");
            }
        } else {
            return Reply.fail(BAD, "验证码类型错误");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        validCodes.put(phone + "|" + type, code);
        sentCodes.put(phone + "|" + type, code);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        return Reply.ok("验证码已发送");
    }

    private Reply register(Map<String, String> f) {
        String phone = str(f, "phone");
        String code = str(f, "code");
        String password = str(f, "password");
        String username = str(f, "username");
        String levelId = str(f, "levelId");
        String pcode = str(f, "pcode").toUpperCase(Locale.ROOT);
        if (!isPhone(phone)) {
            return Reply.fail(BAD, "手机号格式错误");
        }
        if (usersByPhone.containsKey(phone)) {
            return Reply.fail(BAD, "该手机号已注册");
        }
        if (!codeMatches(phone, "1", code)) {
            return Reply.fail(BAD, "验证码错误");
        }
        if (!isPassword(password)) {
            return Reply.fail(BAD, "密码须为6-16位字母或数字");
        }
        if (username.isEmpty()) {
            return Reply.fail(BAD, "昵称不能为空");
        }
        if (!isLevel(levelId)) {
            return Reply.fail(BAD, "请选择学位");
        }
        User inviter = null;
        if (!pcode.isEmpty()) {
            inviter = usersByCode.get(pcode);
            if (inviter == null) {
                return Reply.fail(BAD, "邀请码不存在");
            }
        }
        validCodes.remove(phone + "|1");
        User u = new User();
        u.phone = phone;
        u.password = password;
        u.username = username;
        u.levelId = levelId;
        u.img = avatar(phone);
        u.code = newInviteCode();
        addScore(u, "注册赠送", "新用户注册", 20, now());
        usersByPhone.put(phone, u);
        usersByCode.put(u.code, u);
        if (inviter != null) {
            addScore(inviter, "邀请好友", "邀请" + maskPhone(phone) + "注册", 10, now());
        }
        return Reply.ok("注册成功");
    }

    private Reply login(Map<String, String> f) {
        User u = usersByPhone.get(str(f, "phone"));
        if (u == null) {
            return Reply.fail(BAD, "该手机号未注册");
        }
        if (!u.password.equals(str(f, "password"))) {
            return Reply.fail(BAD, "密码错误");
        }
        String token = newToken();
        usersByToken.put(token, u);
        JSONObject data = new JSONObject(true);
        data.put("userAccessToken", token);
        return new Reply(OK, "登录成功", data);
    }

    private Reply forget(Map<String, String> f) {
        String phone = str(f, "phone");
        String password = str(f, "password");
        User u = usersByPhone.get(phone);
        if (u == null) {
            return Reply.fail(BAD, "该手机号未注册");
        }
        if (!codeMatches(phone, "2", str(f, "code"))) {
            return Reply.fail(BAD, "验证码错误");
        }
        if (!isPassword(password)) {
            return Reply.fail(BAD, "密码须为6-16位字母或数字");
        }
        validCodes.remove(phone + "|2");
        u.password = password;
        return Reply.ok("密码重置成功");
    }

    // ---- articles ----

    private Reply index() {
        JSONObject data = new JSONObject(true);
        data.put("banner", banners);
        data.put("news", page(hotNews(), 1));
        data.put("cate", categories);
        return Reply.data(data);
    }

    private Reply articleList(Map<String, String> f) {
        String words = str(f, "keywords");
        String cateId = str(f, "cateId");
        List<JSONObject> found = new ArrayList<>();
        if (!words.isEmpty()) {
            for (Article a : articles) {
                String text = a.content.replaceAll("<[^>]*>", "");
                if (a.title.contains(words) || text.contains(words)) {
                    found.add(newsItem(a));
                }
            }
        } else if (!cateId.isEmpty()) {
            for (Article a : articles) {
                if (a.cateId.equals(cateId)) {
                    found.add(newsItem(a));
                }
            }
        } else {
            return Reply.fail(BAD, "参数错误");
        }
        return Reply.data(list(page(found, f)));
    }

    private Reply detail(User u, Map<String, String> f) {
        Article a = articleById.get(str(f, "id"));
        if (a == null) {
            return Reply.fail(BAD, "文章不存在");
        }
        u.history.remove(a.id);
        u.history.addFirst(a.id);
        JSONObject data = new JSONObject(true);
        data.put("id", a.id);
        data.put("title", a.title);
        data.put("author", a.author);
        data.put("addTime", a.addTime);
        data.put("phone", a.phone);
        data.put("qq", a.qq);
        data.put("content", a.content);
        data.put("share_url", base + "share/" + a.id + ".html");
        data.put("is_collect", u.collects.contains(a.id) ? "1" : "0");
        return Reply.data(data);
    }

    private Reply collect(User u, Map<String, String> f) {
        Article a = articleById.get(str(f, "id"));
        if (a == null) {
            return Reply.fail(BAD, "文章不存在");
        }
        if (u.collects.remove(a.id)) {
            return Reply.ok("取消收藏成功");
        }
        u.collects.addFirst(a.id);
        return Reply.ok("收藏成功");
    }

    // ---- account ----

    private Reply nick(User u, Map<String, String> f) {
        String name = str(f, "username");
        if (name.isEmpty()) {
            return Reply.fail(BAD, "昵称不能为空");
        }
        u.username = name;
        return Reply.ok("修改成功");
    }

    private Reply changePhone(User u, Map<String, String> f) {
        String phone = str(f, "phone");
        if (!isPhone(phone)) {
            return Reply.fail(BAD, "手机号格式错误");
        }
        if (usersByPhone.containsKey(phone)) {
            return Reply.fail(BAD, "该手机号已注册");
        }
        if (!codeMatches(phone, "4", str(f, "code"))) {
            return Reply.fail(BAD, "验证码错误");
        }
        validCodes.remove(phone + "|4");
        usersByPhone.remove(u.phone);
        u.phone = phone;
        usersByPhone.put(phone, u);
        return Reply.ok("手机号修改成功");
    }

    private Reply modifyPassword(User u, Map<String, String> f) {
        String phone = str(f, "phone");
        String password = str(f, "password");
        if (!u.phone.equals(phone)) {
            return Reply.fail(BAD, "手机号与当前账号不符");
        }
        if (!codeMatches(phone, "3", str(f, "code"))) {
            return Reply.fail(BAD, "验证码错误");
        }
        if (!isPassword(password)) {
            return Reply.fail(BAD, "密码须为6-16位字母或数字");
        }
        validCodes.remove(phone + "|3");
        u.password = password;
        return Reply.ok("密码修改成功");
    }

    private Reply upImg(User u, Request.Part file) {
        if (file == null) {
            return Reply.fail(BAD, "请选择图片");
        }
        String type = Media.imageType(file.contentType, file.fileName);
        String ext = type.substring("image/".length()).replace("jpeg", "jpg");
        String name = "avatar_" + (++uploadCount) + "." + ext;
        uploads.put(name, new Request.Part(file.field, name, type, file.bytes));
        u.img = base + "uploads/" + name;
        JSONObject data = new JSONObject(true);
        data.put("img", u.img);
        return new Reply(OK, "上传成功", data);
    }

    // ---- PPT templates ----

    private Reply pptList(Map<String, String> f) {
        boolean paid = "1".equals(str(f, "free"));
        List<JSONObject> found = new ArrayList<>();
        for (Template t : templates) {
            if ((t.price > 0) == paid) {
                found.add(mould(t));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("service", qqService());
        data.put("list", page(found, f));
        return Reply.data(data);
    }

    private Reply myPpt(User u, Map<String, String> f) {
        List<JSONObject> found = new ArrayList<>();
        for (String id : u.ppts) {
            found.add(mould(templateById.get(id)));
        }
        return Reply.data(list(page(found, f)));
    }

    private Reply pptDetail(User u, Map<String, String> f) {
        Template t = templateById.get(str(f, "id"));
        if (t == null) {
            return Reply.fail(BAD, "模板不存在");
        }
        boolean mayDownload = t.price == 0 || u.paid.contains(t.id);
        JSONObject info = new JSONObject(true);
        info.put("id", t.id);
        info.put("title", t.title);
        info.put("content", t.content);
        info.put("desc", t.desc);
        info.put("price", String.valueOf(t.price));
        info.put("download", u.ppts.contains(t.id) || u.paid.contains(t.id) ? "1" : "0");
        info.put("createTime", t.createTime);
        info.put("path", mayDownload ? base + "files/doc/" + t.file : "");
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return Reply.data(data);
    }

    private Reply pptDownload(User u, Map<String, String> f) {
        Template t = templateById.get(str(f, "id"));
        if (t == null) {
            return Reply.fail(BAD, "模板不存在");
        }
        String msg = "下载成功";
        if (t.price > 0 && !u.paid.contains(t.id)) {
            if (u.score < t.price) {
                return Reply.fail(BAD, "积分不足");
            }
            addScore(u, "下载模板", t.title, -t.price, now());
            u.paid.add(t.id);
            msg = "购买成功";
        }
        t.downloads++;
        u.ppts.remove(t.id);
        u.ppts.addFirst(t.id);
        return Reply.ok(msg);
    }

    // ---- literature ----

    private Reply book() {
        JSONObject data = new JSONObject(true);
        data.put("list", sites);
        data.put("service", qqService());
        data.put("keywords", fileKeywords);
        return Reply.data(data);
    }

    private Reply fileList(Map<String, String> f) {
        String word = str(f, "keyword");
        List<JSONObject> found = new ArrayList<>();
        for (LibFile file : files) {
            if (file.title.contains(word)) {
                JSONObject o = new JSONObject(true);
                o.put("id", file.id);
                o.put("title", file.title);
                o.put("path", file.path);
                o.put("createTime", file.createTime);
                found.add(o);
            }
        }
        return Reply.data(list(page(found, f)));
    }

    private Reply downBook(Map<String, String> f) {
        LibFile file = fileById.get(str(f, "id"));
        if (file == null) {
            return Reply.fail(BAD, "文件不存在");
        }
        file.downloads++;
        return Reply.ok("下载成功");
    }

    // ---- helpers ----

    private List<JSONObject> hotNews() {
        List<JSONObject> news = new ArrayList<>();
        for (Article a : articles) {
            if (a.hot) {
                news.add(newsItem(a));
            }
        }
        return news;
    }

    private List<JSONObject> newsItems(List<String> ids) {
        List<JSONObject> items = new ArrayList<>();
        for (String id : ids) {
            items.add(newsItem(articleById.get(id)));
        }
        return items;
    }

    private static JSONObject newsItem(Article a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.id);
        o.put("title", a.title);
        o.put("author", a.author);
        o.put("addTime", a.addTime);
        o.put("img", a.img);
        o.put("vedio", a.vedio);
        o.put("vedioImg", a.vedioImg);
        return o;
    }

    private static JSONObject mould(Template t) {
        JSONObject o = new JSONObject(true);
        o.put("id", t.id);
        o.put("title", t.title);
        o.put("img", t.img);
        return o;
    }

    private static JSONObject userJson(User u) {
        JSONObject o = new JSONObject(true);
        o.put("username", u.username);
        o.put("img", u.img);
        o.put("score", String.valueOf(u.score));
        o.put("code", u.code);
        o.put("phone", u.phone);
        return o;
    }

    private Object qqService() {
        for (int i = 0; i < services.size(); i++) {
            if ("0".equals(services.getJSONObject(i).getString("cate"))) {
                return services.get(i);
            }
        }
        return services.get(0);
    }

    private static void addScore(User u, String memo, String memo1, int amount, String time) {
        u.score += amount;
        JSONObject o = new JSONObject(true);
        o.put("memo", memo);
        o.put("memo1", memo1);
        o.put("money", (amount >= 0 ? "+" : "") + amount);
        o.put("createTime", time);
        u.scores.addFirst(o);
    }

    private static JSONObject list(List<?> items) {
        JSONObject o = new JSONObject(true);
        o.put("list", items);
        return o;
    }

    /**
     * Page "page" of 10 (1-based; missing or bad = 1); past the end is empty.
     */
    private static List<Object> page(List<?> items, Map<String, String> f) {
        int n;
        try {
            n = Integer.parseInt(str(f, "page"));
        } catch (NumberFormatException e) {
            n = 1;
        }
        return page(items, n < 1 ? 1 : n);
    }

    private static List<Object> page(List<?> items, int n) {
        List<Object> out = new ArrayList<>();
        long from = (long) (n - 1) * PAGE_SIZE;
        for (long i = from; i < items.size() && i < from + PAGE_SIZE; i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    private static int newestFirst(String timeX, String idX, String timeY, String idY) {
        int c = timeY.compareTo(timeX);
        return c != 0 ? c : Integer.compare(Integer.parseInt(idY), Integer.parseInt(idX));
    }

    private boolean codeMatches(String phone, String type, String code) {
        String valid = validCodes.get(phone + "|" + type);
        return valid != null && valid.equals(code);
    }

    private boolean isLevel(String id) {
        for (int i = 0; i < levels.size(); i++) {
            if (levels.getJSONObject(i).getString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static boolean isPassword(String password) {
        return password.matches("[A-Za-z0-9]{6,16}");
    }

    private static String maskPhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private String avatar(String phone) {
        return base + "files/img/avatar_" + phone + ".png";
    }

    private String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    private String newInviteCode() {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            code = sb.toString();
        } while (usersByCode.containsKey(code));
        return code;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /**
     * A field, trimmed; "" if absent. Passwords are compared as given, so they are not trimmed.
     */
    private static String str(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null) {
            return "";
        }
        return "password".equals(key) ? v : v.trim();
    }
}
