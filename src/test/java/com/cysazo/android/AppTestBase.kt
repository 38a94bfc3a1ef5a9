/*
 * Sets up each case. Before it, the lanledor.data property is pointed at a temp copy of
 * stubs/nodes.json with its version set to 0, and the page log is cleared; after it, a running
 * core is stopped. launch starts the launcher activity through the Phone stub and waits for it to
 * settle, and bridge, events and login drive or read the page's Android interface on that
 * activity.
 */
package com.cysazo.android

import android.Manifest
import android.webkit.WebView
import com.cysazo.android.service.V2RayServiceManager
import com.cysazo.android.ui.MainWebActivity
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.Phone
import stubs.ShadowPageWebView
import java.io.File

/** Starts the app as the phone does, on node data of the test's own. */
abstract class AppTestBase {
    lateinit var activity: MainWebActivity
    val phone = Phone()

    @Before fun data() {
        val f = File.createTempFile("nodes", ".json")
        // Version 0 keeps the update dialog away; StartTest writes the file back unchanged to make
        // the dialog appear.
        f.writeText(File("stubs/nodes.json").readText().replace("\"version\": 2", "\"version\": 0"))
        System.setProperty("lanledor.data", f.path)
        ShadowPageWebView.log.clear()
    }

    @After fun stopCore() {
        // The core is a process-wide singleton, so a case that left it running would leak into the
        // next one.
        if (V2RayServiceManager.v2rayPoint.isRunning) V2RayServiceManager.v2rayPoint.stopLoop()
    }

    fun launch(): MainWebActivity {
        // Granted before every launch; SettingsTest finds the device id in a file on external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val app = RuntimeEnvironment.getApplication()
        phone.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // activity always holds the latest launch, and bridge follows it.
        activity = phone.top as MainWebActivity
        settle()
        return activity
    }

    /**
     * Read anew on each use from the webview WebView of the current activity.
     */
    val bridge get() = shadowOf(activity.findViewById<WebView>(R.id.webview)).getJavascriptInterface("Android") as MainWebActivity.AndroidBridge

    fun settle() = phone.settle()

    /** The payloads of the page events of one type sent so far. */
    fun events(type: String) = ShadowPageWebView.log.filter { it.contains("\\\"type\\\":\\\"$type\\\"") }

    /**
     * Logs in as demo, the account that has nodes in the test data.
     */
    fun login() = bridge.login("""{"username":"demo","password":"demo123"}""")
}
