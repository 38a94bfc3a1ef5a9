// Stand-in for the Go library lanledor (no registry serves it) and the node service behind it:
// each call does its work on the data file that NodeService reads (setting lanledor.data).
package lanledor;

import com.google.gson.JsonObject;

public abstract class Lanledor {
    private static String drole = "";

    public static void touch() {}

    public static void setDrole(String role) { drole = role; }

    public static UpdateInfo fetchUpdateInfo(String username, String versionCode) {
        JsonObject u = NodeService.data().getAsJsonObject("update");
        UpdateInfo info = new UpdateInfo();
        // The service numbers versions without the app's 4000000 base.
        boolean newer = u != null && u.get("version").getAsLong() + 4000000 > Long.parseLong(versionCode);
        info.setSuccess(newer);
        if (newer) {
            info.setVersion(u.get("version").getAsLong());
            info.setVersionName(u.get("versionName").getAsString());
            info.setUrl(u.get("url").getAsString());
            info.setSize(u.get("size").getAsString());
            info.setUpdateDesc(u.get("desc").getAsString());
            info.setIsForce(u.get("force").getAsBoolean());
        }
        return info;
    }

    public static String getWindow(String username, String deviceId, String ids, String mode) {
        return NodeService.window(username, deviceId, ids, mode);
    }

    public static String getTransferByte() {
        return NodeService.shortBytes(NodeService.transfer());
    }

    public static String getUsername(String username) {
        JsonObject a = NodeService.account(username);
        return a == null ? "" : a.get("deviceToken").getAsString();
    }

    public static String getResponseBySocks5(String addr, String user, String pass, String url) throws Exception {
        return NodeService.ipInfo(addr, user, pass);
    }

    public static ReportRes report(String username, String deviceId, String nodeId, boolean bind, String deviceName) {
        JsonObject node = NodeService.report(username, deviceId, nodeId, bind);
        ReportRes res = new ReportRes();
        if (node != null) {
            res.setServerId(nodeId);
            res.setIp(node.get("ip").getAsString());
            res.setPort(node.get("sport").getAsString());
            res.setWindow(NodeService.used(node, deviceId));
        }
        return res;
    }

    public static void setSocks5Info(String ip, String port, String user, String pass, String serverId, String token,
                                     String game, String salt, String sign) {
        // The Go layer's own use of the exit (its traffic reports) is not rebuilt here.
    }
}
