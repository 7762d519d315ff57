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
        // Anyone may join, without review; a paid group asks a year's fee.
        JsonObject policies = new JsonObject();
        policies.addProperty("allow_join", true);
        policies.addProperty("need_examine", false);
        if ("pay".equals(type)) {
            JsonObject payment = new JsonObject();
            payment.addProperty("mode", "period");
            payment.addProperty("amount", 5000);
            payment.addProperty("duration", "1y");
            policies.add("payment", payment);
        }
        g.add("policies", policies);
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
                if (data.has("policies") && data.get("policies").isJsonObject()) merge(groups.get(id).getAsJsonObject("policies"), data.getAsJsonObject("policies"));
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
    /** Account, start, settings, media and wallet paths; null when the path is none of them. */
    private Reply routeAccount(String method, List<String> seg, Map<String, String> query, JsonObject data, long userId) {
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
                    if (groupIdOf(t) == groupId && ownerIdOf(t) != userId && millis(str(t, "create_time")) > since) count++;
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
                if (ownerOf(g) == userId && "free".equals(str(g, "type")) && !applications.containsKey(groupId)) ids.add(groupId);
            }
            JsonObject r = new JsonObject();
            r.add("group_ids", ids);
            return ok(r);
        }
        if (what.equals("applications") && method.equals("POST")) {
            // An application to upgrade a group stays in review: no one reviews them here.
            JsonObject g = data.has("group_id") ? groups.get(data.get("group_id").getAsLong()) : null;
            if (g == null || ownerOf(g) != userId) return fail(200, 403, "only the owner applies for the group");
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
                    if (millis(str(t, "create_time")) >= week) topicCounts.merge(ownerIdOf(t), 1L, Long::sum);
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
            String[] presets = {"all", "digests", "by_owner", "questions", "with_files", "with_images"};
            for (int i = 0; i < presets.length; i++) {
                JsonObject menu = new JsonObject();
                menu.addProperty("menu_id", i + 1);
                menu.addProperty("title", presets[i]);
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
            if (!member || ownerOf(g) == userId) return fail(200, 403, "only members ask the owner for new topics");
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
                        : id == ownerOf(g) ? null : others;
                if (list != null && list.size() < count) list.add(memberView(groupId, id));
            }
            if (roles.contains("owner")) r.add("owner", memberView(groupId, ownerOf(g)));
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
            if (ownerOf(g) == userId) return fail(200, 403, "the owner can't leave the group");
            removeMember(groupId, userId);
            exits.merge(groupId + "#" + userId, 1, Integer::sum);
            return ok(r);
        }
        if (what.equals("isolates") && n == 4 && method.equals("GET")) {
            if (!admin) return fail(200, 403, "only admins see the blacklist");
            JsonArray list = new JsonArray();
            for (long id : members.get(groupId)) if (bool(membership(groupId, id), "isolated", false)) list.add(memberView(groupId, id));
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
            ids.add(ownerOf(g));
            for (JsonElement e : ids(g, "partner_ids")) ids.add(e.getAsLong());
            for (JsonElement e : ids(g, "guest_ids")) ids.add(e.getAsLong());
            ids.sort(Comparator.comparing((Long id) -> !bool(membership(groupId, id), "sticky_answerer", false)));
            JsonArray list = new JsonArray();
            for (long id : ids) {
                JsonObject a = new JsonObject();
                a.add("member", memberView(groupId, id));
                a.addProperty("role", id == ownerOf(g) ? "owner" : ids(g, "partner_ids").contains(new com.google.gson.JsonPrimitive(id)) ? "partner" : "guest");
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
        if (memberId == null || !members.get(groupId).contains(memberId)) return fail(200, 400, "no such member");
        if (what.equals("answerers") && n == 5 && method.equals("PUT")) {
            if (!admin) return fail(200, 403, "only admins order the answerers");
            membership(groupId, memberId).addProperty("sticky_answerer", !data.has("sticky") || data.get("sticky").getAsBoolean());
            return ok(r);
        }
        if ((what.equals("isolates") || what.equals("guests")) && n == 5 && (method.equals("POST") || method.equals("DELETE"))) {
            if (!admin || memberId == ownerOf(g)) return fail(200, 403, "only admins do this, and not to the owner");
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
            if (ownerOf(g) != userId) return fail(200, 403, "only the owner removes partners");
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
            if (!admin || memberId == ownerOf(g)) return fail(200, 403, "only admins remove members, and not the owner");
            if ("true".equals(query.get("clear_content"))) {
                // What the member wrote in the group goes too: its topics and its comments.
                topics.values().removeIf(t -> groupIdOf(t) == groupId && ownerIdOf(t) == memberId);
                for (JsonObject t : topics.values()) {
                    if (groupIdOf(t) == groupId) comments.get(t.get("topic_id").getAsLong()).removeIf(c -> c.getAsJsonObject("owner").get("user_id").getAsLong() == memberId);
                }
            }
            if ("true".equals(query.get("forbid_join"))) barred.computeIfAbsent(groupId, k -> new LinkedHashSet<>()).add(memberId);
            removeMember(groupId, memberId);
            return ok(r);
        }
        if (n == 5 && seg.get(4).equals("summary") && method.equals("GET")) {
            JsonObject ms = membership(groupId, memberId);
            r.add("member", memberView(groupId, memberId));
            r.addProperty("paid", ownerOf(g) == memberId);
            r.addProperty("joined_days", (System.currentTimeMillis() - ms.get("join_time").getAsLong()) / DAY);
            r.addProperty("topics_count", topicsOf(groupId, memberId).size());
            r.addProperty("liked_count", likedCount(groupId, memberId));
            return ok(r);
        }
        if (n == 5 && seg.get(4).equals("early_renewal") && method.equals("GET")) {
            // No membership was paid for, so none was renewed early.
            if (!admin) return fail(200, 403, "only admins see renewals");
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
            if (groupIdOf(t) != groupId || !members.get(groupId).contains(ownerIdOf(t))) continue;
            long created = millis(str(t, "create_time"));
            if (created >= begin && created < end) {
                made.merge(ownerIdOf(t), 1L, Long::sum);
                liked.merge(ownerIdOf(t), (long) likes.get(t.get("topic_id").getAsLong()).size(), Long::sum);
            }
            long digestedAt = t.has("digested_time") ? millis(str(t, "digested_time")) : 0;
            if (bool(t, "digested", false) && digestedAt >= begin && digestedAt < end) digested.merge(ownerIdOf(t), 1L, Long::sum);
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
                if (groupIdOf(t) == groupId && t.has("question") && ownerIdOf(t) == userId && millis(str(t, "create_time")) >= monthStart) asked++;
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
        if (data.has("admin_ids") && ownerOf(group) != userId) return fail(200, 403, "only the owner names admins");
        for (String k : new String[]{"name", "description", "background_url", "category_id", "admin_ids"}) {
            if (data.has(k)) group.add(k, data.get(k).deepCopy());
        }
        for (String k : new String[]{"policies", "privileges"}) {
            if (data.has(k) && data.get(k).isJsonObject()) {
                if (!group.has(k)) group.add(k, new JsonObject());
                merge(group.getAsJsonObject(k), data.getAsJsonObject(k));
            }
        }
        return ok(singleton("group", groupFor(group.get("group_id").getAsLong(), userId)));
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
        return ok(singleton("members", list));
    }

    /** A group as the user sees it: with whether the user is in it and the user's own settings there. */
    private JsonObject groupFor(long groupId, long userId) {
        JsonObject g = groups.get(groupId);
        JsonObject v = groupView(g);
        JsonObject specific = new JsonObject();
        boolean member = members.get(groupId).contains(userId);
        specific.addProperty("is_member", member);
        if (member) {
            specific.addProperty("join_time", time(membership(groupId, userId).get("join_time").getAsLong()));
            // Payments can't be made here: only the owner has a paid group's membership.
            specific.addProperty("paid", ownerOf(g) == userId);
        }
        JsonObject prefs = groupPreferences.get(groupId + "#" + userId);
        for (String k : new String[]{"accept_dynamics", "enable_footprint"}) {
            if (prefs != null && prefs.has(k)) specific.add(k, prefs.get(k));
        }
        v.add("user_specific", specific);
        return v;
    }

    private Reply groupReplyFor(long groupId, long userId) {
        return ok(singleton("group", groupFor(groupId, userId)));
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
        return ownerOf(g) == userId || ids(g, "admin_ids").contains(id) || ids(g, "guest_ids").contains(id) || ids(g, "partner_ids").contains(id);
    }

    private static long ownerOf(JsonObject g) {
        return g.getAsJsonObject("owner").get("user_id").getAsLong();
    }

    private static long ownerIdOf(JsonObject topic) {
        JsonObject body = topic.has("talk") ? topic.getAsJsonObject("talk") : topic.getAsJsonObject("question");
        return body.getAsJsonObject("owner").get("user_id").getAsLong();
    }

    private List<JsonObject> topicsOf(long groupId, long userId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject t : topics.values()) if (groupIdOf(t) == groupId && ownerIdOf(t) == userId) own.add(t);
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

    private static JsonObject singleton(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** An ISO time as the app sends it (a '+' in a query may arrive as a space). */
    private static long millis(String iso) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(iso.replace(' ', '+')).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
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
