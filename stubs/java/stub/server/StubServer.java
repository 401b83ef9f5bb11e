// Stand-in for the app's backend (https://www.app-server.example and the revelation server), which
// can't be had: a small working HTTP server on 127.0.0.1 that serves every endpoint of
// /work/shared/backend.md B3 (#1-#47) with in-memory state, its catalogue from stubs/catalogue.json,
// and placeholder bytes for the images, videos, pages and APK the catalogue's URLs point at.
//
// Start: StubServer.start(port) in-process (port 0 = any free port), or stubs/server.sh
// (port from $STUB_PORT, default 8089). Test hooks are the static methods at the end.
package stub.server;

import stub.server.Http.Fail;
import stub.server.Http.Req;
import stub.server.Http.Resp;
import static stub.server.Http.springError;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {

    private static final String API = "/ylapp/fundapi";
    private static volatile StubServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final List<Route> routes = new ArrayList<>();
    private final boolean verbose = Boolean.getBoolean("stub.verbose");

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Function<Req, Resp> handler;

        Route(String method, String pattern, Function<Req, Resp> handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.handler = handler;
        }
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the catalogue found by {@link #findCatalogue()}. */
    public static StubServer start(int port) {
        return start(port, findCatalogue());
    }

    /** Starts a server with the given catalogue file; the newest running server is the one the static hooks use. */
    public static StubServer start(int port, Path catalogue) {
        try {
            StubServer server = new StubServer(port, catalogue);
            current = server;
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port, Path catalogue) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = Files.readString(catalogue, StandardCharsets.UTF_8).replace("{base}", base);
        backend = new Backend(JsonParser.parseString(text).getAsJsonObject(), base);
        registerRoutes(backend);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:&lt;port&gt; — what the app's base-URL setting should name. */
    public String baseUrl() {
        return backend.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    /** Catalogue: system property stub.catalogue, else stubs/catalogue.json or catalogue.json from the working directory. */
    static Path findCatalogue() {
        String configured = System.getProperty("stub.catalogue");
        if (configured != null) return Paths.get(configured);
        for (String candidate : new String[]{"stubs/catalogue.json", "catalogue.json", "../stubs/catalogue.json"}) {
            Path p = Paths.get(candidate);
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("stub catalogue not found: set -Dstub.catalogue=<path to stubs/catalogue.json>");
    }

    /** Port: first argument, else -Dstub.port, else $STUB_PORT, else 8089. Runs until killed. */
    public static void main(String[] args) {
        if (System.getProperty("stub.verbose") == null) System.setProperty("stub.verbose", "true");
        String port = args.length > 0 ? args[0] : System.getProperty("stub.port", System.getenv().getOrDefault("STUB_PORT", "8089"));
        StubServer server = start(Integer.parseInt(port.trim()));
        System.out.println("Stub backend listening on " + server.baseUrl());
    }

    // ------------------------------------------------------------------ routing

    private void registerRoutes(Backend b) {
        get(API + "/core/api/appskins/getsilence", b::silence);                              // 1
        get(API + "/core/api/appskins/newapptype/(\\d+)", b::skins);                         // 2
        get(API + "/core/api/appversions/apptype/(\\d+)", b::appVersions);                   // 3
        get(API + "/ad/api/ads", b::ads);                                                    // 4
        post(API + "/ad/api/ads/visit/([^/]+)", b::adVisit);                                 // 5
        get(API + "/publicKey", b::publicKey);                                               // 6
        post(API + "/token/refresh", b::refresh);                                            // 7
        post(API + "/reg", b::registerDevice);                                               // 8
        post(API + "/auth", b::login);                                                       // 9, 10
        get(API + "/uc/api/inetusers/me", b::me);                                            // 11
        post(API + "/auth/sms/sendSMS", refusedIn200(b::sendSms));                           // 14
        post(API + "/auth/sms/changepass", b::forgotPassword);                               // 16
        post(API + "/auth/([^/]*)", b::thirdParty);                                          // 12, 13 (wx, qq or "")
        post(API + "/uc/api/inetusers/smsReg", refusedIn200(b::smsRegister));                // 15
        post(API + "/uc/auth/changepwd/user", refusedIn200(b::changePassword));              // 17
        post(API + "/uc/api/inetusers/cancelUser", b::cancelUser);                           // 18
        post(API + "/uc/api/inetusers/updateMyAccount", b::updateAccount);                   // 19
        post(API + "/core/api/uploadSingle", b::uploadAvatar);                               // 20
        post(API + "/uc/api/feedbacks", b::feedback);                                        // 21
        get(API + "/article/api/channels/getChildId", b::channelChildren);                   // 22
        get(API + "/article/api/getVenuesLocation", b::locations);                           // 23
        get(API + "/article/api/articles/getRotationArticles", b::banners);                  // 24
        get(API + "/article/api/articles/getAddressRotationArticles", b::districtBanners);   // 25
        get(API + "/article/api/articles", b::articleList);                                  // 26, 27, 28
        get(API + "/article/api/articlesAddress", b::districtList);                          // 29
        get(API + "/article/api/articleVos/([^/]+)", b::articleDetail);                      // 30
        post(API + "/article/api/articles/([^/]+)/share", b::share);                         // 31
        post(API + "/comment/api/comments", b::comment);                                     // 32
        post(API + "/uc/api/favorites", b::favourite);                                       // 33
        post(API + "/uc/api/favorites/article/([^/]+)", b::unfavourite);                     // 34
        get(API + "/uc/api/inetusers/([^/]+)/favorites", b::myFavourites);                   // 35
        get(API + "/comment/api/comments/getUserComment", b::myComments);                    // 36
        get(API + "/uc/api/user/action/track", b::readingHistory);                           // 37
        get(API + "/article/api/user/getSubscribe/([^/]+)", b::mySubscriptions);             // 38
        get(API + "/article/api/channels/getChannelSubscribe", b::channelSubscription);      // 39
        post(API + "/article/api/user/subscribe", b::subscribe);                             // 40
        post(API + "/article/api/user/subscribe/del", b::unsubscribe);                       // 41
        post(API + "/uc/api/inetusers/ugcLogin", b::ugcLogin);                               // 42
        get("/mcnww/web/article/getAllAuditArticle.do", b::auditedRevelations);              // 43
        get("/mcnww/web/article/articleList.do", b::myRevelations);                          // 44
        post("/mcnww/web/article/addEditForApp.do", b::addRevelation);                       // 45
        post("/mcnww/upload/imgAndVideo.do", b::uploadFile);                                 // 46
        post(API + "/uc/api/addReport", b::report);                                          // 47
        // files: placeholders for catalogue URLs, uploads (#46) and avatars (#20)
        get("/files/(img|video|page|app)/([^/]+)", r -> placeholder(r.group(1), r.group(2)));
        get("/upload/([^/]+)", r -> stored(b.uploads.get(r.group(1)), r));
        get(API + "/uc/api/files/([^/]+)", r -> stored(b.avatars.get(r.group(1)), r));
        // the portal's web pages (Module): its web front end is not rebuilt, each is the stub page
        get("/ylapp/", r -> placeholder("page", "ylapp"));
        get("/epaper/(.*)", r -> placeholder("page", "epaper/" + r.group(1)));
    }

    /** For the endpoints whose screens read a refusal from a 200 answer's code and message: a 400 is answered as 200. */
    private static Function<Req, Resp> refusedIn200(Function<Req, Resp> handler) {
        return r -> {
            try {
                return handler.apply(r);
            } catch (Fail f) {
                if (f.resp.status != 400) throw f;
                return new Resp(200, f.resp.contentType, f.resp.body);
            }
        };
    }

    private void get(String pattern, Function<Req, Resp> handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    private void post(String pattern, Function<Req, Resp> handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            Resp resp = dispatch(req);
            if (verbose) System.out.println(req.method + " " + exchange.getRequestURI() + " -> " + resp.status);
            exchange.getResponseHeaders().set("Content-Type", resp.contentType);
            if (resp.body.length == 0) {
                exchange.sendResponseHeaders(resp.status, -1);
            } else {
                exchange.sendResponseHeaders(resp.status, resp.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Resp dispatch(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            req.match = m;
            try {
                synchronized (backend) {
                    return route.handler.apply(req);
                }
            } catch (Fail f) {
                return f.resp;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return springError(500, "Internal Server Error", String.valueOf(e), req.path);
            }
        }
        return pathKnown
                ? springError(405, "Method Not Allowed", "Request method '" + req.method + "' not supported", req.path)
                : springError(404, "Not Found", "No handler found for " + req.method + " " + req.path, req.path);
    }

    // ------------------------------------------------------------------ files

    /** 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** An MP4 "ftyp" box: placeholder bytes only. */
    private static final byte[] MP4 = Base64.getDecoder().decode("AAAAGGZ0eXBpc29tAAACAGlzb21tcDQy");

    private static Resp placeholder(String kind, String name) {
        switch (kind) {
            case "img":
                return new Resp(200, "image/png", PNG);
            case "video":
                return new Resp(200, "video/mp4", MP4);
            case "app":
                return new Resp(200, "application/vnd.android.package-archive", dummyApk(name));
            default:
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                        + "<body><h1>" + name + "</h1><p>Stub page.</p></body></html>";
                return new Resp(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small zip standing for the APK the version check names. */
    private static byte[] dummyApk(String name) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<!-- stub APK " + name + " -->").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Resp stored(Backend.StoredFile file, Req r) {
        if (file == null) throw new Fail(springError(404, "Not Found", "No such file", r.path));
        return new Resp(200, file.contentType, file.data);
    }

    // ------------------------------------------------------------------ static hooks for tests (they act on the newest running server)

    /** The newest running server, or null. */
    public static StubServer current() {
        return current;
    }

    private static Backend backend() {
        StubServer s = current;
        if (s == null) throw new IllegalStateException("no stub server running");
        return s.backend;
    }

    /** The latest SMS code sent to a mobile (any type), or null — the stand-in for reading the SMS. */
    public static String lastSmsCode(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return b.lastSms.get(mobile);
        }
    }

    /** A valid token for an account id (the JWT the app keeps in AppInfo.token). */
    public static String tokenFor(String accountId) {
        return Crypto.mint(accountId);
    }

    /** A correctly signed token for an account id that expired an hour ago. */
    public static String expiredTokenFor(String accountId) {
        return Crypto.mint(accountId, System.currentTimeMillis() - 3_600_000L);
    }

    /** The account id of a registered mobile, or null. */
    public static String accountIdOf(String mobile) {
        Backend b = backend();
        synchronized (b) {
            return b.accountIdOfMobile(mobile);
        }
    }

    /** How many times an article was shared (also in its detail as metaInfo.shareCount). */
    public static int shareCount(String articleId) {
        Backend b = backend();
        synchronized (b) {
            return b.shareCounts.getOrDefault(articleId, 0);
        }
    }

    /** How many visits were counted for an ad id. */
    public static int adVisits(String adId) {
        Backend b = backend();
        synchronized (b) {
            return b.adVisits.getOrDefault(adId, 0);
        }
    }

    /** Reports received by /uc/api/addReport: the request body plus id, accountId, time. */
    public static List<JsonObject> reports() {
        Backend b = backend();
        synchronized (b) {
            return b.reports.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** Feedback received by /uc/api/feedbacks: {accountId, content, time}. */
    public static List<JsonObject> feedbacks() {
        Backend b = backend();
        synchronized (b) {
            return b.feedbacks.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** Comments received: {id, accountId, articleId, content, status}. */
    public static List<JsonObject> comments() {
        Backend b = backend();
        synchronized (b) {
            return b.comments.stream().map(b::commentJson).collect(Collectors.toList());
        }
    }

    /** Moderates a comment: 1 passed, 0 pending, -1 rejected. */
    public static void setCommentStatus(String commentId, int status) {
        Backend b = backend();
        synchronized (b) {
            Backend.Comment c = b.findComment(commentId);
            if (c == null) throw new IllegalArgumentException("no comment " + commentId);
            c.status = status;
        }
    }

    /** Revelations (seeded and submitted) as stored: {id, accountId, articleTitle, articleContent, picInfo, videoInfo, status, crtime, ...}. */
    public static List<JsonObject> revelations() {
        Backend b = backend();
        synchronized (b) {
            return b.revelations.values().stream().map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    /** Audits a revelation: 1 passed, 0 reviewing, -1 rejected. */
    public static void setRevelationStatus(String revelationId, int status) {
        Backend b = backend();
        synchronized (b) {
            JsonObject r = b.revelations.get(revelationId);
            if (r == null) throw new IllegalArgumentException("no revelation " + revelationId);
            r.addProperty("status", status);
        }
    }

    /** The avatar bytes stored under a binaryId ("&lt;userName&gt;.headpic"), or null. */
    public static byte[] avatar(String binaryId) {
        Backend b = backend();
        synchronized (b) {
            Backend.StoredFile f = b.avatars.get(binaryId);
            return f == null ? null : f.data.clone();
        }
    }

    /** Switches the grey (silence) mode that /core/api/appskins/getsilence answers. */
    public static void setSilence(boolean silence) {
        backend().silence = silence;
    }

    /** Serves the catalogue's skins, or none. */
    public static void serveSkins(boolean served) {
        backend().skinsServed = served;
    }
}
