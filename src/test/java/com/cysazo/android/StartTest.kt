package com.cysazo.android

import android.webkit.WebView
import com.cysazo.android.ui.MainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun launcherLoadsMainPageWithBridge() {
        val a = Robolectric.buildActivity(MainWebActivity::class.java).setup().get()
        val web = shadowOf(a.findViewById<WebView>(R.id.webview))
        assertEquals("file:///android_asset/web/main.html", web.lastLoadedUrl)
        assertTrue(web.getJavascriptInterface("Android") is MainWebActivity.AndroidBridge)
    }
}
