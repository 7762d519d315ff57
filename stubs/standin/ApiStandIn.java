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
                } else {
                    Long userId = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
                    if (userId == null) {
                        reply = fail(401, 1009, "not logged in");
                    } else {
                        synchronized (this) {
                            reply = route(ex.getRequestMethod(), seg, query, json(body), userId);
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
            // A file is held by its name and hash; no content is uploaded here, so no upload address is given.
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
                if (groupIdOf(t) == groupId && textOf(t).contains("#" + title + "#") && (!query.containsKey("end_time") || t.get("create_time").getAsString().compareTo(query.get("end_time")) < 0)) found.add(t);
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
    /** Account, start, settings, media and wallet paths; null when the path is none of them. */
    private Reply routeAccount(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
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
                JsonObject mine = new JsonObject();
                mine.addProperty("liked", likes.get(topicId).contains(userId));
                v.add("user_specific", mine);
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

    private boolean isAdmin(long groupId, long userId) {
        return groups.get(groupId).getAsJsonArray("admin_ids").contains(new com.google.gson.JsonPrimitive(userId));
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
