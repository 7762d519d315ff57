package standin;

// Stand-in for the app's API server (which cannot be had): a JDK com.sun.net.httpserver server on
// 127.0.0.1 that keeps users, groups, members, topics, comments, likes, notes, columns, files,
// check-ins, preferences and agreements in memory and answers the API paths under /v2 with the
// JSON envelope the app's parsers read ({"succeeded", "code", "info", "resp_data"}), computed from
// what it holds; payment paths answer that nothing can be paid. The login body arrives
// RSA-encrypted with R.raw.server_public_key; this holds the private half
// (stubs/server/server_private_key.pem) and answers the login encrypted with it.
// start() sets the system property "quan.api.server" that api.ApiConfig reads.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public final class ApiStandIn {

    /** The system property api.ApiConfig reads for the server address. */
    public static final String PROPERTY = "quan.api.server";

    /** Where the private half of R.raw.server_public_key lies; a system property may move it. */
    private static final String KEY_FILE = "stubs/server/server_private_key.pem";

    private static ApiStandIn running;

    /** The port of the last start: a restart takes it again, so addresses the app built stay good. */
    private static int lastPort;

    private final HttpServer server;
    WsStandIn ws;
    private final PrivateKey privateKey;
    private final AtomicLong ids = new AtomicLong(1000);

    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Long> passwords = new HashMap<>();   // "mailbox\npassword" -> user id
    final Map<String, Long> tokens = new HashMap<>();      // access token -> user id
    final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    final Map<Long, Set<Long>> members = new HashMap<>();  // group id -> user ids
    final Map<Long, JsonObject> topics = new LinkedHashMap<>();
    final Map<Long, List<JsonObject>> comments = new HashMap<>();
    final Map<Long, Set<Long>> likes = new HashMap<>();    // topic id -> user ids
    final Map<Long, Set<Long>> commentLikes = new HashMap<>(); // comment id -> user ids
    final Map<Long, JsonObject> notes = new LinkedHashMap<>();
    final Map<Long, Set<Long>> noteLikes = new HashMap<>();
    final Map<String, Long> hashtagIds = new HashMap<>();    // "group id#title" -> hashtag id
    final Map<Long, List<JsonObject>> columns = new HashMap<>(); // group id -> its columns
    final Map<Long, JsonObject> preferences = new HashMap<>();   // user id -> what it last set
    final Map<Long, JsonObject> files = new LinkedHashMap<>();    // file id -> name, hash, owner
    final Map<Long, List<JsonObject>> checkins = new HashMap<>(); // group id -> its check-ins
    final Map<Long, Set<String>> agreed = new HashMap<>();         // user id -> agreements agreed to

    /** The agreements in force, which each user must agree to once. */
    private static final List<String> AGREEMENTS = Arrays.asList("user_agreement", "settlement_agreement");

    /**
     * Starts the stand-in on a free local port, once per process, and points the app at it.
     *
     * @return the server address, e.g. "http://127.0.0.1:41234"
     */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new ApiStandIn();
            running.seed();
            running.server.start();
            try {
                running.ws = WsStandIn.start(running);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        String address = "http://127.0.0.1:" + running.server.getAddress().getPort();
        System.setProperty(PROPERTY, address);
        return address;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            try {
                running.ws.stop();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running = null;
            System.clearProperty(PROPERTY);
        }
    }

    /** The running stand-in, for tests that look at what it holds. */
    public static synchronized ApiStandIn get() {
        return running;
    }

    private ApiStandIn() throws IOException {
        privateKey = loadKey(new File(System.getProperty("quan.standin.key", KEY_FILE)));
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
        } catch (java.net.BindException e) {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        server = s;
        lastPort = server.getAddress().getPort();
        server.createContext("/media/", this::media);
        server.createContext("/avatar.png", this::defaultAvatar);
        server.createContext("/", this::handle);
    }

    private static PrivateKey loadKey(File file) throws IOException {
        String pem = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII)
                .replace("-----BEGIN PRIVATE KEY-----", "")
                .replace("-----END PRIVATE KEY-----", "")
                .replaceAll("\\s", "");
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        } catch (Exception e) {
            throw new IOException("bad key " + file, e);
        }
    }

    // ------------------------------------------------------------------ data

    /** What the stand-in holds when it starts: one account with two groups and a topic each. */
    private void seed() {
        long owner = addUser("demo@quan.local", "demo123", "Demo User");
        long other = addUser("friend@quan.local", "friend123", "Friend");
        long readingCircle = addGroup(owner, "Reading Circle", "Books we read together", "free");
        long workshop = addGroup(owner, "Writing Workshop", "Drafts and feedback", "pay");
        // Each seeded group is in one of the categories seedAccount makes: 1 Reading, 2 Writing, 4 Hobbies.
        groups.get(readingCircle).addProperty("category_id", 1);
        groups.get(workshop).addProperty("category_id", 2);
        members.get(readingCircle).add(other);
        addTopic(readingCircle, owner, "Welcome to the reading circle!");
        addTopic(workshop, other, "First draft is up, comments welcome.");
        seedAccount(readingCircle, other);
        // A member of the paid workshop, who paid its year when joining (before the stand-in
        // started): the membership ends a year after the join, and can be renewed.
        long reader = addUser("reader@quan.local", "reader123", "Reader");
        addMember(workshop, reader, null);
        JsonObject joined = membership(workshop, reader);
        joined.addProperty("end_time", joined.get("join_time").getAsLong() + 365 * DAY);
        // The example groups the groups tab shows an owner (res/raw/org_demo.json names them by id).
        long guide = newUser("Group Guide");
        for (String[] g : new String[][]{{"Morning Runners", "Runs before work, every pace welcome"}, {"Home Cooking", "Recipes and kitchen tips"},
                {"Photo Walks", "Pictures from weekend walks"}, {"Chess Club", "Games and puzzles"}, {"Garden Notes", "Plants, seeds and seasons"},
                {"Film Nights", "A film a week, talked over"}}) {
            groups.get(addGroup(guide, g[0], g[1], "free")).addProperty("category_id", 4);
        }
    }

    public long addUser(String mailbox, String password, String name) {
        long id = newUser(name);
        passwords.put(mailbox + "\n" + password, id);
        // The app's mailbox login sends SHA-256(password + lower-case mailbox) in hex, not the text.
        passwords.put(mailbox + "\n" + sha256Hex(password + mailbox.toLowerCase(Locale.ROOT)), id);
        return id;
    }

    private long newUser(String name) {
        long id = ids.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("name", name);
        // As the server, every account has an avatar: the default one until it sets its own.
        user.addProperty("avatar_url", address() + "/avatar.png");
        user.addProperty("unique_id", "u" + id);
        user.addProperty("introduction", "");
        users.put(id, user);
        return id;
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public long addGroup(long ownerId, String name, String description, String type) {
        long id = ids.incrementAndGet();
        JsonObject g = new JsonObject();
        g.addProperty("group_id", id);
        g.addProperty("name", name);
        g.addProperty("description", description);
        g.addProperty("type", type);
        g.addProperty("number", id);
        g.addProperty("background_url", "");
        g.addProperty("create_time", time(System.currentTimeMillis()));
        g.add("owner", users.get(ownerId).deepCopy());
        JsonArray admins = new JsonArray();
        admins.add(ownerId);
        g.add("admin_ids", admins);
        JsonObject privileges = new JsonObject();
        privileges.addProperty("create_topic", "all");
        g.add("privileges", privileges);
        // Anyone may join, without review; a paid group asks a year's fee, a free one none.
        JsonObject policies = new JsonObject();
        policies.addProperty("allow_join", true);
        policies.addProperty("need_examine", false);
        JsonObject payment = new JsonObject();
        payment.addProperty("mode", "period");
        payment.addProperty("amount", "pay".equals(type) ? 5000 : 0);
        payment.addProperty("duration", "1y");
        policies.add("payment", payment);
        g.add("policies", policies);
        groups.put(id, g);
        Set<Long> m = new LinkedHashSet<>();
        m.add(ownerId);
        members.put(id, m);
        return id;
    }

    /** When the last topic was made: a later topic is newer, though made in the same millisecond. */
    private long lastTopicTime;

    public long addTopic(long groupId, long ownerId, String text) {
        long id = ids.incrementAndGet();
        JsonObject t = new JsonObject();
        t.addProperty("topic_id", id);
        t.addProperty("type", "talk");
        lastTopicTime = Math.max(System.currentTimeMillis(), lastTopicTime + 1);
        t.addProperty("create_time", time(lastTopicTime));
        JsonObject group = new JsonObject();
        group.addProperty("group_id", groupId);
        group.addProperty("name", groups.get(groupId).get("name").getAsString());
        t.add("group", group);
        JsonObject talk = new JsonObject();
        talk.addProperty("text", text);
        talk.add("owner", users.get(ownerId).deepCopy());
        t.add("talk", talk);
        topics.put(id, t);
        comments.put(id, new ArrayList<>());
        likes.put(id, new LinkedHashSet<>());
        if (ws != null) ws.groupUpdated(groupId, members.get(groupId), t.get("create_time").getAsString());
        return id;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(millis));
    }

    /** A topic as sent: its counts are computed from the comments and likes held. */
    private JsonObject topicView(JsonObject t) {
        long id = t.get("topic_id").getAsLong();
        JsonObject v = t.deepCopy();
        v.addProperty("comments_count", comments.get(id).size());
        v.addProperty("likes_count", likes.get(id).size());
        viewerSpecific(v, id);
        return v;
    }

    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        long id = g.get("group_id").getAsLong();
        JsonObject statistics = new JsonObject();
        JsonObject topicStats = new JsonObject();
        long count = topics.values().stream().filter(t -> groupIdOf(t) == id).count();
        topicStats.addProperty("topics_count", count);
        topicStats.addProperty("digests_count", topics.values().stream().filter(t -> groupIdOf(t) == id && flag(t, "digested")).count());
        statistics.add("topics", topicStats);
        JsonObject memberStats = new JsonObject();
        memberStats.addProperty("count", members.get(id).size());
        statistics.add("members", memberStats);
        v.add("statistics", statistics);
        for (JsonElement c : categories) {
            if (c.getAsJsonObject().get("category_id").equals(g.get("category_id"))) v.add("category", c.deepCopy());
        }
        return v;
    }

    private static String textOf(JsonObject topic) {
        return bodyOf(topic).get("text").getAsString();
    }

    /** A topic's text with each hashtag tag of the editor's (title "%23title%23") read as its "#title#". */
    private static String hashtagTextOf(JsonObject topic) {
        return HASHTAG_TAG.matcher(textOf(topic)).replaceAll(m -> java.util.regex.Matcher.quoteReplacement(URLDecoder.decode(m.group(2), StandardCharsets.UTF_8)));
    }

    private static long groupIdOf(JsonObject topic) {
        return topic.getAsJsonObject("group").get("group_id").getAsLong();
    }

    // ------------------------------------------------------------------ http

    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonObject respData) {
        JsonObject o = new JsonObject();
        o.addProperty("succeeded", true);
        o.add("resp_data", respData);
        return new Reply(200, o);
    }

    private static Reply fail(int status, long code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("succeeded", false);
        o.addProperty("code", code);
        o.addProperty("info", info);
        return new Reply(status, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        boolean encrypted = false;
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/v2/")) {
                reply = fail(404, 404, "no such path: " + path);
            } else {
                List<String> seg = new ArrayList<>(Arrays.asList(path.substring(4).split("/")));
                Map<String, String> query = query(ex.getRequestURI());
                if (seg.equals(Arrays.asList("access_tokens")) && ex.getRequestMethod().equals("POST")) {
                    // RSA blocks may start with '{' too: only a body that parses is taken as plain JSON.
                    encrypted = body.length > 0 && !isJsonObject(body);
                    if (encrypted) body = decrypt(body);
                    reply = login(json(body));
                } else if (seg.equals(Arrays.asList("access_tokens")) && ex.getRequestMethod().equals("DELETE")) {
                    // Logout: the token that signs it stops working.
                    synchronized (this) {
                        reply = tokens.remove(String.valueOf(ex.getRequestHeaders().getFirst("Authorization"))) != null
                                ? ok(new JsonObject()) : fail(401, 1009, "not logged in");
                    }
                } else {
                    Long userId = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
                    if (userId == null && !TOKENLESS.contains(seg.get(0))) {
                        reply = fail(401, 1009, "not logged in");
                    } else {
                        synchronized (this) {
                            userAgent = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent"));
                            reply = route(ex.getRequestMethod(), seg, query, json(body), userId == null ? 0 : userId);
                            currentUsers(reply.body);
                        }
                    }
                }
            }
        } catch (Exception e) {
            reply = fail(500, 500, String.valueOf(e));
        }
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        if (encrypted) {
            try {
                out = encrypt(out);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Writes each user's JSON as the users table holds it now over the copies an answer carries
     * (a group's owner, a topic's author, a comment's, a member ...), taken when those were made.
     */
    private void currentUsers(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) currentUsers(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        JsonObject user = o.has("user_id") && o.get("user_id").isJsonPrimitive() && o.has("name") ? users.get(o.get("user_id").getAsLong()) : null;
        if (user != null) for (Map.Entry<String, JsonElement> k : user.entrySet()) o.add(k.getKey(), k.getValue().deepCopy());
        for (Map.Entry<String, JsonElement> k : o.entrySet()) currentUsers(k.getValue());
    }

    /** Paths answered without a token too: the upgrade check, verify codes, and what every user is sent alike. */
    private static final Set<String> TOKENLESS = new LinkedHashSet<>(Arrays.asList("versions", "presets", "strings", "verify_code", "verify_code2"));

    /**
     * The file server beside the API: GET /media/{id} serves the bytes of a file, image or release,
     * POST /media/{id} takes those of a file registered by its hash (the legacy upload channel),
     * /media/s/{code} follows a short link.
     */
    private void media(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String key = ex.getRequestURI().getPath().substring("/media/".length());
        int status = 200;
        byte[] out;
        synchronized (this) {
            Long id = parseLong(key);
            Long userId = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
            if (key.startsWith("s/") && shortUrls.containsKey(key.substring(2))) {
                ex.getResponseHeaders().set("Location", shortUrls.get(key.substring(2)));
                status = 302;
                out = new byte[0];
            } else if (ex.getRequestMethod().equals("POST") && id != null && files.containsKey(id)) {
                JsonObject f = files.get(id);
                Reply r = userId == null || f.get("owner_id").getAsLong() != userId ? fail(401, 1009, "not the file's owner")
                        : !hex("MD5", body).equals(f.get("hash").getAsString()) ? fail(200, 400, "the content does not match the hash")
                        : null;
                if (r == null) {
                    blobs.put(id, body);
                    f.addProperty("size", body.length);
                    r = ok(new JsonObject());
                }
                status = r.status;
                out = r.body.toString().getBytes(StandardCharsets.UTF_8);
            } else if (key.equals("upload") && ex.getRequestMethod().equals("POST")) {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                Reply r = storeUpload(auth.startsWith("UpToken ") ? auth.substring("UpToken ".length()) : "", body);
                status = r.status;
                out = r.body.toString().getBytes(StandardCharsets.UTF_8);
            } else if (id != null && blobs.containsKey(id)) {
                out = blobs.get(id);
            } else if (key.equals("renewal")) {
                out = "<html><body>Payment is not available here.</body></html>".getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                out = ("no such file: " + key).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The default avatar of every account: a plain grey square. */
    private void defaultAvatar(HttpExchange ex) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int p = 0; p < 64 * 64; p++) image.setRGB(p % 64, p / 64, 0x9E9E9E);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            os.write(png.toByteArray());
        }
    }

    private synchronized Reply login(JsonObject req) {
        JsonObject data = req.getAsJsonObject("req_data");
        JsonObject mailbox = data == null ? null : data.getAsJsonObject("mailbox");
        JsonObject phone = data == null ? null : data.getAsJsonObject("phone");
        Long userId;
        if (mailbox != null) {
            userId = passwords.get(str(mailbox, "mailbox") + "\n" + str(mailbox, "password"));
            if (userId == null) return fail(200, 1059, "wrong mailbox or password");
        } else if (phone != null) {
            // A phone signs in with the code sent to it (verify_code, verify_code2), as the account
            // it is linked to; a phone linked to none gets an account of its own, as the app has no
            // other sign-up.
            String number = str(phone, "phone_number");
            if (number == null || !String.valueOf(str(phone, "verify_code")).equals(verifyCodes.get(number))) {
                return fail(200, 1059, "wrong phone number or verify code");
            }
            verifyCodes.remove(number);
            userId = null;
            for (Map.Entry<Long, JsonObject> e : linkedPhones.entrySet()) {
                if (number.equals(str(e.getValue(), "phone_number"))) userId = e.getKey();
            }
            if (userId == null) {
                userId = newUser("User " + number.substring(Math.max(0, number.length() - 4)));
                // A new account has no ID yet: its profile sets one, once.
                users.get(userId).remove("unique_id");
                JsonObject linked = new JsonObject();
                linked.add("country_code", phone.get("country_code"));
                linked.addProperty("phone_number", number);
                linkedPhones.put(userId, linked);
            }
        } else {
            return fail(200, 1059, "only mailbox and phone logins are supported here");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        JsonObject resp = new JsonObject();
        resp.addProperty("access_token", token);
        resp.add("user", users.get(userId).deepCopy());
        resp.addProperty("ws_address", ws == null ? "" : ws.address(token));
        // The app takes a login as complete only with the accounts, the chat identity and the
        // push alias too: the chat identity is "u" and the user's id (not the ID the user sets),
        // signed with the token.
        resp.add("accounts", accountsOf(userId));
        String identifier = "u" + userId;
        JsonObject chat = new JsonObject();
        chat.addProperty("identifier", identifier);
        chat.addProperty("signature", sha256Hex(identifier + token));
        resp.add("chat", chat);
        resp.addProperty("notification_alias", identifier);
        return ok(resp);
    }

    private Reply route(String method, List<String> seg, Map<String, String> query, JsonObject req, long userId) {
        JsonObject data = req.has("req_data") && req.get("req_data").isJsonObject() ? req.getAsJsonObject("req_data") : new JsonObject();
        String first = seg.get(0);
        int n = seg.size();
        viewer = userId;
        Reply part = routeAccount(method, seg, query, data, userId);
        if (part != null) return part;
        part = routeGroups(method, seg, query, data, userId);
        if (part != null) return part;
        part = routeTopics(method, seg, query, data, userId);
        if (part != null) return part;
        part = routeFeed(method, seg, query, data, userId);
        if (part != null) return part;
        if (first.equals("users") && n == 2 && seg.get(1).equals("self") && method.equals("GET")) {
            JsonObject r = new JsonObject();
            r.add("user", users.get(userId).deepCopy());
            return ok(r);
        }
        if (first.equals("groups")) {
            if (n == 1 && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject g : groups.values()) {
                    if (members.get(g.get("group_id").getAsLong()).contains(userId)) list.add(groupView(g));
                }
                JsonObject r = new JsonObject();
                r.add("groups", list);
                return ok(r);
            }
            if (n == 1 && method.equals("POST")) {
                String name = str(data, "name");
                if (name == null || name.isEmpty()) return fail(200, 400, "name is required");
                String type = str(data, "type");
                long id = addGroup(userId, name, str(data, "description"), type == null ? "free" : type);
                if (data.has("policies") && data.get("policies").isJsonObject()) merge(groups.get(id).getAsJsonObject("policies"), data.getAsJsonObject("policies"));
                for (String k : new String[]{"background_url", "cover_color", "category_id"}) {
                    if (data.has(k)) groups.get(id).add(k, data.get(k).deepCopy());
                }
                return groupReply(id);
            }
            Long groupId = n >= 2 ? parseLong(seg.get(1)) : null;
            JsonObject group = groupId == null ? null : groups.get(groupId);
            if (group == null) return fail(404, 404, "no such group");
            if (n == 2 && method.equals("GET")) {
                // 1005: the user is no member, and the app opens the group's preview instead.
                if (!members.get(groupId).contains(userId)) return fail(200, 1005, "not a member of this group");
                return groupReplyFor(groupId, userId);
            }
            if (n == 2 && method.equals("PUT")) return updateGroup(group, data, userId);
            if (n == 3 && seg.get(2).equals("topics") && method.equals("GET")) {
                if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
                return topicList(groupId, query);
            }
            if (n == 3 && seg.get(2).equals("topics") && method.equals("POST")) {
                if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
                String text = str(data, "text");
                if (text == null || text.isEmpty()) return fail(200, 400, "text is required");
                // A hashtag the editor created (hid 0) is given its id in the group, as a server does.
                text = HASHTAG_TAG.matcher(text).replaceAll(m -> java.util.regex.Matcher.quoteReplacement(!m.group(1).equals("0") ? m.group()
                        : m.group().replace("hid=\"0\"", "hid=\"" + hashtag(groupId, URLDecoder.decode(m.group(2), StandardCharsets.UTF_8).replaceAll("^#|#$", "")).get("hashtag_id") + "\"")));
                // Images uploaded with a token are shown by their ids, in the order sent.
                JsonArray pictures = new JsonArray();
                if (data.has("image_ids") && data.get("image_ids").isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray("image_ids")) {
                        if (!images.containsKey(e.getAsLong())) return fail(200, 400, "no such image: " + e);
                        pictures.add(images.get(e.getAsLong()).deepCopy());
                    }
                }
                long id;
                if ("q&a".equals(str(data, "type"))) {
                    // A question to one member of the group, answered later through topics/{id}/answer.
                    Long questionee = data.has("questionee_id") ? data.get("questionee_id").getAsLong() : null;
                    if (questionee == null || !members.get(groupId).contains(questionee)) {
                        return fail(200, 400, "the questionee must be a member of the group");
                    }
                    id = addTopic(groupId, userId, text);
                    JsonObject t = topics.get(id);
                    JsonObject talk = t.remove("talk").getAsJsonObject();
                    JsonObject question = new JsonObject();
                    question.addProperty("text", text);
                    question.add("owner", talk.get("owner"));
                    question.add("questionee", users.get(questionee).deepCopy());
                    // The asker as the questionee sees them: how many questions they asked here and when they joined.
                    JsonObject ownerDetail = new JsonObject();
                    ownerDetail.addProperty("questions_count", topics.values().stream().filter(o -> groupIdOf(o) == groupId
                            && o.has("question") && ownerOf(o) == userId).count() + 1);
                    ownerDetail.addProperty("join_time", time(membership(groupId, userId).get("join_time").getAsLong()));
                    question.add("owner_detail", ownerDetail);
                    question.addProperty("anonymous", data.has("anonymous") && data.get("anonymous").getAsBoolean());
                    t.addProperty("type", "q&a");
                    t.add("question", question);
                    t.addProperty("answered", false);
                } else {
                    // Files the user registered through POST /files are attached by their ids.
                    JsonArray attached = new JsonArray();
                    if (data.has("file_ids") && data.get("file_ids").isJsonArray()) {
                        for (JsonElement e : data.getAsJsonArray("file_ids")) {
                            JsonObject f = files.get(e.getAsLong());
                            if (f == null || f.get("owner_id").getAsLong() != userId) return fail(200, 400, "no such file: " + e);
                            JsonObject v = f.deepCopy();
                            v.remove("owner_id");
                            attached.add(v);
                        }
                    }
                    // Tasks and solutions keep their kind: a solution answers a task of the group. A topic
                    // sent to a check-in the user joined counts as checking in.
                    String kind = str(data, "type");
                    JsonObject task = data.has("task_id") ? topics.get(data.get("task_id").getAsLong()) : null;
                    if ("solution".equals(kind) && (task == null || !task.has("task") || groupIdOf(task) != groupId)) {
                        return fail(200, 400, "a solution answers a task of this group");
                    }
                    JsonObject checkin = null;
                    for (JsonObject c : checkins.getOrDefault(groupId, new ArrayList<>())) {
                        if (data.has("checkin_id") && c.get("checkin_id").equals(data.get("checkin_id"))) checkin = c;
                    }
                    if (data.has("checkin_id") && (checkin == null || !checkinJoined.getOrDefault(checkin.get("checkin_id").getAsLong(), new HashMap<>()).containsKey(userId))) {
                        return fail(200, 400, "join the check-in first");
                    }
                    id = addTopic(groupId, userId, text);
                    JsonObject t = topics.get(id);
                    if (attached.size() > 0) t.getAsJsonObject("talk").add("files", attached);
                    if ("task".equals(kind) || "solution".equals(kind)) {
                        JsonObject body = t.remove("talk").getAsJsonObject();
                        if ("solution".equals(kind)) body.add("task_id", task.get("topic_id"));
                        else if (data.has("show_solutions")) t.add("show_solutions", data.get("show_solutions"));
                        t.addProperty("type", kind);
                        t.add(kind, body);
                    }
                    if (checkin != null) {
                        JsonObject c = new JsonObject();
                        c.add("checkin_id", checkin.get("checkin_id"));
                        c.add("title", checkin.get("title"));
                        t.add("checkin", c);
                        c.addProperty("checkined_days", checkinDays(checkin.get("checkin_id").getAsLong(), userId).size());
                    }
                }
                if (pictures.size() > 0) bodyOf(topics.get(id)).add("images", pictures);
                JsonObject r = new JsonObject();
                r.add("topic", topicView(topics.get(id)));
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("members") && method.equals("POST")) {
                members.get(groupId).add(userId);
                return groupReply(groupId);
            }
            if (n >= 3 && seg.get(2).equals("checkins")) {
                if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
                boolean admin = group.getAsJsonArray("admin_ids").contains(new com.google.gson.JsonPrimitive(userId));
                List<JsonObject> list = checkins.computeIfAbsent(groupId, k -> new ArrayList<>());
                if (n == 3 && method.equals("GET")) {
                    // Newest first, of the scope asked for ("all" or none: every one).
                    String scope = query.getOrDefault("scope", "all");
                    int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
                    JsonArray out = new JsonArray();
                    for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
                        JsonObject v = checkinView(list.get(i), userId);
                        if (scope.equals("all") || scope.equals(v.get("status").getAsString())) out.add(v);
                    }
                    JsonObject r = new JsonObject();
                    r.add("checkins", out);
                    return ok(r);
                }
                if (n == 3 && method.equals("POST")) {
                    if (!admin) return fail(200, 403, "only admins start check-ins");
                    String title = str(data, "title");
                    if (title == null || title.isEmpty()) return fail(200, 400, "title is required");
                    JsonObject c = new JsonObject();
                    c.addProperty("checkin_id", ids.incrementAndGet());
                    c.addProperty("title", title);
                    c.addProperty("text", str(data, "text"));
                    c.addProperty("checkin_days", data.has("checkin_days") ? data.get("checkin_days").getAsInt() : 0);
                    // Until when it runs (or that it runs on), and whether its topics show in the group's feed.
                    JsonObject validity = new JsonObject();
                    if (data.has("validity") && data.get("validity").isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("validity").entrySet()) {
                            if (!e.getValue().isJsonNull()) validity.add(e.getKey(), e.getValue());
                        }
                    }
                    c.add("validity", validity);
                    c.addProperty("show_topics_on_timeline", !data.has("show_topics_on_timeline") || data.get("show_topics_on_timeline").getAsBoolean());
                    c.add("owner", users.get(userId).deepCopy());
                    c.addProperty("create_time", time(System.currentTimeMillis()));
                    c.addProperty("status", "ongoing");
                    list.add(c);
                    JsonObject r = new JsonObject();
                    r.add("checkin", checkinView(c, userId));
                    return ok(r);
                }
                Long checkinId = n == 4 ? parseLong(seg.get(3)) : null;
                JsonObject checkin = null;
                for (JsonObject c : list) if (checkinId != null && c.get("checkin_id").getAsLong() == checkinId) checkin = c;
                if (checkin == null) return fail(404, 404, "no such check-in");
                if (method.equals("GET")) {
                    JsonObject r = new JsonObject();
                    r.add("checkin", checkinView(checkin, userId));
                    return ok(r);
                }
                if (method.equals("PUT")) {
                    if (!admin) return fail(200, 403, "only admins change or close check-ins");
                    for (String k : new String[]{"status", "title", "text"}) {
                        if (data.has(k) && !data.get(k).isJsonNull()) checkin.add(k, data.get(k));
                    }
                    return ok(new JsonObject());
                }
            }
            if (n == 3 && seg.get(2).equals("columns") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject c : columns.getOrDefault(groupId, new ArrayList<>())) list.add(c.deepCopy());
                JsonObject r = new JsonObject();
                r.add("columns", list);
                return ok(r);
            }
            if (n >= 3 && n <= 4 && seg.get(2).equals("columns") && (method.equals("POST") || method.equals("PUT"))) {
                // Only the group's owner and admins make or rename columns.
                if (!group.getAsJsonArray("admin_ids").contains(new com.google.gson.JsonPrimitive(userId))) {
                    return fail(200, 403, "only admins manage columns");
                }
                String name = str(data, "name");
                if (name == null || name.isEmpty()) return fail(200, 400, "name is required");
                List<JsonObject> list = columns.computeIfAbsent(groupId, k -> new ArrayList<>());
                JsonObject column = null;
                if (n == 4) {
                    Long columnId = parseLong(seg.get(3));
                    for (JsonObject c : list) if (columnId != null && c.get("column_id").getAsLong() == columnId) column = c;
                    if (column == null) return fail(404, 404, "no such column");
                } else {
                    column = new JsonObject();
                    column.addProperty("column_id", ids.incrementAndGet());
                    column.addProperty("create_time", time(System.currentTimeMillis()));
                    list.add(column);
                }
                column.addProperty("name", name);
                JsonObject r = new JsonObject();
                r.add("column", column.deepCopy());
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("hashtags") && method.equals("GET")) {
                // A hashtag is any "#title#" in the texts of the group's topics.
                Set<String> titles = new LinkedHashSet<>();
                for (JsonObject t : topics.values()) {
                    if (groupIdOf(t) != groupId) continue;
                    java.util.regex.Matcher m = HASHTAG.matcher(hashtagTextOf(t));
                    while (m.find()) titles.add(m.group(1));
                }
                JsonArray list = new JsonArray();
                for (String title : titles) list.add(hashtag(groupId, title));
                JsonObject r = new JsonObject();
                r.add("hashtags", list);
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("members") && method.equals("GET")) return memberList(groupId, query, userId);
            return fail(404, 404, "no such path");
        }
        if (first.equals("topics") && n >= 2) {
            Long topicId = parseLong(seg.get(1));
            JsonObject topic = topicId == null ? null : topics.get(topicId);
            if (topic == null) return fail(404, 404, "no such topic");
            if (n == 2 && method.equals("GET")) {
                JsonObject r = new JsonObject();
                r.add("topic", topicView(topic));
                return ok(r);
            }
            if (n == 2 && method.equals("PUT")) {
                // Digest and sticky flags are set by the group's owner and admins.
                JsonObject g = groups.get(groupIdOf(topic));
                if (!g.getAsJsonArray("admin_ids").contains(new com.google.gson.JsonPrimitive(userId))) {
                    return fail(200, 403, "only admins digest or stick topics");
                }
                if (data.has("digested")) {
                    topic.addProperty("digested", data.get("digested").getAsBoolean());
                    topic.addProperty("digested_time", time(System.currentTimeMillis()));
                }
                if (data.has("sticky")) topic.addProperty("sticky", data.get("sticky").getAsBoolean());
                return ok(new JsonObject());
            }
            if (n == 3 && seg.get(2).equals("answer") && (method.equals("POST") || method.equals("PUT"))) {
                JsonObject question = topic.getAsJsonObject("question");
                if (question == null) return fail(200, 400, "this topic is no question");
                if (question.getAsJsonObject("questionee").get("user_id").getAsLong() != userId) {
                    return fail(200, 403, "only the questionee may answer");
                }
                String text = str(data, "text");
                if (text == null || text.isEmpty()) return fail(200, 400, "text is required");
                JsonObject answer = new JsonObject();
                answer.addProperty("text", text);
                answer.add("owner", users.get(userId).deepCopy());
                topic.add("answer", answer);
                topic.addProperty("answered", true);
                JsonObject r = new JsonObject();
                r.add("topic", topicView(topic));
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("comments") && method.equals("GET")) {
                // First-level comments, each with its replies; with_sticky puts the sticky one first.
                List<JsonObject> firstLevel = new ArrayList<>();
                for (JsonObject c : comments.get(topicId)) {
                    if (c.has("parent_comment_id")) continue;
                    JsonObject v = commentView(c);
                    JsonArray replies = new JsonArray();
                    for (JsonObject reply : comments.get(topicId)) {
                        if (reply.has("parent_comment_id") && reply.get("parent_comment_id").equals(c.get("comment_id"))) replies.add(commentView(reply));
                    }
                    v.add("replied_comments", replies);
                    v.addProperty("replies_count", replies.size());
                    firstLevel.add(v);
                }
                if ("true".equals(query.get("with_sticky"))) firstLevel.sort(Comparator.comparing((JsonObject c) -> !flag(c, "sticky")));
                JsonArray list = new JsonArray();
                for (JsonObject c : firstLevel) list.add(c);
                JsonObject r = new JsonObject();
                r.add("comments", list);
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("comments") && method.equals("POST")) {
                String text = str(data, "text");
                if (text == null || text.isEmpty()) return fail(200, 400, "text is required");
                JsonObject c = new JsonObject();
                c.addProperty("comment_id", ids.incrementAndGet());
                c.addProperty("text", text);
                c.add("owner", users.get(userId).deepCopy());
                c.addProperty("create_time", time(System.currentTimeMillis()));
                // A reply hangs under the first-level comment of the one it replies to, and names its owner.
                Long repliedId = data.has("replied_comment_id") && !data.get("replied_comment_id").isJsonNull() ? data.get("replied_comment_id").getAsLong() : null;
                JsonObject replied = null;
                for (JsonObject other : comments.get(topicId)) if (repliedId != null && other.get("comment_id").getAsLong() == repliedId) replied = other;
                if (repliedId != null && replied == null) return fail(200, 400, "no such comment to reply to");
                if (replied != null) {
                    c.add("parent_comment_id", replied.has("parent_comment_id") ? replied.get("parent_comment_id") : replied.get("comment_id"));
                    c.add("repliee", replied.get("owner").deepCopy());
                }
                comments.get(topicId).add(c);
                commentLikes.put(c.get("comment_id").getAsLong(), new LinkedHashSet<>());
                // The topic's owner, and the owner of the comment replied to, are told of it.
                long repliee = replied == null ? userId : replied.getAsJsonObject("owner").get("user_id").getAsLong();
                if (repliee != userId) {
                    JsonObject d = dynamic(repliee, "create_comment");
                    d.addProperty("topic_id", topicId);
                    d.add("comment_id", c.get("comment_id"));
                    d.addProperty("reply", true);
                }
                if (ownerOf(topic) != userId && ownerOf(topic) != repliee) {
                    JsonObject d = dynamic(ownerOf(topic), "create_comment");
                    d.addProperty("topic_id", topicId);
                    d.add("comment_id", c.get("comment_id"));
                }
                JsonObject r = new JsonObject();
                r.add("comment", c);
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("likes") && (method.equals("POST") || method.equals("DELETE"))) {
                // A new like is kept with its time, and the topic's owner is told of it.
                if (method.equals("POST") && likes.get(topicId).add(userId)) {
                    likeTimes.put(topicId + "#" + userId, time(System.currentTimeMillis()));
                    if (ownerOf(topic) != userId) {
                        JsonObject d = dynamic(ownerOf(topic), "like");
                        d.addProperty("topic_id", topicId);
                        d.addProperty("liker", userId);
                    }
                } else if (method.equals("DELETE")) {
                    likes.get(topicId).remove(userId);
                }
                JsonObject r = new JsonObject();
                r.addProperty("likes_count", likes.get(topicId).size());
                return ok(r);
            }
        }
        if (first.equals("files") && n == 1 && method.equals("POST")) {
            // A file is held by its name and hash; its bytes are posted to the upload address given,
            // unless the same content is held already.
            String name = str(data, "name");
            String hash = str(data, "hash");
            if (name == null || name.isEmpty() || hash == null || hash.isEmpty()) return fail(200, 400, "name and hash are required");
            long id = ids.incrementAndGet();
            JsonObject f = new JsonObject();
            f.addProperty("file_id", id);
            f.addProperty("name", name);
            f.addProperty("hash", hash);
            f.addProperty("create_time", time(System.currentTimeMillis()));
            f.addProperty("owner_id", userId);
            files.put(id, f);
            JsonObject r = new JsonObject();
            r.addProperty("file_id", id);
            for (Map.Entry<Long, JsonObject> e : files.entrySet()) {
                if (blobs.containsKey(e.getKey()) && e.getValue().get("hash").getAsString().equals(hash)) blobs.put(id, blobs.get(e.getKey()));
            }
            if (!blobs.containsKey(id)) r.addProperty("upload_url", address() + "/media/" + id);
            return ok(r);
        }
        if (first.equals("search") && n == 2 && seg.get(1).equals("files") && method.equals("GET")) {
            // Files attached to topics of the user's groups whose name holds the keyword, newest topic first.
            String keyword = query.getOrDefault("keyword", "");
            int index = query.containsKey("index") ? Integer.parseInt(query.get("index")) : 0;
            int count = query.containsKey("count") && !query.get("count").equals("0") ? Integer.parseInt(query.get("count")) : 20;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (!members.get(groupIdOf(t)).contains(userId) || !t.has("talk") || !t.getAsJsonObject("talk").has("files")) continue;
                for (JsonElement f : t.getAsJsonObject("talk").getAsJsonArray("files")) {
                    if (!matches(f.getAsJsonObject().get("name").getAsString(), keyword)) continue;
                    JsonObject item = new JsonObject();
                    item.add("file", f.deepCopy());
                    item.add("group", groupView(groups.get(groupIdOf(t))));
                    item.addProperty("topic_id", t.get("topic_id").getAsLong());
                    item.addProperty("create_time", t.get("create_time").getAsString());
                    found.add(item);
                }
            }
            found.sort(Comparator.comparing((JsonObject i) -> i.get("create_time").getAsString()).reversed());
            JsonArray items = new JsonArray();
            for (int i = index; i < found.size() && items.size() < count; i++) items.add(found.get(i));
            JsonObject r = new JsonObject();
            r.addProperty("index", index + items.size());
            r.add("files", items);
            return ok(r);
        }
        if (first.equals("search") && n == 2 && seg.get(1).equals("topics") && method.equals("GET")) {
            // Topics of the user's groups whose text holds the keyword, newest first, paged by index.
            String keyword = query.getOrDefault("keyword", "");
            int index = query.containsKey("index") ? Integer.parseInt(query.get("index")) : 0;
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (members.get(groupIdOf(t)).contains(userId)
                        && matches(textOf(t), keyword)) found.add(t);
            }
            found.sort(Comparator.comparing((JsonObject t) -> t.get("create_time").getAsString()).reversed());
            JsonArray items = new JsonArray();
            for (int i = index; i < found.size() && items.size() < count; i++) {
                JsonObject item = new JsonObject();
                item.add("topic", topicView(found.get(i)));
                item.add("group", groupView(groups.get(groupIdOf(found.get(i)))));
                items.add(item);
            }
            JsonObject r = new JsonObject();
            r.addProperty("index", index + items.size());
            r.add("topics", items);
            return ok(r);
        }
        if (first.equals("comments") && n == 3 && seg.get(2).equals("likes")) {
            Long commentId = parseLong(seg.get(1));
            if (commentId == null || !commentLikes.containsKey(commentId)) return fail(404, 404, "no such comment");
            if (method.equals("POST")) commentLikes.get(commentId).add(userId);
            else commentLikes.get(commentId).remove(userId);
            JsonObject r = new JsonObject();
            r.addProperty("likes_count", commentLikes.get(commentId).size());
            return ok(r);
        }
        if (first.equals("users") && n == 5 && seg.get(1).equals("self") && seg.get(2).equals("groups")
                && seg.get(4).equals("hashtags") && method.equals("GET")) {
            // The hashtags of the user's own topics in the group, most recently used first.
            Long groupId = parseLong(seg.get(3));
            if (groupId == null || !groups.containsKey(groupId)) return fail(404, 404, "no such group");
            List<JsonObject> own = new ArrayList<>();
            String cleared = hashtagsCleared.get(userId + "#" + groupId);
            for (JsonObject t : topics.values()) {
                if (groupIdOf(t) == groupId && ownerOf(t) == userId && (cleared == null || millis(t) > millis(cleared))) own.add(t);
            }
            own.sort(Comparator.comparing((JsonObject t) -> t.get("create_time").getAsString()).reversed());
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
            Set<String> titles = new LinkedHashSet<>();
            for (JsonObject t : own) {
                java.util.regex.Matcher m = HASHTAG.matcher(hashtagTextOf(t));
                while (m.find() && titles.size() < count) titles.add(m.group(1));
            }
            JsonArray list = new JsonArray();
            for (String title : titles) list.add(hashtag(groupId, title));
            JsonObject r = new JsonObject();
            r.add("hashtags", list);
            return ok(r);
        }
        if (first.equals("hashtags") && n == 3 && seg.get(2).equals("topics") && method.equals("GET")) {
            // The topics whose text holds "#title#" of the hashtag, in the hashtag's group, newest first.
            Long hashtagId = parseLong(seg.get(1));
            String key = null;
            for (Map.Entry<String, Long> e : hashtagIds.entrySet()) {
                if (e.getValue().equals(hashtagId)) key = e.getKey();
            }
            if (key == null) return fail(404, 404, "no such hashtag");
            long groupId = Long.parseLong(key.substring(0, key.indexOf('#')));
            String title = key.substring(key.indexOf('#') + 1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (groupIdOf(t) == groupId && hashtagTextOf(t).contains("#" + title + "#") && (!query.containsKey("end_time") || t.get("create_time").getAsString().compareTo(query.get("end_time")) < 0)) found.add(t);
            }
            found.sort(Comparator.comparing((JsonObject t) -> t.get("create_time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject t : found) list.add(topicView(t));
            JsonObject r = new JsonObject();
            r.add("hashtag", hashtag(groupId, title));
            r.add("topics", list);
            return ok(r);
        }
        if (first.equals("settings") && n == 1 && method.equals("GET")) {
            // The user's own part: the agreements in force not yet agreed to.
            JsonArray must = new JsonArray();
            for (String a : AGREEMENTS) {
                if (!agreed.getOrDefault(userId, new LinkedHashSet<>()).contains(a)) must.add(a);
            }
            JsonObject userSpecific = new JsonObject();
            userSpecific.add("must_updated_agreements", must);
            JsonObject r = new JsonObject();
            r.add("user_specific", userSpecific);
            // The hosts of the links made here (short links and shares on its own address, invite
            // links on the web host), which the app resolves to its screens through url_details.
            JsonArray domains = new JsonArray();
            domains.add(URI.create(address()).getHost());
            domains.add("wx.app.example");
            r.add("resolvable_domains", domains);
            return ok(r);
        }
        if (first.equals("agreements") && n == 1 && method.equals("POST")) {
            String type = str(data, "type");
            if (!AGREEMENTS.contains(type)) return fail(200, 400, "no such agreement: " + type);
            agreed.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(type);
            return ok(new JsonObject());
        }
        if (first.equals("in_app_notifications") && n == 1 && method.equals("GET")) {
            // One notification for each of the user's topics that was digested, newest first.
            List<JsonObject> digested = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (t.has("digested") && t.get("digested").getAsBoolean() && ownerOf(t) == userId) digested.add(t);
            }
            digested.sort(Comparator.comparing((JsonObject t) -> t.get("digested_time").getAsString()).reversed());
            int count = query.containsKey("count") && !query.get("count").equals("0") ? Integer.parseInt(query.get("count")) : 20;
            JsonArray list = new JsonArray();
            for (JsonObject t : digested) {
                if (list.size() >= count) break;
                JsonObject note = new JsonObject();
                note.addProperty("type", "digested_topic");
                note.addProperty("priority", "medium");
                note.addProperty("title", t.getAsJsonObject("group").get("name").getAsString());
                note.addProperty("text", textOf(t));
                note.addProperty("create_time", t.get("digested_time").getAsString());
                JsonObject ref = new JsonObject();
                ref.addProperty("topic_id", t.get("topic_id").getAsLong());
                note.add("topic", ref);
                list.add(note);
            }
            JsonObject r = new JsonObject();
            r.add("in_app_notifications", list);
            return ok(r);
        }
        if (first.equals("users") && n == 3 && seg.get(1).equals("self") && seg.get(2).equals("preferences")) {
            JsonObject prefs = preferences.computeIfAbsent(userId, k -> new JsonObject());
            if (method.equals("PUT")) {
                // What is sent replaces what was held, key by key (and inside "group" and "push_notification").
                for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                    if (e.getValue().isJsonObject() && prefs.has(e.getKey()) && prefs.get(e.getKey()).isJsonObject()) {
                        for (Map.Entry<String, JsonElement> inner : e.getValue().getAsJsonObject().entrySet()) {
                            prefs.getAsJsonObject(e.getKey()).add(inner.getKey(), inner.getValue());
                        }
                    } else {
                        prefs.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
            }
            return ok(prefs.deepCopy());
        }
        if (first.equals("users") && n == 3 && seg.get(1).equals("self") && seg.get(2).equals("notes") && method.equals("GET")) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject note : notes.values()) {
                if (note.getAsJsonObject("owner").get("user_id").getAsLong() == userId) own.add(note);
            }
            newestFirst(own);
            JsonObject r = new JsonObject();
            r.add("notes", page(own, query, this::noteView));
            return ok(r);
        }
        if (first.equals("notes")) {
            if (n == 1 && method.equals("POST")) {
                String text = str(data, "text");
                if (text == null || text.isEmpty()) return fail(200, 400, "text is required");
                long id = ids.incrementAndGet();
                JsonObject note = new JsonObject();
                note.addProperty("note_id", id);
                note.addProperty("text", text);
                note.addProperty("create_time", time(System.currentTimeMillis()));
                note.add("owner", users.get(userId).deepCopy());
                // The app sends a reference (quoted text and topic) even with neither: then there is none.
                JsonObject reference = data.has("reference") && data.get("reference").isJsonObject() ? data.getAsJsonObject("reference") : new JsonObject();
                if (str(reference, "text") != null || str(reference, "topic_id") != null) note.add("reference", reference);
                notes.put(id, note);
                noteLikes.put(id, new LinkedHashSet<>());
                JsonObject r = new JsonObject();
                r.add("note", noteView(note));
                return ok(r);
            }
            Long noteId = n >= 2 ? parseLong(seg.get(1)) : null;
            JsonObject note = noteId == null ? null : notes.get(noteId);
            if (note == null) return fail(404, 404, "no such note");
            if (n == 2 && method.equals("GET")) {
                JsonObject r = new JsonObject();
                r.add("note", noteView(note));
                return ok(r);
            }
            if (n == 2 && method.equals("PUT")) {
                if (data.has("text")) note.add("text", data.get("text"));
                note.addProperty("modify_time", time(System.currentTimeMillis()));
                JsonObject r = new JsonObject();
                r.add("note", noteView(note));
                return ok(r);
            }
            if (n == 2 && method.equals("DELETE")) {
                // A deleted note goes to its owner's recycle bin.
                if (note.getAsJsonObject("owner").get("user_id").getAsLong() != userId) return fail(200, 403, "only the owner deletes a note");
                recycledNotes.put(noteId, notes.remove(noteId));
                return ok(new JsonObject());
            }
            if (n == 3 && seg.get(2).equals("likes")) {
                if (method.equals("POST")) noteLikes.get(noteId).add(userId);
                else noteLikes.get(noteId).remove(userId);
                JsonObject r = new JsonObject();
                r.addProperty("likes_count", noteLikes.get(noteId).size());
                return ok(r);
            }
        }
        // Payments can't be made here: no order is ever created, so none is paid or unpaid.
        if (first.equals("wechat_orders")) {
            if (n == 2 && seg.get(1).equals("unpaid_orders") && method.equals("GET")) {
                JsonObject r = new JsonObject();
                r.add("unpaid_orders", new JsonArray());
                return ok(r);
            }
            return fail(200, 402, "payment is not available");
        }
        return fail(404, 404, "no such path: /" + String.join("/", seg));
    }

    /** A hashtag of a group: its id is given the first time its title is met there. */
    // ---- account, start, settings, media and wallet: what routeAccount keeps

    final Map<Long, Map<Long, Long>> followees = new HashMap<>();        // user id -> followee id -> follow time
    final Map<Long, Map<Long, JsonObject>> remarks = new HashMap<>();   // user id -> {user_id, remarks, update_time}
    final Map<Long, JsonObject> identities = new HashMap<>();           // user id -> identity sent for review
    final Map<Long, JsonObject> linkedPhones = new HashMap<>();         // user id -> {country_code, phone_number}
    final Map<String, String> verifyCodes = new HashMap<>();            // phone number or bank ref -> code sent
    final Map<Long, JsonObject> pushChannels = new HashMap<>();         // user id -> {channel, device_token}
    final Map<Long, JsonObject> bankCards = new HashMap<>();            // user id -> {account, phone_number}
    final Map<Long, List<JsonObject>> transactions = new HashMap<>();   // user id -> its transactions
    final Map<String, JsonObject> giftCards = new LinkedHashMap<>();    // code -> card (bought by payment only)
    final Map<String, JsonObject> coupons = new HashMap<>();            // code -> coupon
    final Map<Long, String> enterprises = new HashMap<>();              // user id -> enterprise name
    final Map<Long, Long> renewals = new HashMap<>();                   // group id -> time its owner opened renewal
    final Map<Long, List<JsonObject>> rewards = new HashMap<>();        // topic id -> rewards paid
    final List<JsonObject> refundRequests = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> releases = new ArrayList<>();                // {version, title, text, url, hash, beta}
    final List<JsonObject> bulletins = new ArrayList<>();               // {url, create_time}
    final Map<Long, Long> bulletinsSeen = new HashMap<>();              // user id -> last "new" fetch
    final JsonArray categories = new JsonArray();
    final JsonArray rewardFees = new JsonArray();
    final JsonObject tips = new JsonObject();
    final Map<String, String> shortUrls = new HashMap<>();              // code -> url
    final Map<Long, byte[]> blobs = new HashMap<>();                    // file, image or release id -> bytes
    final Map<Long, JsonObject> images = new HashMap<>();               // image id -> image as topics carry it
    final Map<String, JsonObject> uploads = new HashMap<>();            // upload token -> what is to come
    /** The User-Agent of the request being routed: the versions paths answer by the app's version. */
    private String userAgent = "";

    /** The address of this stand-in; its /media/ paths serve and take the bytes of files. */
    private String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A release, a bulletin, the strings and presets, and a topic with an audio file. */
    private void seedAccount(long group, long owner) {
        byte[] apk = "stand-in release 4.50.0".getBytes(StandardCharsets.UTF_8);
        long apkId = ids.incrementAndGet();
        blobs.put(apkId, apk);
        JsonObject release = new JsonObject();
        release.addProperty("version", "4.50.0");
        release.addProperty("title", "Version 4.50.0");
        release.addProperty("text", "4.50.0\nAudio plays from the topic list.");
        release.addProperty("url", address() + "/media/" + apkId);
        release.addProperty("hash", hex("SHA-256", apk));
        releases.add(release);
        long pageId = ids.incrementAndGet();
        blobs.put(pageId, "<html><body><h1>Welcome to the stand-in</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        JsonObject bulletin = new JsonObject();
        bulletin.addProperty("url", address() + "/media/" + pageId);
        bulletin.addProperty("create_time", time(System.currentTimeMillis()));
        bulletins.add(bulletin);
        String[] titles = {"Reading", "Writing", "Technology", "Hobbies"};
        for (int i = 0; i < titles.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("category_id", i + 1);
            c.addProperty("title", titles[i]);
            categories.add(c);
        }
        for (long fee : new long[]{100, 500, 1000}) rewardFees.add(fee);
        tips.addProperty("membership_fee_rule", "The fee is paid once a year.");
        tips.addProperty("free_question_expired", "Questions not answered in 48 hours expire.");
        tips.addProperty("paid_question_expired", "Paid questions not answered in 48 hours are refunded.");
        tips.addProperty("create_group_warning", "Groups must follow the community rules.");
        tips.addProperty("update_time", time(System.currentTimeMillis()));
        // One second of silence as 8 kHz mono PCM in a WAV container.
        byte[] wav = new byte[44 + 8000];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(wav.length - 8).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8000);
        for (int i = 44; i < wav.length; i++) wav[i] = (byte) 128;
        long fileId = ids.incrementAndGet();
        JsonObject f = new JsonObject();
        f.addProperty("file_id", fileId);
        f.addProperty("name", "Chapter one.wav");
        f.addProperty("hash", hex("MD5", wav));
        f.addProperty("size", wav.length);
        f.addProperty("duration", 1);
        f.addProperty("create_time", time(System.currentTimeMillis()));
        f.addProperty("owner_id", owner);
        files.put(fileId, f);
        blobs.put(fileId, wav);
        long topic = addTopic(group, owner, "Chapter one, read aloud.");
        JsonObject attached = f.deepCopy();
        attached.remove("owner_id");
        JsonArray list = new JsonArray();
        list.add(attached);
        topics.get(topic).getAsJsonObject("talk").add("files", list);
    }

    private static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance(algorithm).digest(bytes)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int count(Map<String, String> query, int otherwise) {
        String c = query.get("count");
        return c == null || c.isEmpty() || c.equals("0") ? otherwise : Integer.parseInt(c);
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** A version "4.49.2" as a number that orders versions: 4049002. */
    private static long versionNumber(String version) {
        long n = 0;
        for (String part : version.replaceAll("[^0-9.].*$", "").split("\\.", 3)) {
            n = n * 1000 + (part.isEmpty() ? 0 : Long.parseLong(part));
        }
        return n;
    }

    /** Account, start, settings, media and wallet paths; null when the path is none of them. */
    private Reply routeAccount(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        String first = seg.get(0);
        int n = seg.size();
        if (first.equals("users") && n >= 2) return routeUsers(method, seg, query, data, userId);
        if (first.equals("remarks") && n == 2 && method.equals("PUT")) {
            Long other = parseLong(seg.get(1));
            if (other == null || !users.containsKey(other)) return fail(404, 404, "no such user");
            String text = str(data, "remarks");
            Map<Long, JsonObject> own = remarks.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            JsonObject r = new JsonObject();
            r.addProperty("user_id", other);
            r.addProperty("remarks", text == null ? "" : text);
            r.addProperty("update_time", System.currentTimeMillis());
            own.put(other, r);
            return ok(new JsonObject());
        }
        if ((first.equals("verify_code") && method.equals("GET")) || (first.equals("verify_code2") && method.equals("POST"))) {
            // No text message can be sent from here: the code is printed, and kept to be checked.
            String phone = first.equals("verify_code") ? query.get("phone_number") : str(data.has("phone") ? data.getAsJsonObject("phone") : new JsonObject(), "phone_number");
            if (phone == null || phone.isEmpty()) return fail(200, 400, "phone_number is required");
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            verifyCodes.put(phone, code);
            System.out.println("STAND-IN: verify code for " + phone + ": " + code);
            return ok(new JsonObject());
        }
        if (first.equals("versions") && method.equals("GET")) {
            // The newest release (or beta) above the version that the User-Agent names.
            boolean beta = n == 3 && seg.get(2).equals("beta");
            if (!beta && !(n == 2 && seg.get(1).equals("latest"))) return null;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/([0-9][0-9.]*)").matcher(userAgent);
            long current = m.find() ? versionNumber(m.group(1)) : 0;
            JsonObject newest = null;
            for (JsonObject r : releases) {
                long v = versionNumber(r.get("version").getAsString());
                if (r.has("beta") == beta && v > current && (newest == null || v > versionNumber(newest.get("version").getAsString()))) newest = r;
            }
            JsonObject r = new JsonObject();
            if (newest != null) r.add(beta ? "beta" : "latest", newest.deepCopy());
            return ok(r);
        }
        if (first.equals("presets") && n == 1 && method.equals("GET")) {
            JsonObject r = one("categories", categories.deepCopy());
            r.add("reward_fees", rewardFees.deepCopy());
            return ok(r);
        }
        if (first.equals("strings") && n == 1 && method.equals("GET")) {
            JsonObject r = new JsonObject();
            Long since = millis(query.get("begin_time"));
            if (since == null || millis(tips.get("update_time").getAsString()) > since) {
                JsonObject t = tips.deepCopy();
                r.add("update_time", t.remove("update_time"));
                r.add("tips", t);
            }
            return ok(r);
        }
        if (first.equals("bulletins") && n == 1 && method.equals("GET")) {
            // "new": those published since the user last asked for new ones; otherwise all.
            boolean fresh = "new".equals(query.get("filter"));
            long seen = fresh ? bulletinsSeen.getOrDefault(userId, 0L) : 0L;
            if (fresh) bulletinsSeen.put(userId, System.currentTimeMillis());
            JsonArray list = new JsonArray();
            for (int i = bulletins.size() - 1; i >= 0; i--) {
                if (millis(bulletins.get(i).get("create_time").getAsString()) > seen) list.add(bulletins.get(i).get("url"));
            }
            return ok(one("bulletins", list));
        }
        if ((first.equals("banners") || first.equals("labels")) && n == 1 && method.equals("GET")) {
            // Banners point at sticky topics of the user's groups; labels are the presets' categories.
            JsonArray list = new JsonArray();
            if (first.equals("labels")) {
                for (JsonElement c : categories) {
                    JsonObject l = new JsonObject();
                    l.add("label_id", c.getAsJsonObject().get("category_id"));
                    l.add("title", c.getAsJsonObject().get("title"));
                    list.add(l);
                }
            } else {
                for (JsonObject t : topics.values()) {
                    if (!t.has("sticky") || !t.get("sticky").getAsBoolean() || !members.get(groupIdOf(t)).contains(userId)) continue;
                    JsonObject banner = new JsonObject();
                    banner.addProperty("type", "topic");
                    banner.addProperty("topic_id", t.get("topic_id").getAsLong());
                    banner.addProperty("group_id", groupIdOf(t));
                    banner.addProperty("image_url", groups.get(groupIdOf(t)).get("background_url").getAsString());
                    list.add(banner);
                }
            }
            return ok(one(first, list));
        }
        if ((first.equals("reports") && n == 2) || (first.equals("starry_sky") && n == 2 && seg.get(1).equals("complaints"))) {
            if (!method.equals("POST")) return null;
            String target = seg.get(1);
            if (target.equals("group") && !groups.containsKey(data.has("group_id") ? data.get("group_id").getAsLong() : -1)) return fail(404, 404, "no such group");
            if (target.equals("topic") && !topics.containsKey(data.has("topic_id") ? data.get("topic_id").getAsLong() : -1)) return fail(404, 404, "no such topic");
            if (target.equals("private_chat") && !users.containsKey(data.has("user_id") ? data.get("user_id").getAsLong() : -1)) return fail(404, 404, "no such user");
            JsonObject report = data.deepCopy();
            report.addProperty("target", target);
            report.addProperty("reporter_id", userId);
            reports.add(report);
            return ok(new JsonObject());
        }
        if (first.equals("starry_sky") && n == 3 && seg.get(2).equals("sticky_questions") && method.equals("GET")) {
            return ok(one("questions", new JsonArray())); // no starry-sky questions are held here
        }
        if (first.equals("urls") && n == 2 && seg.get(1).equals("short_url") && method.equals("GET")) {
            String url = query.get("url");
            if (url == null || url.isEmpty()) return fail(200, 400, "url is required");
            String code = null;
            for (Map.Entry<String, String> e : shortUrls.entrySet()) if (e.getValue().equals(url)) code = e.getKey();
            if (code == null) {
                code = Long.toString(ids.incrementAndGet(), 36);
                shortUrls.put(code, url);
            }
            JsonObject r = new JsonObject();
            r.addProperty("short_url", address() + "/media/s/" + code);
            return ok(r);
        }
        if (first.equals("url_details") && n == 1 && method.equals("GET")) {
            // What a link made here points at: a short link is followed, then its group_id, topic_id,
            // inviter_id and coupon_code are read.
            String url = query.getOrDefault("url", "");
            String prefix = address() + "/media/s/";
            if (url.startsWith(prefix) && shortUrls.containsKey(url.substring(prefix.length()))) url = shortUrls.get(url.substring(prefix.length()));
            Map<String, String> q = query(URI.create(url.replace(" ", "%20")));
            JsonObject r = new JsonObject();
            Long topicId = parseLong(q.getOrDefault("topic_id", ""));
            Long groupId = parseLong(q.getOrDefault("group_id", ""));
            if (topicId != null && topics.containsKey(topicId)) {
                r.addProperty("type", "topic");
                r.addProperty("topic_id", topicId);
                r.addProperty("group_id", groupIdOf(topics.get(topicId)));
            } else if (groupId != null && groups.containsKey(groupId)) {
                r.addProperty("type", renewals.containsKey(groupId) && url.contains("renewal") ? "renewal" : "group");
                r.addProperty("group_id", groupId);
            } else {
                return fail(404, 404, "not a link of this server");
            }
            if (parseLong(q.getOrDefault("inviter_id", "")) != null) r.addProperty("inviter_id", parseLong(q.get("inviter_id")));
            if (q.containsKey("coupon_code")) r.addProperty("coupon_code", q.get("coupon_code"));
            return ok(r);
        }
        Reply media = routeMedia(method, seg, query, data, userId);
        return media != null ? media : routeWallet(method, seg, query, data, userId);
    }

    /** users/{id}/..., users/self/...: profiles, statistics, follows, remarks, identity, accounts, push. */
    private Reply routeUsers(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        int n = seg.size();
        boolean self = seg.get(1).equals("self");
        Long id = self ? Long.valueOf(userId) : parseLong(seg.get(1));
        if (id == null || !users.containsKey(id)) return fail(404, 404, "no such user");
        String what = n >= 3 ? seg.get(2) : "";
        if (n == 2 && method.equals("GET") && !self) {
            JsonObject r = one("user", users.get(id).deepCopy());
            JsonObject specific = new JsonObject();
            specific.addProperty("followed", followees.getOrDefault(userId, new HashMap<>()).containsKey(id));
            r.add("user_specific", specific);
            JsonObject chat = new JsonObject();
            chat.addProperty("identifier", "u" + id);
            r.add("chat", chat);
            return ok(r);
        }
        if (n == 2 && method.equals("PUT") && self) {
            JsonObject user = users.get(userId);
            String uniqueId = str(data, "unique_id");
            if (uniqueId != null) {
                if (uniqueId.isEmpty()) return fail(200, 400, "unique_id may not be empty");
                for (JsonObject u : users.values()) {
                    if (u != user && uniqueId.equals(str(u, "unique_id"))) return fail(200, 400, "unique_id is taken");
                }
            }
            if (data.has("name") && str(data, "name").trim().isEmpty()) return fail(200, 400, "name may not be empty");
            if (data.has("avatar_image_id")) {
                JsonObject image = images.get(data.get("avatar_image_id").getAsLong());
                if (image == null) return fail(200, 400, "no such image");
                user.add("avatar_url", image.getAsJsonObject("large").get("url"));
            }
            for (String k : new String[]{"name", "unique_id", "introduction"}) {
                if (data.has(k)) user.add(k, data.get(k));
            }
            return ok(one("user", user.deepCopy()));
        }
        if (what.equals("statistics") && n == 3 && method.equals("GET")) {
            JsonObject r = new JsonObject();
            long followers = 0;
            for (Map<Long, Long> f : followees.values()) if (f.containsKey(id)) followers++;
            r.addProperty("followees_count", followees.getOrDefault(id, new HashMap<>()).size());
            r.addProperty("followers_count", followers);
            r.addProperty("notes_count", notes.values().stream().filter(x -> x.getAsJsonObject("owner").get("user_id").getAsLong() == id).count());
            r.addProperty("joined_groups_count", members.values().stream().filter(m -> m.contains(id)).count());
            long topicsCount = 0;
            long questionsCount = 0;
            long answersCount = 0;
            long unanswered = 0;
            for (JsonObject t : topics.values()) {
                if (ownerOf(t) == id) topicsCount++;
                if (!t.has("question")) continue;
                if (ownerOf(t) == id) questionsCount++;
                boolean asked = t.getAsJsonObject("question").getAsJsonObject("questionee").get("user_id").getAsLong() == id;
                if (asked && t.get("answered").getAsBoolean()) answersCount++;
                if (asked && !t.get("answered").getAsBoolean()) unanswered++;
            }
            r.addProperty("topics_count", topicsCount);
            r.addProperty("questions_count", questionsCount);
            r.addProperty("answers_count", answersCount);
            r.addProperty("unanswered_count", unanswered);
            return ok(r);
        }
        if (what.equals("avatar_url") && n == 3 && method.equals("GET")) {
            JsonObject r = new JsonObject();
            r.add("large_avatar_url", users.get(id).get("avatar_url"));
            return ok(r);
        }
        if (what.equals("created_groups") && n == 3 && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject g : groups.values()) {
                if (g.getAsJsonObject("owner").get("user_id").getAsLong() == id) list.add(groupView(g));
            }
            return ok(one("groups", list));
        }
        if ((what.equals("followers") || what.equals("followees")) && n == 3 && method.equals("GET")) {
            // Newest follow first, before "end_time" when given.
            List<long[]> found = new ArrayList<>(); // {user id, follow time}
            if (what.equals("followees")) {
                for (Map.Entry<Long, Long> e : followees.getOrDefault(id, new HashMap<>()).entrySet()) found.add(new long[]{e.getKey(), e.getValue()});
            } else {
                for (Map.Entry<Long, Map<Long, Long>> e : followees.entrySet()) {
                    if (e.getValue().containsKey(id)) found.add(new long[]{e.getKey(), e.getValue().get(id)});
                }
            }
            found.sort((a, b) -> Long.compare(b[1], a[1]));
            Long end = millis(query.get("end_time"));
            int count = count(query, 20);
            JsonArray list = new JsonArray();
            for (long[] f : found) {
                if ((end != null && f[1] >= end) || list.size() >= count) continue;
                JsonObject follow = one("user", users.get(f[0]).deepCopy());
                follow.addProperty("follow_time", time(f[1]));
                JsonObject specific = new JsonObject();
                specific.addProperty("followed", followees.getOrDefault(userId, new HashMap<>()).containsKey(f[0]));
                follow.add("user_specific", specific);
                list.add(follow);
            }
            return ok(one("follows", list));
        }
        if (!self) return null;
        if (what.equals("followees") && n == 4 && (method.equals("POST") || method.equals("DELETE"))) {
            Long other = parseLong(seg.get(3));
            if (other == null || !users.containsKey(other)) return fail(404, 404, "no such user");
            if (other == userId) return fail(200, 400, "you cannot follow yourself");
            Map<Long, Long> own = followees.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            if (method.equals("POST")) own.putIfAbsent(other, System.currentTimeMillis());
            else own.remove(other);
            return ok(new JsonObject());
        }
        if (what.equals("followers") && n == 4 && seg.get(3).equals("statistics") && method.equals("GET")) {
            Long since = millis(query.get("begin_time"));
            long count = 0;
            for (Map<Long, Long> f : followees.values()) {
                if (f.containsKey(userId) && (since == null || f.get(userId) > since)) count++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("followers_count", count);
            return ok(r);
        }
        if (what.equals("remarks") && n == 3 && method.equals("GET")) {
            Long since = millis(query.get("begin_time"));
            JsonArray list = new JsonArray();
            for (JsonObject r : remarks.getOrDefault(userId, new HashMap<>()).values()) {
                if (since != null && r.get("update_time").getAsLong() <= since) continue;
                JsonObject v = r.deepCopy();
                v.remove("update_time");
                list.add(v);
            }
            return ok(one("remarks", list));
        }
        if (what.equals("identity") && n == 3) {
            if (method.equals("POST")) {
                for (String k : new String[]{"name", "id_type", "id_number"}) {
                    if (str(data, k) == null || str(data, k).isEmpty()) return fail(200, 400, k + " is required");
                }
                JsonObject identity = data.deepCopy();
                identity.addProperty("status", "inreview"); // nobody reviews it here
                identities.put(userId, identity);
                return ok(new JsonObject());
            }
            JsonObject identity = identities.get(userId);
            if (identity == null) return fail(200, 19705, "no identity was sent");
            JsonObject r = new JsonObject();
            for (String k : new String[]{"name", "id_type", "id_number", "status"}) r.add(k, identity.get(k));
            return ok(r);
        }
        if (what.equals("accounts") && n == 3 && method.equals("PUT")) {
            // A phone is linked with the code sent to it; WeChat's sign-in service can't be had here.
            if (data.has("wechat")) return fail(200, 403, "WeChat accounts cannot be linked here");
            JsonObject phone = data.getAsJsonObject("phone");
            if (phone == null) return fail(200, 400, "phone is required");
            String number = str(phone, "phone_number");
            if (number == null || !str(phone, "verify_code").equals(verifyCodes.get(number))) return fail(200, 400, "wrong verify code");
            verifyCodes.remove(number);
            JsonObject linked = new JsonObject();
            linked.add("country_code", phone.get("country_code"));
            linked.addProperty("phone_number", number);
            linkedPhones.put(userId, linked);
            return ok(one("accounts", accountsOf(userId)));
        }
        if (what.equals("enterprise") && n == 3 && method.equals("GET")) {
            String name = enterprises.get(userId);
            if (name == null) return fail(200, 404, "not associated with an enterprise");
            JsonObject r = new JsonObject();
            r.addProperty("enterprise_name", name);
            return ok(r);
        }
        if (what.equals("push_channel") && method.equals("POST")) {
            if (n == 3) {
                if (str(data, "device_token") == null) return fail(200, 400, "device_token is required");
                pushChannels.put(userId, data.deepCopy());
                return ok(new JsonObject());
            }
            // A test push has nowhere to go but a registered channel, and none is delivered from here.
            if (n == 4 && seg.get(3).equals("test_push")) {
                return pushChannels.containsKey(userId) ? ok(new JsonObject()) : fail(200, 400, "no push channel registered");
            }
        }
        if (what.equals("wallet") && n == 3 && method.equals("GET")) {
            long balance = balance(userId);
            JsonObject r = new JsonObject();
            r.addProperty("amount", balance);
            r.addProperty("available_amount", balance);
            r.addProperty("withdrawable_amount", balance);
            r.addProperty("deposit_amount", 0);
            r.addProperty("settlement_amount", 0);
            r.add("wx_wallet", one("available_amount", new com.google.gson.JsonPrimitive(balance)));
            JsonObject card = bankCards.get(userId);
            if (card != null) {
                String account = card.get("account").getAsString();
                JsonObject redPacket = new JsonObject();
                redPacket.addProperty("available_amount", 0);
                redPacket.add("bank_card", one("account_suffix", new com.google.gson.JsonPrimitive(account.substring(Math.max(0, account.length() - 4)))));
                r.add("wx_red_packet", redPacket);
            }
            return ok(r);
        }
        if (what.equals("bank_card")) {
            if (n == 4 && seg.get(3).equals("verify_code") && method.equals("GET")) {
                String account = query.get("bank_account");
                String phone = query.get("phone_number");
                if (account == null || account.isEmpty() || phone == null || phone.isEmpty()) return fail(200, 400, "bank_account and phone_number are required");
                String ref = UUID.randomUUID().toString();
                String code = String.format("%06d", new java.util.Random().nextInt(1000000));
                verifyCodes.put(ref, code);
                System.out.println("STAND-IN: verify code for the card of " + phone + ": " + code);
                JsonObject r = new JsonObject();
                r.addProperty("ref", ref);
                return ok(r);
            }
            if (n == 3 && method.equals("POST")) {
                JsonObject phone = data.has("phone") ? data.getAsJsonObject("phone") : new JsonObject();
                String ref = str(data, "ref");
                if (ref == null || str(phone, "verify_code") == null || !str(phone, "verify_code").equals(verifyCodes.get(ref))) {
                    return fail(200, 400, "wrong verify code");
                }
                verifyCodes.remove(ref);
                JsonObject card = new JsonObject();
                card.add("account", data.get("account"));
                card.add("phone_number", phone.get("phone_number"));
                bankCards.put(userId, card);
                return ok(new JsonObject());
            }
            if (n == 3 && method.equals("DELETE")) {
                return bankCards.remove(userId) != null ? ok(new JsonObject()) : fail(200, 400, "no bank card is bound");
            }
        }
        return null;
    }

    /** The accounts a login answers with: the mailbox it signed in with, and a linked phone. */
    private JsonObject accountsOf(long userId) {
        JsonObject accounts = new JsonObject();
        for (Map.Entry<String, Long> e : passwords.entrySet()) {
            if (e.getValue() == userId) accounts.addProperty("mailbox", e.getKey().substring(0, e.getKey().indexOf('\n')));
        }
        if (linkedPhones.containsKey(userId)) accounts.add("phone", linkedPhones.get(userId).deepCopy());
        return accounts;
    }

    /** What the user's transactions leave: income and refunds in, withdrawals out. */
    private long balance(long userId) {
        long sum = 0;
        for (JsonObject t : transactions.getOrDefault(userId, new ArrayList<>())) {
            long amount = t.get("amount").getAsLong();
            sum += t.get("type").getAsString().equals("withdrawal") ? -amount : amount;
        }
        return sum;
    }

    /**
     * Bytes put with an upload token (POST /media/upload, as the Qiniu stand-in puts them): kept
     * under a new id as the image, file or voice that the token was asked for, and answered with
     * that id as the upload host's callback answers the app.
     */
    private Reply storeUpload(String token, byte[] body) throws IOException {
        JsonObject upload = uploads.get(token);
        if (upload == null) return fail(401, 401, "no such upload token");
        String hash = str(upload, "hash");
        if (body.length != upload.get("size").getAsLong() || (hash != null && !hex("MD5", body).equals(hash))) {
            return fail(400, 400, "the content does not match the upload");
        }
        String type = str(upload, "type");
        long id = ids.incrementAndGet();
        if (type.equals("image")) {
            javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(body));
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return fail(400, 400, "not an image");
            javax.imageio.ImageReader reader = readers.next();
            reader.setInput(in);
            JsonObject image = new JsonObject();
            image.addProperty("image_id", id);
            image.addProperty("type", reader.getFormatName().toLowerCase(Locale.ROOT));
            JsonObject size = new JsonObject();
            size.addProperty("url", address() + "/media/" + id);
            size.addProperty("width", reader.getWidth(0));
            size.addProperty("height", reader.getHeight(0));
            for (String k : new String[]{"thumbnail", "large", "original"}) image.add(k, size.deepCopy());
            images.put(id, image);
        } else {
            JsonObject f = new JsonObject();
            f.addProperty("file_id", id);
            f.add("name", upload.get("name"));
            f.addProperty("hash", hex("MD5", body));
            f.addProperty("size", body.length);
            f.addProperty("create_time", time(System.currentTimeMillis()));
            f.add("owner_id", upload.get("owner_id"));
            files.put(id, f);
        }
        blobs.put(id, body);
        uploads.remove(token);
        return ok(one(type.equals("image") ? "image_id" : type.equals("voice") ? "voice_id" : "file_id", new com.google.gson.JsonPrimitive(id)));
    }

    /** Uploads, download addresses of files and images, and the video paths. */
    private Reply routeMedia(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        String first = seg.get(0);
        int n = seg.size();
        if (first.equals("uploads") && n == 1 && method.equals("POST")) {
            // The token names what is to come; the bytes go to /media/upload with it. Shaped as an
            // upload token: "access key:signature:url-safe base64 of the put policy", the policy
            // naming the upload host (which the Qiniu stand-in's zone reads).
            String type = str(data, "type");
            if (type == null || data.get("size") == null || data.get("size").getAsLong() <= 0) return fail(200, 400, "type and size are required");
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "quan-" + type);
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            policy.addProperty("up_host", address() + "/media/upload");
            String token = "standin:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject upload = data.deepCopy();
            upload.addProperty("owner_id", userId);
            uploads.put(token, upload);
            JsonObject r = new JsonObject();
            r.addProperty("upload_token", token);
            return ok(r);
        }
        if (first.equals("files") && n == 3 && seg.get(2).equals("download_url") && method.equals("GET")) {
            Long id = parseLong(seg.get(1));
            if (id == null || !files.containsKey(id)) return fail(404, 404, "no such file");
            if (!blobs.containsKey(id)) return fail(200, 400, "the file's content was never uploaded");
            JsonObject r = new JsonObject();
            r.addProperty("download_url", address() + "/media/" + id);
            return ok(r);
        }
        if (first.equals("images") && n == 2 && method.equals("GET")) {
            if (seg.get(1).equals("presets")) {
                // Preset backgrounds are the images the stand-in holds of that usage.
                JsonArray list = new JsonArray();
                for (JsonObject image : images.values()) {
                    if (query.getOrDefault("type", "").equals(str(image, "usage"))) list.add(one("url", image.getAsJsonObject("large").get("url")));
                }
                return ok(one("images", list));
            }
            Long id = parseLong(seg.get(1));
            if (id == null || !images.containsKey(id)) return fail(404, 404, "no such image");
            return ok(one("image", images.get(id).deepCopy()));
        }
        if (first.equals("test_modules") && n == 2 && seg.get(1).equals("video") && method.equals("GET")) {
            // Videos go to Aliyun OSS, which can't be had here: no group has the video module.
            return ok(one("acquired", new com.google.gson.JsonPrimitive(false)));
        }
        if ((first.equals("uploads") && n == 2 && seg.get(1).equals("videos")) || (first.equals("tokens") && n == 2 && seg.get(1).equals("sts_token"))) {
            return fail(200, 403, "video uploads are not available here");
        }
        if (first.equals("videos") && n == 3 && seg.get(2).equals("url") && method.equals("GET")) {
            Long id = parseLong(seg.get(1));
            if (id == null || !blobs.containsKey(id)) return fail(404, 404, "no such video");
            return ok(one("url", new com.google.gson.JsonPrimitive(address() + "/media/" + id)));
        }
        return null;
    }

    /** Wallet, transactions, gift cards, coupons, a group's fees and renewal, a topic's rewards. */
    private Reply routeWallet(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        String first = seg.get(0);
        int n = seg.size();
        List<JsonObject> own = transactions.computeIfAbsent(userId, k -> new ArrayList<>());
        if (first.equals("transactions") && method.equals("GET")) {
            if (n == 1) {
                Long end = millis(query.get("end_time"));
                int count = count(query, 20);
                JsonArray list = new JsonArray();
                for (int i = own.size() - 1; i >= 0 && list.size() < count; i--) {
                    if (end == null || millis(own.get(i).get("create_time").getAsString()) < end) list.add(own.get(i).deepCopy());
                }
                return ok(one("transactions", list));
            }
            if (n == 2 && seg.get(1).equals("statistics")) {
                // One row per day (or month) that has transactions, within begin_time..end_time (millis).
                SimpleDateFormat unit = new SimpleDateFormat("month".equals(query.get("type")) ? "yyyy-MM" : "yyyy-MM-dd", Locale.US);
                Long begin = parseLong(query.getOrDefault("begin_time", ""));
                Long end = parseLong(query.getOrDefault("end_time", ""));
                Map<String, JsonObject> rows = new LinkedHashMap<>();
                for (JsonObject t : own) {
                    long at = millis(t.get("create_time").getAsString());
                    if ((begin != null && at < begin) || (end != null && at > end)) continue;
                    JsonObject row = rows.computeIfAbsent(unit.format(new Date(at)), k -> {
                        JsonObject o = new JsonObject();
                        o.add("create_time", t.get("create_time"));
                        for (String f : new String[]{"income_amount", "withdrawal_amount", "refund_amount"}) o.addProperty(f, 0);
                        return o;
                    });
                    String field = t.get("type").getAsString() + "_amount";
                    row.addProperty(field, row.get(field).getAsLong() + t.get("amount").getAsLong());
                }
                JsonArray list = new JsonArray();
                rows.values().forEach(list::add);
                return ok(one("statistics", list));
            }
            if (n == 2) {
                Long id = parseLong(seg.get(1));
                for (JsonObject t : own) {
                    if (id != null && t.get("transaction_id").getAsLong() == id) return ok(one("transaction", t.deepCopy()));
                }
                return fail(404, 404, "no such transaction");
            }
        }
        if (first.equals("transactions") && n == 2 && seg.get(1).equals("withdrawals") && method.equals("POST")) {
            long amount = data.has("amount") ? data.get("amount").getAsLong() : 0;
            String channel = str(data, "type");
            if (amount <= 0) return fail(200, 400, "amount must be above 0");
            if (amount > balance(userId)) return fail(200, 400, "the balance is too low");
            if ("bank_card".equals(channel) && !bankCards.containsKey(userId)) return fail(200, 400, "no bank card is bound");
            JsonObject t = new JsonObject();
            t.addProperty("transaction_id", ids.incrementAndGet());
            t.addProperty("type", "withdrawal");
            t.addProperty("status", "success");
            t.addProperty("amount", amount);
            t.addProperty("account_type", channel);
            t.addProperty("create_time", time(System.currentTimeMillis()));
            own.add(t);
            return ok(one("transaction", t.deepCopy()));
        }
        if (first.equals("gift_cards")) {
            if (n == 1 && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject card : giftCards.values()) if (card.get("owner_id").getAsLong() == userId) list.add(card.deepCopy());
                return ok(one("gift_cards", list));
            }
            if (n == 3 && seg.get(2).equals("refund") && method.equals("POST")) {
                JsonObject card = giftCards.get(seg.get(1));
                if (card == null || card.get("owner_id").getAsLong() != userId) return fail(404, 404, "no such gift card");
                if (!card.get("status").getAsString().equals("success")) return fail(200, 400, "the gift card cannot be refunded");
                card.addProperty("status", "refunded");
                return ok(new JsonObject());
            }
        }
        if (first.equals("coupons") && n == 2 && method.equals("GET")) {
            JsonObject coupon = coupons.get(seg.get(1));
            return coupon == null ? fail(200, 404, "no such coupon") : ok(one("coupon", coupon.deepCopy()));
        }
        if (first.equals("topics") && n == 3 && seg.get(2).equals("rewards") && method.equals("GET")) {
            Long id = parseLong(seg.get(1));
            if (id == null || !topics.containsKey(id)) return fail(404, 404, "no such topic");
            JsonArray list = new JsonArray();
            for (JsonObject r : rewards.getOrDefault(id, new ArrayList<>())) list.add(r.deepCopy());
            return ok(one("rewards", list));
        }
        if (!first.equals("groups") || n < 3) return null;
        Long groupId = parseLong(seg.get(1));
        JsonObject group = groupId == null ? null : groups.get(groupId);
        String what = seg.get(2);
        boolean mine = (n == 3 && (what.equals("renewal") || what.equals("service_fee") || what.equals("refunds")))
                || (n == 5 && what.equals("members") && (seg.get(4).equals("early_renewal") || seg.get(4).equals("membership_fee")))
                || (n == 6 && what.equals("members") && seg.get(4).equals("early_renewal") && seg.get(5).equals("refund"));
        if (!mine) return null;
        if (group == null) return fail(404, 404, "no such group");
        boolean owner = group.getAsJsonObject("owner").get("user_id").getAsLong() == userId;
        // What a member paid for the group: the income of its owner from this member.
        long paid = 0;
        long memberId = n >= 5 ? (parseLong(seg.get(3)) == null ? -1 : parseLong(seg.get(3))) : userId;
        for (JsonObject t : transactions.getOrDefault(group.getAsJsonObject("owner").get("user_id").getAsLong(), new ArrayList<>())) {
            if (t.has("payer") && t.getAsJsonObject("payer").get("user_id").getAsLong() == memberId
                    && t.has("group") && t.getAsJsonObject("group").get("group_id").getAsLong() == groupId) paid += t.get("amount").getAsLong();
        }
        if (what.equals("service_fee") && method.equals("GET")) {
            JsonObject r = new JsonObject();
            r.addProperty("wx_fee_percentage", 1);
            r.addProperty("zsxq_fee_percentage", 5);
            return ok(r);
        }
        if (what.equals("renewal")) {
            if (method.equals("POST")) {
                if (!owner) return fail(200, 403, "only the owner renews the group");
                if (!"pay".equals(group.get("type").getAsString())) return fail(200, 400, "only a paid group is renewed");
                renewals.put(groupId, System.currentTimeMillis());
                return groupReply(groupId);
            }
            if (method.equals("GET")) {
                // A member's paid membership is renewed for the group's period at its fee, from
                // where the membership ends.
                JsonObject ms = members.get(groupId).contains(userId) ? membership(groupId, userId) : new JsonObject();
                JsonObject payment = group.getAsJsonObject("policies").getAsJsonObject("payment");
                if (!ms.has("end_time") || payment == null) return fail(200, 400, "no membership of this group can be renewed");
                JsonObject r = new JsonObject();
                r.addProperty("renewal_url", address() + "/media/renewal?group_id=" + groupId);
                r.add("duration", payment.get("duration"));
                r.addProperty("begin_time", time(ms.get("end_time").getAsLong()));
                r.add("amount", payment.get("amount"));
                r.add("original_amount", payment.get("amount"));
                r.add("advance_amount", payment.get("amount")); // renewing early costs the same fee
                r.add("mode", payment.get("mode"));
                return ok(r);
            }
        }
        if (!members.get(groupId).contains(memberId)) return fail(200, 14201, "not a member of this group");
        if (what.equals("refunds") && method.equals("POST")) {
            if (paid == 0) return fail(200, 400, "nothing was paid for this group");
            JsonObject request = new JsonObject();
            request.addProperty("group_id", groupId);
            request.addProperty("user_id", userId);
            request.add("message", data.get("message"));
            refundRequests.add(request);
            return ok(new JsonObject());
        }
        if (what.equals("members") && seg.get(4).equals("membership_fee") && method.equals("GET")) {
            JsonObject r = new JsonObject();
            r.addProperty("amount", paid);
            r.addProperty("returned_fee", 0);
            return ok(r);
        }
        if (what.equals("members") && seg.get(4).equals("early_renewal")) {
            // An early renewal is paid for; none can be, so there is nothing to refund.
            if (n == 6) return paid == 0 ? fail(200, 400, "no early renewal to refund") : ok(new JsonObject());
            JsonObject validity = new JsonObject();
            validity.addProperty("begin_time", group.get("create_time").getAsString());
            return ok(one("validity", validity));
        }
        return null;
    }

    // ------------------------------------------------------------------ groups, joining, members

    /** group id -> member id -> join_time (millis), number, and what was set since: description, isolated, inviter_id, sticky_answerer. */
    final Map<Long, Map<Long, JsonObject>> memberships = new HashMap<>();
    /** Requests to join a group that reviews them: examination_id, group_id, user_id, message, create_time. */
    final Map<Long, JsonObject> examinations = new LinkedHashMap<>();
    /** Invitations into a group for one user: invitation_id, group_id, inviter_id, invitee_id, create_time (the app sends none). */
    final Map<Long, JsonObject> invitations = new LinkedHashMap<>();
    final Map<Long, Set<Long>> barred = new HashMap<>();                 // group id -> users removed and kept out
    final Map<String, Integer> exits = new HashMap<>();                  // "group id#user id" -> times the user left it
    final Map<Long, List<JsonObject>> defaultHashtags = new HashMap<>(); // group id -> the owner's default hashtags, in order
    final Map<String, JsonObject> groupPreferences = new HashMap<>();    // "group id#user id" -> alias, accept_dynamics, enable_footprint
    final Map<Long, JsonObject> groupTexts = new HashMap<>();            // group id -> question_notice, joined_message
    final Map<Long, List<JsonObject>> qrCodes = new HashMap<>();         // group id -> invite links given out
    final Map<Long, List<JsonObject>> inviteCodes = new HashMap<>();     // user id -> its codes for creating a group
    final Map<Long, JsonObject> applications = new HashMap<>();          // group id -> its upgrade application
    final Map<String, Long> lastRead = new HashMap<>();                  // "group id#user id" -> when its topics were last read
    final Map<Long, Set<Long>> contentRequests = new HashMap<>();        // group id -> members asking the owner for new topics

    private static final long DAY = 24 * 3600 * 1000L;
    private static final int GUESTS_LIMIT = 5;
    private static final int PARTNERS_LIMIT = 3;
    private static final int INVITE_CODES = 3;
    /** The newest topics a group shows to those who preview it. */
    private static final int PREVIEW_TOPICS = 5;

    /** Group, joining, member and administration paths; null when the path is none of them. */
    private Reply routeGroups(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        String first = seg.get(0);
        int n = seg.size();
        if (first.equals("groups") && n == 2 && parseLong(seg.get(1)) == null) return groupLists(method, seg.get(1), query, data, userId);
        if (first.equals("groups") && n == 3 && seg.get(1).equals("ranking_list") && method.equals("GET")) return rankingList(seg.get(2), query);
        if (first.equals("groups") && n >= 3 && parseLong(seg.get(1)) != null && groups.containsKey(parseLong(seg.get(1)))) {
            return groupPaths(method, seg, query, data, userId, parseLong(seg.get(1)));
        }
        if (first.equals("labels") && n == 2 && seg.get(1).equals("groups") && method.equals("GET")) {
            // A label's groups are those of its category; with no label, every group, the liveliest first.
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : ranked(null, System.currentTimeMillis() - 7 * DAY)) {
                if (!query.containsKey("label_id") || query.get("label_id").equals(str(g, "category_id"))) found.add(g);
            }
            return groupPage(found, query, "groups", userId, true);
        }
        if (first.equals("starry_sky") && n == 3 && seg.get(2).equals("sticky_questions") && method.equals("GET")) {
            // The starry sky's questions are asked on the web, which the stand-in has not: none is sticky.
            JsonObject r = new JsonObject();
            r.add("questions", new JsonArray());
            return ok(r);
        }
        if (first.equals("examinations") && n == 1 && method.equals("PUT")) return examine(data, userId);
        if (first.equals("group_invitations") && n == 3 && method.equals("POST")) {
            JsonObject invitation = invitations.get(parseLong(seg.get(1)));
            if (invitation == null || invitation.get("invitee_id").getAsLong() != userId) return fail(200, 400, "no such invitation");
            invitations.remove(invitation.get("invitation_id").getAsLong());
            long groupId = invitation.get("group_id").getAsLong();
            if (seg.get(2).equals("accept")) {
                if (!members.get(groupId).contains(userId)) addMember(groupId, userId, invitation.get("inviter_id").getAsLong());
                JsonObject r = new JsonObject();
                r.add("group", groupFor(groupId, userId));
                return ok(r);
            }
            return ok(new JsonObject());
        }
        if (first.equals("users") && n >= 3 && seg.get(1).equals("self") && method.equals("GET")) return selfPaths(seg, userId);
        return null;
    }

    // Topic, comment, note, check-in, task, score, search and notification paths: the state they keep.

    /** The user whose request is being answered: topics, comments and check-ins say what is theirs. */
    private long viewer;
    final Map<Long, JsonObject> recycledTopics = new LinkedHashMap<>(); // deleted topics, in their owners' recycle bins
    final Map<Long, JsonObject> recycledNotes = new LinkedHashMap<>();
    final Map<Long, Map<Long, String>> favorites = new HashMap<>();     // user id -> topic id -> when subscribed
    final Map<String, String> likeTimes = new HashMap<>();              // "topic id#user id" -> when liked
    final List<JsonObject> dynamics = new ArrayList<>();                // each for its "recipient"
    final Map<Long, Map<Long, String>> checkinJoined = new HashMap<>(); // check-in id -> user id -> when joined
    final Map<String, JsonObject> creationPlans = new HashMap<>();      // "user id#group id" -> enabled, target
    final Map<Long, JsonObject> scoreboards = new HashMap<>();          // group id -> its score settings
    final Map<String, String> hashtagsCleared = new HashMap<>();        // "user id#group id" -> when the recent ones were cleared
    final Map<String, Long> achievementIds = new HashMap<>();           // "type#group id#user id" -> achievement id

    /** What a score rule counts, in the order of each template's points. */
    private static final String[] SCORE_KEYS = {"new_member_invited", "topic_digested", "answer_published",
            "question_answered", "topic_or_comment_rewarded", "topic_published", "topic_or_comment_liked",
            "topic_or_comment_replied", "comment_published", "topic_or_comment_like_published", "profile_submitted"};
    private static final Map<String, double[]> SCORE_TEMPLATES = new LinkedHashMap<>();

    static {
        SCORE_TEMPLATES.put("default", new double[]{10, 5, 3, 3, 2, 1, 0.5, 0.5, 0.2, 0.1, 0});
        SCORE_TEMPLATES.put("recommend_interact", new double[]{10, 3, 3, 3, 2, 1, 1, 1, 0.5, 0.2, 0});
        SCORE_TEMPLATES.put("recommend_create", new double[]{10, 8, 5, 5, 2, 3, 0.5, 0.5, 0.1, 0.1, 0});
    }

    /** The paths under /groups that name no group. */
    private Reply groupLists(String method, String what, Map<String, String> query, JsonObject data, long userId) {
        long week = System.currentTimeMillis() - 7 * DAY;
        if (what.equals("recommendations") && method.equals("GET")) {
            // Groups the user is no member of, the liveliest first, paged by index.
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : ranked(null, week)) {
                if (!members.get(g.get("group_id").getAsLong()).contains(userId)) found.add(g);
            }
            return groupPage(found, query, "groups", userId, false);
        }
        if (what.equals("active") && method.equals("GET")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : ranked(query.get("category"), week)) {
                if (liveness(g.get("group_id").getAsLong(), week) > 0) found.add(g);
            }
            return groupPage(found, query, "groups", userId, false);
        }
        if (what.equals("unread_topics_count") && method.equals("GET")) {
            // Topics of others made since the user last read the group's topics (or joined it).
            JsonArray list = new JsonArray();
            for (JsonObject g : groups.values()) {
                long groupId = g.get("group_id").getAsLong();
                if (!members.get(groupId).contains(userId)) continue;
                if (query.containsKey("group_ids") && !Arrays.asList(query.get("group_ids").split(",")).contains(String.valueOf(groupId))) continue;
                long since = lastRead.getOrDefault(groupId + "#" + userId, membership(groupId, userId).get("join_time").getAsLong());
                long count = 0;
                for (JsonObject t : topics.values()) {
                    if (groupIdOf(t) == groupId && ownerOf(t) != userId && millis(str(t, "create_time")) > since) count++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("group_id", groupId);
                item.addProperty("unread_topics_count", count);
                list.add(item);
            }
            JsonObject r = new JsonObject();
            r.add("groups", list);
            return ok(r);
        }
        if (what.equals("upgradable_groups") && method.equals("GET")) {
            // The user's own free groups that have not applied yet.
            JsonArray ids = new JsonArray();
            for (JsonObject g : groups.values()) {
                long groupId = g.get("group_id").getAsLong();
                if (groupOwnerOf(g) == userId && "free".equals(str(g, "type")) && !applications.containsKey(groupId)) ids.add(groupId);
            }
            JsonObject r = new JsonObject();
            r.add("group_ids", ids);
            return ok(r);
        }
        if (what.equals("applications") && method.equals("POST")) {
            // An application to upgrade a group stays in review: no one reviews them here.
            JsonObject g = data.has("group_id") ? groups.get(data.get("group_id").getAsLong()) : null;
            if (g == null || groupOwnerOf(g) != userId) return fail(200, 403, "only the owner applies for the group");
            JsonObject application = new JsonObject();
            application.addProperty("status", "inreview");
            application.addProperty("reason", str(data, "reason"));
            application.addProperty("update_time", time(System.currentTimeMillis()));
            applications.put(g.get("group_id").getAsLong(), application);
            return ok(new JsonObject());
        }
        if (what.equals("contribution_ranklist") && method.equals("GET")) {
            // For each of the user's groups, its members by the topics and comments they made this week.
            JsonArray list = new JsonArray();
            for (JsonObject g : groups.values()) {
                long groupId = g.get("group_id").getAsLong();
                if (!members.get(groupId).contains(userId)) continue;
                Map<Long, Long> topicCounts = new HashMap<>();
                Map<Long, Long> commentCounts = new HashMap<>();
                for (JsonObject t : topics.values()) {
                    if (groupIdOf(t) != groupId) continue;
                    if (millis(str(t, "create_time")) >= week) topicCounts.merge(ownerOf(t), 1L, Long::sum);
                    for (JsonObject c : comments.get(t.get("topic_id").getAsLong())) {
                        if (millis(str(c, "create_time")) >= week) commentCounts.merge(c.getAsJsonObject("owner").get("user_id").getAsLong(), 1L, Long::sum);
                    }
                }
                JsonObject item = new JsonObject();
                item.add("group", groupView(g));
                item.add("topic_ranklist", ranks(groupId, topicCounts, 10));
                item.add("comment_ranklist", ranks(groupId, commentCounts, 10));
                list.add(item);
            }
            JsonObject r = new JsonObject();
            r.addProperty("title", "Contributions this week");
            r.addProperty("update_time", time(System.currentTimeMillis()));
            r.add("groups", list);
            return ok(r);
        }
        return null;
    }

    /** The group rankings of the discover tab: liveness over the last 7 days, or over this week. */
    private Reply rankingList(String kind, Map<String, String> query) {
        long now = System.currentTimeMillis();
        JsonObject r = new JsonObject();
        if (kind.equals("card_image")) {
            // The ranking card is an image the real server draws; none is drawn here.
            return ok(r);
        }
        long begin = kind.equals("weeks") ? weekStart(0) : now - 7 * DAY;
        if (!kind.equals("weeks") && !kind.equals("liveness")) return null;
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        JsonArray list = new JsonArray();
        for (JsonObject g : ranked(query.get("type"), begin)) {
            if (list.size() < count) list.add(groupView(g));
        }
        r.add("groups", list);
        if (kind.equals("weeks")) {
            JsonObject period = new JsonObject();
            period.addProperty("begin_time", time(begin));
            period.addProperty("end_time", time(begin + 7 * DAY));
            r.add("period", period);
        }
        return ok(r);
    }

    /** The paths under /groups/{id}/... that this part answers; null for the others. */
    private Reply groupPaths(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId, long groupId) {
        JsonObject g = groups.get(groupId);
        String what = seg.get(2);
        int n = seg.size();
        boolean member = members.get(groupId).contains(userId);
        boolean admin = isAdmin(g, userId);
        JsonObject r = new JsonObject();
        if (what.equals("topics") && n == 3 && method.equals("GET")) {
            // Reading the group's topics reads what was unread; the topics themselves are answered below.
            if (member) lastRead.put(groupId + "#" + userId, System.currentTimeMillis());
            return null;
        }
        if (what.equals("public_info") && n == 3 && method.equals("GET")) {
            r.add("group", groupFor(groupId, userId));
            return ok(r);
        }
        if (what.equals("topics") && n == 4 && seg.get(3).equals("limit") && method.equals("GET")) {
            // What one who previews the group may read: its newest topics.
            return topicList(groupId, java.util.Collections.singletonMap("count", String.valueOf(PREVIEW_TOPICS)));
        }
        if (what.equals("examinations") && n == 3 && method.equals("POST")) return joinGroup(groupId, data, userId);
        if (what.equals("examinations") && n == 3 && method.equals("GET")) {
            if (!admin) return fail(200, 403, "only admins review who joins");
            JsonArray list = new JsonArray();
            for (JsonObject e : examinations.values()) {
                if (e.get("group_id").getAsLong() == groupId) list.add(examinationView(e));
            }
            r.add("examinations", list);
            return ok(r);
        }
        if (what.equals("statistics") && n == 3 && method.equals("GET")) {
            long isolated = 0;
            for (long id : members.get(groupId)) if (bool(membership(groupId, id), "isolated", false)) isolated++;
            isolated += barred.getOrDefault(groupId, new LinkedHashSet<>()).size();
            JsonObject privileged = new JsonObject();
            // No one pays or tries a group here, so no membership runs out and no one is on trial.
            privileged.addProperty("expired_count", 0);
            privileged.addProperty("trials_count", 0);
            privileged.addProperty("isolates_count", isolated);
            r.add("privileged", privileged);
            long topicsCount = 0;
            long answers = 0;
            long digests = 0;
            long tasks = 0;
            for (JsonObject t : topics.values()) {
                if (groupIdOf(t) != groupId) continue;
                topicsCount++;
                if (bool(t, "answered", false)) answers++;
                if (bool(t, "digested", false)) digests++;
                if ("task".equals(str(t, "type"))) tasks++;
            }
            r.addProperty("topics_count", topicsCount);
            r.addProperty("answers_count", answers);
            r.addProperty("digests_count", digests);
            r.addProperty("tasks_count", tasks);
            return ok(r);
        }
        if (what.equals("sticky_topics") && n == 3 && method.equals("GET")) {
            if (!member) return fail(200, 14201, "not a member of this group");
            List<JsonObject> sticky = new ArrayList<>();
            for (JsonObject t : topics.values()) if (groupIdOf(t) == groupId && bool(t, "sticky", false)) sticky.add(t);
            sticky.sort(Comparator.comparing((JsonObject t) -> str(t, "create_time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject t : sticky) list.add(topicView(t));
            r.add("topics", list);
            return ok(r);
        }
        if (what.equals("menus") && n == 3 && method.equals("GET")) {
            // The preset menus, then one for each of the owner's default hashtags.
            JsonArray list = new JsonArray();
            String[] presets = {"all", "digests", "by_owner", "questions", "with_files", "with_images", "unanswered_questions", "tasks"};
            String[] titles = {"All", "Digests", "By the owner", "Questions", "With files", "With images", "Waiting for my answer", "Tasks"};
            for (int i = 0; i < presets.length; i++) {
                JsonObject menu = new JsonObject();
                menu.addProperty("menu_id", i + 1);
                menu.addProperty("title", titles[i]);
                menu.addProperty("preset", true);
                menu.addProperty("preset_type", presets[i]);
                list.add(menu);
            }
            for (JsonObject h : defaultHashtags.getOrDefault(groupId, new ArrayList<>())) {
                JsonObject menu = new JsonObject();
                menu.add("menu_id", h.get("hashtag_id"));
                menu.addProperty("title", "#" + str(h, "title") + "#");
                menu.addProperty("preset", false);
                menu.add("hashtag", h.deepCopy());
                list.add(menu);
            }
            r.add("menus", list);
            return ok(r);
        }
        if (what.equals("preferences") && n == 3) {
            // The user's own settings in the group: what is sent replaces what was held.
            JsonObject prefs = groupPreferences.computeIfAbsent(groupId + "#" + userId, k -> new JsonObject());
            if (method.equals("PUT")) {
                if (!member) return fail(200, 14201, "not a member of this group");
                for (Map.Entry<String, JsonElement> e : data.entrySet()) prefs.add(e.getKey(), e.getValue().deepCopy());
                return ok(r);
            }
            return ok(prefs.deepCopy());
        }
        if (what.equals("enterprise") && n == 3 && method.equals("GET")) {
            if (!g.has("enterprise")) return fail(200, 400, "this group belongs to no enterprise");
            r.add("enterprise", g.get("enterprise").deepCopy());
            return ok(r);
        }
        if (what.equals("recordation") && n == 4 && method.equals("GET")) {
            // No group needs a filing here.
            r.addProperty("need_submit_recordations", false);
            return ok(r);
        }
        if (what.equals("applications") && n == 4 && method.equals("GET")) {
            return ok(applications.containsKey(groupId) ? applications.get(groupId).deepCopy() : r);
        }
        if (what.equals("update_content_requests") && n == 3 && method.equals("POST")) {
            if (!member || groupOwnerOf(g) == userId) return fail(200, 403, "only members ask the owner for new topics");
            contentRequests.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(userId);
            return ok(r);
        }
        if ((what.equals("invite_url") || what.equals("invite_guest_url") || what.equals("partner_invite_url")) && n == 3 && method.equals("GET")) {
            if (!member) return fail(200, 14201, "not a member of this group");
            if (!what.equals("invite_url") && !admin) return fail(200, 403, "only admins invite guests and partners");
            // Each link given out is kept, so that its remarks can be set later.
            List<JsonObject> codes = qrCodes.computeIfAbsent(groupId, k -> new ArrayList<>());
            JsonObject code = new JsonObject();
            code.addProperty("qr_code_id", ids.incrementAndGet());
            code.addProperty("inviter_id", userId);
            code.addProperty("type", what);
            code.addProperty("url", "https://wx.app.example/mweb/views/joingroup/join_group.html?group_id=" + groupId
                    + "&inviter_id=" + userId + "&qr_code_id=" + code.get("qr_code_id").getAsLong()
                    + (what.equals("invite_url") ? "" : "&role=" + what.substring(0, what.indexOf("_invite"))));
            codes.add(code);
            r.add(what, code.get("url"));
            r.add("qr_code_id", code.get("qr_code_id"));
            return ok(r);
        }
        if (what.equals("qr_codes") && n == 4 && method.equals("PUT")) {
            for (JsonObject code : qrCodes.getOrDefault(groupId, new ArrayList<>())) {
                if (code.get("qr_code_id").getAsLong() == parseLong(seg.get(3)) && (admin || code.get("inviter_id").getAsLong() == userId)) {
                    code.addProperty("remarks", str(data, "remarks"));
                    return ok(r);
                }
            }
            return fail(200, 400, "no such invite link");
        }
        if ((what.equals("joined_message") || what.equals("question_notice")) && n == 3) {
            // Texts the owner sets: the one new members get, and the one shown before asking a question.
            JsonObject texts = groupTexts.computeIfAbsent(groupId, k -> new JsonObject());
            if (method.equals("POST")) {
                if (!admin) return fail(200, 403, "only admins set this text");
                JsonObject text = new JsonObject();
                text.addProperty("text", str(data, "text"));
                if (data.has("enabled")) text.add("enabled", data.get("enabled"));
                texts.add(what, text);
                return ok(r);
            }
            return ok(texts.has(what) ? texts.getAsJsonObject(what).deepCopy() : r);
        }
        if (what.equals("hashtags") && n >= 4 && seg.get(3).equals("defaults")) return defaultHashtags(method, seg, data, userId, groupId);
        if (what.equals("quotas") && n == 3 && method.equals("GET")) {
            JsonObject free = new JsonObject();
            free.addProperty("max_count", GUESTS_LIMIT);
            JsonObject guests = new JsonObject();
            guests.addProperty("max_guests_count", GUESTS_LIMIT);
            guests.addProperty("invitable_count", GUESTS_LIMIT - ids(g, "guest_ids").size());
            JsonObject partners = new JsonObject();
            partners.addProperty("max_partners_count", PARTNERS_LIMIT);
            partners.addProperty("invitable_count", PARTNERS_LIMIT - ids(g, "partner_ids").size());
            r.add("free_invitations", free);
            r.add("guest_invitations", guests);
            r.add("partner_invitations", partners);
            return ok(r);
        }
        if (what.equals("role_members") && n == 3 && method.equals("GET")) {
            List<String> roles = Arrays.asList(query.getOrDefault("role", "owner,partners,guests,other_members").split(","));
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
            JsonArray partners = new JsonArray();
            JsonArray guests = new JsonArray();
            JsonArray others = new JsonArray();
            for (long id : members.get(groupId)) {
                JsonArray list = ids(g, "partner_ids").contains(new com.google.gson.JsonPrimitive(id)) ? partners
                        : ids(g, "guest_ids").contains(new com.google.gson.JsonPrimitive(id)) ? guests
                        : id == groupOwnerOf(g) ? null : others;
                if (list != null && list.size() < count) list.add(memberView(groupId, id));
            }
            if (roles.contains("owner")) r.add("owner", memberView(groupId, groupOwnerOf(g)));
            if (roles.contains("partners")) r.add("partners", partners);
            if (roles.contains("guests")) r.add("guests", guests);
            if (roles.contains("other_members")) r.add("other_members", others);
            return ok(r);
        }
        if (what.equals("lotteries") && n == 3 && method.equals("GET")) {
            // Lotteries are set up on the web, which the stand-in has not: the group has none.
            r.add("lotteries", new JsonArray());
            return ok(r);
        }
        if (what.equals("weekly_rankings") && n == 3 && method.equals("GET")) return weeklyRankings(groupId, query);
        if (what.equals("invitations") && n == 4 && seg.get(3).equals("ranking_list") && method.equals("GET")) {
            return invitationsRanking(groupId, query, userId);
        }
        if (what.equals("members") && n >= 4) return memberPaths(method, seg, query, data, userId, groupId);
        return null;
    }

    /** A page of groups: "index" is where it starts (and, with withIndex, where the next one does). */
    private Reply groupPage(List<JsonObject> found, Map<String, String> query, String key, long userId, boolean withIndex) {
        int index = query.containsKey("index") ? Integer.parseInt(query.get("index")) : 0;
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        JsonArray list = new JsonArray();
        for (int i = index; i < found.size() && list.size() < count; i++) list.add(groupFor(found.get(i).get("group_id").getAsLong(), userId));
        JsonObject r = new JsonObject();
        r.add(key, list);
        if (withIndex) r.addProperty("index", index + list.size());
        return ok(r);
    }

    /** Joining: at once, under review when the group asks for it; paid groups only through a paid order, which never is. */
    private Reply joinGroup(long groupId, JsonObject data, long userId) {
        JsonObject g = groups.get(groupId);
        JsonObject policies = g.getAsJsonObject("policies");
        JsonObject r = new JsonObject();
        if (members.get(groupId).contains(userId)) {
            r.addProperty("status", "allowed");
            r.add("group", groupFor(groupId, userId));
            return ok(r);
        }
        if (barred.getOrDefault(groupId, new LinkedHashSet<>()).contains(userId)) return fail(200, 403, "you were removed from this group");
        if (!bool(policies, "allow_join", true)) return fail(200, 403, "this group takes no new members");
        if ("pay".equals(str(g, "type"))) return fail(200, 402, "this group must be paid for, and payment is not available");
        if (bool(policies, "need_examine", false)) {
            JsonObject pending = null;
            for (JsonObject e : examinations.values()) {
                if (e.get("group_id").getAsLong() == groupId && e.get("user_id").getAsLong() == userId) pending = e;
            }
            if (pending == null) {
                pending = new JsonObject();
                pending.addProperty("examination_id", ids.incrementAndGet());
                pending.addProperty("group_id", groupId);
                pending.addProperty("user_id", userId);
                pending.addProperty("create_time", time(System.currentTimeMillis()));
                examinations.put(pending.get("examination_id").getAsLong(), pending);
            }
            pending.addProperty("message", str(data, "message"));
            r.addProperty("status", "examining");
            return ok(r);
        }
        addMember(groupId, userId, null);
        r.addProperty("status", "allowed");
        r.add("group", groupFor(groupId, userId));
        return ok(r);
    }

    /** The owner's (or an admin's) decision on requests to join: "allowed" lets them in, any other drops them. */
    private Reply examine(JsonObject data, long userId) {
        JsonArray joined = new JsonArray();
        for (JsonElement id : data.has("examination_ids") ? data.getAsJsonArray("examination_ids") : new JsonArray()) {
            JsonObject e = examinations.get(id.getAsLong());
            if (e == null) return fail(200, 1008, "this request was already handled");
            long groupId = e.get("group_id").getAsLong();
            if (!isAdmin(groups.get(groupId), userId)) return fail(200, 403, "only admins review who joins");
            examinations.remove(id.getAsLong());
            long applicant = e.get("user_id").getAsLong();
            if ("allowed".equals(str(data, "status"))) {
                if (!members.get(groupId).contains(applicant)) addMember(groupId, applicant, null);
                if (ws != null) ws.groupJoined(groupId, applicant, time(System.currentTimeMillis()));
                joined.add(memberView(groupId, applicant));
            }
        }
        JsonObject r = new JsonObject();
        r.add("members", joined);
        return ok(r);
    }

    private JsonObject examinationView(JsonObject e) {
        JsonObject v = new JsonObject();
        v.add("examination_id", e.get("examination_id"));
        if (e.has("message") && !e.get("message").isJsonNull()) v.add("message", e.get("message"));
        v.add("create_time", e.get("create_time"));
        v.add("invitee", users.get(e.get("user_id").getAsLong()).deepCopy());
        v.add("group", groupView(groups.get(e.get("group_id").getAsLong())));
        return v;
    }

    /** /groups/{id}/members/...: leaving, single members, the blacklist, guests, partners and answerers. */
    private Reply memberPaths(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId, long groupId) {
        JsonObject g = groups.get(groupId);
        boolean admin = isAdmin(g, userId);
        String what = seg.get(3);
        int n = seg.size();
        JsonObject r = new JsonObject();
        if (what.equals("self") && n == 4 && method.equals("DELETE")) {
            if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
            if (groupOwnerOf(g) == userId) return fail(200, 403, "the owner can't leave the group");
            removeMember(groupId, userId);
            exits.merge(groupId + "#" + userId, 1, Integer::sum);
            return ok(r);
        }
        if (what.equals("isolates") && n == 4 && method.equals("GET")) {
            if (!admin) return fail(200, 403, "only admins see the blacklist");
            JsonArray list = new JsonArray();
            for (long id : members.get(groupId)) if (bool(membership(groupId, id), "isolated", false)) list.add(memberView(groupId, id));
            // Those removed and kept out stay on the blacklist too.
            for (long id : barred.getOrDefault(groupId, new LinkedHashSet<>())) {
                JsonObject m = memberView(groupId, id);
                m.addProperty("isolated", true);
                list.add(m);
            }
            r.add("isolates", list);
            return ok(r);
        }
        if (what.equals("statistics") && n == 4 && method.equals("GET")) {
            // Nobody pays here, so no membership has a validity to run out or renew.
            r.addProperty("validity_members_count", 0);
            r.addProperty("validity_members_renewable_count", 0);
            r.addProperty("next_3month_renewable_count", 0);
            return ok(r);
        }
        if (what.equals("answerers") && n == 4 && method.equals("GET")) {
            // Those who answer questions: the owner, partners and guests, the ones stuck on top first.
            List<Long> ids = new ArrayList<>();
            ids.add(groupOwnerOf(g));
            for (JsonElement e : ids(g, "partner_ids")) ids.add(e.getAsLong());
            for (JsonElement e : ids(g, "guest_ids")) ids.add(e.getAsLong());
            ids.sort(Comparator.comparing((Long id) -> !bool(membership(groupId, id), "sticky_answerer", false)));
            JsonArray list = new JsonArray();
            for (long id : ids) {
                JsonObject a = new JsonObject();
                a.add("member", memberView(groupId, id));
                a.addProperty("role", id == groupOwnerOf(g) ? "owner" : ids(g, "partner_ids").contains(new com.google.gson.JsonPrimitive(id)) ? "partner" : "guest");
                long answers = 0;
                for (JsonObject t : topics.values()) {
                    if (groupIdOf(t) == groupId && t.has("answer") && t.getAsJsonObject("answer").getAsJsonObject("owner").get("user_id").getAsLong() == id) answers++;
                }
                a.addProperty("answers_count", answers);
                a.addProperty("topics_count", topicsOf(groupId, id).size());
                a.addProperty("liked_count", likedCount(groupId, id));
                list.add(a);
            }
            r.add("answerers", list);
            return ok(r);
        }
        Long memberId = parseLong(what) != null ? parseLong(what) : n == 5 ? parseLong(seg.get(4)) : null;
        if (what.equals("isolates") && n == 5 && method.equals("DELETE") && admin && barred.getOrDefault(groupId, new LinkedHashSet<>()).remove(memberId)) {
            return ok(r); // off the blacklist: one removed may join again
        }
        if (memberId == null || !members.get(groupId).contains(memberId)) return fail(200, 400, "no such member");
        if (what.equals("answerers") && n == 5 && method.equals("PUT")) {
            if (!admin) return fail(200, 403, "only admins order the answerers");
            membership(groupId, memberId).addProperty("sticky_answerer", !data.has("sticky") || data.get("sticky").getAsBoolean());
            return ok(r);
        }
        if ((what.equals("isolates") || what.equals("guests")) && n == 5 && (method.equals("POST") || method.equals("DELETE"))) {
            if (!admin || memberId == groupOwnerOf(g)) return fail(200, 403, "only admins do this, and not to the owner");
            if (what.equals("isolates")) {
                membership(groupId, memberId).addProperty("isolated", method.equals("POST"));
                return ok(r);
            }
            JsonArray guests = ids(g, "guest_ids");
            guests.remove(new com.google.gson.JsonPrimitive(memberId));
            if (method.equals("POST")) {
                if (guests.size() >= GUESTS_LIMIT) return fail(200, 400, "the group has all the guests it may have");
                guests.add(memberId);
            }
            g.add("guest_ids", guests);
            return ok(r);
        }
        if (what.equals("partners") && n == 5 && method.equals("DELETE")) {
            if (groupOwnerOf(g) != userId) return fail(200, 403, "only the owner removes partners");
            JsonArray partners = ids(g, "partner_ids");
            partners.remove(new com.google.gson.JsonPrimitive(memberId));
            g.add("partner_ids", partners);
            return ok(r);
        }
        if (n == 4 && method.equals("GET")) {
            r.add("member", memberView(groupId, memberId));
            return ok(r);
        }
        if (n == 4 && method.equals("PATCH")) {
            if (!admin && memberId != userId) return fail(200, 403, "only admins describe other members");
            membership(groupId, memberId).addProperty("description", str(data, "description"));
            r.add("member", memberView(groupId, memberId));
            return ok(r);
        }
        if (n == 4 && method.equals("DELETE")) {
            if (!admin || memberId == groupOwnerOf(g)) return fail(200, 403, "only admins remove members, and not the owner");
            if ("true".equals(query.get("clear_content"))) {
                // What the member wrote in the group goes too: its topics and its comments.
                topics.values().removeIf(t -> groupIdOf(t) == groupId && ownerOf(t) == memberId);
                for (JsonObject t : topics.values()) {
                    if (groupIdOf(t) == groupId) comments.get(t.get("topic_id").getAsLong()).removeIf(c -> c.getAsJsonObject("owner").get("user_id").getAsLong() == memberId);
                }
            }
            JsonObject kept = membership(groupId, memberId);
            removeMember(groupId, memberId);
            if (ws != null) ws.groupRemoved(groupId, memberId, time(System.currentTimeMillis()));
            if ("true".equals(query.get("forbid_join"))) {
                barred.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(memberId);
                memberships.get(groupId).put(memberId, kept); // the blacklist still tells when they joined
            }
            return ok(r);
        }
        if (n == 5 && seg.get(4).equals("summary") && method.equals("GET")) {
            JsonObject ms = membership(groupId, memberId);
            r.add("member", memberView(groupId, memberId));
            r.addProperty("paid", groupOwnerOf(g) == memberId);
            r.addProperty("joined_days", (System.currentTimeMillis() - ms.get("join_time").getAsLong()) / DAY);
            r.addProperty("topics_count", topicsOf(groupId, memberId).size());
            r.addProperty("liked_count", likedCount(groupId, memberId));
            return ok(r);
        }
        return null;
    }

    /** The owner's default hashtags: listed, added, renamed, ordered and removed. */
    private Reply defaultHashtags(String method, List<String> seg, JsonObject data, long userId, long groupId) {
        List<JsonObject> defaults = defaultHashtags.computeIfAbsent(groupId, k -> new ArrayList<>());
        JsonObject r = new JsonObject();
        if (method.equals("GET") && seg.size() == 4) {
            JsonArray list = new JsonArray();
            for (JsonObject h : defaults) list.add(h.deepCopy());
            r.add("hashtags", list);
            return ok(r);
        }
        if (!isAdmin(groups.get(groupId), userId)) return fail(200, 403, "only admins set the group's hashtags");
        Long hashtagId = seg.size() == 5 ? parseLong(seg.get(4)) : null;
        JsonObject held = null;
        for (JsonObject h : defaults) if (hashtagId != null && h.get("hashtag_id").getAsLong() == hashtagId) held = h;
        if (method.equals("PUT") && seg.size() == 4) {
            // The new order, by hashtag id; those it leaves out keep their place after the others.
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonElement id : data.has("sorts") ? data.getAsJsonArray("sorts") : new JsonArray()) {
                for (JsonObject h : defaults) if (h.get("hashtag_id").getAsLong() == id.getAsLong() && !sorted.contains(h)) sorted.add(h);
            }
            for (JsonObject h : defaults) if (!sorted.contains(h)) sorted.add(h);
            defaults.clear();
            defaults.addAll(sorted);
            return ok(r);
        }
        if (method.equals("DELETE") && held != null) {
            defaults.remove(held);
            return ok(r);
        }
        if (method.equals("POST") || (method.equals("PUT") && held != null)) {
            // Sent as "#title#"; held, like the hashtags of topics, without the marks.
            String title = str(data, "title") == null ? "" : str(data, "title").replaceAll("^#+|#+$", "").trim();
            if (title.isEmpty()) return fail(200, 400, "title is required");
            for (JsonObject h : defaults) {
                if (h != held && title.equals(str(h, "title"))) return fail(200, 400, "the group already has this hashtag");
            }
            if (held == null) {
                held = hashtag(groupId, title);
                JsonObject owner = new JsonObject();
                owner.addProperty("user_id", userId);
                held.add("owner", owner);
                held.add("properties", new JsonObject());
                defaults.add(held);
            } else {
                hashtagIds.put(groupId + "#" + title, held.get("hashtag_id").getAsLong());
                held.addProperty("title", title);
            }
            if (data.has("properties")) merge(held.getAsJsonObject("properties"), data.getAsJsonObject("properties"));
            r.add("hashtag", held.deepCopy());
            return ok(r);
        }
        return fail(200, 400, "no such hashtag");
    }

    /** The members who made the most topics, digests and likes in this or last week. */
    private Reply weeklyRankings(long groupId, Map<String, String> query) {
        long begin = weekStart("last_week".equals(query.get("date_type")) ? 1 : 0);
        long end = begin + 7 * DAY;
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        Map<Long, Long> made = new HashMap<>();
        Map<Long, Long> digested = new HashMap<>();
        Map<Long, Long> liked = new HashMap<>();
        for (JsonObject t : topics.values()) {
            if (groupIdOf(t) != groupId || !members.get(groupId).contains(ownerOf(t))) continue;
            long created = millis(str(t, "create_time"));
            if (created >= begin && created < end) {
                made.merge(ownerOf(t), 1L, Long::sum);
                liked.merge(ownerOf(t), (long) likes.get(t.get("topic_id").getAsLong()).size(), Long::sum);
            }
            long digestedAt = t.has("digested_time") ? millis(str(t, "digested_time")) : 0;
            if (bool(t, "digested", false) && digestedAt >= begin && digestedAt < end) digested.merge(ownerOf(t), 1L, Long::sum);
        }
        JsonObject r = new JsonObject();
        r.add("top_topics", ranks(groupId, made, count));
        r.add("top_digests", ranks(groupId, digested, count));
        r.add("top_likes", ranks(groupId, liked, count));
        JsonObject period = new JsonObject();
        period.addProperty("begin_time", time(begin));
        period.addProperty("end_time", time(end));
        r.add("period", period);
        return ok(r);
    }

    /** Members by how many joined through them (in the time asked), with the group and the user's own place. */
    private Reply invitationsRanking(long groupId, Map<String, String> query, long userId) {
        JsonObject g = groups.get(groupId);
        long begin = query.containsKey("begin_time") ? millis(query.get("begin_time")) : 0;
        long end = query.containsKey("end_time") ? millis(query.get("end_time")) : Long.MAX_VALUE;
        Map<Long, Long> invited = new HashMap<>();
        for (long id : members.get(groupId)) {
            JsonObject ms = membership(groupId, id);
            long joined = ms.get("join_time").getAsLong();
            if (ms.has("inviter_id") && joined >= begin && joined <= end) invited.merge(ms.get("inviter_id").getAsLong(), 1L, Long::sum);
        }
        JsonArray ranking = ranks(groupId, invited, query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20);
        JsonArray list = new JsonArray();
        JsonObject own = null;
        for (int i = 0; i < ranking.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("rankings", i + 1);
            item.add("member", ranking.get(i).getAsJsonObject().get("member"));
            item.add("invitees_count", ranking.get(i).getAsJsonObject().get("count"));
            list.add(item);
            if (item.getAsJsonObject("member").get("user_id").getAsLong() == userId) own = item;
        }
        JsonObject r = new JsonObject();
        r.add("ranking_list", list);
        if ("true".equals(query.get("with_extra"))) {
            JsonObject extra = new JsonObject();
            JsonObject group = new JsonObject();
            group.add("name", g.get("name"));
            group.add("policies", g.get("policies").deepCopy());
            extra.add("group", group);
            JsonObject specific = new JsonObject();
            specific.addProperty("is_member", members.get(groupId).contains(userId));
            if (members.get(groupId).contains(userId)) {
                JsonObject details = new JsonObject();
                details.addProperty("rankings", own == null ? 0 : own.get("rankings").getAsLong());
                details.add("member", memberView(groupId, userId));
                details.addProperty("is_privileged_member", isPrivileged(g, userId));
                specific.add("member_details", details);
            }
            extra.add("user_specific", specific);
            Long inviter = query.containsKey("inviter_id") ? parseLong(query.get("inviter_id")) : null;
            if (inviter != null && members.get(groupId).contains(inviter)) extra.add("inviter", memberView(groupId, inviter));
            r.add("extra", extra);
        }
        return ok(r);
    }

    /** /users/self/...: invite codes, invitations, groups applied to, and the user's own place in a group. */
    private Reply selfPaths(List<String> seg, long userId) {
        int n = seg.size();
        JsonObject r = new JsonObject();
        if (n == 3 && seg.get(2).equals("invite_codes")) {
            // Each user has a few codes for creating a group, made when first asked for.
            List<JsonObject> codes = inviteCodes.computeIfAbsent(userId, k -> new ArrayList<>());
            while (codes.size() < INVITE_CODES) {
                JsonObject code = new JsonObject();
                code.addProperty("invite_code", UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
                code.addProperty("valid", true);
                code.addProperty("url", "https://wx.app.example/mweb/views/invitation/mine.html?invite_code=" + str(code, "invite_code"));
                codes.add(code);
            }
            JsonArray list = new JsonArray();
            for (JsonObject code : codes) list.add(code.deepCopy());
            r.add("invite_codes", list);
            return ok(r);
        }
        if (n == 3 && seg.get(2).equals("group_invitations")) {
            JsonArray list = new JsonArray();
            for (JsonObject invitation : invitations.values()) {
                if (invitation.get("invitee_id").getAsLong() != userId) continue;
                long groupId = invitation.get("group_id").getAsLong();
                JsonObject item = new JsonObject();
                item.add("invitation_id", invitation.get("invitation_id"));
                item.add("group", groupFor(groupId, userId));
                item.add("inviter", memberView(groupId, invitation.get("inviter_id").getAsLong()));
                item.add("create_time", invitation.get("create_time"));
                list.add(item);
            }
            r.add("invitations", list);
            return ok(r);
        }
        if (n == 4 && seg.get(2).equals("groups") && seg.get(3).equals("applied_groups")) {
            JsonArray list = new JsonArray();
            for (JsonObject e : examinations.values()) {
                if (e.get("user_id").getAsLong() == userId) list.add(groupFor(e.get("group_id").getAsLong(), userId));
            }
            r.add("groups", list);
            return ok(r);
        }
        Long groupId = n == 5 && seg.get(2).equals("groups") ? parseLong(seg.get(3)) : null;
        if (groupId == null || !groups.containsKey(groupId) || !Arrays.asList("inviter", "expired_details", "statistics").contains(seg.get(4))) return null;
        if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
        JsonObject ms = membership(groupId, userId);
        if (seg.get(4).equals("inviter")) {
            if (ms.has("inviter_id")) {
                JsonObject inviter = memberView(groupId, ms.get("inviter_id").getAsLong());
                r.add("inviter", inviter);
            }
            r.addProperty("renewed", false);
            return ok(r);
        }
        if (seg.get(4).equals("expired_details")) {
            // What the group got since the user joined; no membership runs out here, so it has no end.
            long newTopics = 0;
            long latest = 0;
            for (JsonObject t : topics.values()) {
                if (groupIdOf(t) != groupId) continue;
                long created = millis(str(t, "create_time"));
                latest = Math.max(latest, created);
                if (created > ms.get("join_time").getAsLong()) newTopics++;
            }
            if (latest > 0) r.addProperty("latest_topic_create_time", time(latest));
            r.addProperty("new_topics_count", newTopics);
            r.addProperty("increased_topics_count", newTopics);
            JsonArray partners = new JsonArray();
            for (JsonElement id : ids(groups.get(groupId), "partner_ids")) partners.add(memberView(groupId, id.getAsLong()));
            r.add("partners", partners);
            return ok(r);
        }
        if (seg.get(4).equals("statistics")) {
            // The questions the user asked in the group this month, and how often the user left it.
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            c.set(java.util.Calendar.HOUR_OF_DAY, 0);
            c.set(java.util.Calendar.MINUTE, 0);
            c.set(java.util.Calendar.SECOND, 0);
            c.set(java.util.Calendar.MILLISECOND, 0);
            long monthStart = c.getTimeInMillis();
            long asked = 0;
            for (JsonObject t : topics.values()) {
                if (groupIdOf(t) == groupId && t.has("question") && ownerOf(t) == userId && millis(str(t, "create_time")) >= monthStart) asked++;
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("monthly_free_questions_count", asked);
            statistics.addProperty("exited_count", exits.getOrDefault(groupId + "#" + userId, 0));
            r.add("statistics", statistics);
            return ok(r);
        }
        return null;
    }

    /** Changes to a group by its admins: name, description, background, category, policies and privileges (admins by the owner). */
    private Reply updateGroup(JsonObject group, JsonObject data, long userId) {
        if (!isAdmin(group, userId)) return fail(200, 403, "only admins change the group");
        if (data.has("admin_ids") && groupOwnerOf(group) != userId) return fail(200, 403, "only the owner names admins");
        for (String k : new String[]{"name", "description", "background_url", "category_id", "admin_ids"}) {
            if (data.has(k)) group.add(k, data.get(k).deepCopy());
        }
        for (String k : new String[]{"policies", "privileges"}) {
            if (data.has(k) && data.get(k).isJsonObject()) {
                if (!group.has(k)) group.add(k, new JsonObject());
                merge(group.getAsJsonObject(k), data.getAsJsonObject(k));
            }
        }
        return ok(one("group", groupFor(group.get("group_id").getAsLong(), userId)));
    }

    /** The group's members, of the scope asked, by join time, from begin_time to end_time, "count" at most. */
    private Reply memberList(long groupId, Map<String, String> query, long userId) {
        JsonObject g = groups.get(groupId);
        if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
        String scope = query.getOrDefault("scope", "all");
        long begin = query.containsKey("begin_time") ? millis(query.get("begin_time")) : 0;
        long end = query.containsKey("end_time") ? millis(query.get("end_time")) : Long.MAX_VALUE;
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        List<Long> found = new ArrayList<>();
        for (long id : members.get(groupId)) {
            long joined = membership(groupId, id).get("join_time").getAsLong();
            boolean privileged = isPrivileged(g, id);
            // No membership is paid for, so none expires, and no one tries a group: those scopes are empty.
            if (scope.equals("expired") || scope.equals("trial") || "expired_time".equals(query.get("sort"))) continue;
            if (scope.equals("privileged") && !privileged || scope.equals("regular") && privileged) continue;
            if (joined >= begin && joined <= end) found.add(id);
        }
        found.sort(Comparator.comparingLong((Long id) -> membership(groupId, id).get("join_time").getAsLong()));
        if ("desc".equals(query.get("order"))) java.util.Collections.reverse(found);
        JsonArray list = new JsonArray();
        for (long id : found) if (list.size() < count) list.add(memberView(groupId, id));
        return ok(one("members", list));
    }

    /** A group as the user sees it: with whether the user is in it and the user's own settings there. */
    private JsonObject groupFor(long groupId, long userId) {
        JsonObject g = groups.get(groupId);
        JsonObject v = groupView(g);
        JsonObject specific = new JsonObject();
        boolean member = members.get(groupId).contains(userId);
        specific.addProperty("is_member", member);
        if (member) {
            JsonObject ms = membership(groupId, userId);
            specific.addProperty("join_time", time(ms.get("join_time").getAsLong()));
            // Payments can't be made here: only the owner and the members seeded with a paid year
            // hold a paid group's membership; those members may renew it.
            specific.addProperty("paid", groupOwnerOf(g) == userId || ms.has("end_time"));
            if (ms.has("end_time")) {
                JsonObject paid = new JsonObject();
                paid.addProperty("begin_time", time(ms.get("join_time").getAsLong()));
                paid.addProperty("end_time", time(ms.get("end_time").getAsLong()));
                specific.add("validity", paid.deepCopy());
                paid.addProperty("can_renew", true);
                paid.addProperty("need_renew", ms.get("end_time").getAsLong() < System.currentTimeMillis());
                specific.add("membership", paid);
            }
        }
        JsonObject prefs = groupPreferences.get(groupId + "#" + userId);
        for (String k : new String[]{"accept_dynamics", "enable_footprint"}) {
            if (prefs != null && prefs.has(k)) specific.add(k, prefs.get(k));
        }
        v.add("user_specific", specific);
        return v;
    }

    private Reply groupReplyFor(long groupId, long userId) {
        return ok(one("group", groupFor(groupId, userId)));
    }

    private JsonObject memberView(long groupId, long userId) {
        JsonObject m = users.get(userId).deepCopy();
        JsonObject ms = membership(groupId, userId);
        m.addProperty("group_id", groupId);
        m.addProperty("join_time", time(ms.get("join_time").getAsLong()));
        m.add("number", ms.get("number"));
        m.addProperty("status", members.get(groupId).contains(userId) ? "joined" : "exited");
        m.addProperty("isolated", bool(ms, "isolated", false));
        if (ms.has("description") && !ms.get("description").isJsonNull()) m.add("description", ms.get("description"));
        JsonObject prefs = groupPreferences.get(groupId + "#" + userId);
        if (prefs != null && prefs.has("alias")) m.add("alias", prefs.get("alias"));
        return m;
    }

    /** A member's membership; members the stand-in started with joined when their group was made, in the order held. */
    private JsonObject membership(long groupId, long userId) {
        Map<Long, JsonObject> held = memberships.computeIfAbsent(groupId, k -> new HashMap<>());
        JsonObject ms = held.get(userId);
        if (ms == null) {
            int position = Math.max(0, new ArrayList<>(members.get(groupId)).indexOf(userId));
            ms = new JsonObject();
            ms.addProperty("join_time", millis(str(groups.get(groupId), "create_time")) + position);
            ms.addProperty("number", position + 1);
            held.put(userId, ms);
        }
        return ms;
    }

    private void addMember(long groupId, long userId, Long inviterId) {
        long number = 0;
        for (long id : members.get(groupId)) number = Math.max(number, membership(groupId, id).get("number").getAsLong());
        members.get(groupId).add(userId);
        JsonObject ms = new JsonObject();
        ms.addProperty("join_time", System.currentTimeMillis());
        ms.addProperty("number", number + 1);
        if (inviterId != null) ms.addProperty("inviter_id", inviterId);
        memberships.computeIfAbsent(groupId, k -> new HashMap<>()).put(userId, ms);
    }

    /** The user leaves the group, and with it the group's admins, guests and partners. */
    private void removeMember(long groupId, long userId) {
        JsonObject g = groups.get(groupId);
        members.get(groupId).remove(userId);
        memberships.get(groupId).remove(userId);
        for (String k : new String[]{"admin_ids", "guest_ids", "partner_ids"}) {
            JsonArray list = ids(g, k);
            list.remove(new com.google.gson.JsonPrimitive(userId));
            g.add(k, list);
        }
    }

    private static JsonArray ids(JsonObject g, String key) {
        return g.has(key) ? g.getAsJsonArray(key) : new JsonArray();
    }

    private static boolean isAdmin(JsonObject g, long userId) {
        return ids(g, "admin_ids").contains(new com.google.gson.JsonPrimitive(userId));
    }

    /** The owner, admins, guests and partners. */
    private static boolean isPrivileged(JsonObject g, long userId) {
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(userId);
        return groupOwnerOf(g) == userId || ids(g, "admin_ids").contains(id) || ids(g, "guest_ids").contains(id) || ids(g, "partner_ids").contains(id);
    }

    private static long groupOwnerOf(JsonObject g) {
        return g.getAsJsonObject("owner").get("user_id").getAsLong();
    }

    private List<JsonObject> topicsOf(long groupId, long userId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject t : topics.values()) if (groupIdOf(t) == groupId && ownerOf(t) == userId) own.add(t);
        return own;
    }

    private long likedCount(long groupId, long userId) {
        long n = 0;
        for (JsonObject t : topicsOf(groupId, userId)) n += likes.get(t.get("topic_id").getAsLong()).size();
        return n;
    }

    /** Topics and comments made in the group since the given time: how lively it is. */
    private long liveness(long groupId, long since) {
        long n = 0;
        for (JsonObject t : topics.values()) {
            if (groupIdOf(t) != groupId) continue;
            if (millis(str(t, "create_time")) >= since) n++;
            for (JsonObject c : comments.get(t.get("topic_id").getAsLong())) if (millis(str(c, "create_time")) >= since) n++;
        }
        return n;
    }

    /** The groups of the type (any with null), the liveliest since the given time first. */
    private List<JsonObject> ranked(String type, long since) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : groups.values()) if (type == null || type.equals(str(g, "type"))) list.add(g);
        list.sort(Comparator.comparingLong((JsonObject g) -> -liveness(g.get("group_id").getAsLong(), since)));
        return list;
    }

    /** Members with their counts, the highest first, those with none left out. */
    private JsonArray ranks(long groupId, Map<Long, Long> counts, int limit) {
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> e : sorted) {
            if (e.getValue() == 0 || list.size() >= limit || !members.get(groupId).contains(e.getKey())) continue;
            JsonObject rank = new JsonObject();
            rank.add("member", memberView(groupId, e.getKey()));
            rank.addProperty("count", e.getValue());
            list.add(rank);
        }
        return list;
    }

    /** Monday 00:00 of this week, or of as many weeks back. */
    private static long weekStart(int weeksBack) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        if (c.getTimeInMillis() > System.currentTimeMillis()) c.add(java.util.Calendar.WEEK_OF_YEAR, -1);
        c.add(java.util.Calendar.WEEK_OF_YEAR, -weeksBack);
        return c.getTimeInMillis();
    }

    /** Each key of "from" replaces the one held, objects key by key. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) {
                merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static boolean bool(JsonObject o, String key, boolean otherwise) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBoolean() : otherwise;
    }

    /** Topic, comment, note, column, check-in, task, score, search and notification paths; null when none of them. */
    private Reply routeTopics(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        String first = seg.get(0);
        int n = seg.size();
        if (first.equals("topics") && n >= 2) return topicPaths(method, seg, query, data, userId);
        if (first.equals("favorites") && (n == 1 && method.equals("POST") || n == 2 && method.equals("DELETE"))) {
            long topicId = n == 1 ? data.get("topic_id").getAsLong() : Long.parseLong(seg.get(1));
            JsonObject topic = topics.get(topicId);
            Map<Long, String> own = favorites.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            if (n == 2) {
                own.remove(topicId);
            } else {
                if (topic == null || !members.get(groupIdOf(topic)).contains(userId)) return fail(404, 404, "no such topic");
                own.put(topicId, time(System.currentTimeMillis()));
            }
            return ok(new JsonObject());
        }
        if (first.equals("discussions") && n == 1 && method.equals("GET")) {
            // Discussions are put up by the service's editors, and nothing here puts one up.
            JsonObject r = new JsonObject();
            r.add("discussions", new JsonArray());
            return ok(r);
        }
        if (first.equals("comments") && n == 2) return commentPaths(method, parseLong(seg.get(1)), data, userId);
        if (first.equals("notes") && n == 3 && seg.get(2).equals("share_url") && method.equals("GET")) {
            if (!notes.containsKey(parseLong(seg.get(1)))) return fail(404, 404, "no such note");
            JsonObject r = new JsonObject();
            r.addProperty("share_url", address() + "/notes/" + seg.get(1));
            return ok(r);
        }
        if (first.equals("groups") && n >= 3 && parseLong(seg.get(1)) != null) return groupPaths(method, seg, query, data, userId);
        if (first.equals("users") && n >= 3) return userPaths(method, seg, query, data, userId);
        if (first.equals("dashboard")) return scorePaths(method, seg, query, data, userId);
        if (first.equals("search") && method.equals("GET")) return searchPaths(seg, query, userId);
        if (first.equals("dynamics") && n == 1 && method.equals("GET")) return dynamicsReply(query, userId);
        if (first.equals("dynamics") && n == 2 && seg.get(1).equals("statistics") && method.equals("GET")) return dynamicsStatistics(query, userId);
        if (first.equals("test_modules") && n == 2 && seg.get(1).equals("video") && method.equals("GET")) {
            // The video module is bought for a group, and nothing can be paid here.
            Long groupId = parseLong(query.getOrDefault("group_id", ""));
            if (groupId == null || !groups.containsKey(groupId)) return fail(404, 404, "no such group");
            JsonObject r = new JsonObject();
            r.addProperty("acquired", false);
            return ok(r);
        }
        return null;
    }

    private Reply topicPaths(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        int n = seg.size();
        if (n == 2 && seg.get(1).equals("recommendations") && method.equals("GET")) {
            // The digested topics of the user's groups, newest first; with_sticky puts the sticky ones first.
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (members.get(groupIdOf(t)).contains(userId) && flag(t, "digested")) found.add(t);
            }
            newestFirst(found);
            if ("true".equals(query.get("with_sticky"))) found.sort(Comparator.comparing((JsonObject t) -> !flag(t, "sticky")));
            return topicsReply("topics", found, query);
        }
        String sub = n >= 3 ? seg.get(2) : "";
        boolean mine = n == 2 && method.equals("DELETE")
                || n == 3 && method.equals("GET") && (sub.equals("likes") || sub.equals("share_url") || sub.equals("solutions") || sub.equals("task_statistics"))
                || n == 3 && method.equals("PUT") && (sub.equals("title") || sub.equals("hashtags_and_annotation") || sub.equals("question"))
                || n == 3 && method.equals("POST") && sub.equals("solution_reminders")
                || n == 4 && method.equals("GET") && sub.equals("solutions") && seg.get(3).equals("ranking_list");
        if (!mine) return null;
        Long topicId = parseLong(seg.get(1));
        JsonObject topic = topicId == null ? null : topics.get(topicId);
        if (topic == null) return fail(404, 404, "no such topic");
        long groupId = groupIdOf(topic);
        boolean mayEdit = ownerOf(topic) == userId || isAdmin(groupId, userId);
        JsonObject r = new JsonObject();
        if (n == 2) {
            // The owner or the group's admins delete a topic; it goes to its owner's recycle bin.
            if (!mayEdit) return fail(200, 403, "only the owner or admins delete a topic");
            topics.remove(topicId);
            topic.addProperty("delete_time", time(System.currentTimeMillis()));
            recycledTopics.put(topicId, topic);
            return ok(r);
        }
        if (sub.equals("likes")) {
            r.add("likes", page(likesOf(topic), query, null));
            return ok(r);
        }
        if (sub.equals("title")) {
            if (!mayEdit) return fail(200, 403, "only the owner or admins rename a topic");
            topic.addProperty("title", str(data, "title"));
            return ok(r);
        }
        if (sub.equals("hashtags_and_annotation")) {
            // A hashtag is a "#title#" in the text here: those not chosen are taken out, those chosen are added.
            if (!mayEdit) return fail(200, 403, "only the owner or admins set hashtags");
            Set<String> chosen = new LinkedHashSet<>();
            if (data.has("hashtags") && data.get("hashtags").isJsonArray()) {
                for (JsonElement e : data.getAsJsonArray("hashtags")) {
                    String title = null;
                    for (Map.Entry<String, Long> h : hashtagIds.entrySet()) {
                        if (h.getValue() == e.getAsLong() && h.getKey().startsWith(groupId + "#")) title = h.getKey().substring(h.getKey().indexOf('#') + 1);
                    }
                    if (title == null) return fail(200, 400, "no such hashtag: " + e);
                    chosen.add(title);
                }
            }
            String text = textOf(topic);
            java.util.regex.Matcher m = HASHTAG.matcher(text);
            while (m.find()) if (!chosen.contains(m.group(1))) text = text.replace(m.group(), "");
            for (String title : chosen) if (!text.contains("#" + title + "#")) text = text + " #" + title + "#";
            bodyOf(topic).addProperty("text", text.trim());
            if (data.has("annotation")) topic.add("annotation", data.get("annotation"));
            r.add("topic", topicView(topic));
            return ok(r);
        }
        if (sub.equals("question")) {
            // The questionee sets a question aside unanswered.
            if (!topic.has("question") || topic.getAsJsonObject("question").getAsJsonObject("questionee").get("user_id").getAsLong() != userId) {
                return fail(200, 403, "only the questionee may ignore a question");
            }
            topic.addProperty("ignored", !data.has("ignored") || data.get("ignored").getAsBoolean());
            return ok(r);
        }
        if (sub.equals("share_url")) {
            r.addProperty("share_url", address() + "/topics/" + topicId);
            return ok(r);
        }
        if (sub.equals("solution_reminders")) {
            // Each member who has handed in no solution yet is told so.
            if (!topic.has("task") || !mayEdit) return fail(200, 403, "only the task's owner or admins remind");
            for (long member : members.get(groupId)) {
                if (member != ownerOf(topic) && !solutionOwners(topicId).contains(member)) {
                    notice(member, groupId, "Please hand in your solution to the task: " + textOf(topic));
                }
            }
            return ok(r);
        }
        if (sub.equals("task_statistics")) {
            Set<Long> solvers = solutionOwners(topicId);
            r.addProperty("submitted_count", solvers.size());
            // The members a reminder goes to: all but the task's owner and those who handed in.
            r.addProperty("unsubmitted_count", members.get(groupId).stream().filter(m -> m != ownerOf(topic) && !solvers.contains(m)).count());
            return ok(r);
        }
        List<JsonObject> list = solutionsOf(topicId);
        if (n == 4) {
            // The most liked solutions first.
            list.sort(Comparator.comparing((JsonObject t) -> -likes.get(t.get("topic_id").getAsLong()).size()));
            JsonArray out = new JsonArray();
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 3;
            for (JsonObject t : list.subList(0, Math.min(count, list.size()))) {
                JsonObject rank = new JsonObject();
                rank.add("topic_id", t.get("topic_id"));
                rank.add("owner", bodyOf(t).get("owner").deepCopy());
                rank.addProperty("likes_count", likes.get(t.get("topic_id").getAsLong()).size());
                out.add(rank);
            }
            r.add("solutions", out);
            return ok(r);
        }
        // The task's solutions: newest first before end_time, or ("forward") oldest first after begin_time.
        newestFirst(list);
        if ("forward".equals(query.get("direction"))) {
            java.util.Collections.reverse(list);
            if (query.containsKey("begin_time")) list.removeIf(t -> millis(t) <= millis(query.get("begin_time")));
            r.add("solutions", page(list, Map.of("count", query.getOrDefault("count", "20")), this::topicView));
        } else {
            r.add("solutions", page(list, query, this::topicView));
        }
        return ok(r);
    }

    private Reply commentPaths(String method, Long commentId, JsonObject data, long userId) {
        Long topicId = null;
        JsonObject comment = null;
        for (Map.Entry<Long, List<JsonObject>> e : comments.entrySet()) {
            for (JsonObject c : e.getValue()) {
                if (commentId != null && c.get("comment_id").getAsLong() == commentId) {
                    topicId = e.getKey();
                    comment = c;
                }
            }
        }
        if (comment == null || !topics.containsKey(topicId)) return fail(404, 404, "no such comment");
        long groupId = groupIdOf(topics.get(topicId));
        JsonObject r = new JsonObject();
        if (method.equals("GET")) {
            r.add("comment", commentView(comment));
            return ok(r);
        }
        if (method.equals("PUT")) {
            // Admins stick one first-level comment of a topic: sticking it unsticks any other.
            if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins stick comments");
            if (comment.has("parent_comment_id")) return fail(200, 400, "a reply can't be sticky");
            boolean sticky = data.has("sticky") && data.get("sticky").getAsBoolean();
            for (JsonObject c : comments.get(topicId)) c.remove("sticky");
            if (sticky) comment.addProperty("sticky", true);
            r.add("comment", commentView(comment));
            return ok(r);
        }
        if (method.equals("DELETE")) {
            // The comment's owner or the group's admins delete it, with its replies.
            if (comment.getAsJsonObject("owner").get("user_id").getAsLong() != userId && !isAdmin(groupId, userId)) {
                return fail(200, 403, "only the owner or admins delete a comment");
            }
            long id = commentId;
            comments.get(topicId).removeIf(c -> c.get("comment_id").getAsLong() == id
                    || c.has("parent_comment_id") && c.get("parent_comment_id").getAsLong() == id);
            return ok(r);
        }
        return null;
    }

    /** A comment as sent: its likes counted, and whether the viewer liked it. */
    private JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy();
        Set<Long> likers = commentLikes.get(c.get("comment_id").getAsLong());
        v.addProperty("likes_count", likers.size());
        JsonObject userSpecific = new JsonObject();
        userSpecific.addProperty("liked", likers.contains(viewer));
        v.add("user_specific", userSpecific);
        return v;
    }

    /** Paths under groups/{id}: task and digest lists, topic edits, check-ins and the writing plan. */
    private Reply groupPaths(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        long groupId = parseLong(seg.get(1));
        int n = seg.size();
        String sub = seg.get(2);
        boolean topicPaths = sub.equals("topics") && n == 4 && (method.equals("GET") && (seg.get(3).equals("tasks") || seg.get(3).equals("monthly_digests"))
                || method.equals("PUT") && parseLong(seg.get(3)) != null);
        boolean checkinPaths = sub.equals("checkins") && (n == 4 && (method.equals("GET") && seg.get(3).equals("statistics") || method.equals("DELETE"))
                || n == 5 && (method.equals("GET") || method.equals("POST") && (seg.get(4).equals("joined_users") || seg.get(4).equals("reminders")))
                || n == 6 && method.equals("GET") && seg.get(4).equals("statistics") && seg.get(5).equals("daily"));
        boolean planPaths = n == 3 && sub.equals("creation_plan") && (method.equals("GET") || method.equals("PUT"));
        if (!topicPaths && !checkinPaths && !planPaths) return null;
        JsonObject group = groups.get(groupId);
        if (group == null) return fail(404, 404, "no such group");
        if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
        if (planPaths) return creationPlan(method, groupId, data, userId);
        if (checkinPaths) return checkinPaths(method, groupId, seg, query, userId);
        JsonObject r = new JsonObject();
        if (seg.get(3).equals("tasks")) {
            // The group's tasks, newest first; "enabled=true" leaves out those whose owners closed them.
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (groupIdOf(t) == groupId && t.has("task")
                        && (!"true".equals(query.get("enabled")) || !t.has("enabled_task") || flag(t, "enabled_task"))) found.add(t);
            }
            newestFirst(found);
            return topicsReply("topics", found, query);
        }
        if (seg.get(3).equals("monthly_digests")) {
            // The topics digested this month.
            String month = time(System.currentTimeMillis()).substring(0, 7);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (groupIdOf(t) == groupId && flag(t, "digested") && t.get("digested_time").getAsString().startsWith(month)) found.add(t);
            }
            newestFirst(found);
            r.addProperty("increased_digests_count", found.size());
            r.add("topics", page(found, new HashMap<>(), this::topicView));
            return ok(r);
        }
        // The owner edits the text of a topic; its kind stays.
        JsonObject topic = topics.get(parseLong(seg.get(3)));
        if (topic == null || groupIdOf(topic) != groupId) return fail(404, 404, "no such topic");
        if (ownerOf(topic) != userId) return fail(200, 403, "only the owner edits a topic");
        String text = str(data, "text");
        if (text == null || text.isEmpty()) return fail(200, 400, "text is required");
        bodyOf(topic).addProperty("text", text);
        topic.addProperty("modify_time", time(System.currentTimeMillis()));
        if (data.has("show_solutions") && topic.has("task")) topic.add("show_solutions", data.get("show_solutions"));
        r.add("topic", topicView(topic));
        return ok(r);
    }

    /** The weekly writing target a member sets in a group, and how the member keeps it. */
    private Reply creationPlan(String method, long groupId, JsonObject data, long userId) {
        JsonObject plan = creationPlans.computeIfAbsent(userId + "#" + groupId, k -> new JsonObject());
        if (method.equals("PUT")) {
            plan.addProperty("enabled", data.has("enabled") && data.get("enabled").getAsBoolean());
            if (data.has("target_topic_count")) plan.add("target_topic_count", data.get("target_topic_count"));
            return ok(new JsonObject());
        }
        JsonObject r = new JsonObject();
        r.addProperty("enabled", flag(plan, "enabled"));
        r.add("statistics", planStatistics(groupId, userId, plan));
        return ok(r);
    }

    private JsonObject planStatistics(long groupId, long userId, JsonObject plan) {
        int target = plan.has("target_topic_count") ? plan.get("target_topic_count").getAsInt() : 0;
        Map<java.time.LocalDate, Integer> weeks = new HashMap<>();
        for (JsonObject t : topics.values()) {
            if (groupIdOf(t) == groupId && ownerOf(t) == userId) weeks.merge(weekOf(day(millis(t))), 1, Integer::sum);
        }
        JsonObject s = new JsonObject();
        s.addProperty("this_week_topics_count", weeks.getOrDefault(weekOf(java.time.LocalDate.now()), 0));
        s.addProperty("accumulated_weeks", target <= 0 ? 0 : weeks.values().stream().filter(c -> c >= target).count());
        s.addProperty("target_topic_count", target);
        return s;
    }

    /** Check-in paths beside the list, creation, reading and closing. */
    private Reply checkinPaths(String method, long groupId, List<String> seg, Map<String, String> query, long userId) {
        List<JsonObject> list = checkins.computeIfAbsent(groupId, k -> new ArrayList<>());
        JsonObject r = new JsonObject();
        if (seg.get(3).equals("statistics")) {
            // How many of the group's check-ins have the status asked for ("all": every one).
            String status = query.getOrDefault("status", "all");
            JsonObject s = new JsonObject();
            s.addProperty("checkins_count", list.stream().filter(c -> status.equals("all")
                    || status.equals(checkinView(c, userId).get("status").getAsString())).count());
            r.add("statistics", s);
            return ok(r);
        }
        Long checkinId = parseLong(seg.get(3));
        JsonObject checkin = null;
        for (JsonObject c : list) if (checkinId != null && c.get("checkin_id").getAsLong() == checkinId) checkin = c;
        if (checkin == null) return fail(404, 404, "no such check-in");
        String what = seg.size() == 4 ? "" : seg.size() == 5 ? seg.get(4) : seg.get(4) + "/" + seg.get(5);
        Map<Long, String> joined = checkinJoined.computeIfAbsent(checkinId, k -> new LinkedHashMap<>());
        java.time.LocalDate today = java.time.LocalDate.now();
        if (method.equals("DELETE") || what.equals("reminders")) {
            if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins delete check-ins or remind");
            if (method.equals("DELETE")) {
                list.remove(checkin);
            } else {
                // Each member who joined and has not checked in today is told so.
                for (long member : joined.keySet()) {
                    if (!checkinDays(checkinId, member).contains(today)) {
                        notice(member, groupId, "Remember to check in today: " + checkin.get("title").getAsString());
                    }
                }
            }
            return ok(r);
        }
        if (what.equals("joined_users") && method.equals("POST")) {
            if (!"ongoing".equals(checkinView(checkin, userId).get("status").getAsString())) return fail(200, 400, "this check-in is not going on");
            joined.putIfAbsent(userId, time(System.currentTimeMillis()));
            return ok(r);
        }
        if (!method.equals("GET")) return null;
        if (what.equals("joined_users")) {
            // Latest joined first; "checkined"/"uncheckined" keeps those who did or did not check in today.
            String filter = query.get("filter");
            List<JsonObject> found = new ArrayList<>();
            for (Map.Entry<Long, String> e : joined.entrySet()) {
                boolean checkedInToday = checkinDays(checkinId, e.getKey()).contains(today);
                if (filter != null && checkedInToday != filter.equals("checkined")) continue;
                JsonObject u = new JsonObject();
                u.add("member", users.get(e.getKey()).deepCopy());
                u.addProperty("join_time", e.getValue());
                u.addProperty("create_time", e.getValue());
                found.add(u);
            }
            newestFirst(found);
            r.add("joined_users", page(found, query, null));
            return ok(r);
        }
        List<JsonObject> ranking = new ArrayList<>();
        for (long member : joined.keySet()) {
            Set<java.time.LocalDate> days = checkinDays(checkinId, member);
            JsonObject item = new JsonObject();
            item.add("member", users.get(member).deepCopy());
            item.addProperty("checkined_days", "continuous".equals(query.get("type")) ? streak(days) : days.size());
            item.addProperty("completed", days.size() >= Math.max(1, checkin.get("checkin_days").getAsInt()));
            item.addProperty("today", days.contains(today));
            ranking.add(item);
        }
        ranking.sort(Comparator.comparing((JsonObject i) -> -i.get("checkined_days").getAsInt()));
        for (int i = 0; i < ranking.size(); i++) ranking.get(i).addProperty("ranking", i + 1);
        if (what.equals("ranking_list")) {
            int index = query.containsKey("index") ? Integer.parseInt(query.get("index")) : 0;
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
            JsonArray out = new JsonArray();
            for (int i = index; i < ranking.size() && out.size() < count; i++) out.add(ranking.get(i));
            r.add("ranking_list", out);
            for (JsonObject item : ranking) {
                if (item.getAsJsonObject("member").get("user_id").getAsLong() == userId) r.add("user_specific", item);
            }
            return ok(r);
        }
        if (what.equals("statistics")) {
            JsonObject s = new JsonObject();
            JsonArray avatars = new JsonArray();
            for (JsonObject item : ranking.subList(0, Math.min(5, ranking.size()))) {
                JsonObject avatar = new JsonObject();
                avatar.add("avatar_url", item.getAsJsonObject("member").get("avatar_url"));
                avatars.add(avatar);
            }
            s.add("ranking_list", avatars);
            s.addProperty("joined_count", joined.size());
            s.addProperty("checkined_count", ranking.stream().filter(i -> i.get("today").getAsBoolean()).count());
            s.addProperty("completed_count", ranking.stream().filter(i -> i.get("completed").getAsBoolean()).count());
            r.add("statistics", s);
            return ok(r);
        }
        if (what.equals("statistics/daily")) {
            java.time.LocalDate date = day(millis(query.getOrDefault("date", time(System.currentTimeMillis()))));
            r.addProperty("checkined_count", joined.keySet().stream().filter(u -> checkinDays(checkinId, u).contains(date)).count());
            return ok(r);
        }
        if (what.equals("topics")) {
            List<JsonObject> found = checkinTopics(checkinId, null);
            newestFirst(found);
            if (query.containsKey("begin_time")) found.removeIf(t -> millis(t) <= millis(query.get("begin_time")));
            return topicsReply("topics", found, query);
        }
        return null;
    }

    /** A check-in as sent to the user: who joined it, and how far the user has come. */
    private JsonObject checkinView(JsonObject c, long userId) {
        JsonObject v = c.deepCopy();
        long id = c.get("checkin_id").getAsLong();
        Map<Long, String> joined = checkinJoined.getOrDefault(id, new HashMap<>());
        v.addProperty("joined_count", joined.size());
        JsonArray avatars = new JsonArray();
        for (long u : joined.keySet()) {
            JsonObject avatar = new JsonObject();
            avatar.add("avatar_url", users.get(u).get("avatar_url"));
            avatars.add(avatar);
        }
        v.add("joined_users", avatars);
        Set<java.time.LocalDate> days = checkinDays(id, userId);
        JsonObject userSpecific = new JsonObject();
        userSpecific.addProperty("joined", joined.containsKey(userId));
        userSpecific.addProperty("checkined_days", days.size());
        userSpecific.addProperty("checkined_today", days.contains(java.time.LocalDate.now()));
        userSpecific.addProperty("completed", c.get("checkin_days").getAsInt() > 0 && days.size() >= c.get("checkin_days").getAsInt());
        v.add("user_specific", userSpecific);
        // One that is still going on is over once its validity has expired.
        JsonObject validity = c.getAsJsonObject("validity");
        if ("ongoing".equals(str(c, "status")) && !flag(validity, "long_period") && validity.has("expiration_time")
                && millis(validity.get("expiration_time").getAsString()) < System.currentTimeMillis()) {
            v.addProperty("status", "over");
        }
        return v;
    }

    /** The topics published to a check-in, of one user or (null) of all. */
    private List<JsonObject> checkinTopics(long checkinId, Long userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : topics.values()) {
            if (t.has("checkin") && t.getAsJsonObject("checkin").get("checkin_id").getAsLong() == checkinId
                    && (userId == null || ownerOf(t) == userId)) found.add(t);
        }
        return found;
    }

    /** The days on which the user checked in. */
    private Set<java.time.LocalDate> checkinDays(long checkinId, long userId) {
        Set<java.time.LocalDate> days = new java.util.TreeSet<>();
        for (JsonObject t : checkinTopics(checkinId, userId)) days.add(day(millis(t)));
        return days;
    }

    /** The days in a row up to today (or yesterday, when today's is still to come). */
    private static int streak(Set<java.time.LocalDate> days) {
        java.time.LocalDate d = java.time.LocalDate.now();
        if (!days.contains(d)) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Paths under users/: favorites, recycle bin, a user's topics, questions, footprints, achievements. */
    private Reply userPaths(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        int n = seg.size();
        boolean self = seg.get(1).equals("self");
        Long who = self ? Long.valueOf(userId) : parseLong(seg.get(1));
        boolean get = method.equals("GET");
        String sub = seg.get(2);
        String sub2 = n >= 4 ? seg.get(3) : "";
        JsonObject r = new JsonObject();
        if (self && n == 3 && get && sub.equals("favorites")) {
            // Latest subscribed first, paged by end_time on the time subscribed.
            List<JsonObject> found = new ArrayList<>();
            for (Map.Entry<Long, String> e : favorites.getOrDefault(userId, new HashMap<>()).entrySet()) {
                if (!topics.containsKey(e.getKey())) continue;
                JsonObject f = new JsonObject();
                f.add("topic", topicView(topics.get(e.getKey())));
                f.addProperty("favor_time", e.getValue());
                f.addProperty("create_time", e.getValue());
                found.add(f);
            }
            newestFirst(found);
            r.add("favorites", page(found, query, null));
            return ok(r);
        }
        if (self && n == 4 && get && sub.equals("recycle_bin") && (sub2.equals("topics") || sub2.equals("notes"))) {
            boolean topicBin = sub2.equals("topics");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : (topicBin ? recycledTopics : recycledNotes).values()) {
                if ((topicBin ? ownerOf(t) : t.getAsJsonObject("owner").get("user_id").getAsLong()) == userId) found.add(t);
            }
            newestFirst(found);
            r.add(topicBin ? "topics" : "notes", page(found, query, topicBin ? this::topicView : this::noteView));
            return ok(r);
        }
        if (self && n == 4 && get && sub.equals("unanswered_questions") && sub2.equals("brief")) {
            // The questions put to the user that wait for an answer (none set aside), the latest first.
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (t.has("question") && t.getAsJsonObject("question").getAsJsonObject("questionee").get("user_id").getAsLong() == userId
                        && !flag(t, "answered") && !flag(t, "ignored")) waiting.add(t);
            }
            newestFirst(waiting);
            r.addProperty("unanswered_count", waiting.size());
            if (!waiting.isEmpty()) r.add("latest_unanswered_question", topicView(waiting.get(0)));
            return ok(r);
        }
        if (self && n == 4 && get && sub.equals("topics") && (sub2.equals("answers") || sub2.equals("questions"))) {
            // Questions put to the user (answers) or asked by the user (questions); filter: all, answered, unanswered.
            boolean toMe = sub2.equals("answers");
            String filter = query.getOrDefault("filter", "all");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (!t.has("question")) continue;
                long person = toMe ? t.getAsJsonObject("question").getAsJsonObject("questionee").get("user_id").getAsLong() : ownerOf(t);
                boolean answered = flag(t, "answered");
                if (person == userId && (filter.equals("all") || filter.equals("answered") == answered)
                        && !(toMe && !answered && flag(t, "ignored"))) found.add(t);
            }
            newestFirst(found);
            return topicsReply("topics", found, query);
        }
        if (who != null && get && sub.equals("topics") && (n == 3 || n == 4 && sub2.equals("footprint"))) {
            // The user's topics in the groups the asker is in (group_id: one of them), of the scope asked for.
            Long groupId = query.containsKey("group_id") ? parseLong(query.get("group_id")) : null;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (ownerOf(t) == who && members.get(groupIdOf(t)).contains(userId)
                        && (groupId == null || groupIdOf(t) == groupId) && inScope(t, query.get("scope"))) found.add(t);
            }
            newestFirst(found);
            return topicsReply("topics", found, query);
        }
        if (!self && n == 3 && get && sub.equals("footprint_url") && who != null) {
            if (!users.containsKey(who)) return fail(404, 404, "no such user");
            r.addProperty("footprint_url", address() + "/users/" + who + "/footprint");
            return ok(r);
        }
        if (self && n == 5 && sub.equals("groups") && seg.get(4).equals("hashtags") && method.equals("DELETE")) {
            // The recent hashtags start again from the user's next topic.
            hashtagsCleared.put(userId + "#" + seg.get(3), time(System.currentTimeMillis()));
            return ok(r);
        }
        if (self && n == 4 && get && sub.equals("creation_plans") && sub2.equals("groups")) {
            JsonArray out = new JsonArray();
            for (JsonObject g : groups.values()) {
                long groupId = g.get("group_id").getAsLong();
                JsonObject plan = creationPlans.get(userId + "#" + groupId);
                if (plan == null || !flag(plan, "enabled") || !members.get(groupId).contains(userId)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("group_id", groupId);
                item.add("name", g.get("name"));
                item.add("background_url", g.get("background_url"));
                item.add("statistics", planStatistics(groupId, userId, plan));
                out.add(item);
            }
            r.add("groups", out);
            return ok(r);
        }
        if (self && n == 7 && get && sub.equals("groups") && seg.get(4).equals("checkins")) {
            Long groupId = parseLong(seg.get(3));
            Long checkinId = parseLong(seg.get(5));
            boolean known = false;
            for (JsonObject c : checkins.getOrDefault(groupId, new ArrayList<>())) known |= c.get("checkin_id").getAsLong() == checkinId;
            if (!known) return fail(404, 404, "no such check-in");
            Set<java.time.LocalDate> days = checkinDays(checkinId, userId);
            if (seg.get(6).equals("checkined_dates")) {
                java.time.LocalDate from = day(millis(query.get("begin_time")));
                java.time.LocalDate to = day(millis(query.get("end_time")));
                JsonArray out = new JsonArray();
                for (java.time.LocalDate d : days) {
                    if (!d.isBefore(from) && !d.isAfter(to)) out.add(time(d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                }
                r.add("checkined_dates", out);
                return ok(r);
            }
            if (seg.get(6).equals("statistics")) {
                JsonObject s = new JsonObject();
                s.addProperty("accumulated_days", days.size());
                s.addProperty("continuous_days", streak(days));
                r.add("statistics", s);
                return ok(r);
            }
            if (seg.get(6).equals("topics")) {
                java.time.LocalDate date = day(millis(query.get("date")));
                List<JsonObject> found = checkinTopics(checkinId, userId);
                found.removeIf(t -> !day(millis(t)).equals(date));
                newestFirst(found);
                return topicsReply("topics", found, Map.of());
            }
        }
        if (self && n == 4 && get && sub.equals("achievements")) {
            List<JsonObject> found = achievements(userId);
            if (!sub2.equals("summaries")) {
                for (JsonObject a : found) {
                    if (a.get("achievement_id").getAsString().equals(seg.get(3))) {
                        r.add("achievement", a);
                        return ok(r);
                    }
                }
                return fail(404, 404, "no such achievement");
            }
            if (query.containsKey("begin_time")) found.removeIf(a -> millis(a.get("achieve_time").getAsString()) < millis(query.get("begin_time")));
            newestFirst(found);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(found, query, null)) {
                JsonObject a = e.getAsJsonObject();
                JsonObject summary = new JsonObject();
                for (String k : new String[]{"achievement_id", "type", "achieve_time", "title", "description"}) summary.add(k, a.get(k));
                JsonObject issuer = new JsonObject();
                issuer.add("name", a.getAsJsonObject("group").get("name"));
                issuer.add("avatar_url", a.getAsJsonObject("group").get("background_url"));
                summary.add("issuer", issuer);
                out.add(summary);
            }
            r.add("summaries", out);
            return ok(r);
        }
        return null;
    }

    /**
     * What the user has achieved: founding each group owned (group_age), its members (members_count),
     * and being first on a group's score ranking this week (on_scoreboard).
     */
    private List<JsonObject> achievements(long userId) {
        List<JsonObject> found = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject g : groups.values()) {
            long groupId = g.get("group_id").getAsLong();
            List<String> types = new ArrayList<>();
            if (g.getAsJsonObject("owner").get("user_id").getAsLong() == userId) types.addAll(Arrays.asList("group_age", "members_count"));
            if (scoreboards.containsKey(groupId)) {
                List<JsonObject> ranking = scoreRanking(groupId, "this_week");
                if (!ranking.isEmpty() && ranking.get(0).getAsJsonObject("member").get("user_id").getAsLong() == userId
                        && ranking.get(0).get("score").getAsDouble() > 0) types.add("on_scoreboard");
            }
            for (String type : types) {
                JsonObject a = new JsonObject();
                a.addProperty("achievement_id", achievementIds.computeIfAbsent(type + "#" + groupId + "#" + userId, k -> ids.incrementAndGet()));
                a.addProperty("type", type);
                a.add("achieve_time", type.equals("on_scoreboard") ? new com.google.gson.JsonPrimitive(time(now)) : g.get("create_time"));
                a.addProperty("create_time", a.get("achieve_time").getAsString());
                long days = (now - millis(g.get("create_time").getAsString())) / 86_400_000L;
                a.addProperty("created_duration", days + " days");
                a.addProperty("number", members.get(groupId).size());
                a.add("group", groupView(g));
                a.add("user", users.get(userId).deepCopy());
                a.addProperty("title", g.get("name").getAsString());
                if (type.equals("on_scoreboard")) a.add("period", periodOf("this_week"));
                a.addProperty("description", type.equals("group_age") ? "Founded " + days + " days ago"
                        : type.equals("members_count") ? members.get(groupId).size() + " members" : "First on this week's score ranking");
                found.add(a);
            }
        }
        return found;
    }

    /** Score paths under dashboard/: templates, a group's score settings, ranking and the user's standing. */
    private Reply scorePaths(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        int n = seg.size();
        JsonObject r = new JsonObject();
        if (n == 3 && seg.get(1).equals("scoreboard") && seg.get(2).equals("templates") && method.equals("GET")) {
            Long groupId = parseLong(query.getOrDefault("group_id", ""));
            if (groupId == null || !groups.containsKey(groupId)) return fail(404, 404, "no such group");
            JsonObject current = scoreboards.get(groupId);
            JsonArray templates = new JsonArray();
            for (String type : SCORE_TEMPLATES.keySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("template_type", type);
                t.add("score_rules", scoreRules(SCORE_TEMPLATES.get(type)));
                t.addProperty("enabled", current != null && current.get("score_rules").equals(t.get("score_rules")));
                t.addProperty("exclude_privilege_user", false);
                templates.add(t);
            }
            r.add("templates", templates);
            // A group where members comment more than they publish is best served by rewarding talk.
            long topicCount = topics.values().stream().filter(t -> groupIdOf(t) == groupId).count();
            long commentCount = topics.values().stream().filter(t -> groupIdOf(t) == groupId)
                    .mapToLong(t -> comments.get(t.get("topic_id").getAsLong()).size()).sum();
            r.addProperty("recommended_template", topicCount == 0 ? "default" : commentCount > topicCount ? "recommend_interact" : "recommend_create");
            return ok(r);
        }
        Long groupId = n >= 5 && seg.get(1).equals("groups") && seg.get(3).equals("scoreboard") ? parseLong(seg.get(2)) : null;
        if (groupId == null) return null;
        String what = seg.get(4);
        boolean mine = n == 5 && (what.equals("settings") && (method.equals("GET") || method.equals("POST"))
                || what.equals("description") && method.equals("PUT") || what.equals("ranking_list") && method.equals("GET"))
                || n == 6 && what.equals("statistics") && seg.get(5).equals("self") && method.equals("GET");
        if (!mine) return null;
        if (!groups.containsKey(groupId)) return fail(404, 404, "no such group");
        if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
        JsonObject settings = scoreboards.get(groupId);
        if (what.equals("settings") && method.equals("GET")) {
            if (settings != null) return ok(settings.deepCopy());
            r.addProperty("enabled", false);
            return ok(r);
        }
        if (!method.equals("GET")) {
            if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins set scores");
            if (what.equals("description")) {
                if (settings == null) return fail(200, 100004, "scores are off in this group");
                settings.add("description", data.get("description"));
                return ok(r);
            }
            // Turning scores on: the rules sent count from now on, and the group says so.
            settings = new JsonObject();
            settings.addProperty("enabled", true);
            settings.addProperty("enabled_honor", false);
            settings.addProperty("rules_update_time", time(System.currentTimeMillis()));
            settings.add("score_rules", data.getAsJsonObject("score_rules").deepCopy());
            settings.addProperty("exclude_privilege_user", false);
            scoreboards.put(groupId, settings);
            JsonObject group = groups.get(groupId);
            if (!group.has("policies")) group.add("policies", new JsonObject());
            group.getAsJsonObject("policies").addProperty("enable_scoreboard", true);
            return ok(r);
        }
        if (settings == null) return fail(200, 100004, "scores are off in this group");
        if (what.equals("ranking_list")) {
            String period = query.getOrDefault("type", "this_week");
            List<JsonObject> ranking = scoreRanking(groupId, period);
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
            JsonArray out = new JsonArray();
            for (JsonObject e : ranking.subList(0, Math.min(count, ranking.size()))) out.add(e);
            r.add("period", periodOf(period));
            r.add("ranking_list", out);
            for (JsonObject e : ranking) if (e.getAsJsonObject("member").get("user_id").getAsLong() == userId) r.add("user_specific", e);
            return ok(r);
        }
        // GET statistics/self
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        long from = yesterday.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonObject s = new JsonObject();
        s.addProperty("yesterday_increase_score", score(groupId, userId, from, from + 86_400_000L));
        long[] month = period("this_month");
        s.addProperty("this_month_increase_score", score(groupId, userId, month[0], month[1]));
        s.addProperty("this_week_rank", rankOf(scoreRanking(groupId, "this_week"), userId));
        s.addProperty("this_month_rank", rankOf(scoreRanking(groupId, "this_month"), userId));
        r.add("statistics", s);
        return ok(r);
    }

    private static JsonObject scoreRules(double[] points) {
        JsonObject rules = new JsonObject();
        for (int i = 0; i < SCORE_KEYS.length; i++) rules.addProperty(SCORE_KEYS[i], points[i]);
        return rules;
    }

    private static int rankOf(List<JsonObject> ranking, long userId) {
        for (JsonObject e : ranking) if (e.getAsJsonObject("member").get("user_id").getAsLong() == userId) return e.get("rank").getAsInt();
        return 0;
    }

    /** The period of the ranking named, as its answers give it. */
    private static JsonObject periodOf(String name) {
        long[] span = period(name);
        JsonObject p = new JsonObject();
        p.addProperty("begin_time", time(span[0]));
        p.addProperty("end_time", time(span[1]));
        return p;
    }

    /** Begin and end (millis) of this_week, last_week, this_month or last_month. */
    private static long[] period(String name) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate begin = name.endsWith("month") ? today.withDayOfMonth(1) : weekOf(today);
        if (name.startsWith("last")) begin = name.endsWith("month") ? begin.minusMonths(1) : begin.minusWeeks(1);
        java.time.LocalDate end = name.endsWith("month") ? begin.plusMonths(1) : begin.plusWeeks(1);
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        return new long[]{begin.atStartOfDay(zone).toInstant().toEpochMilli(), end.atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    /** The group's members by score in the period, highest first (privileged users left out if the settings say so). */
    private List<JsonObject> scoreRanking(long groupId, String periodName) {
        long[] span = period(periodName);
        JsonObject settings = scoreboards.get(groupId);
        List<JsonObject> ranking = new ArrayList<>();
        for (long member : members.get(groupId)) {
            if (settings != null && flag(settings, "exclude_privilege_user") && isAdmin(groupId, member)) continue;
            JsonObject e = new JsonObject();
            JsonObject m = new JsonObject();
            for (String k : new String[]{"user_id", "name", "avatar_url"}) m.add(k, users.get(member).get(k));
            e.add("member", m);
            e.addProperty("score", score(groupId, member, span[0], span[1]));
            e.addProperty("archived_time", time(System.currentTimeMillis()));
            ranking.add(e);
        }
        ranking.sort(Comparator.comparing((JsonObject e) -> -e.get("score").getAsDouble()));
        for (int i = 0; i < ranking.size(); i++) ranking.get(i).addProperty("rank", i + 1);
        return ranking;
    }

    /** A member's score in a group from what happened in [from, to), by the group's rules. */
    private double score(long groupId, long member, long from, long to) {
        JsonObject settings = scoreboards.get(groupId);
        if (settings == null) return 0;
        JsonObject rules = settings.getAsJsonObject("score_rules");
        java.util.function.ToDoubleFunction<String> points = k -> rules.has(k) ? rules.get(k).getAsDouble() : 0;
        java.util.function.LongPredicate in = t -> t >= from && t < to;
        double score = 0;
        for (JsonObject t : topics.values()) {
            if (groupIdOf(t) != groupId) continue;
            long id = t.get("topic_id").getAsLong();
            long owner = ownerOf(t);
            if (owner == member && in.test(millis(t))) score += points.applyAsDouble("topic_published");
            if (owner == member && flag(t, "digested") && in.test(millis(t.get("digested_time").getAsString()))) score += points.applyAsDouble("topic_digested");
            if (t.has("answer") && t.getAsJsonObject("answer").getAsJsonObject("owner").get("user_id").getAsLong() == member
                    && in.test(millis(t))) score += points.applyAsDouble("answer_published");
            if (owner == member && t.has("answer") && in.test(millis(t))) score += points.applyAsDouble("question_answered");
            for (JsonObject c : comments.get(id)) {
                long commenter = c.getAsJsonObject("owner").get("user_id").getAsLong();
                if (!in.test(millis(c))) continue;
                if (commenter == member) score += points.applyAsDouble("comment_published");
                else if (owner == member) score += points.applyAsDouble("topic_or_comment_replied");
            }
            for (long liker : likes.get(id)) {
                String when = likeTimes.get(id + "#" + liker);
                if (when == null || !in.test(millis(when))) continue;
                if (liker == member) score += points.applyAsDouble("topic_or_comment_like_published");
                else if (owner == member) score += points.applyAsDouble("topic_or_comment_liked");
            }
        }
        return Math.round(score * 10) / 10.0;
    }

    /** Search: everything at once, groups, users, followers, a group's members. */
    private Reply searchPaths(List<String> seg, Map<String, String> query, long userId) {
        int n = seg.size();
        String keyword = query.getOrDefault("keyword", "");
        int index = query.containsKey("index") ? Integer.parseInt(query.get("index")) : 0;
        int count = query.containsKey("count") && !query.get("count").equals("0") ? Integer.parseInt(query.get("count")) : 20;
        JsonObject r = new JsonObject();
        if (n == 1) {
            // Users by name; groups by name or description, joined or not; topics and files of the joined groups.
            r.add("users", slice(foundUsers(keyword, userId), 0, count));
            JsonObject joined = new JsonObject();
            JsonObject notJoined = new JsonObject();
            joined.add("groups", slice(foundGroups(keyword, userId, true), 0, count));
            notJoined.add("groups", slice(foundGroups(keyword, userId, false), 0, count));
            List<JsonObject> topicItems = new ArrayList<>();
            List<JsonObject> fileItems = new ArrayList<>();
            for (JsonObject t : topics.values()) {
                if (!members.get(groupIdOf(t)).contains(userId)) continue;
                JsonObject group = groupView(groups.get(groupIdOf(t)));
                if (matches(textOf(t), keyword)) {
                    JsonObject item = new JsonObject();
                    item.add("topic", topicView(t));
                    item.add("group", group);
                    item.add("create_time", t.get("create_time"));
                    topicItems.add(item);
                }
                JsonObject body = bodyOf(t);
                if (!body.has("files")) continue;
                for (JsonElement f : body.getAsJsonArray("files")) {
                    if (!matches(f.getAsJsonObject().get("name").getAsString(), keyword)) continue;
                    JsonObject item = new JsonObject();
                    item.add("file", f.deepCopy());
                    item.add("group", group);
                    item.add("topic_id", t.get("topic_id"));
                    item.add("create_time", t.get("create_time"));
                    fileItems.add(item);
                }
            }
            newestFirst(topicItems);
            newestFirst(fileItems);
            joined.add("topics", slice(topicItems, 0, count));
            joined.add("files", slice(fileItems, 0, count));
            notJoined.add("topics", new JsonArray());
            notJoined.add("files", new JsonArray());
            r.add("joined", joined);
            r.add("not_joined", notJoined);
            return ok(r);
        }
        List<JsonObject> found;
        String field;
        if (n == 2 && seg.get(1).equals("groups")) {
            String scope = query.get("scope");
            found = scope == null ? foundGroups(keyword, userId, true) : foundGroups(keyword, userId, scope.equals("joined"));
            if (scope == null) found.addAll(foundGroups(keyword, userId, false));
            field = "groups";
        } else if (n == 2 && seg.get(1).equals("users")) {
            found = foundUsers(keyword, userId);
            field = "users";
        } else if (n == 2 && seg.get(1).equals("followers")) {
            // The user's followers by name.
            found = new ArrayList<>();
            for (JsonObject item : foundUsers(keyword, userId)) {
                JsonObject u = item.getAsJsonObject("user");
                if (follows(u.get("user_id").getAsLong(), userId)) found.add(u);
            }
            field = "users";
        } else if (n == 4 && seg.get(1).equals("groups") && seg.get(3).equals("members") && parseLong(seg.get(2)) != null) {
            long groupId = parseLong(seg.get(2));
            if (!groups.containsKey(groupId)) return fail(404, 404, "no such group");
            if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
            found = new ArrayList<>();
            for (long id : members.get(groupId)) {
                if (matches(users.get(id).get("name").getAsString(), keyword)) found.add(users.get(id).deepCopy());
            }
            field = "members";
        } else {
            return null;
        }
        JsonArray items = slice(found, index, count);
        r.addProperty("index", index + items.size());
        r.add(field, items);
        return ok(r);
    }

    private List<JsonObject> foundUsers(String keyword, long userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (!matches(u.get("name").getAsString(), keyword)) continue;
            JsonObject item = new JsonObject();
            item.add("user", u.deepCopy());
            JsonObject userSpecific = new JsonObject();
            userSpecific.addProperty("followed", follows(userId, u.get("user_id").getAsLong()));
            item.add("user_specific", userSpecific);
            found.add(item);
        }
        return found;
    }

    private List<JsonObject> foundGroups(String keyword, long userId, boolean joined) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : groups.values()) {
            String text = g.get("name").getAsString() + "\n" + str(g, "description");
            if (matches(text, keyword) && members.get(g.get("group_id").getAsLong()).contains(userId) == joined) found.add(groupView(g));
        }
        return found;
    }

    /** Whether one user follows another, as the account paths keep it. */
    private boolean follows(long follower, long followee) {
        return followees.getOrDefault(follower, new HashMap<>()).containsKey(followee);
    }

    /** Search matches ignore case. */
    private static boolean matches(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static JsonArray slice(List<JsonObject> list, int index, int count) {
        JsonArray out = new JsonArray();
        for (int i = index; i < list.size() && out.size() < count; i++) out.add(list.get(i));
        return out;
    }

    /** The user's dynamics of a scope, newest first, between begin_time and end_time. */
    private Reply dynamicsReply(Map<String, String> query, long userId) {
        String scope = query.getOrDefault("scope", "general");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : dynamics) {
            if (d.get("recipient").getAsLong() != userId) continue;
            String action = d.get("action").getAsString();
            boolean reply = flag(d, "reply");
            boolean inScope = scope.equals("all") || scope.equals("general")
                    || scope.equals("related_other") && action.equals("create_comment") && !reply
                    || scope.equals("related_replies") && action.equals("create_comment")
                    || scope.equals("like") && action.equals("like")
                    || scope.equals("system_message") && action.equals("notice")
                    || scope.equals("examinations") && action.equals("examine");
            if (!inScope || query.containsKey("begin_time") && millis(d) < millis(query.get("begin_time"))) continue;
            JsonObject v = dynamicView(d);
            if (v != null) found.add(v);
        }
        newestFirst(found);
        JsonObject r = new JsonObject();
        r.add("dynamics", page(found, query, null));
        return ok(r);
    }

    /** How many system messages (notices) the user got between begin_time and end_time. */
    private Reply dynamicsStatistics(Map<String, String> query, long userId) {
        Long begin = millis(query.get("begin_time"));
        Long end = millis(query.get("end_time"));
        int count = 0;
        for (JsonObject d : dynamics) {
            if (d.get("recipient").getAsLong() == userId && d.get("action").getAsString().equals("notice")
                    && (begin == null || millis(d) >= begin) && (end == null || millis(d) <= end)) count++;
        }
        JsonObject systemMessage = new JsonObject();
        systemMessage.addProperty("count", count);
        JsonObject r = new JsonObject();
        r.add("system_message", systemMessage);
        return ok(r);
    }

    private JsonObject dynamicView(JsonObject d) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"dynamic_id", "action", "create_time", "text"}) if (d.has(k)) v.add(k, d.get(k));
        if (d.has("group_id")) v.add("group", groupView(groups.get(d.get("group_id").getAsLong())));
        if (d.has("topic_id")) {
            JsonObject topic = topics.get(d.get("topic_id").getAsLong());
            if (topic == null) return null;
            v.add("topic", topicView(topic));
        }
        if (d.has("liker")) {
            if (!likes.get(d.get("topic_id").getAsLong()).contains(d.get("liker").getAsLong())) return null;
            JsonObject like = new JsonObject();
            like.add("create_time", d.get("create_time"));
            like.add("owner", users.get(d.get("liker").getAsLong()).deepCopy());
            v.add("like", like);
        }
        if (d.has("comment_id")) {
            JsonObject comment = null;
            for (JsonObject c : comments.get(d.get("topic_id").getAsLong())) {
                if (c.get("comment_id").equals(d.get("comment_id"))) comment = c;
            }
            if (comment == null) return null;
            v.add("comment", commentView(comment));
        }
        JsonObject userSpecific = new JsonObject();
        userSpecific.addProperty("related", true);
        v.add("user_specific", userSpecific);
        return v;
    }

    /** Tells the recipient of something done to what is theirs (action "like", "create_comment" or "notice"). */
    private JsonObject dynamic(long recipient, String action) {
        JsonObject d = new JsonObject();
        d.addProperty("dynamic_id", ids.incrementAndGet());
        d.addProperty("recipient", recipient);
        d.addProperty("action", action);
        d.addProperty("create_time", time(System.currentTimeMillis()));
        dynamics.add(d);
        if (ws != null) ws.dynamicsUpdated(recipient, d.get("create_time").getAsString());
        return d;
    }

    private void notice(long recipient, long groupId, String text) {
        JsonObject d = dynamic(recipient, "notice");
        d.addProperty("group_id", groupId);
        d.addProperty("text", text);
    }

    // helpers of the paths above

    private static final java.util.regex.Pattern HASHTAG = java.util.regex.Pattern.compile("#([^#\\s]+)#");
    private static final java.util.regex.Pattern HASHTAG_TAG = java.util.regex.Pattern.compile("<e type=\"hashtag\" hid=\"(\\d+)\" title=\"([^\"]*)\"\\s*/>");

    /** The text-bearing part of a topic: its talk, question, task or solution. */
    private static JsonObject bodyOf(JsonObject topic) {
        for (String k : new String[]{"talk", "question", "task", "solution"}) if (topic.has(k)) return topic.getAsJsonObject(k);
        throw new IllegalStateException("topic without a body");
    }

    private static long ownerOf(JsonObject topic) {
        return bodyOf(topic).getAsJsonObject("owner").get("user_id").getAsLong();
    }

    private boolean isAdmin(long groupId, long userId) {
        return isAdmin(groups.get(groupId), userId);
    }

    private static boolean flag(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static long millis(JsonObject o) {
        return millis(o.get("create_time").getAsString());
    }

    /**
     * An ISO time as the app sends it ("+0800", a "+" decoded as a space) or as Joda writes it
     * ("+08:00"); null when absent.
     */
    private static Long millis(String iso) {
        if (iso == null || iso.isEmpty()) return null;
        return java.time.OffsetDateTime.parse(iso.replace(' ', '+').replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toInstant().toEpochMilli();
    }

    private static java.time.LocalDate day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
    }

    private static java.time.LocalDate weekOf(java.time.LocalDate d) {
        return d.with(java.time.DayOfWeek.MONDAY);
    }

    private static void newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> millis(o)).reversed());
    }

    /** A page of a newest-first list: before end_time, at most count (20 when not given), each shown by view. */
    private static JsonArray page(List<JsonObject> newest, Map<String, String> query, java.util.function.Function<JsonObject, JsonObject> view) {
        String end = query.get("end_time");
        int count = query.containsKey("count") && !query.get("count").equals("0") ? Integer.parseInt(query.get("count")) : 20;
        JsonArray out = new JsonArray();
        for (JsonObject o : newest) {
            if (end != null && millis(o) >= millis(end)) continue;
            if (out.size() >= count) break;
            out.add(view == null ? o : view.apply(o));
        }
        return out;
    }

    private Reply topicsReply(String field, List<JsonObject> newest, Map<String, String> query) {
        JsonObject r = new JsonObject();
        r.add(field, page(newest, query, this::topicView));
        return ok(r);
    }

    private List<JsonObject> solutionsOf(long taskId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : topics.values()) {
            if (t.has("solution") && t.getAsJsonObject("solution").get("task_id").getAsLong() == taskId) found.add(t);
        }
        return found;
    }

    private Set<Long> solutionOwners(long taskId) {
        Set<Long> owners = new LinkedHashSet<>();
        for (JsonObject t : solutionsOf(taskId)) owners.add(ownerOf(t));
        return owners;
    }

    /** Whether a topic is of the scope a topic list asks for (none or "all": every topic). */
    private boolean inScope(JsonObject t, String scope) {
        if (scope == null) return true;
        JsonObject body = bodyOf(t);
        switch (scope) {
            case "questions": return t.has("question");
            case "with_files": return body.has("files") && body.getAsJsonArray("files").size() > 0;
            case "with_images": return body.has("images") && body.getAsJsonArray("images").size() > 0;
            case "by_owner": return ownerOf(t) == groups.get(groupIdOf(t)).getAsJsonObject("owner").get("user_id").getAsLong();
            case "rejected_topics": return false; // nothing is reviewed here, so nothing is rejected
            case "digests": return flag(t, "digested");
            case "unanswered_questions": return t.has("question") && !flag(t, "answered");
            case "tasks": return t.has("task");
            case "answers": return t.has("question") && flag(t, "answered");
            default: return true;
        }
    }

    /** A topic's likes, newest first. */
    private List<JsonObject> likesOf(JsonObject topic) {
        long topicId = topic.get("topic_id").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (long liker : likes.get(topicId)) {
            JsonObject like = new JsonObject();
            like.addProperty("create_time", likeTimes.getOrDefault(topicId + "#" + liker, topic.get("create_time").getAsString()));
            like.add("owner", users.get(liker).deepCopy());
            list.add(like);
        }
        newestFirst(list);
        return list;
    }

    /** What a topic is to the viewer, its latest likes (the likers line), and a task's count of solutions handed in. */
    private void viewerSpecific(JsonObject v, long topicId) {
        v.add("latest_likes", page(likesOf(v), Map.of("count", "10"), null));
        JsonObject userSpecific = new JsonObject();
        userSpecific.addProperty("liked", likes.get(topicId).contains(viewer));
        userSpecific.addProperty("subscribed", favorites.getOrDefault(viewer, new HashMap<>()).containsKey(topicId));
        if (v.has("task")) {
            userSpecific.addProperty("submitted", solutionOwners(topicId).contains(viewer));
            JsonObject statistics = new JsonObject();
            statistics.addProperty("submitted_count", solutionOwners(topicId).size());
            v.add("statistics", statistics);
        }
        v.add("user_specific", userSpecific);
    }

    /** A note's reference as data2.NoteReferenced reads it: the quoted topic, or that there is none or it is gone. */
    private JsonObject referenceView(JsonObject reference) {
        JsonObject v = new JsonObject();
        v.addProperty("text", reference.has("text") && !reference.get("text").isJsonNull() ? reference.get("text").getAsString() : "");
        JsonObject topic = reference.has("topic_id") && !reference.get("topic_id").isJsonNull() ? topics.get(reference.get("topic_id").getAsLong()) : null;
        v.addProperty("type", topic != null ? "topic" : reference.has("topic_id") && !reference.get("topic_id").isJsonNull() ? "deleted" : "none");
        if (topic != null) {
            JsonObject t = new JsonObject();
            t.add("topic_id", topic.get("topic_id"));
            t.add("group", topic.get("group").deepCopy());
            for (String k : new String[]{"talk", "question", "task", "solution"}) {
                if (!topic.has(k)) continue;
                JsonObject body = new JsonObject();
                body.add("owner", topic.getAsJsonObject(k).get("owner").deepCopy());
                t.add(k, body);
            }
            v.add("topic", t);
        }
        return v;
    }

    final Map<Long, Map<Long, String>> columnTopics = new HashMap<>(); // column id -> topic id -> attach time
    final Map<Long, String> columnTitles = new HashMap<>();             // group id -> title of its columns

    /** Topic detail and column paths that a group's feed and topic screen read; null when none of them. */
    private Reply routeFeed(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        int n = seg.size();
        if (seg.get(0).equals("topics") && n == 3) {
            Long topicId = parseLong(seg.get(1));
            JsonObject topic = topicId == null ? null : topics.get(topicId);
            if (topic == null) return null;
            long groupId = groupIdOf(topic);
            if (seg.get(2).equals("info") && method.equals("GET")) {
                // A member reads the whole topic; anyone else gets it as a preview.
                JsonObject v = topicView(topic);
                boolean member = members.get(groupId).contains(userId);
                JsonObject r = new JsonObject();
                r.addProperty("type", member ? "all" : "preview_all");
                r.add(member ? "topic" : "preview", v);
                return ok(r);
            }
            if (seg.get(2).equals("attached_columns")) {
                List<JsonObject> list = columns.getOrDefault(groupId, new ArrayList<>());
                if (method.equals("POST")) {
                    // The topic stands in exactly the columns sent, each of its own group.
                    if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins manage columns");
                    Set<Long> wanted = new LinkedHashSet<>();
                    if (data.has("column_ids") && data.get("column_ids").isJsonArray()) {
                        for (JsonElement e : data.getAsJsonArray("column_ids")) wanted.add(e.getAsLong());
                    }
                    for (long id : wanted) {
                        if (column(groupId, id) == null) return fail(200, 400, "no such column: " + id);
                    }
                    String now = time(System.currentTimeMillis());
                    for (JsonObject c : list) {
                        Map<Long, String> held = columnTopics.computeIfAbsent(c.get("column_id").getAsLong(), k -> new LinkedHashMap<>());
                        if (wanted.contains(c.get("column_id").getAsLong())) held.putIfAbsent(topicId, now);
                        else held.remove(topicId);
                    }
                    return ok(new JsonObject());
                }
                if (method.equals("GET")) {
                    JsonArray out = new JsonArray();
                    for (JsonObject c : list) {
                        if (columnTopics.getOrDefault(c.get("column_id").getAsLong(), new HashMap<>()).containsKey(topicId)) out.add(columnView(c));
                    }
                    JsonObject r = new JsonObject();
                    r.add("columns", out);
                    return ok(r);
                }
            }
            return null;
        }
        if (!seg.get(0).equals("groups") || n < 3 || !seg.get(2).equals("columns")) return null;
        Long groupId = parseLong(seg.get(1));
        if (groupId == null || !groups.containsKey(groupId)) return null;
        List<JsonObject> list = columns.computeIfAbsent(groupId, k -> new ArrayList<>());
        if (n == 3 && method.equals("GET")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : list) out.add(columnView(c));
            JsonObject r = new JsonObject();
            r.add("columns", out);
            return ok(r);
        }
        if (n == 4 && seg.get(3).equals("summary") && method.equals("GET")) {
            JsonObject r = new JsonObject();
            r.addProperty("has_columns", !list.isEmpty());
            r.addProperty("title", columnTitles.get(groupId));
            return ok(r);
        }
        if (n == 4 && seg.get(3).equals("settings") && method.equals("PUT")) {
            // The title of the group's columns, and their order by the ids sent (others follow).
            if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins manage columns");
            if (data.has("title") && !data.get("title").isJsonNull()) columnTitles.put(groupId, data.get("title").getAsString());
            if (data.has("sorts") && data.get("sorts").isJsonArray()) {
                List<JsonObject> sorted = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("sorts")) {
                    JsonObject c = column(groupId, e.getAsLong());
                    if (c != null && !sorted.contains(c)) sorted.add(c);
                }
                for (JsonObject c : list) if (!sorted.contains(c)) sorted.add(c);
                list.clear();
                list.addAll(sorted);
            }
            return ok(new JsonObject());
        }
        Long columnId = n >= 4 ? parseLong(seg.get(3)) : null;
        JsonObject column = columnId == null ? null : column(groupId, columnId);
        if (n == 3 && method.equals("POST") || n == 4 && method.equals("PUT") && columnId != null) {
            // A new column, or a new name for one; only the group's owner and admins manage columns.
            if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins manage columns");
            String name = str(data, "name");
            if (name == null || name.isEmpty()) return fail(200, 400, "name is required");
            if (n == 3) {
                column = new JsonObject();
                column.addProperty("column_id", ids.incrementAndGet());
                column.addProperty("create_time", time(System.currentTimeMillis()));
                list.add(column);
            } else if (column == null) {
                return fail(404, 404, "no such column");
            }
            column.addProperty("name", name);
            JsonObject r = new JsonObject();
            r.add("column", columnView(column));
            return ok(r);
        }
        if (columnId == null) return null;
        if (column == null) return fail(404, 404, "no such column");
        Map<Long, String> held = columnTopics.computeIfAbsent(columnId, k -> new LinkedHashMap<>());
        if (n == 4 && method.equals("DELETE")) {
            if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins manage columns");
            list.remove(column);
            columnTopics.remove(columnId);
            return ok(new JsonObject());
        }
        if (n == 5 && seg.get(4).equals("topics") && method.equals("GET")) {
            // Sorted by attach or create time, either way, within begin_time and end_time (both open).
            boolean byCreate = "create_time".equals(query.get("sort"));
            boolean asc = "asc".equals(query.get("direction"));
            String begin = query.get("begin_time");
            String end = query.get("end_time");
            int count = query.containsKey("count") && !query.get("count").equals("0") ? Integer.parseInt(query.get("count")) : 20;
            List<JsonObject> found = new ArrayList<>();
            for (Map.Entry<Long, String> e : held.entrySet()) {
                JsonObject t = topics.get(e.getKey());
                if (t == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("topic_id", e.getKey());
                if (t.has("title")) item.add("title", t.get("title"));
                item.addProperty("text", textOf(t));
                item.add("create_time", t.get("create_time"));
                item.addProperty("attached_to_column_time", e.getValue());
                String key = item.get(byCreate ? "create_time" : "attached_to_column_time").getAsString();
                if ((begin == null || key.compareTo(begin) > 0) && (end == null || key.compareTo(end) < 0)) found.add(item);
            }
            Comparator<JsonObject> order = Comparator.comparing((JsonObject i) -> i.get(byCreate ? "create_time" : "attached_to_column_time").getAsString());
            found.sort(asc ? order : order.reversed());
            JsonArray out = new JsonArray();
            for (JsonObject item : found) if (out.size() < count) out.add(item);
            JsonObject r = new JsonObject();
            r.add("topics", out);
            return ok(r);
        }
        if (n == 6 && seg.get(4).equals("topics") && method.equals("DELETE")) {
            if (!isAdmin(groupId, userId)) return fail(200, 403, "only admins manage columns");
            held.remove(parseLong(seg.get(5)));
            return ok(new JsonObject());
        }
        return null;
    }

    private JsonObject column(long groupId, long columnId) {
        for (JsonObject c : columns.getOrDefault(groupId, new ArrayList<>())) {
            if (c.get("column_id").getAsLong() == columnId) return c;
        }
        return null;
    }

    /** A column as sent: its topic count and last attach time come from the topics it holds. */
    private JsonObject columnView(JsonObject c) {
        JsonObject v = c.deepCopy();
        Map<Long, String> held = columnTopics.getOrDefault(c.get("column_id").getAsLong(), new HashMap<>());
        JsonObject statistics = new JsonObject();
        statistics.addProperty("topics_count", held.size());
        v.add("statistics", statistics);
        held.values().stream().max(String::compareTo).ifPresent(t -> v.addProperty("last_topic_attach_time", t));
        return v;
    }

    private JsonObject hashtag(long groupId, String title) {
        JsonObject h = new JsonObject();
        h.addProperty("hashtag_id", hashtagIds.computeIfAbsent(groupId + "#" + title, k -> ids.incrementAndGet()));
        h.addProperty("title", title);
        return h;
    }

    private JsonObject noteView(JsonObject note) {
        JsonObject v = note.deepCopy();
        v.addProperty("likes_count", noteLikes.get(note.get("note_id").getAsLong()).size());
        if (note.has("reference")) v.add("reference", referenceView(note.getAsJsonObject("reference")));
        return v;
    }

    private Reply groupReply(long groupId) {
        JsonObject r = new JsonObject();
        r.add("group", groupView(groups.get(groupId)));
        return ok(r);
    }

    /** Newest first; "count" limits the page and "end_time" (ISO time) pages backwards. */
    private Reply topicList(long groupId, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : topics.values()) {
            if (groupIdOf(t) == groupId && inScope(t, query.get("scope"))) list.add(t);
        }
        list.sort(Comparator.comparing((JsonObject t) -> t.get("create_time").getAsString()).reversed());
        String end = query.get("end_time");
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        JsonArray out = new JsonArray();
        for (JsonObject t : list) {
            if (end != null && t.get("create_time").getAsString().compareTo(end) >= 0) continue;
            if (out.size() >= count) break;
            out.add(topicView(t));
        }
        JsonObject r = new JsonObject();
        r.add("topics", out);
        return ok(r);
    }

    // ------------------------------------------------------------------ helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject json(byte[] body) {
        if (body.length == 0) return new JsonObject();
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> q = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int r;
        while ((r = in.read(buf)) != -1) out.write(buf, 0, r);
        return out.toByteArray();
    }

    /** The app encrypts with the public key, in blocks of the key's size. */
    private static boolean isJsonObject(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private byte[] decrypt(byte[] data) throws Exception {
        int block = blockSize();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey);
            out.write(c.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    /** Encrypted with the private key, so the app's public key opens it block by block. */
    private byte[] encrypt(byte[] data) throws Exception {
        int block = blockSize() - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, privateKey);
            out.write(c.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    private int blockSize() {
        return (((java.security.interfaces.RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
    }
}
