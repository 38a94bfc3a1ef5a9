// Part of the lanledor stand-in: the native fields of lanledor.UpdateInfo under Robolectric.
package stubs;

import lanledor.UpdateInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UpdateInfo.class, isInAndroidSdk = false)
public class ShadowUpdateInfo {
    private boolean isForce, success;
    private long version;
    private String url, size, updateDesc, versionName;

    /**
     * Every UpdateInfo here gets the fixed refnum 0 and keeps its fields in this shadow, whereas
     * gomobile's native __New creates a Go object and returns its reference number.
     */
    @Implementation protected static int __New() { return 0; }
    @Implementation protected boolean getIsForce() { return isForce; }
    @Implementation protected void setIsForce(boolean v) { isForce = v; }
    @Implementation protected String getUrl() { return url; }
    @Implementation protected void setUrl(String v) { url = v; }
    @Implementation protected long getVersion() { return version; }
    @Implementation protected void setVersion(long v) { version = v; }
    @Implementation protected String getSize() { return size; }
    @Implementation protected void setSize(String v) { size = v; }
    @Implementation protected String getUpdateDesc() { return updateDesc; }
    @Implementation protected void setUpdateDesc(String v) { updateDesc = v; }
    @Implementation protected boolean getSuccess() { return success; }
    @Implementation protected void setSuccess(boolean v) { success = v; }
    @Implementation protected String getVersionName() { return versionName; }
    @Implementation protected void setVersionName(String v) { versionName = v; }
}
