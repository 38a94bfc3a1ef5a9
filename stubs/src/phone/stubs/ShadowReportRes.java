// Part of the lanledor stand-in: the native fields of lanledor.ReportRes under Robolectric.
package stubs;

import lanledor.ReportRes;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Holds each ReportRes field in a plain Java field of its shadow, with no Go object behind it;
 * __New answers a fixed 0 rather than a reference to a new Go value.
 */
@Implements(value = ReportRes.class, isInAndroidSdk = false)
public class ShadowReportRes {
    private boolean logout, delete, flush;
    private long window;
    private String notice, ip, port, serverId, token, salt, sign;

    @Implementation protected static int __New() { return 0; }
    @Implementation protected boolean getLogout() { return logout; }
    @Implementation protected void setLogout(boolean v) { logout = v; }
    @Implementation protected String getNotice() { return notice; }
    @Implementation protected void setNotice(String v) { notice = v; }
    @Implementation protected long getWindow() { return window; }
    @Implementation protected void setWindow(long v) { window = v; }
    @Implementation protected boolean getDelete() { return delete; }
    @Implementation protected void setDelete(boolean v) { delete = v; }
    @Implementation protected boolean getFlush() { return flush; }
    @Implementation protected void setFlush(boolean v) { flush = v; }
    @Implementation protected String getIp() { return ip; }
    @Implementation protected void setIp(String v) { ip = v; }
    @Implementation protected String getPort() { return port; }
    @Implementation protected void setPort(String v) { port = v; }
    @Implementation protected String getServerId() { return serverId; }
    @Implementation protected void setServerId(String v) { serverId = v; }
    @Implementation protected String getToken() { return token; }
    @Implementation protected void setToken(String v) { token = v; }
    @Implementation protected String getSalt() { return salt; }
    @Implementation protected void setSalt(String v) { salt = v; }
    @Implementation protected String getSign() { return sign; }
    @Implementation protected void setSign(String v) { sign = v; }
}
