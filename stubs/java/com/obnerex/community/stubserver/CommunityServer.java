/*
 * A stand-in for the community's web server, written from the app's calls: a small HTTP server on
 * localhost (JDK only) that answers what the app asks of the community. It signs users in
 * (oauth2 authorize, token, revoke), checks the tokens it issued, opens web sessions through
 * frontdoor.jsp, serves site pages, the My Domain auth configuration, user info, the REST paths the
 * app uses (sObjects, record retrieve and file bodies, notifications, feature gates) and the log
 * upload that feedback posts. Records, notifications and files come from its own store, loaded at
 * start from a data folder (stubs/server-data); updates change that store in memory.
 *
 * Run:   java stubs/java/com/obnerex/community/stubserver/CommunityServer.java [port]
 * Tests: CommunityServer server = CommunityServer.start(0); ... server.port(); server.stop();
 * TLS (tests): server.secureSiteUrl() serves the same site over https; server.tls() trusts its key.
 */
package com.obnerex.community.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class CommunityServer {
    /** The port used when neither an argument nor the system property names one. */
    public static final int DEFAULT_PORT = 8089;
    public static final String PORT_PROPERTY = "community.server.port";
    public static final String DATA_PROPERTY = "community.server.data";
    public static final String DEFAULT_DATA_DIR = "stubs/server-data";

    private static final Pattern DATA_PATH = Pattern.compile("^/services/data/v[0-9]+\\.[0-9]+(/.*)?$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private HttpsServer https;
    private SSLContext tls;
    private final Path dataDir;
    private final Map<String, Object> site;
    private final String prefix;
    private final List<Map<String, Object>> users;
    private final List<Map<String, Object>> records;
    private final List<Map<String, Object>> notifications;
    private final List<Object> uploadedLogs = new ArrayList<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> faults = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    /** What an authorization code or a refresh token stands for. */
    private record Grant(Map<String, Object> user, String clientId, String redirectUri, String challenge, long expiresAt) {}

    private record Session(Map<String, Object> user, String refreshToken, long expiresAt) {}

    private CommunityServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        site = asMap(Json.parse(Files.readString(dataDir.resolve("site.json"))));
        prefix = str(site.get("sitePrefix"), "");
        users = asList(site.get("users"));
        records = asList(Json.parse(Files.readString(dataDir.resolve("records.json"))));
        notifications = asList(Json.parse(Files.readString(dataDir.resolve("notifications.json"))));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "community-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on [port] (0 picks a free one) with the data folder of the settings. */
    public static CommunityServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA_DIR)));
    }

    public static CommunityServer start(int port, Path dataDir) throws IOException {
        return new CommunityServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address of the community site, e.g. http://localhost:8089/community/s/ */
    public String siteUrl() {
        return "http://localhost:" + port() + prefix + "/s/";
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
    }

    /** Test hook: the same site over TLS on a free port, started on first use, e.g. https://localhost:8443/community/s/ */
    public synchronized String secureSiteUrl() throws Exception {
        if (https == null) {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.setExecutor(http.getExecutor());
            https.createContext("/", this::handle);
            https.start();
        }
        return "https://localhost:" + https.getAddress().getPort() + prefix + "/s/";
    }

    /**
     * Test hook: TLS with the self-signed key for localhost in the data folder (tls.p12, made once
     * by keytool, password "stand-in"); it also trusts that key, so a test may use its socket
     * factory as the client's default.
     */
    public synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            char[] password = "stand-in".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (var in = Files.newInputStream(dataDir.resolve("tls.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            km.init(keys, password);
            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tm.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        }
        return tls;
    }

    /** From now on [path] (without the site prefix) answers [status] with an error body; 0 ends that. */
    public void fail(String path, int status) {
        if (status == 0) faults.remove(path); else faults.put(path, status);
    }

    /** How many requests [path] (without the site prefix) has had. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** The log uploads received, in order. */
    public synchronized List<Object> uploadedLogs() {
        return new ArrayList<>(uploadedLogs);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(System.getProperty(PORT_PROPERTY, String.valueOf(DEFAULT_PORT)));
        CommunityServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Community stand-in server: " + server.siteUrl() + " (data " + server.dataDir.toAbsolutePath() + ")");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            // Every path may come with or without the site prefix (the app builds REST urls from
            // the site url, the sign-in from the login server url).
            if (!prefix.isEmpty() && (path.equals(prefix) || path.startsWith(prefix + "/"))) {
                path = path.substring(prefix.length());
            }
            hits.merge(path, 1, Integer::sum);
            Integer fault = faults.get(path);
            if (fault != null) throw new HttpError(fault, List.of(Map.of("errorCode", "SERVER_FAULT", "message", "Failing on purpose")));
            route(new Call(ex, path));
        } catch (HttpError e) {
            send(ex, e.status, "application/json", Json.write(e.body));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Json.write(List.of(Map.of("errorCode", "UNKNOWN_EXCEPTION", "message", String.valueOf(e)))));
        } finally {
            ex.close();
        }
    }

    private void route(Call c) throws IOException {
        String p = c.path;
        Matcher data = DATA_PATH.matcher(p);
        if (p.equals("") || p.equals("/")) {
            redirect(c, c.site() + "/s/");
        } else if (p.equals("/s") || p.startsWith("/s/")) {
            sitePage(c);
        } else if (p.equals("/services/oauth2/authorize")) {
            authorize(c);
        } else if (p.equals("/services/oauth2/token")) {
            token(c);
        } else if (p.equals("/services/oauth2/revoke")) {
            revoke(c);
        } else if (p.equals("/services/oauth2/userinfo") || p.startsWith("/id/")) {
            json(c, 200, userInfo(c, requireSession(c).user));
        } else if (p.equals("/secur/frontdoor.jsp")) {
            frontdoor(c);
        } else if (p.equals("/secur/logout.jsp")) {
            logout(c);
        } else if (p.equals("/services/identity/mobileauthredirect")) {
            Session s = session(c);
            String start = c.param("startURL");
            redirect(c, s == null ? c.site() + "/s/login?ec=302" : start != null ? c.absolute(start) : c.site() + "/s/");
        } else if (p.startsWith("/services/auth/sso/")) {
            redirect(c, c.site() + "/s/login");
        } else if (p.equals("/.well-known/auth-configuration")) {
            json(c, 200, c.expand(site.get("authConfig")));
        } else if (p.equals("/services/data")) {
            json(c, 200, List.of(Map.of("label", "Stand-in", "url", "/services/data/v59.0", "version", "59.0")));
        } else if (data.matches()) {
            rest(c, data.group(1) == null ? "" : data.group(1));
        } else if (p.startsWith("/resource/")) {
            file(c, "public/" + p.substring("/resource/".length()), null);
        } else if (p.equals("/logs")) {
            appCenterLogs(c);
        } else {
            throw new HttpError(404, List.of(Map.of("errorCode", "NOT_FOUND", "message", "No such path: " + p)));
        }
    }

    // ---------------------------------------------------------------- sign-in

    /**
     * Without credentials: the sign-in page (a form, and a link per user of the data). With
     * username and password (form post or link): a code, sent to redirect_uri.
     */
    private void authorize(Call c) throws IOException {
        String clientId = c.param("client_id");
        String redirectUri = c.param("redirect_uri");
        // A missing response_type counts as code here. OAuth 2.0 makes response_type a required
        // parameter of the authorization request.
        if (clientId == null || redirectUri == null || !"code".equals(c.param("response_type", "code"))) {
            html(c, 400, page("Sign in", "<p>client_id, redirect_uri and response_type=code are required.</p>"));
            return;
        }
        String username = c.param("username");
        String password = c.param("password");
        Map<String, Object> user = username == null ? null : users.stream()
                .filter(u -> username.equalsIgnoreCase(str(u.get("username"), null))
                        && str(u.get("password"), "").equals(password))
                .findFirst().orElse(null);
        if (user == null) {
            StringBuilder body = new StringBuilder();
            if (username != null) body.append("<p class=error>Wrong username or password.</p>");
            Map<String, String> hidden = new LinkedHashMap<>(c.params());
            hidden.remove("username");
            hidden.remove("password");
            body.append("<form method=post action=\"").append(c.site()).append("/services/oauth2/authorize\">");
            hidden.forEach((k, v) -> body.append("<input type=hidden name=\"").append(esc(k)).append("\" value=\"").append(esc(v)).append("\">"));
            body.append("<input name=username placeholder=Username> <input name=password type=password placeholder=Password> <button>Log in</button></form>");
            for (Map<String, Object> u : users) {
                Map<String, String> q = new LinkedHashMap<>(hidden);
                q.put("username", str(u.get("username"), ""));
                q.put("password", str(u.get("password"), ""));
                body.append("<p><a id=\"login-").append(esc(str(u.get("username"), ""))).append("\" href=\"").append(c.site())
                        .append("/services/oauth2/authorize?").append(esc(query(q))).append("\">Continue as ")
                        .append(esc(str(u.get("name"), ""))).append("</a></p>");
            }
            html(c, 200, page("Sign in to " + str(site.get("siteName"), "the community"), body.toString()));
            return;
        }
        String code = newToken("code");
        codes.put(code, new Grant(user, clientId, redirectUri, c.param("code_challenge"), now() + 600_000));
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", code);
        if (c.param("state") != null) answer.put("state", c.param("state"));
        redirect(c, redirectUri + (redirectUri.contains("?") ? "&" : "?") + query(answer));
    }

    private void token(Call c) throws IOException {
        if (!c.method().equals("POST")) throw new HttpError(405, oauthError("invalid_request", "POST only"));
        String grantType = c.param("grant_type");
        Grant grant;
        String refreshToken;
        if ("authorization_code".equals(grantType)) {
            grant = codes.remove(str(c.param("code"), ""));
            if (grant == null || grant.expiresAt < now()) throw new HttpError(400, oauthError("invalid_grant", "invalid authorization code"));
            if (!grant.clientId.equals(c.param("client_id")) || !grant.redirectUri.equals(c.param("redirect_uri"))) {
                throw new HttpError(400, oauthError("invalid_grant", "client_id or redirect_uri mismatch"));
            }
            // A verifier passes when either its SHA-256 form or the verifier itself equals the
            // stored challenge, and code_challenge_method is never read. Under PKCE, the server
            // applies only the method the client named at authorization, with plain as the default
            // when none was named.
            if (grant.challenge != null && !grant.challenge.equals(challengeOf(c.param("code_verifier")))
                    && !grant.challenge.equals(c.param("code_verifier"))) {
                throw new HttpError(400, oauthError("invalid_grant", "invalid code verifier"));
            }
            refreshToken = newToken("refresh");
            refreshTokens.put(refreshToken, new Grant(grant.user, grant.clientId, grant.redirectUri, null, Long.MAX_VALUE));
        } else if ("refresh_token".equals(grantType)) {
            refreshToken = str(c.param("refresh_token"), "");
            grant = refreshTokens.get(refreshToken);
            if (grant == null || (c.param("client_id") != null && !grant.clientId.equals(c.param("client_id")))) {
                throw new HttpError(400, oauthError("invalid_grant", "expired access/refresh token"));
            }
        } else {
            throw new HttpError(400, oauthError("unsupported_grant_type", "grant type not supported"));
        }
        String accessToken = newToken(str(site.get("orgId"), "org"));
        long lifetime = ((Number) site.getOrDefault("accessTokenSeconds", 7200L)).longValue() * 1000;
        accessTokens.put(accessToken, new Session(grant.user, refreshToken, now() + lifetime));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", accessToken);
        if ("authorization_code".equals(grantType)) answer.put("refresh_token", refreshToken);
        answer.put("instance_url", c.base() + prefix);
        answer.put("id", identityUrl(c, grant.user));
        answer.put("sfdc_community_url", c.site());
        answer.put("sfdc_community_id", site.get("communityId"));
        answer.put("issued_at", String.valueOf(now()));
        answer.put("token_type", "Bearer");
        answer.put("scope", "api refresh_token web");
        json(c, 200, answer);
    }

    /** Revokes an access token, or a refresh token with every access token issued from it. */
    private void revoke(Call c) throws IOException {
        String token = str(c.param("token"), "");
        if (accessTokens.remove(token) == null) {
            if (refreshTokens.remove(token) == null) throw new HttpError(400, oauthError("unsupported_token_type", "this token type is not supported"));
            accessTokens.values().removeIf(s -> token.equals(s.refreshToken));
        }
        send(c.ex, 200, "text/plain", "");
    }

    /** Opens a web session for a live access token (sid) and sends the browser on to retURL. */
    private void frontdoor(Call c) throws IOException {
        String sid = c.param("sid");
        String retUrl = c.param("retURL");
        Session s = sid == null ? null : live(sid);
        if (s == null) {
            redirect(c, c.site() + "/s/login?ec=302" + (retUrl == null ? "" : "&startURL=" + enc(retUrl)));
            return;
        }
        c.ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/; HttpOnly");
        c.ex.getResponseHeaders().add("Set-Cookie", "oid=" + site.get("orgId") + "; Path=/");
        c.ex.getResponseHeaders().add("Set-Cookie", "sid_Client=" + str(s.user.get("userId"), "") + "; Path=/");
        redirect(c, retUrl == null ? c.site() + "/s/" : c.absolute(retUrl));
    }

    private void logout(Call c) throws IOException {
        String sid = c.cookie("sid");
        if (sid != null) accessTokens.remove(sid);
        c.ex.getResponseHeaders().add("Set-Cookie", "sid=; Path=/; Max-Age=0");
        redirect(c, c.absolute(str(c.param("retUrl"), c.site() + "/s/")));
    }

    // ---------------------------------------------------------------- site pages

    private void sitePage(Call c) throws IOException {
        Session s = session(c);
        String name = c.path.replaceFirst("^/s/?", "").replaceFirst("/$", "");
        StringBuilder body = new StringBuilder("<nav><a href=\"" + c.site() + "/s/\">Home</a> | <a href=\"" + c.site() + "/s/topics\">Topics</a> | ");
        if (s == null) {
            body.append("<a id=login href=\"").append(c.site()).append("/s/login\">Log in</a></nav>");
        } else {
            long unread = visibleNotifications(s.user).stream().filter(n -> !Boolean.TRUE.equals(n.get("read"))).count();
            body.append("<a id=logout href=\"").append(c.site()).append("/secur/logout.jsp\">Log out</a></nav>")
                    .append("<p id=user>Signed in as ").append(esc(str(s.user.get("name"), ""))).append("</p>")
                    .append("<p id=unread>").append(unread).append(" unread notifications</p>");
        }
        if (name.startsWith("login")) {
            body.append("<p>Sign in through the app.</p>");
        } else {
            body.append("<ul>");
            for (Map<String, Object> r : records) {
                Object title = r.getOrDefault("Title", r.get("Name"));
                if (title != null) body.append("<li data-record-id=\"").append(esc(str(r.get("Id"), ""))).append("\">").append(esc(title.toString())).append("</li>");
            }
            body.append("</ul>");
        }
        html(c, 200, page(str(site.get("siteName"), "Community") + (name.isEmpty() ? "" : " - " + name), body.toString()));
    }

    // ---------------------------------------------------------------- REST

    private void rest(Call c, String sub) throws IOException {
        Session s = requireSession(c);
        String[] part = sub.replaceFirst("^/", "").split("/");
        if (sub.equals("") || sub.equals("/")) {
            json(c, 200, Map.of("sobjects", "/services/data/v59.0/sobjects", "connect", "/services/data/v59.0/connect"));
        } else if (part[0].equals("sobjects") && part.length == 1) {
            List<Object> types = new ArrayList<>();
            for (String t : recordTypes()) types.add(Map.of("name", t, "urls", Map.of("sobject", c.dataBase() + "/sobjects/" + t)));
            json(c, 200, Map.of("encoding", "UTF-8", "maxBatchSize", 200, "sobjects", types));
        } else if (part[0].equals("sobjects") && part.length == 3) {
            json(c, 200, recordJson(c, findRecord(part[1], part[2]), c.param("fields")));
        } else if (part[0].equals("sobjects") && part.length == 4) {
            Object body = findRecord(part[1], part[2]).get(part[3]);
            if (!(body instanceof Map<?, ?> blob)) throw notFound();
            file(c, "files/" + blob.get("file"), (String) blob.get("contentType"));
        } else if (part[0].equals("connect") && part.length >= 2 && part[1].equals("notifications")) {
            notifications(c, s, part);
        } else if (part[0].equals("connect") && part[part.length - 1].equals("gates")) {
            json(c, 200, Map.of("gates", site.getOrDefault("gates", Map.of()), "hasTransientErrors", false));
        } else {
            throw notFound();
        }
    }

    private void notifications(Call c, Session s, String[] part) throws IOException {
        List<Map<String, Object>> mine = visibleNotifications(s.user);
        if (part.length == 2 && c.method().equals("GET")) {
            json(c, 200, Map.of("notifications", c.expand(mine)));
        } else if (part.length == 2 && c.method().equals("PATCH")) {
            Map<String, Object> update = asMap(Json.parse(c.body()));
            List<Object> ids = update.containsKey("notificationIds") ? asList(update.get("notificationIds")) : null;
            List<Object> changed = new ArrayList<>();
            for (Map<String, Object> n : mine) {
                if (ids == null || ids.contains(n.get("id"))) changed.add(c.expand(apply(n, update)));
            }
            json(c, 200, Map.of("notifications", changed));
        } else if (part.length == 3 && part[2].equals("status")) {
            json(c, 200, Map.of("unreadCount", mine.stream().filter(n -> !Boolean.TRUE.equals(n.get("read"))).count(),
                    "unseenCount", mine.stream().filter(n -> !Boolean.TRUE.equals(n.get("seen"))).count()));
        } else if (part.length == 3) {
            Map<String, Object> n = mine.stream().filter(x -> part[2].equals(x.get("id"))).findFirst().orElseThrow(this::notFound);
            if (c.method().equals("PATCH")) apply(n, asMap(Json.parse(c.body())));
            else if (!c.method().equals("GET")) throw new HttpError(405, List.of(Map.of("errorCode", "METHOD_NOT_ALLOWED", "message", c.method())));
            json(c, 200, c.expand(n));
        } else {
            throw notFound();
        }
    }

    /** Sets read / seen on a stored notification. */
    private Map<String, Object> apply(Map<String, Object> n, Map<String, Object> update) {
        synchronized (n) {
            for (String key : new String[]{"read", "seen"}) {
                if (update.get(key) instanceof Boolean b) n.put(key, b);
            }
            n.put("lastModified", Instant.now().toString());
        }
        return n;
    }

    private List<Map<String, Object>> visibleNotifications(Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> n : notifications) {
            Object to = n.get("recipientId");
            if (to == null || to.equals(user.get("userId"))) mine.add(n);
        }
        return mine;
    }

    private List<String> recordTypes() {
        List<String> types = new ArrayList<>(List.of("User"));
        for (Map<String, Object> r : records) {
            String t = typeOf(r);
            if (!types.contains(t)) types.add(t);
        }
        return types;
    }

    /** Records of the data, and one User record per user; types match ignoring case. */
    private Map<String, Object> findRecord(String type, String id) {
        if (type.equalsIgnoreCase("User")) {
            for (Map<String, Object> u : users) {
                if (id.equals(u.get("userId"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("attributes", Map.of("type", "User"));
                    r.put("Id", u.get("userId"));
                    r.put("Username", u.get("username"));
                    r.put("Name", u.get("name"));
                    r.put("Email", u.get("email"));
                    r.put("ContactId", u.get("contactId"));
                    return r;
                }
            }
        }
        for (Map<String, Object> r : records) {
            if (typeOf(r).equalsIgnoreCase(type) && id.equals(r.get("Id"))) return r;
        }
        throw notFound();
    }

    /** The record with only [fields] (if given, without attributes); file fields become the url of their body. */
    private Map<String, Object> recordJson(Call c, Map<String, Object> r, String fields) {
        String type = typeOf(r);
        String url = c.dataBase() + "/sobjects/" + type + "/" + r.get("Id");
        Map<String, Object> out = new LinkedHashMap<>();
        // Asked for fields, it answers only those (and Id): the app reads a knowledge article's as a map of strings.
        if (fields == null) out.put("attributes", Map.of("type", type, "url", url));
        List<String> wanted = fields == null ? null : List.of(fields.split(","));
        for (Map.Entry<String, Object> e : r.entrySet()) {
            if (e.getKey().equals("attributes") || (wanted != null && !wanted.contains(e.getKey()) && !e.getKey().equals("Id"))) continue;
            out.put(e.getKey(), e.getValue() instanceof Map ? url + "/" + e.getKey() : e.getValue());
        }
        return out;
    }

    private static String typeOf(Map<String, Object> r) {
        return str(asMap(r.get("attributes")).get("type"), "");
    }

    // ---------------------------------------------------------------- user info, logs

    private Map<String, Object> userInfo(Call c, Map<String, Object> u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sub", identityUrl(c, u));
        info.put("id", identityUrl(c, u));
        info.put("user_id", u.get("userId"));
        info.put("organization_id", site.get("orgId"));
        info.put("preferred_username", u.get("username"));
        info.put("username", u.get("username"));
        info.put("nickname", u.get("nickname"));
        info.put("name", u.get("name"));
        info.put("display_name", u.get("name"));
        info.put("email", u.get("email"));
        info.put("user_type", "POWER_CUSTOMER_SUCCESS");
        info.put("active", true);
        info.put("custom_attributes", u.getOrDefault("customAttributes", Map.of()));
        info.put("urls", Map.of("rest", c.base() + prefix + "/services/data/v{version}/",
                "sobjects", c.base() + prefix + "/services/data/v{version}/sobjects/"));
        return info;
    }

    private String identityUrl(Call c, Map<String, Object> u) {
        return c.base() + prefix + "/id/" + site.get("orgId") + "/" + u.get("userId");
    }

    /** The log upload of the feedback screen: needs both AppCenter headers and a jobs array. */
    private void appCenterLogs(Call c) throws IOException {
        String secret = c.ex.getRequestHeaders().getFirst("app-secret");
        String expected = str(asMap(site.getOrDefault("appCenter", Map.of())).get("appSecret"), null);
        if (secret == null || c.ex.getRequestHeaders().getFirst("install-id") == null || (expected != null && !expected.equals(secret))) {
            throw new HttpError(401, Map.of("status", "Unauthorized"));
        }
        Object jobs = asMap(Json.parse(c.body())).get("jobs");
        if (!(jobs instanceof List<?> list) || list.isEmpty()) throw new HttpError(400, Map.of("status", "Invalid"));
        synchronized (this) {
            uploadedLogs.addAll(list);
        }
        json(c, 200, Map.of("status", "Success"));
    }

    // ---------------------------------------------------------------- sessions

    private Session live(String token) {
        Session s = accessTokens.get(token);
        return s != null && s.expiresAt >= now() ? s : null;
    }

    /** The session of the Authorization header (Bearer / OAuth) or of the sid cookie. */
    private Session session(Call c) {
        String auth = c.ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.matches("(?i)(Bearer|OAuth) .+")) return live(auth.substring(auth.indexOf(' ') + 1).trim());
        String sid = c.cookie("sid");
        return sid == null ? null : live(sid);
    }

    private Session requireSession(Call c) {
        Session s = session(c);
        if (s == null) throw new HttpError(401, List.of(Map.of("errorCode", "INVALID_SESSION_ID", "message", "Session expired or invalid")));
        return s;
    }

    private static String newToken(String head) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return head + "!" + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String challengeOf(String verifier) {
        if (verifier == null) return null;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- responses

    private void file(Call c, String relative, String contentType) throws IOException {
        Path f = dataDir.resolve(relative).normalize();
        if (!f.startsWith(dataDir.normalize()) || !Files.isRegularFile(f)) throw notFound();
        String type = contentType != null ? contentType : Files.probeContentType(f);
        send(c.ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
    }

    private void redirect(Call c, String location) throws IOException {
        c.ex.getResponseHeaders().set("Location", location);
        send(c.ex, 302, "text/html", "");
    }

    private void json(Call c, int status, Object body) throws IOException {
        send(c.ex, status, "application/json;charset=UTF-8", Json.write(body));
    }

    private void html(Call c, int status, String body) throws IOException {
        send(c.ex, status, "text/html;charset=UTF-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private HttpError notFound() {
        return new HttpError(404, List.of(Map.of("errorCode", "NOT_FOUND", "message", "The requested resource does not exist")));
    }

    private static Map<String, Object> oauthError(String error, String description) {
        return Map.of("error", error, "error_description", description);
    }

    private static final class HttpError extends RuntimeException {
        final int status;
        final Object body;

        HttpError(int status, Object body) {
            super("HTTP " + status, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    // ---------------------------------------------------------------- one request

    private final class Call {
        final HttpExchange ex;
        final String path;
        private String body;
        private Map<String, String> params;

        Call(HttpExchange ex, String path) {
            this.ex = ex;
            this.path = path;
        }

        String method() {
            return ex.getRequestMethod().toUpperCase();
        }

        /** http(s)://host:port as the client addressed it. */
        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return (ex instanceof HttpsExchange ? "https://" : "http://") + (host != null ? host : "localhost:" + port());
        }

        String site() {
            return base() + prefix;
        }

        String dataBase() {
            Matcher m = Pattern.compile("^(/services/data/v[0-9.]+)").matcher(path);
            return prefix + (m.find() ? m.group(1) : "/services/data/v59.0");
        }

        String absolute(String url) {
            return URI.create(base() + "/").resolve(url).toString();
        }

        String body() throws IOException {
            if (body == null) body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return body;
        }

        /** Query parameters, and form fields of a url-encoded body. */
        Map<String, String> params() throws IOException {
            if (params == null) {
                params = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body(), params);
            }
            return params;
        }

        String param(String name) throws IOException {
            return params().get(name);
        }

        String param(String name, String fallback) throws IOException {
            return params().getOrDefault(name, fallback);
        }

        String cookie(String name) {
            List<String> headers = ex.getRequestHeaders().get("Cookie");
            if (headers == null) return null;
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) return kv[1];
                }
            }
            return null;
        }

        /** A copy of stored data with {base} and {site} in its strings made absolute. */
        Object expand(Object value) {
            if (value instanceof String s) return s.replace("{site}", site()).replace("{base}", base());
            if (value instanceof List<?> l) {
                List<Object> out = new ArrayList<>();
                for (Object o : l) out.add(expand(o));
                return out;
            }
            if (value instanceof Map<?, ?> m) {
                Map<String, Object> out = new LinkedHashMap<>();
                synchronized (m) {
                    m.forEach((k, v) -> out.put((String) k, expand(v)));
                }
                return out;
            }
            return value;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static String query(Map<String, String> values) {
        StringBuilder q = new StringBuilder();
        values.forEach((k, v) -> q.append(q.length() == 0 ? "" : "&").append(enc(k)).append('=').append(enc(v)));
        return q.toString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String str(Object value, String fallback) {
        return value == null ? fallback : value.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        if (value instanceof Map) return (Map<String, Object>) value;
        throw new HttpError(400, List.of(Map.of("errorCode", "JSON_PARSER_ERROR", "message", "expected a JSON object")));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> asList(Object value) {
        return value instanceof List ? (List<T>) value : new ArrayList<>();
    }

    /** Just enough JSON: objects become LinkedHashMaps, arrays ArrayLists, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object value = p.value();
            p.space();
            if (p.i != text.length()) throw p.error();
            return value;
        }

        private Object value() {
            space();
            if (i >= s.length()) throw error();
            char ch = s.charAt(i);
            if (ch == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                if (peek('}')) return map;
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                } while (peek(','));
                expect('}');
                return map;
            }
            if (ch == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                if (peek(']')) return list;
                do list.add(value()); while (peek(','));
                expect(']');
                return list;
            }
            if (ch == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw error();
            return number.matches("-?[0-9]+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (i < s.length() && s.charAt(i) != '"') {
                char ch = s.charAt(i++);
                if (ch != '\\') {
                    out.append(ch);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> out.append('\n');
                    case 't' -> out.append('\t');
                    case 'r' -> out.append('\r');
                    case 'b' -> out.append('\b');
                    case 'f' -> out.append('\f');
                    case 'u' -> {
                        out.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    }
                    default -> out.append(e);
                }
            }
            expect('"');
            return out.toString();
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean peek(char ch) {
            space();
            if (i < s.length() && s.charAt(i) == ch) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char ch) {
            if (!peek(ch)) throw error();
        }

        private RuntimeException error() {
            return new HttpError(400, List.of(Map.of("errorCode", "JSON_PARSER_ERROR", "message", "bad JSON at " + i)));
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null || value instanceof Boolean || value instanceof Number) {
                out.append(value);
            } else if (value instanceof Map<?, ?> map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    if (!first) out.append(',');
                    first = false;
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List<?> list) {
                out.append('[');
                for (int k = 0; k < list.size(); k++) {
                    if (k > 0) out.append(',');
                    write(list.get(k), out);
                }
                out.append(']');
            } else {
                out.append('"');
                for (char ch : value.toString().toCharArray()) {
                    switch (ch) {
                        case '"' -> out.append("\\\"");
                        case '\\' -> out.append("\\\\");
                        case '\n' -> out.append("\\n");
                        case '\r' -> out.append("\\r");
                        case '\t' -> out.append("\\t");
                        default -> {
                            if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
                            else out.append(ch);
                        }
                    }
                }
                out.append('"');
            }
        }
    }
}
