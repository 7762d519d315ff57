package standin;

// Stand-in for the API server's long connection (which cannot be had): a WebSocket server on
// 127.0.0.1, served by the Java-WebSocket library, at the address that the stand-in's login
// answers as "ws_address" (it carries the access token, which tells the user). It pushes the
// messages app.websocket.WsLongConnection reads ({"succeeded": true, "resp_data": {...}}) when
// something new happens: a group's "updated" to each connected member when a topic is published in
// it, a group's "joined" to a user whose request to join a manager accepts and its "exited"
// ("removed") to a member whom a manager removes, and "dynamics" "updated" to a user when a dynamic
// is recorded for it (a like or comment on its topic, a reply, a notice).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class WsStandIn extends WebSocketServer {

    private final ApiStandIn api;
    private final Map<WebSocket, Long> users = new ConcurrentHashMap<>(); // open connection -> user id
    private final CountDownLatch started = new CountDownLatch(1);

    private WsStandIn(ApiStandIn api) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.api = api;
        setReuseAddr(true);
    }

    /** Starts a server on a free local port and waits until it listens. */
    static WsStandIn start(ApiStandIn api) throws InterruptedException {
        WsStandIn ws = new WsStandIn(api);
        ws.start();
        ws.started.await(10, TimeUnit.SECONDS);
        return ws;
    }

    /** The address a session with this token connects to. */
    String address(String token) {
        return "ws://127.0.0.1:" + getPort() + "/?access_token=" + token;
    }

    /** Tells each connected member of the group that it has something new. */
    void groupUpdated(long groupId, Collection<Long> memberIds, String time) {
        groupNotice(groupId, memberIds, "updated", new JsonObject(), time);
    }

    /** Tells the user, where connected, that a manager let them into the group. */
    void groupJoined(long groupId, long userId, String time) {
        groupNotice(groupId, Collections.singleton(userId), "joined", new JsonObject(), time);
    }

    /** Tells the user, where connected, that a manager removed them from the group. */
    void groupRemoved(long groupId, long userId, String time) {
        JsonObject exited = new JsonObject();
        exited.addProperty("removed", true);
        groupNotice(groupId, Collections.singleton(userId), "exited", exited, time);
    }

    /** Sends the group's notice (its "updated", "joined" or "exited") to those users' connections. */
    private void groupNotice(long groupId, Collection<Long> userIds, String notice, JsonObject body, String time) {
        JsonObject group = new JsonObject();
        group.addProperty("group_id", groupId);
        body.addProperty("occur_time", time);
        group.add(notice, body);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        for (Map.Entry<WebSocket, Long> e : users.entrySet()) {
            if (userIds.contains(e.getValue())) send(e.getKey(), data);
        }
    }

    /** Tells the user, where connected, that new dynamics are there to fetch. */
    void dynamicsUpdated(long userId, String time) {
        JsonObject updated = new JsonObject();
        updated.addProperty("occur_time", time);
        JsonObject dynamics = new JsonObject();
        dynamics.add("updated", updated);
        JsonObject data = new JsonObject();
        data.add("dynamics", dynamics);
        for (Map.Entry<WebSocket, Long> e : users.entrySet()) {
            if (e.getValue() == userId) send(e.getKey(), data);
        }
    }

    private static void send(WebSocket conn, JsonObject respData) {
        JsonObject o = new JsonObject();
        o.addProperty("succeeded", true);
        o.add("resp_data", respData);
        if (conn.isOpen()) conn.send(o.toString());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        int at = resource.indexOf("access_token=");
        Long userId;
        synchronized (api) {
            userId = at < 0 ? null : api.tokens.get(resource.substring(at + "access_token=".length()));
        }
        if (userId == null) {
            conn.close(1008, "not logged in");
        } else {
            users.put(conn, userId);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // The app's sync request names the times from which it wants news; what happens from now
        // on is pushed as it happens.
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Connections open now, for tests that look at the long connection. */
    int connections() {
        return users.size();
    }
}
