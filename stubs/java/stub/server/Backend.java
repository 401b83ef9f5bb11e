// Stand-in for the app's backend (see StubServer): the in-memory state (accounts, SMS codes,
// favourites, comments, history, subscriptions, revelations, uploads, reports...) seeded from
// stubs/catalogue.json, and the work behind every endpoint of backend.md B3 (#1-#47).
package stub.server;

import stub.server.Http.Fail;
import stub.server.Http.Part;
import stub.server.Http.Req;
import stub.server.Http.Resp;
import static stub.server.Http.json;
import static stub.server.Http.ok;
import static stub.server.Http.result;
import static stub.server.Http.resultBody;
import static stub.server.Http.springError;
import static stub.server.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

    static final String ROOT_CLOUD = "987";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account: seeded from the catalogue, registered by SMS, created by a third-party bind, or anonymous (a device). */
    static final class Account {
        final String id;
        final boolean anonymous;
        String username;
        String mobile;
        String password;
        String fullname;
        int gender = -1;
        String inviteCode;
        String invitedBy;

        Account(String id, boolean anonymous) {
            this.id = id;
            this.anonymous = anonymous;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("accountId", id);
            o.addProperty("username", username);
            o.addProperty("mobile", mobile);
            o.addProperty("fullname", fullname);
            o.addProperty("gender", gender);
            o.addProperty("inviteCode", inviteCode);
            return o;
        }
    }

    static final class Comment {
        final String id;
        final String accountId;
        final String articleId;
        final String content;
        final long time;
        int status;

        Comment(String id, String accountId, String articleId, String content, int status) {
            this.id = id;
            this.accountId = accountId;
            this.articleId = articleId;
            this.content = content;
            this.time = System.currentTimeMillis();
            this.status = status;
        }
    }

    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String base;
    private final JsonObject catalogue;
    // catalogue data
    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    // state
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> devices = new HashMap<>();                 // deviceId -> accountId
    final Map<String, String> bindings = new HashMap<>();                // "channel:openid" -> accountId
    final Map<String, Map<String, String>> smsCodes = new HashMap<>();   // mobile -> type -> code
    final Map<String, String> lastSms = new HashMap<>();                 // mobile -> latest code
    final Map<String, Set<String>> favourites = new HashMap<>();         // accountId -> articleIds (oldest first)
    final Map<String, Set<String>> history = new HashMap<>();            // accountId -> articleIds (oldest read first)
    final Map<String, Set<String>> subscriptions = new HashMap<>();      // accountId -> channelIds
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Integer> shareCounts = new HashMap<>();
    final Map<String, Integer> adVisits = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, StoredFile> avatars = new HashMap<>();             // binaryId -> file
    final Map<String, StoredFile> uploads = new HashMap<>();             // name under /upload/ -> file
    final Map<String, String> mcnSessions = new HashMap<>();             // appToken -> accountId
    final Map<String, JsonObject> revelations = new LinkedHashMap<>();   // id -> stored revelation
    volatile boolean silence;
    volatile boolean skinsServed = true;
    private int nextAccount = 10001;
    private int nextComment = 1;
    private int nextRevelation = 1;
    private int nextUpload = 1;

    Backend(JsonObject catalogue, String base) {
        this.catalogue = catalogue;
        this.base = base;
        silence = catalogue.has("silence") && catalogue.get("silence").getAsBoolean();
        for (JsonElement e : array("channels")) channels.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : array("articles")) articles.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account acc = new Account(s(a, "accountId"), false);
            acc.mobile = s(a, "mobile");
            acc.username = a.has("username") ? s(a, "username") : acc.mobile;
            acc.password = s(a, "password");
            acc.fullname = s(a, "fullname");
            acc.gender = a.has("gender") ? a.get("gender").getAsInt() : -1;
            acc.inviteCode = s(a, "inviteCode");
            accounts.put(acc.id, acc);
            nextAccount = Math.max(nextAccount, Integer.parseInt(acc.id) + 1);
        }
        for (JsonElement e : array("thirdPartyBindings")) {
            JsonObject b = e.getAsJsonObject();
            bindings.put(s(b, "channel") + ":" + s(b, "openid"), s(b, "accountId"));
        }
        for (JsonElement e : array("revelations")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            String id = String.valueOf(nextRevelation++);
            r.addProperty("id", id);
            if (!r.has("crtime")) r.addProperty("crtime", parseTime(s(r, "time")));
            revelations.put(id, r);
        }
    }

    // ------------------------------------------------------------------ helpers

    private JsonArray array(String name) {
        return catalogue.has(name) ? catalogue.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject moderation() {
        return catalogue.has("commentModeration") ? catalogue.getAsJsonObject("commentModeration") : new JsonObject();
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static Fail fail(int status, String message) {
        return new Fail(result(status, message));
    }

    private static long parseTime(String time) {
        if (time == null) return System.currentTimeMillis();
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).parse(time).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(page, 0) * Math.max(size, 1);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(from + Math.max(size, 1), all.size())));
    }

    private static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private String absolute(String url) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ------------------------------------------------------------------ accounts and tokens

    private String bearer(Req r) {
        String h = r.header("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer", 0, 6)) h = h.substring(6).trim();
        return h.isEmpty() ? null : h;
    }

    /** The account behind "Authorization: Bearer <token>"; answers 401 (Spring-style) when missing or not valid. */
    Account auth(Req r) {
        String token = bearer(r);
        if (token == null) {
            throw new Fail(springError(401, "Unauthorized", "Full authentication is required to access this resource", r.path));
        }
        String id;
        try {
            id = Crypto.verify(token);
        } catch (Crypto.TokenException e) {
            throw new Fail(springError(401, "Unauthorized", e.getMessage(), r.path));
        }
        Account acc = accounts.get(id);
        if (acc == null) throw new Fail(springError(401, "Unauthorized", "Account " + id + " not found", r.path));
        return acc;
    }

    /** Like auth, but the account must be a signed-in (non-anonymous) one: 403 otherwise. */
    Account signedIn(Req r) {
        Account acc = auth(r);
        if (acc.anonymous) throw fail(403, "请先登录");
        return acc;
    }

    /** For public reads: the account when a valid token is present, else null (no error). */
    Account viewer(Req r) {
        try {
            return bearer(r) == null ? null : auth(r);
        } catch (Fail f) {
            return null;
        }
    }

    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (!a.anonymous && mobile != null && mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    /** The {userName}/username parameter of a "my ..." list must name the caller. */
    private Account me(Req r, String username) {
        Account acc = signedIn(r);
        if (!blank(username) && !username.equals(acc.username)) throw fail(403, "只能查看自己的数据");
        return acc;
    }

    private Account createAccount(String mobile, String password) {
        Account acc = new Account(String.valueOf(nextAccount++), false);
        acc.mobile = mobile;
        acc.username = mobile;
        acc.password = password;
        acc.fullname = "用户" + mobile.substring(Math.max(mobile.length() - 4, 0));
        acc.inviteCode = "YL" + acc.id;
        accounts.put(acc.id, acc);
        return acc;
    }

    private Account anonymousAccount(String deviceId) {
        String id = devices.get(deviceId);
        if (id != null && accounts.containsKey(id)) return accounts.get(id);
        Account acc = new Account(String.valueOf(nextAccount++), true);
        acc.username = deviceId;
        acc.fullname = "游客";
        accounts.put(acc.id, acc);
        devices.put(deviceId, acc.id);
        return acc;
    }

    private String decrypt(String encrypted) {
        String plain = Crypto.decryptPassword(encrypted);
        if (blank(plain)) throw fail(400, "密码解密失败，请重新获取公钥");
        return plain;
    }

    /** Checks the latest SMS code of that type for the mobile; the code stays valid until consume(). */
    private void checkCode(String mobile, int type, String vcode) {
        String expected = smsCodes.getOrDefault(mobile, Map.of()).get(String.valueOf(type));
        if (expected == null || !expected.equals(vcode == null ? null : vcode.trim())) throw fail(400, "验证码错误或已失效");
    }

    private void consume(String mobile, int type) {
        smsCodes.getOrDefault(mobile, new HashMap<>()).remove(String.valueOf(type));
    }

    private static Resp tokenBody(Account acc) {
        JsonObject o = new JsonObject();
        o.addProperty("token", Crypto.mint(acc.id));
        return json(200, o);
    }

    // #1
    Resp silence(Req r) {
        return json(200, new JsonPrimitive(silence));
    }

    // #2 skins of an app type; dfSkin=true keeps only the default skin
    Resp skins(Req r) {
        int type = Integer.parseInt(r.group(1));
        boolean onlyDefault = "true".equalsIgnoreCase(r.q("dfSkin"));
        List<JsonElement> list = new ArrayList<>();
        if (skinsServed) for (JsonElement e : array("skins")) {
            JsonObject skin = e.getAsJsonObject();
            if (i(skin, "apptype", 1) == type && (!onlyDefault || (skin.has("dfSkin") && skin.get("dfSkin").getAsBoolean()))) list.add(skin);
        }
        return json(200, toArray(list));
    }

    // #3 app versions of an app type
    Resp appVersions(Req r) {
        int type = Integer.parseInt(r.group(1));
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : array("apps")) if (i(e.getAsJsonObject(), "apptype", 1) == type) list.add(e);
        return json(200, toArray(list));
    }

    // #4 ads filtered by differentiate (device type) and status
    Resp ads(Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : array("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (r.q("differentiate") != null && i(ad, "differentiate", 1) != r.qInt("differentiate", -1)) continue;
            if (r.q("status") != null && i(ad, "status", 1) != r.qInt("status", -1)) continue;
            list.add(ad);
        }
        return json(200, toArray(list));
    }

    // #5 counts a click on an ad
    Resp adVisit(Req r) {
        String id = r.group(1);
        boolean known = false;
        for (JsonElement e : array("ads")) known |= id.equals(s(e.getAsJsonObject(), "id"));
        if (!known) throw fail(404, "广告不存在");
        int n = adVisits.merge(id, 1, Integer::sum);
        JsonObject o = resultBody(200, "ok");
        o.addProperty("visits", n);
        return json(200, o);
    }

    // #6
    Resp publicKey(Req r) {
        return text(200, Crypto.publicKeyBase64());
    }

    // #7 a new token for a valid one; expired -> 401 with jjwt's "JWT expired at ..." message
    Resp refresh(Req r) {
        String token = r.q("token");
        if (blank(token)) return springError(400, "Bad Request", "Required request parameter 'token' is not present", r.path);
        try {
            String id = Crypto.verify(token);
            if (!accounts.containsKey(id)) return springError(401, "Unauthorized", "Account " + id + " not found", r.path);
            return text(200, Crypto.mint(id));
        } catch (Crypto.TokenException e) {
            return springError(401, "Unauthorized", e.getMessage(), r.path);
        }
    }

    // #8 registers a device as an anonymous account
    Resp registerDevice(Req r) {
        JsonObject body = r.json();
        String device = null;
        if (body.has("devices") && body.get("devices").isJsonArray() && body.getAsJsonArray("devices").size() > 0) {
            device = s(body.getAsJsonArray("devices").get(0).getAsJsonObject(), "deviceToken");
        }
        if (blank(device)) throw fail(400, "缺少 deviceToken");
        Account acc = anonymousAccount(device);
        JsonObject o = resultBody(200, "注册成功");
        o.addProperty("accountId", acc.id);
        return json(200, o);
    }

    // #9 / #10 anonymous login (device id) or mobile + RSA password; the body is the raw token
    Resp login(Req r) {
        if ("true".equalsIgnoreCase(r.q("anonymous"))) {
            String device = r.str("username");
            if (blank(device)) throw fail(400, "缺少 username");
            // An unknown device (e.g. after a stub restart) is registered on the spot.
            return text(200, Crypto.mint(anonymousAccount(device).id));
        }
        String mobile = r.str("mobile");
        Account acc = byMobile(mobile);
        String password = Crypto.decryptPassword(r.str("password"));
        if (acc == null || password == null || !password.equals(acc.password)) throw fail(401, "手机号或密码错误");
        return text(200, Crypto.mint(acc.id));
    }

    // #11
    Resp me(Req r) {
        return json(200, auth(r).toJson());
    }

    // #12 / #13 third-party login; with mobile+vcode it binds (existing phone) or, with a password, creates the account
    Resp thirdParty(Req r) {
        String channel = r.group(1);
        String openid = r.str("openid");
        if (blank(openid)) throw fail(400, "缺少 openid");
        String key = channel + ":" + openid;
        String mobile = r.str("mobile");
        if (blank(mobile)) {
            Account acc = accounts.get(bindings.get(key));
            if (acc == null) throw fail(503, "该账号未绑定手机号");
            return tokenBody(acc);
        }
        checkCode(mobile, 3, r.str("vcode"));
        Account acc = byMobile(mobile);
        if (acc == null) {
            if (blank(r.str("password"))) throw fail(510, "该手机号未注册，请设置密码");
            acc = createAccount(mobile, decrypt(r.str("password")));
        }
        consume(mobile, 3);
        bindings.put(key, acc.id);
        return tokenBody(acc);
    }

    // #14 sends an SMS code: written to stdout (the SMS gateway) and kept for lastSmsCode
    Resp sendSms(Req r) {
        String mobile = r.str("mobile");
        int type;
        try {
            type = Integer.parseInt(r.str("type"));
        } catch (RuntimeException e) {
            type = -1;
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
        if (type < 0 || type > 4) throw fail(400, "验证码类型不正确");
        boolean exists = byMobile(mobile) != null;
        if (type == 2 && exists) throw fail(400, "该手机号已注册");
        if ((type == 0 || type == 1 || type == 4) && !exists) throw fail(400, "该手机号未注册");
        String code = newCode();
        smsCodes.computeIfAbsent(mobile, k -> new HashMap<>()).put(String.valueOf(type), code);
        lastSms.put(mobile, code);
        System.out.println("SMS " + mobile + " " + type + " " + code);
        return ok("发送成功");
    }

    // #15 registration with an SMS code (type 2)
    Resp smsRegister(Req r) {
        String mobile = r.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail(400, "手机号格式不正确");
        if (byMobile(mobile) != null) throw fail(400, "该手机号已注册");
        checkCode(mobile, 2, r.str("vcode"));
        Account acc = createAccount(mobile, decrypt(r.str("password")));
        acc.invitedBy = r.str("invitationCode");
        consume(mobile, 2);
        return ok("注册成功");
    }

    // #16 forgotten password, SMS code type 1
    Resp forgotPassword(Req r) {
        String mobile = r.str("mobile");
        Account acc = byMobile(mobile);
        if (acc == null) throw fail(400, "该手机号未注册");
        checkCode(mobile, 1, r.str("vcode"));
        acc.password = decrypt(r.str("newPassword"));
        consume(mobile, 1);
        return ok("密码重置成功");
    }

    // #17 change password: checks the old one
    Resp changePassword(Req r) {
        Account acc = me(r, r.str("username"));
        String old = Crypto.decryptPassword(r.str("oldPassword"));
        if (old == null || !old.equals(acc.password)) throw fail(400, "原密码错误");
        acc.password = decrypt(r.str("newPassword"));
        return ok("密码修改成功");
    }

    // #18 deletes the caller's account after an SMS code of type 4
    Resp cancelUser(Req r) {
        Account acc = signedIn(r);
        String mobile = r.str("mobile");
        if (mobile == null || !mobile.equals(acc.mobile)) throw fail(400, "手机号与当前账号不一致");
        checkCode(mobile, 4, r.str("vcode"));
        consume(mobile, 4);
        accounts.remove(acc.id);
        bindings.values().removeIf(acc.id::equals);
        mcnSessions.values().removeIf(acc.id::equals);
        favourites.remove(acc.id);
        history.remove(acc.id);
        subscriptions.remove(acc.id);
        comments.removeIf(c -> c.accountId.equals(acc.id));
        JsonObject o = resultBody(200, "账号已注销");
        o.addProperty("deletedCount", 1);
        return json(200, o);
    }

    // #19 nickname / gender
    Resp updateAccount(Req r) {
        Account acc = auth(r);
        String fullname = r.str("fullname");
        String gender = r.str("gender");
        if (fullname != null && fullname.isBlank()) throw fail(400, "昵称不能为空");
        if (gender != null && !gender.equals("0") && !gender.equals("1")) throw fail(400, "性别不正确");
        if (fullname != null) acc.fullname = fullname.trim();
        if (gender != null) acc.gender = Integer.parseInt(gender);
        return json(200, acc.toJson());
    }

    // #20 avatar upload (multipart/form-data: file, binaryId = <userName>.headpic)
    Resp uploadAvatar(Req r) {
        Account acc = auth(r);
        Part file = null;
        String binaryId = acc.username + ".headpic";
        for (Part p : Http.multipart(r)) {
            if ("file".equals(p.name)) file = p;
            if ("binaryId".equals(p.name)) binaryId = new String(p.data, StandardCharsets.UTF_8).trim();
        }
        if (file == null || file.data.length == 0) throw fail(400, "缺少文件");
        if (!binaryId.equals(acc.username + ".headpic")) throw fail(403, "只能修改自己的头像");
        avatars.put(binaryId, new StoredFile(file.contentType, file.data));
        JsonObject o = resultBody(200, "上传成功");
        o.addProperty("binaryId", binaryId);
        o.addProperty("url", base + "/ylapp/fundapi/uc/api/files/" + binaryId);
        return json(200, o);
    }

    // #21
    Resp feedback(Req r) {
        Account acc = auth(r);
        String content = r.str("content");
        if (blank(content)) throw fail(400, "反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("accountId", acc.id);
        f.addProperty("content", content);
        f.addProperty("time", formatTime(System.currentTimeMillis()));
        feedbacks.add(f);
        return ok("感谢您的反馈");
    }

    // ------------------------------------------------------------------ channels

    JsonObject channelJson(JsonObject c) {
        JsonObject o = new JsonObject();
        String id = s(c, "id");
        o.addProperty("id", id);
        o.addProperty("chnlName", s(c, "chnlName"));
        o.addProperty("status", i(c, "status", 0));
        o.addProperty("defaultPosition", i(c, "defaultPosition", 1));
        o.addProperty("lockPosition", c.has("lockPosition") && c.get("lockPosition").getAsBoolean());
        o.addProperty("logo", c.has("logo") ? s(c, "logo") : base + "/files/img/channel-" + id + ".png");
        o.addProperty("title", c.has("title") ? s(c, "title") : s(c, "chnlName"));
        JsonObject meta = new JsonObject();
        meta.addProperty("outLink", c.has("outLink") ? s(c, "outLink") : "");
        meta.addProperty("parentId", c.has("parentId") ? s(c, "parentId") : "");
        o.add("metaInfo", meta);
        o.addProperty("channelType", i(c, "channelType", 0));
        o.add("children", new JsonArray());
        return o;
    }

    // #22 the direct children of a channel, in catalogue order
    Resp channelChildren(Req r) {
        String parent = r.q("channelId");
        List<JsonObject> list = channels.values().stream()
                .filter(c -> parent != null && parent.equals(s(c, "parentId")))
                .map(this::channelJson).collect(Collectors.toList());
        return json(200, toArray(list));
    }

    private boolean isUnder(String channelId, String ancestor) {
        JsonObject c = channels.get(channelId);
        while (c != null && c.has("parentId")) {
            String p = s(c, "parentId");
            if (ancestor.equals(p)) return true;
            c = channels.get(p);
        }
        return false;
    }

    // #23
    Resp locations(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("locations")) {
            JsonObject l = new JsonObject();
            l.addProperty("name", e.getAsString());
            list.add(l);
        }
        return json(200, baseEntity(toArray(list), 0, list.size(), list.size()));
    }

    static JsonObject baseEntity(JsonElement data, int page, int size, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        o.add("data", data);
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("total", total);
        return o;
    }

    // ------------------------------------------------------------------ articles

    /** The News wire shape (backend.md B4) of a catalogue article; content only in the detail. */
    JsonObject newsJson(JsonObject a, Account viewer, boolean detail) {
        String id = s(a, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("chnlId", s(a, "chnlId"));
        o.addProperty("docType", i(a, "docType", 1));
        o.addProperty("docPubTime", s(a, "docPubTime"));
        o.addProperty("crtime", String.valueOf(parseTime(s(a, "docPubTime"))));
        o.addProperty("articleAuditStatus", 1);
        o.addProperty("docOrderPri", i(a, "docOrderPri", 0));
        o.addProperty("title", s(a, "title"));
        o.addProperty("hadFavorites", viewer != null && favourites.getOrDefault(viewer.id, Set.of()).contains(id));
        if (detail) o.addProperty("content", a.has("content") ? s(a, "content") : "");
        JsonObject m = new JsonObject();
        m.addProperty("listStyle", i(a, "listStyle", 0));
        m.addProperty("source", a.has("source") ? s(a, "source") : "");
        m.addProperty("digest", a.has("digest") ? s(a, "digest") : "");
        m.add("thumbnails", a.has("thumbnails") ? a.get("thumbnails").deepCopy() : new JsonArray());
        m.addProperty("focusPic", a.has("focusPic") ? s(a, "focusPic") : "");
        m.addProperty("linkDoc", a.has("linkDoc") ? s(a, "linkDoc") : "");
        m.addProperty("shareUrl", base + "/files/page/article-" + id + ".html");
        m.addProperty("shareDesc", a.has("digest") ? s(a, "digest") : s(a, "title"));
        JsonObject video = new JsonObject();
        video.addProperty("url", a.has("videoUrl") ? s(a, "videoUrl") : "");
        m.add("videoDoc", video);
        m.add("specialDoc", topicJson(a));
        if (a.has("liveType")) {
            JsonObject live = new JsonObject();
            live.addProperty("liveType", a.get("liveType").getAsInt());
            m.add("liveDoc", live);
        }
        JsonObject channel = channels.get(s(a, "chnlId"));
        m.addProperty("chnlName", channel == null ? "" : s(channel, "chnlName"));
        m.addProperty("metadataId", "md" + id);
        if (a.has("original")) m.addProperty("original", a.get("original").getAsInt());
        m.addProperty("keyWords", a.has("keyWords") ? s(a, "keyWords") : "");
        m.addProperty("address", a.has("address") ? s(a, "address") : "");
        m.addProperty("shareCount", shareCounts.getOrDefault(id, 0));
        o.add("metaInfo", m);
        return o;
    }

    /** specialDoc: the catalogue's groups with their docIds resolved to {docId, thumbnails, listTitle, docPubTime}. */
    private JsonObject topicJson(JsonObject a) {
        JsonObject topic = new JsonObject();
        JsonArray groups = new JsonArray();
        if (a.has("groups")) {
            for (JsonElement g : a.getAsJsonArray("groups")) {
                JsonObject src = g.getAsJsonObject();
                JsonObject group = new JsonObject();
                group.addProperty("groupId", s(src, "groupId"));
                group.addProperty("name", s(src, "name"));
                JsonArray docs = new JsonArray();
                for (JsonElement d : src.getAsJsonArray("docIds")) {
                    JsonObject doc = articles.get(d.getAsString());
                    if (doc == null) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("docId", s(doc, "id"));
                    item.add("thumbnails", doc.has("thumbnails") ? doc.get("thumbnails").deepCopy() : new JsonArray());
                    item.addProperty("listTitle", s(doc, "title"));
                    item.addProperty("docPubTime", s(doc, "docPubTime"));
                    docs.add(item);
                }
                group.add("docList", docs);
                groups.add(group);
            }
        }
        topic.add("groups", groups);
        topic.addProperty("pic", a.has("pic") ? s(a, "pic") : null);
        return topic;
    }

    /** Articles matching a filter, pinned (docOrderPri) first, then newest first. */
    private List<JsonObject> select(Predicate<JsonObject> filter) {
        return articles.values().stream().filter(filter)
                .sorted(Comparator.<JsonObject>comparingInt(a -> -i(a, "docOrderPri", 0))
                        .thenComparing(a -> s(a, "docPubTime"), Comparator.reverseOrder()))
                .collect(Collectors.toList());
    }

    private Resp newsList(Req r, List<JsonObject> all, int page, int size) {
        Account viewer = viewer(r);
        return json(200, toArray(page(all, page, size).stream().map(a -> newsJson(a, viewer, false)).collect(Collectors.toList())));
    }

    private static boolean hasBanner(JsonObject a) {
        return a.has("focusPic") && !s(a, "focusPic").isEmpty();
    }

    // #24 banners of a channel: its articles with a focusPic
    Resp banners(Req r) {
        String channel = r.q("chnlId");
        return newsList(r, select(a -> s(a, "chnlId").equals(channel) && hasBanner(a)), 0, 10);
    }

    // #25 banners of the district channel for an address
    Resp districtBanners(Req r) {
        String address = r.q("address");
        return newsList(r, select(a -> "1691".equals(s(a, "chnlId")) && hasBanner(a) && addressMatches(a, address)), 0, 10);
    }

    private static boolean addressMatches(JsonObject a, String address) {
        return blank(address) || address.equals(s(a, "address"));
    }

    // #26 / #27 / #28 channel list (optionally by docType) or, with keyword, search over titles
    Resp articleList(Req r) {
        String keyword = r.q("keyword");
        if (keyword != null) {
            String k = keyword.trim().toLowerCase(Locale.ROOT);
            int size = r.qInt("limit", r.qInt("size", 10));
            return newsList(r, select(a -> !k.isEmpty() && s(a, "title").toLowerCase(Locale.ROOT).contains(k)), r.qInt("page", 0), size);
        }
        String channel = r.q("chnlId");
        if (blank(channel)) throw fail(400, "缺少 chnlId");
        String docType = r.q("docType");
        return newsList(r, select(a -> channel.equals(s(a, "chnlId")) && (docType == null || docType.equals(s(a, "docType")))),
                r.qInt("page", 0), r.qInt("size", 10));
    }

    // #29 district list
    Resp districtList(Req r) {
        String channel = r.q("chnlId");
        String address = r.q("address");
        return newsList(r, select(a -> s(a, "chnlId").equals(channel) && addressMatches(a, address)), r.qInt("page", 0), r.qInt("size", 10));
    }

    private JsonObject article(String id) {
        JsonObject a = articles.get(id);
        if (a == null) throw fail(404, "稿件不存在");
        return a;
    }

    // #30 detail; a signed-in reader gets hadFavorites and a reading-history entry
    Resp articleDetail(Req r) {
        JsonObject a = article(r.group(1));
        Account viewer = viewer(r);
        if (viewer != null && !viewer.anonymous) {
            Set<String> read = history.computeIfAbsent(viewer.id, k -> new LinkedHashSet<>());
            read.remove(s(a, "id"));
            read.add(s(a, "id"));
        }
        return json(200, newsJson(a, viewer, true));
    }

    // #31
    Resp share(Req r) {
        String id = s(article(r.group(1)), "id");
        int n = shareCounts.merge(id, 1, Integer::sum);
        JsonObject o = resultBody(200, "ok");
        o.addProperty("shareCount", n);
        return json(200, o);
    }

    // #32 comment: pending (0) unless the catalogue's moderation rules pass (1) or reject (-1) it
    Resp comment(Req r) {
        Account acc = signedIn(r);
        JsonObject a = article(r.str("targetId"));
        String content = r.str("content");
        if (blank(content)) throw fail(400, "评论内容不能为空");
        JsonObject rules = moderation();
        int status = 0;
        if (contains(rules, "autoPassAccounts", acc.id::equals) || contains(rules, "autoPassWords", content::contains)) status = 1;
        if (contains(rules, "rejectWords", content::contains)) status = -1;
        Comment c = new Comment(String.valueOf(nextComment++), acc.id, s(a, "id"), content, status);
        comments.add(c);
        JsonObject o = resultBody(200, status == 1 ? "评论成功" : status == 0 ? "评论已提交，等待审核" : "评论未通过审核");
        o.addProperty("status", status);
        o.addProperty("id", c.id);
        return json(200, o);
    }

    private static boolean contains(JsonObject rules, String list, Predicate<String> test) {
        if (!rules.has(list)) return false;
        for (JsonElement e : rules.getAsJsonArray(list)) if (test.test(e.getAsString())) return true;
        return false;
    }

    // #33
    Resp favourite(Req r) {
        Account acc = signedIn(r);
        String id = s(article(r.str("targetId")), "id");
        favourites.computeIfAbsent(acc.id, k -> new LinkedHashSet<>()).add(id);
        return ok("收藏成功");
    }

    // #34
    Resp unfavourite(Req r) {
        Account acc = signedIn(r);
        String id = s(article(r.group(1)), "id");
        favourites.getOrDefault(acc.id, new LinkedHashSet<>()).remove(id);
        return ok("已取消收藏");
    }

    /** bean.Draft: {metaInfo: {docId, docType, thumbnails, listTitle, source, docPubTime, metadataId}}. */
    private JsonObject draftJson(JsonObject a) {
        JsonObject m = new JsonObject();
        m.addProperty("docId", s(a, "id"));
        m.addProperty("docType", i(a, "docType", 1));
        m.add("thumbnails", a.has("thumbnails") ? a.get("thumbnails").deepCopy() : new JsonArray());
        m.addProperty("listTitle", s(a, "title"));
        m.addProperty("source", a.has("source") ? s(a, "source") : "");
        m.addProperty("docPubTime", s(a, "docPubTime"));
        m.addProperty("metadataId", "md" + s(a, "id"));
        JsonObject o = new JsonObject();
        o.add("metaInfo", m);
        return o;
    }

    private Resp draftList(Req r, Set<String> ids) {
        List<String> newestFirst = new ArrayList<>(ids);
        Collections.reverse(newestFirst);
        List<JsonObject> list = page(newestFirst, r.qInt("page", 0), r.qInt("size", 10)).stream()
                .map(articles::get).filter(a -> a != null).map(this::draftJson).collect(Collectors.toList());
        return json(200, toArray(list));
    }

    // #35
    Resp myFavourites(Req r) {
        Account acc = me(r, r.group(1));
        return draftList(r, favourites.getOrDefault(acc.id, Set.of()));
    }

    // #36
    Resp myComments(Req r) {
        Account acc = me(r, r.q("username"));
        List<Comment> mine = comments.stream().filter(c -> c.accountId.equals(acc.id)).collect(Collectors.toList());
        Collections.reverse(mine);
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : page(mine, r.qInt("page", 0), r.qInt("size", 10))) {
            JsonObject a = articles.get(c.articleId);
            JsonObject o = new JsonObject();
            o.addProperty("commentTarget", 2);
            o.addProperty("id", c.articleId); // the app opens the article by this id
            o.addProperty("articleId", c.articleId);
            o.addProperty("listTitle", a == null ? "" : s(a, "title"));
            o.addProperty("content", c.content);
            o.addProperty("commentDate", formatTime(c.time));
            o.addProperty("commentStatus", c.status);
            JsonArray quoted = new JsonArray();
            JsonObject publisher = new JsonObject();
            publisher.addProperty("publisher", acc.fullname);
            quoted.add(publisher);
            o.add("quoted", quoted);
            o.addProperty("articleStatus", a == null ? 0 : 1);
            list.add(o);
        }
        return json(200, toArray(list));
    }

    // #37 reading history (action 阅读稿件 is the only action recorded)
    Resp readingHistory(Req r) {
        Account acc = me(r, r.q("username"));
        String action = r.q("action");
        if (action != null && !action.equals("阅读稿件")) return json(200, new JsonArray());
        return draftList(r, history.getOrDefault(acc.id, Set.of()));
    }

    // ------------------------------------------------------------------ subscriptions (media accounts under 987)

    private JsonObject subscriptionJson(JsonObject c, Account acc) {
        JsonObject o = new JsonObject();
        String id = s(c, "id");
        o.addProperty("id", id);
        o.addProperty("chnlName", s(c, "chnlName"));
        o.addProperty("title", c.has("title") ? s(c, "title") : s(c, "chnlName"));
        o.addProperty("logo", c.has("logo") ? s(c, "logo") : base + "/files/img/channel-" + id + ".png");
        o.addProperty("hasSubscribe", acc != null && subscriptions.getOrDefault(acc.id, Set.of()).contains(id));
        return o;
    }

    private JsonObject mediaChannel(String id) {
        JsonObject c = id == null ? null : channels.get(id);
        boolean leaf = channels.values().stream().noneMatch(x -> id.equals(s(x, "parentId")));
        if (c == null || !isUnder(id, ROOT_CLOUD) || ROOT_CLOUD.equals(s(c, "parentId")) || !leaf) throw fail(404, "媒体号不存在");
        return c;
    }

    // #38
    Resp mySubscriptions(Req r) {
        Account acc = me(r, r.group(1));
        List<String> ids = new ArrayList<>(subscriptions.getOrDefault(acc.id, Set.of()));
        Collections.reverse(ids);
        List<JsonObject> list = page(ids, r.qInt("page", 0), r.qInt("size", 10)).stream()
                .map(channels::get).filter(c -> c != null).map(c -> subscriptionJson(c, acc)).collect(Collectors.toList());
        return json(200, toArray(list));
    }

    // #39
    Resp channelSubscription(Req r) {
        return json(200, subscriptionJson(mediaChannel(r.q("channelId")), viewer(r)));
    }

    // #40
    Resp subscribe(Req r) {
        Account acc = signedIn(r);
        String id = s(mediaChannel(r.str("targetId")), "id");
        subscriptions.computeIfAbsent(acc.id, k -> new LinkedHashSet<>()).add(id);
        return ok("订阅成功");
    }

    // #41
    Resp unsubscribe(Req r) {
        Account acc = signedIn(r);
        String id = s(mediaChannel(r.str("targetId")), "id");
        subscriptions.getOrDefault(acc.id, new LinkedHashSet<>()).remove(id);
        return ok("已取消订阅");
    }

    // ------------------------------------------------------------------ revelations (MCN server) and reports

    // #42 sign-in to the revelation server for the caller's mobile
    Resp ugcLogin(Req r) {
        Account acc = signedIn(r);
        String mobile = r.q("mobile");
        if (blank(mobile) || !mobile.equals(acc.mobile)) {
            JsonObject o = baseEntity(null, 0, 0, 0);
            o.addProperty("code", 1001);
            o.addProperty("message", "手机号与当前账号不一致");
            return json(200, o);
        }
        String appToken = randomHex(16);
        mcnSessions.put(appToken, acc.id);
        JsonObject token = new JsonObject();
        token.addProperty("requestToken", randomHex(16));
        token.addProperty("cookie", "MCNWEBJSESSIONID=" + randomHex(16).toUpperCase(Locale.ROOT) + "; Path=/; Domain=127.0.0.1");
        token.addProperty("appToken", appToken);
        return json(200, baseEntity(token, 0, 0, 0));
    }

    /** The account of an appToken header issued by ugcLogin; 401 (BaseEntity body) otherwise. */
    private Account mcnAccount(Req r) {
        String appToken = r.header("appToken");
        Account acc = appToken == null ? null : accounts.get(mcnSessions.get(appToken));
        if (acc == null) {
            JsonObject o = baseEntity(null, 0, 0, 0);
            o.addProperty("code", 401);
            o.addProperty("message", "未登录或登录已过期");
            throw new Fail(json(401, o));
        }
        return acc;
    }

    /** A revelation as News: articleTitle, content, crtime (epoch ms), articleAuditStatus, thumbnails, imgSum/videoSum. */
    private JsonObject revelationJson(JsonObject rev) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(rev, "id"));
        o.addProperty("docType", 1);
        o.addProperty("articleTitle", s(rev, "articleTitle"));
        o.addProperty("content", s(rev, "articleContent"));
        o.addProperty("crtime", String.valueOf(rev.get("crtime").getAsLong()));
        o.addProperty("articleAuditStatus", i(rev, "status", 0));
        JsonArray pics = rev.has("picInfo") ? rev.getAsJsonArray("picInfo") : new JsonArray();
        JsonArray videos = rev.has("videoInfo") ? rev.getAsJsonArray("videoInfo") : new JsonArray();
        JsonArray thumbs = new JsonArray();
        for (JsonElement p : pics) thumbs.add(absolute(s(p.getAsJsonObject(), "src")));
        JsonObject meta = new JsonObject();
        meta.add("thumbnails", thumbs);
        o.add("metaInfo", meta);
        o.add("picInfo", pics.deepCopy());
        o.add("videoInfo", videos.deepCopy());
        o.addProperty("imgSum", pics.size());
        o.addProperty("videoSum", videos.size());
        return o;
    }

    private Resp revelationPage(Req r, Predicate<JsonObject> filter) {
        List<JsonObject> all = revelations.values().stream().filter(filter)
                .sorted(Comparator.comparingLong((JsonObject x) -> x.get("crtime").getAsLong()).reversed())
                .collect(Collectors.toList());
        int page = r.qInt("currPage", 0), size = r.qInt("pageSize", 10);
        JsonObject data = new JsonObject();
        data.add("ldata", toArray(page(all, page, size).stream().map(this::revelationJson).collect(Collectors.toList())));
        return json(200, baseEntity(data, page, size, all.size()));
    }

    // #43 everyone's passed revelations
    Resp auditedRevelations(Req r) {
        mcnAccount(r);
        return revelationPage(r, rev -> i(rev, "status", 0) == 1);
    }

    // #44 the caller's own revelations with their audit states
    Resp myRevelations(Req r) {
        Account acc = mcnAccount(r);
        return revelationPage(r, rev -> acc.id.equals(s(rev, "accountId")));
    }

    // #45 new (id 0) or edited own revelation; pending (0) unless the catalogue sets revelationAutoPass
    Resp addRevelation(Req r) {
        Account acc = mcnAccount(r);
        JsonObject body = r.json();
        String title = s(body, "articleTitle");
        JsonObject out = new JsonObject();
        if (blank(title)) {
            out.addProperty("success", false);
            out.addProperty("code", 400);
            out.addProperty("message", "标题不能为空");
            return json(200, out);
        }
        String id = s(body, "id");
        JsonObject rev;
        if (id == null || id.equals("0")) {
            rev = new JsonObject();
            id = String.valueOf(nextRevelation++);
            rev.addProperty("id", id);
            rev.addProperty("accountId", acc.id);
            rev.addProperty("crtime", System.currentTimeMillis());
            revelations.put(id, rev);
        } else {
            rev = revelations.get(id);
            if (rev == null || !acc.id.equals(s(rev, "accountId"))) throw fail(404, "稿件不存在");
        }
        for (String key : new String[]{"articleTitle", "articleContent", "picInfo", "videoInfo", "remark", "articleType", "firstClassId", "secondClassId", "bPub"}) {
            if (body.has(key)) rev.add(key, body.get(key).deepCopy());
        }
        boolean autoPass = catalogue.has("revelationAutoPass") && catalogue.get("revelationAutoPass").getAsBoolean();
        rev.addProperty("status", autoPass ? 1 : 0);
        out.addProperty("success", true);
        out.addProperty("code", 0);
        out.addProperty("message", "提交成功");
        out.addProperty("id", id);
        return json(200, out);
    }

    // #46 upload (multipart/mixed, part "File") -> [{"url":"/upload/<name>"}], served back under that path;
    // the report form sends it without a revelation-server token, so none is asked for
    Resp uploadFile(Req r) {
        Part file = null;
        for (Part p : Http.multipart(r)) {
            if ("File".equals(p.name) || (file == null && p.filename != null)) file = p;
        }
        if (file == null || file.data.length == 0) throw fail(400, "缺少文件");
        String original = file.filename == null ? "file" : file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (nextUpload++) + "-" + original;
        uploads.put(name, new StoredFile(file.contentType, file.data));
        JsonObject item = new JsonObject();
        item.addProperty("url", "/upload/" + name);
        JsonArray list = new JsonArray();
        list.add(item);
        return json(200, list);
    }

    // #47 report (举报/爆料 form)
    Resp report(Req r) {
        Account acc = auth(r);
        JsonObject body = r.json().deepCopy();
        if (blank(s(body, "reportTitle"))) throw fail(400, "标题不能为空");
        body.addProperty("id", String.valueOf(reports.size() + 1));
        body.addProperty("accountId", acc.id);
        body.addProperty("time", formatTime(System.currentTimeMillis()));
        reports.add(body);
        JsonObject o = resultBody(200, "提交成功");
        o.addProperty("id", s(body, "id"));
        return json(200, o);
    }

    // ------------------------------------------------------------------ static-hook helpers

    Comment findComment(String id) {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        return null;
    }

    JsonObject commentJson(Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("accountId", c.accountId);
        o.addProperty("articleId", c.articleId);
        o.addProperty("content", c.content);
        o.addProperty("status", c.status);
        return o;
    }

    String accountIdOfMobile(String mobile) {
        Account a = byMobile(mobile);
        return a == null ? null : a.id;
    }
}
