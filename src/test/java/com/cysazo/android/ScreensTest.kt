/*
 * Checks the secondary screens: the region and device pages in WebViewActivity with their bridge,
 * the traffic line on MainActivity, and a per-app tick that survives a reopen. shownUrl reads the
 * last URL loaded into the top activity's WebView with id webView, not the main page's webview.
 */
package com.cysazo.android

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.webkit.WebSettings
import android.webkit.WebView
import com.cysazo.android.service.V2RayServiceManager
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.cysazo.android.ui.MainActivity
import com.cysazo.android.ui.PerAppProxyActivity
import com.cysazo.android.ui.WebViewActivity
import com.cysazo.android.util.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTestBase() {
    private fun shownUrl() = shadowOf(phone.top.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    @Test fun regionAndDevicePagesOpenInWebViewActivity() {
        launch()
        login()
        bridge.selectNode("101")
        bridge.openRegion()
        settle()
        assertTrue(phone.top is WebViewActivity)
        val cfg = MmkvManager.decodeUserConfig()
        // The region page's WebView never loads mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, phone.top.findViewById<WebView>(R.id.webView).settings.mixedContentMode)
        // The region URL carries the stored token and device id, with the selected node 101 as
        // orderid.
        assertEquals("https://user.accounts.example/addr.html?token=${cfg.token}&deviceid=${cfg.deviceId}&orderid=101", shownUrl())
        phone.run("nav nav_device")
        // The device page for the demo account loads with token dev-demo.
        assertEquals("https://r.accounts.example:9988/device?token=dev-demo", shownUrl())
        val web = shadowOf(phone.top.findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as WebViewActivity.AndroidBridge
        // A 40-character device name is too long here as well; a short name is accepted and read
        // back.
        assertEquals("""{"ok":false,"msg":"设备名称过长"}""", web.setDeviceName("y".repeat(40)))
        assertEquals("""{"ok":true}""", web.setDeviceName("tablet"))
        assertEquals("tablet", web.getDeviceName())
        // Two seconds pass with the core still stopped.
        phone.run("wait 2")
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        // The username extra sets the device page's token: dev-other gives token=dev-other.
        phone.launch(Intent(activity, WebViewActivity::class.java).putExtra("username", "dev-other"))
        settle()
        assertEquals("https://r.accounts.example:9988/device?token=dev-other", shownUrl())
        phone.run("nav nav_main")
        settle()
        // Going back to the main page brings the existing activity to the front instead of
        // starting a new one.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, phone.top.intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    @Test fun mainActivityShowsTraffic() {
        launch()
        login()
        // MainActivity, built directly after login, shows the traffic figure once its report has
        // run and settle has drained the looper.
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        Thread.sleep(300)
        settle()
        assertEquals("流量: 1.2MB", a.binding.flow.text.toString())
    }

    /**
     * The RecyclerView makes no rows until it is measured and laid out, so this does both before
     * it takes the first row's checkbox.
     */
    private fun firstTick(): CheckBox {
        val list = (phone.top as PerAppProxyActivity).findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0).findViewById(R.id.check_box)
    }

    @Test fun perAppTickIsKept() {
        val game = PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game" }
        }
        launch()
        // The extra package is installed after launch and before the screen opens, so the list
        // taken at creation includes it.
        shadowOf(activity.packageManager).installPackage(game)
        bridge.openPerAppProxy()
        settle()
        firstTick().performClick()
        // One tap stores a set that holds only that package.
        assertEquals(setOf("com.example.game"), MmkvManager.settingsStorage.decodeStringSet(MmkvManager.PREF_PER_APP_PROXY_SET))
        // Reopening the screen reads the stored set, so the same row starts ticked.
        phone.run("start PerAppProxyActivity")
        assertTrue(firstTick().isChecked)
    }
}
