// Part of the phone stand-in: the phone has no network, so Bugly's init (which resolves and calls
// its report server) is kept on the phone; the app id it was given is kept for a look.
package stubs;

import android.content.Context;
import com.tencent.bugly.crashreport.CrashReport;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CrashReport.class, isInAndroidSdk = false)
public class ShadowCrashReport {
    public static String appId;

    @Implementation
    protected static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }
}
