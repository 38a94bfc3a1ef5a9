/*
 * Hosts a WebView that shows either an account page or a device page, and lets both a native text
 * field and the page's JavaScript read and change the stored device name. The UserConfig is
 * decoded once when the activity is created and is shared by onCreate's local helpers and by the
 * AndroidBridge object that page scripts see as "Android". Every name change is written back
 * through MmkvManager.encodeUserConfig. The intent's "username" extra picks the starting tab and
 * page, and the bottom navigation later reloads pages from the stored config. Saving from the text
 * field while the V2Ray service runs, or changing the name from the page while it runs, stops the
 * service and starts it again 1200 ms later.
 */
package com.cysazo.android.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cysazo.android.R
import com.cysazo.android.service.V2RayServiceManager
import com.cysazo.android.util.MmkvManager
import com.cysazo.android.util.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.security.MessageDigest

import lanledor.Lanledor

import unnamed.UserConfig

class WebViewActivity : AppCompatActivity() {

    /**
     * Read once at construction; the text-field path and the bridge both mutate this same
     * instance, so each sees the other's edits without decoding again.
     */
    private val userConfig: UserConfig = MmkvManager.decodeUserConfig()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val externalUsername = intent.getStringExtra("username")
        // A non-empty "username" extra puts the activity in device mode: the device tab is
        // selected and its page is loaded with this raw value as the token.
        val showDevice = !externalUsername.isNullOrEmpty()

        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // initially selected depending on whether a username was passed
        if (showDevice) {
            // The selection listener is attached further down, so setting the item here loads no
            // page; the loads at the end of onCreate do that.
            bottomNav.selectedItemId = R.id.nav_device
        } else {
            bottomNav.selectedItemId = R.id.nav_web
        }

        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.allowContentAccess = true
        // no plain-http content inside the pages
        webView.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        CookieManager.getInstance().setAcceptCookie(true)
        // Page scripts reach AndroidBridge as window.Android, and it reads and writes the same
        // userConfig as this method.
        webView.addJavascriptInterface(AndroidBridge(), "Android")

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Log the error for debugging
                Log.e("WebViewActivity", "onReceivedError url=${request?.url} code=${error?.errorCode} desc=${error?.description}")
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                Log.e("WebViewActivity", "onReceivedHttpError url=${request?.url} status=${errorResponse?.statusCode} reason=${errorResponse?.reasonPhrase}")
            }
        }

        // device name editor fields
        val etDeviceName = findViewById<EditText>(R.id.et_device_name)
        val btnSaveName = findViewById<Button>(R.id.btn_save_device_name)

        fun detectDeviceName(): String {
            return "${Build.MANUFACTURER} ${Build.MODEL}"
        }

        // initialize editor with saved name (auto-generate if empty)
        val saved = userConfig.deviceName
        // A missing or empty stored name is replaced by manufacturer plus model and persisted at
        // once, so later reads through the bridge find a name.
        val initial = if (saved.isNullOrEmpty()) {
            val generated = detectDeviceName()
            userConfig.deviceName = generated
            MmkvManager.encodeUserConfig(userConfig)
            generated
        } else saved ?: ""
        etDeviceName.setText(initial)

        fun saveDeviceName() {
            try {
                val raw = etDeviceName.text?.toString() ?: ""
                // remove all whitespace
                var normalized = raw.replace("\\s+".toRegex(), "")
                // Every whitespace run is stripped, then the first 32 characters are kept, so "My
                // Pixel 7" becomes "MyPixel7". The bridge's setDeviceName rejects names over 32
                // characters instead of cutting them.
                if (normalized.length > 32) normalized = normalized.substring(0, 32)
                if (normalized.isEmpty()) {
                    Toast.makeText(this, "设备名称不能为空", Toast.LENGTH_SHORT).show()
                    return
                }

                // persist only if the name changed
                if (userConfig.deviceName != normalized) {
                    userConfig.deviceName = normalized
                    MmkvManager.encodeUserConfig(userConfig)
                }

                // inform user via toast
                Toast.makeText(this, "设备名称已保存", Toast.LENGTH_SHORT).show()

                // stop and restart a running V2Ray service so changes take effect
                if (V2RayServiceManager.v2rayPoint.isRunning) try {
                    Utils.stopVService(this)
                    // small delay to give the service time to stop before restarting
                    Handler(Looper.getMainLooper()).postDelayed({
                        V2RayServiceManager.startV2Ray(this)
                    }, 1200)
                } catch (e: Exception) {
                    Log.e("WebViewActivity", "restart service failed: ${e.message}")
                }
            } catch (e: Exception) {
                Log.e("WebViewActivity", "saveDeviceName error: ${e.message}")
            }
        }

        btnSaveName.setOnClickListener {
            saveDeviceName()
        }

        // Only the Done action saves; returning false for other actions leaves them to default
        // handling.
        etDeviceName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                saveDeviceName()
                true
            } else false
        }

        // configure bottom navigation behavior
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_main -> {
                    // Open main activity
                    val intent = Intent(this, MainWebActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }
                    startActivity(intent)
                    true
                }
                R.id.nav_web -> {
                    // Uses the stored token, whereas the initial load prefers the "userToken"
                    // extra.
                    webView.loadUrl("https://user.accounts.example/addr.html?token=${userConfig.token}&deviceid=${userConfig.deviceId}&orderid=${userConfig.selectNode}")
                    // hide device editor
                    val editor = findViewById<View>(R.id.device_name_editor)
                    editor?.visibility = View.GONE
                    true
                }
                R.id.nav_device -> {
                    // Here the token is Lanledor.getUsername applied to the stored username, while
                    // the initial device load passes the extra's value unchanged.
                    webView.loadUrl("https://r.accounts.example:9988/device?token=${Lanledor.getUsername(userConfig.username)}")
                    val editor = findViewById<View>(R.id.device_name_editor)
                    editor?.visibility = View.GONE
                    true
                }
                else -> false
            }
        }

        if (showDevice) {
            // when opened with username, default to device page
            webView.loadUrl("https://r.accounts.example:9988/device?token=$externalUsername")
            val editor = findViewById<View>(R.id.device_name_editor)
            editor?.visibility = View.GONE
            bottomNav.menu.findItem(R.id.nav_device).isChecked = true
        } else {
            // Falls back to the stored token when the extra is absent.
            val token = intent.getStringExtra("userToken") ?: userConfig.token
            webView.loadUrl("https://user.accounts.example/addr.html?token=$token&deviceid=${userConfig.deviceId}&orderid=${userConfig.selectNode}")
            val editor = findViewById<View>(R.id.device_name_editor)
            editor?.visibility = View.GONE
            bottomNav.menu.findItem(R.id.nav_web).isChecked = true
        }
    }

    inner class AndroidBridge {
        @JavascriptInterface
        fun getDeviceId(): String {
            try {
                val raw = userConfig.deviceId ?: ""
                // A null device id is hashed as the empty string rather than returned directly.
                return md5_16(raw)
            } catch (e: Exception) {
                return ""
            }
        }

        @JavascriptInterface
        fun getDeviceName(): String {
            try {
                // An empty name is filled in and persisted through ensureDeviceName before it is
                // returned.
                if (userConfig.deviceName.isNullOrEmpty()) {
                    // try generate simple name when empty
                    ensureDeviceName()
                }
                return userConfig.deviceName ?: ""
            } catch (e: Exception) {
                return ""
            }
        }

        @JavascriptInterface
        fun setDeviceName(name: String): String {
            try {
                // Whitespace is stripped before validation; the reply is a small JSON string with
                // ok and, on failure, msg.
                var newName = name?.replace("\\s+".toRegex(), "") ?: ""
                if (newName.isEmpty()) return "{\"ok\":false,\"msg\":\"设备名称不能为空\"}"
                // Length is checked after stripping, so a 40-character input that contains 10
                // spaces leaves 30 characters and is accepted.
                if (newName.length > 32) return "{\"ok\":false,\"msg\":\"设备名称过长\"}"
                // An unchanged name skips both the write and the service restart but still reports
                // ok.
                if (userConfig.deviceName != newName) {
                    userConfig.deviceName = newName
                    MmkvManager.encodeUserConfig(userConfig)
                    if (V2RayServiceManager.v2rayPoint.isRunning) try {
                        Utils.stopVService(this@WebViewActivity)
                        Handler(Looper.getMainLooper()).postDelayed({
                            V2RayServiceManager.startV2Ray(this@WebViewActivity)
                        }, 1200)
                    } catch (_: Exception) {}
                }
                return "{\"ok\":true}"
            } catch (e: Exception) {
                return "{\"ok\":false,\"msg\":\"保存失败\"}"
            }
        }

        private fun ensureDeviceName() {
            try {
                if (userConfig.deviceName.isNullOrEmpty()) {
                    val name = "${Build.MANUFACTURER} ${Build.MODEL}"
                    userConfig.deviceName = name
                    MmkvManager.encodeUserConfig(userConfig)
                }
            } catch (_: Exception) {}
        }

        private fun md5Hex(data: String): String {
            try {
                val md = MessageDigest.getInstance("MD5")
                val digest = md.digest(data.toByteArray(Charsets.UTF_8))
                // Each digest byte becomes two lowercase hex digits, and %02x on a negative Byte
                // prints its unsigned two-digit form, so MD5's 16 bytes give 32 characters.
                return digest.joinToString("") { b -> "%02x".format(b) }
            } catch (e: Exception) {
                return ""
            }
        }

        private fun md5_16(data: String): String {
            val h = md5Hex(data)
            // Keeps characters 8 through 23 of the 32-character hex, the middle 16; when hashing
            // failed, the empty result is returned as it is.
            return if (h.length >= 24) h.substring(8, 24) else h
        }
    }
}
