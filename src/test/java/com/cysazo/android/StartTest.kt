/*
 * Checks the launch. The main page loads from the app assets with the Android bridge, and one
 * service event reports the core not running. With newer version data, an update dialog appears,
 * and its OK button hands the downloaded file to the package installer.
 */
package com.cysazo.android

import android.webkit.WebView
import com.cysazo.android.ui.MainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {
    @Test fun launcherLoadsMainPageWithBridgeAndHearsServiceState() {
        launch()
        val web = shadowOf(activity.findViewById<WebView>(R.id.webview))
        assertEquals("file:///android_asset/web/main.html", web.lastLoadedUrl)
        assertTrue(web.getJavascriptInterface("Android") is MainWebActivity.AndroidBridge)
        assertTrue(events("service").single().contains("\\\"running\\\":false"))
        // With the version 0 data from AppTestBase, no update dialog appears.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test fun newerVersionShowsUpdateDialog() {
        // Writing the file back unchanged undoes the version 0 edit, and the dialog then names
        // 1.0.2.
        File(System.getProperty("lanledor.data")).writeText(File("stubs/nodes.json").readText())
        launch()
        Thread.sleep(300)
        settle()
        assertTrue(shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title.contains("1.0.2"))
        phone.run("dialog ok")
        Thread.sleep(300)
        settle()
        // OK downloads the file and opens it with the package-archive type, seen as the last
        // intent sent outside the app.
        assertEquals("application/vnd.android.package-archive", phone.outside.last().type)
    }
}
