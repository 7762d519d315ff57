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
        }
        String address = "http://127.0.0.1:" + running.server.getAddress().getPort();
        System.setProperty(PROPERTY, address);
        return address;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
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
        long g1 = addGroup(owner, "Reading Circle", "Books we read together", "free");
        long g2 = addGroup(owner, "Writing Workshop", "Drafts and feedback", "pay");
        members.get(g1).add(other);
        seedAccount(g1, other);
        addTopic(g1, owner, "Welcome to the reading circle!");
        addTopic(g2, other, "First draft is up, comments welcome.");
    }

    public long addUser(String mailbox, String password, String name) {
        long id = ids.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("name", name);
        user.addProperty("avatar_url", "");
        user.addProperty("unique_id", "u" + id);
        user.addProperty("introduction", "");
        users.put(id, user);
        passwords.put(mailbox + "\n" + password, id);
        // The app's mailbox login sends SHA-256(password + lower-case mailbox) in hex, not the text.
        passwords.put(mailbox + "\n" + sha256Hex(password + mailbox.toLowerCase(Locale.ROOT)), id);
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
        groups.put(id, g);
        Set<Long> m = new LinkedHashSet<>();
        m.add(ownerId);
        members.put(id, m);
        return id;
    }

    public long addTopic(long groupId, long ownerId, String text) {
        long id = ids.incrementAndGet();
        JsonObject t = new JsonObject();
        t.addProperty("topic_id", id);
        t.addProperty("type", "talk");
        t.addProperty("create_time", time(System.currentTimeMillis() + id)); // later topics are newer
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
        return v;
    }

    private JsonObject groupView(JsonObject g) {
        JsonObject v = g.deepCopy();
        long id = g.get("group_id").getAsLong();
        JsonObject statistics = new JsonObject();
        JsonObject topicStats = new JsonObject();
        long count = topics.values().stream().filter(t -> groupIdOf(t) == id).count();
        topicStats.addProperty("topics_count", count);
        statistics.add("topics", topicStats);
        JsonObject memberStats = new JsonObject();
        memberStats.addProperty("count", members.get(id).size());
        statistics.add("members", memberStats);
        v.add("statistics", statistics);
        return v;
    }

    private static String textOf(JsonObject topic) {
        JsonObject body = topic.has("talk") ? topic.getAsJsonObject("talk") : topic.getAsJsonObject("question");
        return body.get("text").getAsString();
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

    private Reply login(JsonObject req) {
        JsonObject data = req.getAsJsonObject("req_data");
        JsonObject mailbox = data == null ? null : data.getAsJsonObject("mailbox");
        if (mailbox == null) {
            return fail(200, 1059, "only mailbox login is supported here");
        }
        Long userId = passwords.get(str(mailbox, "mailbox") + "\n" + str(mailbox, "password"));
        if (userId == null) {
            return fail(200, 1059, "wrong mailbox or password");
        }
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            tokens.put(token, userId);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("access_token", token);
        resp.add("user", users.get(userId).deepCopy());
        resp.addProperty("ws_address", "");
        // The app takes a login as complete only with the accounts, the chat identity and the
        // push alias too: the chat identity is the user's unique id, signed with the token.
        JsonObject accounts = new JsonObject();
        accounts.addProperty("mailbox", str(mailbox, "mailbox"));
        resp.add("accounts", accounts);
        String identifier = users.get(userId).get("unique_id").getAsString();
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
                return groupReply(id);
            }
            Long groupId = n >= 2 ? parseLong(seg.get(1)) : null;
            JsonObject group = groupId == null ? null : groups.get(groupId);
            if (group == null) return fail(404, 404, "no such group");
            if (n == 2 && method.equals("GET")) return groupReply(groupId);
            if (n == 2 && method.equals("PUT")) {
                for (String k : new String[]{"name", "description"}) {
                    if (data.has(k)) group.add(k, data.get(k));
                }
                return groupReply(groupId);
            }
            if (n == 3 && seg.get(2).equals("topics") && method.equals("GET")) {
                if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
                return topicList(groupId, query);
            }
            if (n == 3 && seg.get(2).equals("topics") && method.equals("POST")) {
                if (!members.get(groupId).contains(userId)) return fail(200, 14201, "not a member of this group");
                String text = str(data, "text");
                if (text == null || text.isEmpty()) return fail(200, 400, "text is required");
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
                    id = addTopic(groupId, userId, text);
                    if (attached.size() > 0) topics.get(id).getAsJsonObject("talk").add("files", attached);
                }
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
                        if (scope.equals("all") || scope.equals(list.get(i).get("status").getAsString())) out.add(list.get(i).deepCopy());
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
                    c.add("owner", users.get(userId).deepCopy());
                    c.addProperty("create_time", time(System.currentTimeMillis()));
                    c.addProperty("status", "ongoing");
                    list.add(c);
                    JsonObject r = new JsonObject();
                    r.add("checkin", c.deepCopy());
                    return ok(r);
                }
                Long checkinId = n == 4 ? parseLong(seg.get(3)) : null;
                JsonObject checkin = null;
                for (JsonObject c : list) if (checkinId != null && c.get("checkin_id").getAsLong() == checkinId) checkin = c;
                if (checkin == null) return fail(404, 404, "no such check-in");
                if (method.equals("GET")) {
                    JsonObject r = new JsonObject();
                    r.add("checkin", checkin.deepCopy());
                    return ok(r);
                }
                if (method.equals("PUT")) {
                    if (!admin) return fail(200, 403, "only admins close check-ins");
                    if (data.has("status")) checkin.add("status", data.get("status"));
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
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("#([^#\\s]+)#").matcher(textOf(t));
                    while (m.find()) titles.add(m.group(1));
                }
                JsonArray list = new JsonArray();
                for (String title : titles) list.add(hashtag(groupId, title));
                JsonObject r = new JsonObject();
                r.add("hashtags", list);
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("members") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (long id : members.get(groupId)) list.add(users.get(id).deepCopy());
                JsonObject r = new JsonObject();
                r.add("members", list);
                return ok(r);
            }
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
                JsonArray list = new JsonArray();
                for (JsonObject c : comments.get(topicId)) {
                    JsonObject v = c.deepCopy();
                    v.addProperty("likes_count", commentLikes.get(c.get("comment_id").getAsLong()).size());
                    list.add(v);
                }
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
                comments.get(topicId).add(c);
                commentLikes.put(c.get("comment_id").getAsLong(), new LinkedHashSet<>());
                JsonObject r = new JsonObject();
                r.add("comment", c);
                return ok(r);
            }
            if (n == 3 && seg.get(2).equals("likes") && (method.equals("POST") || method.equals("DELETE"))) {
                if (method.equals("POST")) likes.get(topicId).add(userId);
                else likes.get(topicId).remove(userId);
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
                    if (!f.getAsJsonObject().get("name").getAsString().contains(keyword)) continue;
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
                        && textOf(t).contains(keyword)) found.add(t);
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
            for (JsonObject t : topics.values()) {
                JsonObject body = t.has("talk") ? t.getAsJsonObject("talk") : t.getAsJsonObject("question");
                if (groupIdOf(t) == groupId && body.getAsJsonObject("owner").get("user_id").getAsLong() == userId) own.add(t);
            }
            own.sort(Comparator.comparing((JsonObject t) -> t.get("create_time").getAsString()).reversed());
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
            Set<String> titles = new LinkedHashSet<>();
            for (JsonObject t : own) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("#([^#\\s]+)#").matcher(textOf(t));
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
                if (groupIdOf(t) == groupId && textOf(t).contains("#" + title + "#")) found.add(t);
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
            // Only what is the user's own: the agreements in force not yet agreed to.
            JsonArray must = new JsonArray();
            for (String a : AGREEMENTS) {
                if (!agreed.getOrDefault(userId, new LinkedHashSet<>()).contains(a)) must.add(a);
            }
            JsonObject userSpecific = new JsonObject();
            userSpecific.add("must_updated_agreements", must);
            JsonObject r = new JsonObject();
            r.add("user_specific", userSpecific);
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
                JsonObject body = t.has("talk") ? t.getAsJsonObject("talk") : t.getAsJsonObject("question");
                if (t.has("digested") && t.get("digested").getAsBoolean()
                        && body.getAsJsonObject("owner").get("user_id").getAsLong() == userId) digested.add(t);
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
            own.sort(Comparator.comparing((JsonObject t) -> t.get("create_time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject note : own) list.add(noteView(note));
            JsonObject r = new JsonObject();
            r.add("notes", list);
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
                if (data.has("reference") && data.get("reference").isJsonObject()) note.add("reference", data.get("reference"));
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
                notes.remove(noteId);
                noteLikes.remove(noteId);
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
        String[] titles = {"Reading", "Writing", "Technology"};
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

    /** An ISO time of a query, whose '+' may have come as a space; null when absent. */
    private static Long millis(String iso) {
        if (iso == null || iso.isEmpty()) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(iso.replace(' ', '+')).getTime();
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static int count(Map<String, String> query, int otherwise) {
        String c = query.get("count");
        return c == null || c.isEmpty() || c.equals("0") ? otherwise : Integer.parseInt(c);
    }

    private static long ownerOf(JsonObject topic) {
        JsonObject body = topic.has("talk") ? topic.getAsJsonObject("talk") : topic.getAsJsonObject("question");
        return body.getAsJsonObject("owner").get("user_id").getAsLong();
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
            chat.add("identifier", users.get(id).get("unique_id"));
            r.add("chat", chat);
            return ok(r);
        }
        if (n == 2 && method.equals("PUT") && self) {
            JsonObject user = users.get(userId);
            String uniqueId = str(data, "unique_id");
            if (uniqueId != null) {
                if (uniqueId.isEmpty()) return fail(200, 400, "unique_id may not be empty");
                for (JsonObject u : users.values()) {
                    if (u != user && u.get("unique_id").getAsString().equals(uniqueId)) return fail(200, 400, "unique_id is taken");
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

    /** Uploads, download addresses of files and images, and the video paths. */
    private Reply routeMedia(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        String first = seg.get(0);
        int n = seg.size();
        if (first.equals("uploads") && n == 1 && method.equals("POST")) {
            // The token names what is to come; the bytes go to /media/upload with it.
            String type = str(data, "type");
            if (type == null || data.get("size") == null || data.get("size").getAsLong() <= 0) return fail(200, 400, "type and size are required");
            String token = UUID.randomUUID().toString();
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
            return coupon == null ? fail(404, 404, "no such coupon") : ok(one("coupon", coupon.deepCopy()));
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
                if (!renewals.containsKey(groupId)) return fail(200, 400, "the group has no renewal open");
                JsonObject r = new JsonObject();
                r.addProperty("renewal_url", address() + "/media/renewal?group_id=" + groupId);
                r.addProperty("duration", "1y");
                r.addProperty("begin_time", time(renewals.get(groupId)));
                r.addProperty("amount", paid);
                r.addProperty("original_amount", paid);
                r.addProperty("mode", "duration");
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

    /** Group, joining, member and administration paths; null when the path is none of them. */
    private Reply routeGroups(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        return null;
    }

    /** Topic, comment, note, column, check-in, task, score, search and notification paths; null when none of them. */
    private Reply routeTopics(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        return null;
    }

    /** Topic detail and column paths that a group's feed and topic screen read; null when none of them. */
    private Reply routeFeed(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
        return null;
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
            if (groupIdOf(t) == groupId) list.add(t);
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
