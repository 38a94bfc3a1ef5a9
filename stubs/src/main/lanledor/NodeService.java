// Part of the lanledor stand-in: the node service's work, done on a JSON data file named by the
// system property lanledor.data (default stubs/nodes.json). Layout: {"update": {...}, "accounts":
// [{"username", "password", "deviceToken", "transfer", "nodes": [{Node fields, "used", "exits":
// [{"ip", "sport", "user", "pass", "province", "city", "districts", "isp"}]}]}]}. A node's current
// exit is exits[0] until changeIp moves it on; devices bound by report count in its window.
package lanledor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class NodeService {
    private static String loadedFrom;
    private static long loadedAt;
    private static JsonObject data;
    private static final Map<JsonObject, Integer> exitIndex = new HashMap<>();
    private static final Map<JsonObject, Set<String>> bound = new HashMap<>();
    private static JsonObject current;

    private NodeService() {}

    public static synchronized JsonObject data() {
        File f = new File(System.getProperty("lanledor.data", "stubs/nodes.json"));
        // A file edited between calls is picked up here, but the reread resets every changeIp,
        // report binding and login made so far.
        if (!f.getAbsolutePath().equals(loadedFrom) || f.lastModified() != loadedAt) {
            try {
                data = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("node data " + f + ": " + e.getMessage(), e);
            }
            loadedFrom = f.getAbsolutePath();
            loadedAt = f.lastModified();
            exitIndex.clear();
            bound.clear();
            current = null;
        }
        return data;
    }

    static JsonObject account(String username) {
        for (JsonElement a : data().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("username").getAsString().equals(username)) return a.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject node(String username, String id) {
        JsonObject a = account(username);
        if (a == null) return null;
        for (JsonElement n : a.getAsJsonArray("nodes")) {
            if (n.getAsJsonObject().get("id").getAsString().equals(id)) return n.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject exit(JsonObject node) {
        JsonArray exits = node.getAsJsonArray("exits");
        // The index wraps: with two exits, the first changeIp moves the node to exits[1] and the
        // second brings it back to exits[0].
        return exits.get(exitIndex.getOrDefault(node, 0) % exits.size()).getAsJsonObject();
    }

    /** Login: checks the password and answers a fresh token and salt. */
    public static synchronized String[] login(String username, String password) throws Exception {
        JsonObject a = account(username);
        if (a == null || !a.get("password").getAsString().equals(password)) throw new Exception("用户名或密码错误");
        current = a;
        return new String[] {UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString().substring(0, 8)};
    }

    /** The account's nodes as the JSON array of games that GameData reads. */
    public static synchronized String nodeList(String username) throws Exception {
        JsonObject a = account(username);
        if (a == null) throw new Exception("未登录");
        Map<String, JsonArray> games = new LinkedHashMap<>();
        for (JsonElement e : a.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject out = n.deepCopy();
            out.remove("exits");
            out.remove("used");
            JsonObject x = exit(n);
            for (String k : new String[] {"ip", "sport", "user", "pass"}) out.add(k, x.get(k));
            out.add("port", x.get("sport"));
            out.add("real_ip", x.get("ip"));
            games.computeIfAbsent(n.get("gameid").getAsString(), k -> new JsonArray()).add(out);
        }
        JsonArray list = new JsonArray();
        for (JsonArray nodes : games.values()) {
            JsonObject g = new JsonObject();
            g.add("nodeList", nodes);
            list.add(g);
        }
        return list.toString();
    }

    /** Gives the node its next exit address. */
    public static synchronized String changeIp(String username, String nodeId, String deviceId) {
        JsonObject n = node(username, nodeId);
        if (n == null) return "节点不存在";
        exitIndex.put(n, exitIndex.getOrDefault(n, 0) + 1);
        return "ok";
    }

    static int used(JsonObject node, String deviceId) {
        int used = node.has("used") ? node.get("used").getAsInt() : 0;
        for (String d : bound.getOrDefault(node, Set.of())) if (!d.equals(deviceId)) used++;
        return used;
    }

    static synchronized String window(String username, String deviceId, String ids, String mode) {
        Map<String, Integer> used = new LinkedHashMap<>();
        int choose = 0, room = 0;
        for (String id : ids.split(",")) {
            JsonObject n = node(username, id);
            if (n == null) continue;
            int u = used(n, deviceId);
            used.put(id, u);
            if (n.get("twindow").getAsInt() - u > room) {
                room = n.get("twindow").getAsInt() - u;
                choose = Integer.parseInt(id);
            }
        }
        return new Gson().toJson("dis".equals(mode) ? Map.of("choose", choose) : used);
    }

    static synchronized JsonObject report(String username, String deviceId, String nodeId, boolean bind) {
        JsonObject n = node(username, nodeId);
        if (n == null) return null;
        Set<String> devices = bound.computeIfAbsent(n, k -> new HashSet<>());
        if (bind) devices.add(deviceId); else devices.remove(deviceId);
        return exit(n);
    }

    static synchronized String ipInfo(String addr, String user, String pass) throws Exception {
        for (JsonElement a : data().getAsJsonArray("accounts")) {
            for (JsonElement n : a.getAsJsonObject().getAsJsonArray("nodes")) {
                JsonObject x = exit(n.getAsJsonObject());
                if (addr.equals(x.get("ip").getAsString() + ":" + x.get("sport").getAsString())) {
                    if (!x.get("user").getAsString().equals(user) || !x.get("pass").getAsString().equals(pass)) {
                        throw new Exception("socks5 认证失败");
                    }
                    JsonObject d = new JsonObject();
                    for (String k : new String[] {"ip", "province", "city", "districts", "isp"}) d.add(k, x.get(k));
                    JsonObject res = new JsonObject();
                    res.addProperty("code", 200);
                    res.add("data", d);
                    return res.toString();
                }
            }
        }
        throw new Exception("无法连接 " + addr);
    }

    static synchronized long transfer() {
        return current == null ? 0 : current.get("transfer").getAsLong();
    }

    static String shortBytes(long b) {
        if (b < 1024) return b + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double v = b;
        int i = -1;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", v, units[i]);
    }
}
