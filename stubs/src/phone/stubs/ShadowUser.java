// Part of the lanledor stand-in: the native side of lanledor.User under Robolectric. The fields
// live here; login, getNode and changeIp ask the NodeService stand-in.
package stubs;

import lanledor.NodeService;
import lanledor.User;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = User.class, isInAndroidSdk = false)
public class ShadowUser {
    private static int next = 1;
    private String username, password, token, nodeList, salt;

    /**
     * Refnums come from a counter starting at 1, one per User, whereas gomobile's native __New
     * creates a Go object and returns its own reference number.
     */
    @Implementation protected static int __New() { return next++; }
    @Implementation protected String getUsername() { return username; }
    @Implementation protected void setUsername(String v) { username = v; }
    @Implementation protected String getPassword() { return password; }
    @Implementation protected void setPassword(String v) { password = v; }
    @Implementation protected String getToken() { return token; }
    @Implementation protected void setToken(String v) { token = v; }
    @Implementation protected String getNodeList() { return nodeList; }
    @Implementation protected void setNodeList(String v) { nodeList = v; }
    @Implementation protected String getSalt() { return salt; }
    @Implementation protected void setSalt(String v) { salt = v; }

    @Implementation protected void login() throws Exception {
        String[] ts = NodeService.login(username, password);
        token = ts[0];
        salt = ts[1];
    }

    @Implementation protected void getNode() throws Exception { nodeList = NodeService.nodeList(username); }

    @Implementation protected String changeIp(String nodeId, String deviceId) { return NodeService.changeIp(username, nodeId, deviceId); }
}
