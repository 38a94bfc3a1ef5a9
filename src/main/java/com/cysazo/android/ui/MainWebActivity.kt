/*
 * Hosts a local HTML interface in a WebView and lets its scripts drive a proxy service through a
 * bridge object exposed to the page as "Android". Page scripts call bridge methods that read or
 * change the stored user configuration, log in and load the node tree, query node usage windows,
 * and start, stop or restart the service; each method returns a JSON string. Service state flows
 * the other way: a broadcast receiver updates runningState, and the activity pushes events into
 * the page through window.onNativeEvent, alongside an hourly traffic tick. onCreate must create
 * the bridge before the device-id step, because that step writes into the bridge's configuration.
 */
package com.cysazo.android.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.cysazo.android.R
import com.cysazo.android.dto.GameData
import com.cysazo.android.dto.IpInfo
import com.cysazo.android.dto.Node
import com.cysazo.android.extension.toast
import com.cysazo.android.service.V2RayServiceManager
import com.cysazo.android.util.AutoChangeIpHelper
import com.cysazo.android.util.MessageUtil
import com.cysazo.android.util.MmkvManager
import com.cysazo.android.util.Utils
import com.azhon.appupdate.manager.DownloadManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport

import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lanledor.Lanledor
import lanledor.User

class MainWebActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything else uses it. Every native-to-page message goes through
     * evaluateJavascript on this view, and that call is always posted to the main thread.
     */
    internal lateinit var webView: WebView
    internal val gson = Gson()
    /**
     * Cached node tree from the last successful login. Bridge methods treat an empty array as "not
     * loaded yet" and reload it through ensureGameData. Each login replaces the whole array; it is
     * never changed in place.
     */
    internal var gameDataList: Array<GameData> = arrayOf()
    /**
     * Main-looper handler, so bridge methods running on WebView background threads can post view
     * work and service starts to the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Set once and never reset, so the status tick is scheduled at most once per activity
     * instance, however often the page calls getInitState.
     */
    private var statusTickerStarted = false
    private var statusTicker: Runnable? = null
    private var serviceReceiver: BroadcastReceiver? = null
    /**
     * Mirror of the service state. Only the broadcast receiver writes it, on the main thread,
     * while bridge methods and restartV2Ray read it. It stays false until the service answers
     * MSG_REGISTER_CLIENT or reports a state change.
     */
    internal var runningState: Boolean = false
    /**
     * Kept as a field so the receiver and the external-storage sync can replace its userConfig
     * after the stored configuration changes outside the bridge.
     */
    private lateinit var bridge: AndroidBridge
    /**
     * Kept so the listener can be detached and reattached while the selected item is changed in
     * code; otherwise that change would fire the listener again.
     */
    private var bottomNavListener: NavigationBarView.OnItemSelectedListener? = null
    
    private val TAG = "MainWebActivity"

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the activity starts. Only an OK result, meaning the user accepted the system VPN
     * consent dialog, starts the service. A cancel leaves it stopped and sends the page no
     * message.
     */
    private val requestVpnPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            startV2Ray()
        }
    }


    override fun onResume() {
        super.onResume()
        // Setting selectedItemId fires the listener, so the listener is removed first. This puts
        // the highlight back on the main tab after returning from a WebViewActivity opened by
        // another tab, without launching anything.
        try {
            val nav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            nav.setOnItemSelectedListener(null)
            nav.selectedItemId = R.id.nav_main
            nav.setOnItemSelectedListener(bottomNavListener)
        } catch (_: Exception) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_web)

        try { Lanledor.setDrole("15") } catch (_: Exception) { }

        webView = findViewById(R.id.webview)
        // Settings are applied before loadUrl, so JavaScript and DOM storage are already on when
        // main.html runs.
        setupWebView()
        bridge = AndroidBridge()
        // Attached before loadUrl so the page's scripts can reach window.Android from their first
        // run.
        webView.addJavascriptInterface(bridge, "Android")
        webView.loadUrl("file:///android_asset/web/main.html")

        setupBottomNav()

        // From API 30 the window draws behind the system bars, so the insets listener below pads
        // the bottom navigation by the system-bar height. For example, a 48 px navigation bar
        // gives 48 px of bottom padding, and the other three paddings are kept.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false)
        }

        val nav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        ViewCompat.setOnApplyWindowInsetsListener(nav) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, sb.bottom)
            insets
        }

        // These run after bridge is assigned because the device-id sync writes bridge.userConfig.
        // If they ran earlier, the uninitialized lateinit would throw, and the surrounding catch
        // would hide it.
        requestDeviceIdPermissionIfNeeded()
        requestNotificationPermissionIfNeeded()
        requestIgnoreBatteryOptimizationsIfNeeded()


        try { CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true) } catch (_: Exception) { }

        // The update check runs on a plain thread because fetchUpdateInfo is a blocking network
        // call. Any failure there yields null, and no update prompt is shown.
        Thread {
            val vn = try {
                val pinfo = packageManager.getPackageInfo(packageName, 0)
                // longVersionCode is used on API 28 and later, where versionCode is deprecated.
                // "-1" is sent when the package lookup fails.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) pinfo.longVersionCode.toString() else pinfo.versionCode.toString()
            } catch (_: Exception) { "-1" }

            val info = try {
                Lanledor.fetchUpdateInfo(MmkvManager.decodeUserConfig().username, vn)
            } catch (_: Exception) { null }

            if (info != null && info.success) {
                // The download manager is built on the main thread. The finishing or destroyed
                // check skips it if the activity went away during the network call.
                handler.post {
                    if (isFinishing || isDestroyed) return@post
                    try {
                        val manager = DownloadManager.Builder(this).run {
                            apkUrl(info.url)
                            apkName("fanxingip.apk")
                            smallIcon(R.mipmap.ic_launcher)
                            showNewerToast(true)
                            // toInt throws on a non-numeric version string; the catch below turns
                            // that into no prompt at all.
                            apkVersionCode(info.version.toInt() + 4000000)
                            apkVersionName(info.versionName)
                            apkSize(info.size)
                            apkDescription(info.updateDesc)
                            enableLog(true)
                            jumpInstallPage(true)
                            dialogButtonTextColor(Color.WHITE)
                            showNotification(true)
                            showBgdToast(true)
                            forcedUpgrade(info.isForce)
                            build()
                        }
                        manager?.download()
                    } catch (_: Exception) { }
                }
            }
        }.start()
        // Registered last. Registration also asks the service for its current state, and the reply
        // reaches the page through emitToWeb once it arrives.
        registerServiceReceiver()
    }

    inner class AndroidBridge {
        /**
         * In-memory copy of the stored configuration. Setters change it and then call
         * encodeUserConfig to persist it. Code outside the bridge that changes storage must reload
         * it here, as the auto-change-IP broadcast handler does.
         */
        var userConfig = MmkvManager.decodeUserConfig()
        /**
         * Set only after a successful login in this activity instance, whether manual, automatic
         * or through ensureGameData. changeIp refuses to run while it is null.
         */
        var currentUser: User? = null

        /**
         * Fills the device name only when none is stored. For example, manufacturer "Acme" and
         * model "X1" give "Acme X1". An existing name is never overwritten, and a blank result
         * leaves the configuration untouched. Errors are ignored.
         */
        private fun ensureDeviceName() {
            try {
                val stored = userConfig.deviceName
                if (stored.isNullOrEmpty()) {
                    val manufacturer = Build.MANUFACTURER ?: ""
                    val model = Build.MODEL ?: ""
                    val name = "${manufacturer} ${model}".trim()
                    if (name.isNotEmpty()) {
                        userConfig.deviceName = name
                        MmkvManager.encodeUserConfig(userConfig)
                    }
                }
            } catch (_: Exception) {}
        }

        /**
         * Returns the distinct game names across all nodes, in first-seen order, because toSet
         * keeps insertion order: nodes for games A, B, A give [A, B]. The cached tree is used when
         * present. Otherwise it logs in with the stored credentials, which blocks the calling
         * thread. Missing credentials or any failure give an empty list and leave the cache as it
         * was.
         */
        private fun ensureGameData(): List<String> {
            if (gameDataList.isNotEmpty()) {
                return gameDataList.flatMap { it.nodeList }.map { it.gameName }.toSet().toList()
            }
            val u = userConfig.username
            val p = userConfig.password
            if (u.isEmpty() || p.isEmpty()) return emptyList()
            return try {
                val user = User().apply {
                    username = u
                    password = p
                }
                // login must come before getNode. The token and salt it produces are saved so
                // later backend calls can use the session.
                user.login()
                user.getNode()
                currentUser = user
                userConfig.token = user.token
                userConfig.salt = user.salt
                MmkvManager.encodeUserConfig(userConfig)
                // The node list is turned into its JSON text through toString, so Gson can map it
                // onto GameData.
                gameDataList = gson.fromJson(user.nodeList.toString(), Array<GameData>::class.java)
                gameDataList.flatMap { it.nodeList }.map { it.gameName }.toSet().toList()
            } catch (_: Exception) {
                emptyList()
            }
        }

        /**
         * Logs in in the background with the stored credentials. It is skipped when either
         * credential is empty or nodes are already cached. The finally block always sends busy
         * false, so the page's progress state clears on success and on failure. On success it
         * reapplies the saved node, pushes a login event with the current selection, and starts or
         * restarts the service when autoStart is set.
         */
        private fun autoLoginIfNeeded() {
            val u = userConfig.username
            val p = userConfig.password
            if (u.isEmpty() || p.isEmpty()) return
            if (gameDataList.isNotEmpty()) return
            try {
                try {
                    val payload = gson.toJson(mapOf("type" to "busy", "payload" to mapOf("op" to "autoLogin", "busy" to true)))
                    // The event is JSON-encoded twice: the second toJson turns the JSON text into
                    // a quoted JavaScript string literal. onNativeEvent therefore receives a
                    // string that it must parse itself, e.g. the literal
                    // "{\"type\":\"busy\",...}".
                    handler.post { webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(payload) + ");", null) }

                    val user = User().apply {
                        username = u
                        password = p
                    }
                    user.login()
                    user.getNode()
                    currentUser = user
                    userConfig.token = user.token
                    userConfig.salt = user.salt
                    MmkvManager.encodeUserConfig(userConfig)
                    gameDataList = gson.fromJson(user.nodeList.toString(), Array<GameData>::class.java)

                    try {
                        val savedNode = userConfig.selectNode
                        if (savedNode.isNotEmpty()) {
                            // The saved node is matched by id. If it is no longer in the fresh
                            // tree, the stored selection is left as it was.
                            val node = gameDataList.flatMap { it.nodeList }.firstOrNull { it.id == savedNode}
                            if (node != null) {
                                Log.d(TAG, "autoLoginIfNeeded: select node: ${node.sign}")
                                updateSelectionFromNodeWithPortSource(node)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "autoLoginIfNeeded error: ${e.message}")
                    }

                    val nodeId = userConfig.selectNode
                    val label = try {
                        val node = gameDataList.flatMap { it.nodeList }.firstOrNull { it.id == nodeId }
                        node?.sortAddress ?: run {
                            val ip = userConfig.socks5Ip
                            val port = userConfig.socks5Port
                            if (ip.isNotEmpty()) {
                                if (port.isNotEmpty()) "$ip:$port" else ip
                            } else ""
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "autoLoginIfNeeded error: ${e.message}")
                    }

                    val msg = mapOf(
                        "ok" to true, "selection" to mapOf(
                            "node" to nodeId, "label" to label, "game" to userConfig.selectGame, "group" to userConfig.selectGroup
                        )
                    )

                    val evt = gson.toJson(mapOf("type" to "login", "payload" to msg))
                    // Same "login" event type the receiver sends after an automatic IP change, so
                    // the page refreshes its selection display the same way in both cases.
                    handler.post { webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(evt) + ");", null) }
                    
                    try {
                        Log.d(TAG, "autoStart: ${userConfig.autoStart}")
                        if (userConfig.autoStart) {
                            // Restarts when the service is already running, so the newly applied
                            // node configuration takes effect.
                            if (runningState) restartV2Ray() else startV2Ray()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "autoStart error: ${e.message}")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "autoLoginIfNeeded failed: ${e.message}")
                    // Falls back to a fixed text when the exception carries no message.
                    val evt = gson.toJson(mapOf("type" to "autoLoginFailed", "payload" to mapOf("msg" to (e.message ?: "自动登录失败"))))
                    handler.post { webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(evt) + ");", null) }
                }
            } finally {
                val payloadFalse = gson.toJson(mapOf("type" to "busy", "payload" to mapOf("op" to "autoLogin", "busy" to false)))
                handler.post { webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(payloadFalse) + ");", null) }
            }
        }

        /**
         * First call the page makes on load. hasUser is read before autoLoginIfNeeded, which runs
         * synchronously here, so this call can block on the network. willAutoLogin ends up true
         * only when credentials exist but the node cache is still empty after that attempt. This
         * call also starts the hourly status tick.
         */
        @JavascriptInterface
        fun getInitState(): String {
            val hasUser = userConfig.username.isNotEmpty() && userConfig.password.isNotEmpty()
            ensureDeviceName()
            startStatusTicker()
            if (hasUser) autoLoginIfNeeded()
            val willAutoLogin = hasUser && gameDataList.isEmpty()
            return gson.toJson(mapOf(
                "ok" to true,
                "login" to hasUser,
                "willAutoLogin" to willAutoLogin,
                "username" to userConfig.username,
                "selectGame" to userConfig.selectGame,
                "selectGroup" to userConfig.selectGroup,
                "selectNode" to userConfig.selectNode
            ))
        }

        /**
         * Switches the page to the login screen and hides the bottom navigation. It runs on the UI
         * thread because loadUrl and view visibility may only be changed there.
         */
        @JavascriptInterface
        fun openLogin() {
            runOnUiThread {
                webView.loadUrl("file:///android_asset/web/login.html")
                findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
            }
        }

        /**
         * Reverse of openLogin: loads the main page and shows the bottom navigation again.
         */
        @JavascriptInterface
        fun openMain() {
            runOnUiThread {
                webView.loadUrl("file:///android_asset/web/main.html")
                findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.VISIBLE
            }
        }

        /**
         * Logs in with the credentials from the page; missing keys become empty strings. Username,
         * password, token and salt are saved before nodes are checked, so the credentials are kept
         * even when the account has no nodes. It succeeds at the first game that has at least one
         * node: it reapplies the saved node if that node still exists and returns every distinct
         * game name. With no node in any game it returns ok false; any exception returns its
         * message.
         */
        @JavascriptInterface
        fun login(json: String): String {
            val m: Map<String, String> = gson.fromJson(json, LoginMapTypeToken().type)
            val u = User().apply {
                username = m["username"] ?: ""
                password = m["password"] ?: ""
            }
            return try {
                u.login()
                u.getNode()
                currentUser = u
                userConfig.username = u.username
                userConfig.password = m["password"] ?: ""
                userConfig.token = u.token
                userConfig.salt = u.salt
                MmkvManager.encodeUserConfig(userConfig)
                ensureDeviceName()
                gameDataList = gson.fromJson(u.nodeList.toString(), Array<GameData>::class.java)
                if (gameDataList.isNotEmpty()) {
                    for (g in gameDataList) {
                        if (g.nodeList.isNotEmpty()) {
                            try {
                                val savedNode = userConfig.selectNode
                                if (savedNode.isNotEmpty()) {
                                    val node = gameDataList.flatMap { it.nodeList }.firstOrNull { it.id == savedNode}
                                    if (node != null) {
                                        updateSelectionFromNodeWithPortSource(node)
                                    }
                                }
                            } catch (_: Exception) {}
                            val games = gameDataList.flatMap { it.nodeList }.map { it.gameName }.toSet().toList()
                            return gson.toJson(mapOf("ok" to true, "games" to games))
                        }
                    }
                }
                gson.toJson(mapOf("ok" to false, "msg" to "暂无可用节点，请先购买"))
            } catch (e: Exception) {
                gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "登录失败")))
            }
        }

        /**
         * Returns the stored username and password so the page can prefill its form. If reading
         * fails, it returns empty strings.
         */
        @JavascriptInterface
        fun getSavedCredentials(): String {
            return try {
                val u = userConfig.username ?: ""
                val p = userConfig.password ?: ""
                gson.toJson(mapOf("username" to u, "password" to p))
            } catch (_: Exception) {
                gson.toJson(mapOf("username" to "", "password" to ""))
            }
        }

        /**
         * Returns the installed versionName, or an empty name with ok false when the package
         * lookup fails.
         */
        @JavascriptInterface
        fun getAppVersion(): String {
            return try {
                val name = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
                gson.toJson(mapOf("ok" to true, "name" to name))
            } catch (_: Exception) {
                gson.toJson(mapOf("ok" to false, "name" to ""))
            }
        }

        @JavascriptInterface
        fun logout(): String {
            return gson.toJson(mapOf("ok" to true))
        }

        /**
         * JSON array of distinct game names. It is empty when not logged in or when loading fails.
         */
        @JavascriptInterface
        fun getGames(): String {
            val games = ensureGameData()
            return gson.toJson(games)
        }

        /**
         * Distinct groups for one game, in first-seen order. For example, nodes (A,g1), (A,g2),
         * (A,g1), (B,g3) with game A give [g1, g2]. An unknown game gives [].
         */
        @JavascriptInterface
        fun getGroups(game: String): String {
            ensureGameData()
            val groups =
                gameDataList.flatMap { g -> g.nodeList.filter { it.gameName == game }.map { it.group } }.toSet().toList()
            return gson.toJson(groups)
        }

        /**
         * Lists the nodes of one game and group that still have free capacity. All their ids are
         * sent in one comma-joined getWindow request, whose reply maps node id to current usage. A
         * node is dropped when its usage is at or above its twindow. A node missing from the reply
         * is kept. Any failure shows a toast and returns [].
         */
        @JavascriptInterface
        fun getNodes(json: String): String {
            val m: Map<String, String> = gson.fromJson(json, GetNodesMapTypeToken().type)
            val game = m["game"] ?: ""
            val group = m["group"] ?: ""
            ensureGameData()
            val nodes = gameDataList.flatMap { it.nodeList }.filter { it.gameName == game && it.group == group }
            if (nodes.isEmpty()) return gson.toJson(emptyList<String>())
            return try {
                val nodeIds = nodes.map { it.id }
                val nlist = nodeIds.joinToString(",")
                val windowJson = Lanledor.getWindow(userConfig.username, userConfig.deviceId, nlist, "")
                val windows: Map<String, Int> = gson.fromJson(windowJson, GetNodesTypeToken().type) ?: emptyMap()
                // For example, a node with twindow 3 and usage 3 is hidden, one with usage 2 is
                // shown, and one without an entry is shown. A shown node is labelled
                // "id-sortAddress", e.g. "12-hk01".
                val resultWithWindow = nodes.mapNotNull { node ->
                    val used = windows.get(node.id)
                    // 如果窗口使用量达到或超过上限（twindow），则不显示该节点
                    if (used != null && used >= node.twindow) null else mapOf("id" to node.id, "label" to "${node.id}-${node.sortAddress}")
                }
                gson.toJson(resultWithWindow)
            } catch (_: Exception) {
                runOnUiThread { this@MainWebActivity.toast("选择失败") }
                gson.toJson(emptyList<String>())
            }
        }

        /**
         * Lets the backend pick a node for a game, using getWindow in "dis" mode. Only the cached
         * tree is used here; ensureGameData is not called, so before nodes load the id list is
         * empty. A non-zero "choose" value is applied through selectNode; zero or a missing value
         * returns ok false.
         */
        @JavascriptInterface
        fun autoChoose(game: String): String {
            val nodeIds = gameDataList.flatMap { g -> g.nodeList.filter { it.gameName == game }.map { it.id } }
            val nlist = nodeIds.joinToString(",")
            val windowJson = Lanledor.getWindow(userConfig.username, userConfig.deviceId, nlist, "dis")
            return try {
                val m: Map<String, Int> = gson.fromJson(windowJson, AutoChooseTypeToken().type)
                if (m["choose"] != null && m["choose"] != 0) {
                    // The chosen id comes back as a number and is turned into the string form that
                    // node ids are compared against.
                    return selectNode(m["choose"].toString())
                }
                gson.toJson(mapOf("ok" to false, "msg" to "暂无可用节点，请先购买"))
            } catch (e: Exception) {
                gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "自动选择失败")))
            }
        }

        /**
         * Looks the id up in the cached tree only. It then hands the node to
         * AutoChangeIpHelper.applyNode together with userConfig and reports ok; an unknown id
         * returns ok false with a message.
         */
        @JavascriptInterface
        fun selectNode(nodeId: String): String {
            val node = gameDataList.flatMap { it.nodeList }.firstOrNull { it.id == nodeId}
            if (node == null) return gson.toJson(mapOf("ok" to false, "msg" to "节点不存在"))
            updateSelectionFromNodeWithPortSource(node)
            return gson.toJson(mapOf("ok" to true))
        }

        /**
         * Thin pass-through, so start() can hand the current SOCKS5 endpoint and credentials to
         * AutoChangeIpHelper before the service is launched.
         */
        private fun persistServerConfig(ip: String, portStr: String, user: String, pass: String) {
            AutoChangeIpHelper.persistServerConfig(ip, portStr, user, pass)
        }

        /**
         * Not exposed to scripts. selectNode, login and autoLoginIfNeeded all use it, so every
         * path that changes the selection goes through AutoChangeIpHelper.applyNode with the same
         * userConfig object.
         */
        fun updateSelectionFromNodeWithPortSource(node: Node) {
            AutoChangeIpHelper.applyNode(userConfig, node)
        }

        /**
         * Loads nodes if needed and reports whether any game exists. loggedIn reflects stored
         * credentials only in the failure branch; whenever games exist it is reported as true.
         */
        @JavascriptInterface
        fun ensureNodes(): String {
            val games = ensureGameData()
            val loggedIn = userConfig.username.isNotEmpty() && userConfig.password.isNotEmpty()
            return if (games.isEmpty()) gson.toJson(mapOf("ok" to false, "loggedIn" to loggedIn)) else gson.toJson(mapOf("ok" to true, "games" to games, "loggedIn" to true))
        }

        /**
         * Returns the stored game, group and node ids exactly as saved, with no check against the
         * current node tree.
         */
        @JavascriptInterface
        fun getSelection(): String {
            return gson.toJson(
                mapOf(
                    "game" to userConfig.selectGame, "group" to userConfig.selectGroup, "node" to userConfig.selectNode
                )
            )
        }

        /**
         * Label for a node id. A cached node gives its sortAddress (empty when null). Otherwise,
         * if the id is the selected node and a SOCKS5 ip is stored, it returns "ip:port", or just
         * the ip when no port is stored. Any other id is echoed back unchanged.
         */
        @JavascriptInterface
        fun getNodeLabel(nodeId: String): String {
            try { ensureGameData() } catch (_: Exception) {}
            val node = gameDataList.flatMap { it.nodeList }.firstOrNull { it.id == nodeId}
            if (node != null) return node.sortAddress ?: ""
            return try {
                val ip = userConfig.socks5Ip
                val port = userConfig.socks5Port
                if (userConfig.selectNode == nodeId && ip.isNotEmpty()) {
                    if (port.isNotEmpty()) "$ip:$port" else ip
                } else nodeId
            } catch (_: Exception) { nodeId }
        }

        /**
         * Refuses when no node is selected. It writes the current SOCKS5 settings for the service
         * and then either asks for VPN consent or starts the service directly. It returns ok as
         * soon as the request is made; the actual running state reaches the page later through the
         * "service" broadcast event.
         */
        @JavascriptInterface
        fun start(): String {
            if (userConfig.selectNode.isEmpty()) return gson.toJson(mapOf("ok" to false, "msg" to "未选择节点"))
            persistServerConfig(userConfig.socks5Ip, userConfig.socks5Port, userConfig.socks5User, userConfig.socks5Pass)
            // prepare returns an intent when the user still has to grant VPN consent, and null
            // when consent is already held.
            val intent = VpnService.prepare(this@MainWebActivity)
            if (intent != null) {
                requestVpnPermission.launch(intent)
            } else {
                if (V2RayServiceManager.v2rayPoint.isRunning) restartV2Ray() else startV2Ray()
            }
            return gson.toJson(mapOf("ok" to true))
        }

        /**
         * Asks the service to stop and returns at once. runningState only changes when the stop
         * broadcast arrives.
         */
        @JavascriptInterface
        fun stop(): String {
            Utils.stopVService(this@MainWebActivity)
            return gson.toJson(mapOf("ok" to true))
        }

        /**
         * Delegates to restartV2Ray, which chooses between a plain start and a stop-then-start
         * based on runningState.
         */
        @JavascriptInterface
        fun restart(): String {
            restartV2Ray()
            return gson.toJson(mapOf("ok" to true))
        }

        /**
         * The speed text comes from Lanledor.getTransferByte. Throwable is caught, so Errors as
         * well as Exceptions fall back to "0B".
         */
        @JavascriptInterface
        fun status(): String {
            val s = try {
                Lanledor.getTransferByte()
            } catch (_: Throwable) {
                "0B"
            }
            return gson.toJson(mapOf("running" to runningState, "speed" to s))
        }

        /**
         * Stored inverted: global mode on means the per-app proxy preference is false, and global
         * mode off means it is true.
         */
        @JavascriptInterface
        fun setGlobalMode(enabled: Boolean): String {
            MmkvManager.settingsStorage.encode("pref_per_app_proxy", !enabled)
            return gson.toJson(mapOf("ok" to true))
        }

        /**
         * The preference defaults to false, so global mode reads as on until the page turns it
         * off.
         */
        @JavascriptInterface
        fun getGlobalMode(): String {
            val enabled = !MmkvManager.settingsStorage.decodeBool("pref_per_app_proxy", false)
            return gson.toJson(mapOf("global" to enabled))
        }

        /**
         * Reports the autoStart flag that autoLoginIfNeeded checks before starting the service.
         */
        @JavascriptInterface
        fun getAutoStart(): String {
            return try {
                gson.toJson(mapOf("autoStart" to userConfig.autoStart))
            } catch (_: Exception) { gson.toJson(mapOf("autoStart" to false)) }
        }

        @JavascriptInterface
        fun setAutoStart(enabled: Boolean): String {
            return try {
                userConfig.autoStart = enabled
                MmkvManager.encodeUserConfig(userConfig)
                gson.toJson(mapOf("ok" to true))
            } catch (e: Exception) { gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "error"))) }
        }

        /**
         * The receiver reads this flag after a successful service start to decide whether to send
         * the app to the home screen.
         */
        @JavascriptInterface
        fun getMinAfterStart(): String {
            return try { gson.toJson(mapOf("minAfterStart" to userConfig.minAfterStart)) } catch (_: Exception) { gson.toJson(mapOf("minAfterStart" to false)) }
        }

        /**
         * Reports 30 minutes whenever the stored interval is zero or negative. Reading never
         * writes that default back.
         */
        @JavascriptInterface
        fun getAutoChangeIp(): String {
            return try {
                gson.toJson(mapOf("autoChangeIp" to userConfig.autoChangeIp, "minutes" to if (userConfig.autoChangeIpMinutes > 0) userConfig.autoChangeIpMinutes else 30))
            } catch (_: Exception) { gson.toJson(mapOf("autoChangeIp" to false, "minutes" to 30)) }
        }

        /**
         * Also saves 30 minutes when the stored interval is zero or negative, so after this call a
         * positive interval is always stored.
         */
        @JavascriptInterface
        fun setAutoChangeIp(enabled: Boolean): String {
            return try {
                userConfig.autoChangeIp = enabled
                if (userConfig.autoChangeIpMinutes <= 0) userConfig.autoChangeIpMinutes = 30
                MmkvManager.encodeUserConfig(userConfig)
                gson.toJson(mapOf("ok" to true))
            } catch (e: Exception) { gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "error"))) }
        }

        /**
         * Accepts 1 to 1440 minutes inclusive, where 1440 is one day. For example, 0 or 1441 are
         * rejected with a message and nothing is saved.
         */
        @JavascriptInterface
        fun setAutoChangeIpMinutes(minutes: Int): String {
            return try {
                if (minutes < 1 || minutes > 1440) return gson.toJson(mapOf("ok" to false, "msg" to "间隔需在 1~1440 分钟之间"))
                userConfig.autoChangeIpMinutes = minutes
                MmkvManager.encodeUserConfig(userConfig)
                gson.toJson(mapOf("ok" to true))
            } catch (e: Exception) { gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "error"))) }
        }

        @JavascriptInterface
        fun setMinAfterStart(enabled: Boolean): String {
            return try {
                userConfig.minAfterStart = enabled
                MmkvManager.encodeUserConfig(userConfig)
                gson.toJson(mapOf("ok" to true))
            } catch (e: Exception) { gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "error"))) }
        }

        /**
         * Reports the stored bind flag, or false if reading it fails.
         */
        @JavascriptInterface
        fun getDeviceBind(): String {
            return try {
                gson.toJson(mapOf("deviceBind" to userConfig.bind))
            } catch (_: Exception) {
                gson.toJson(mapOf("deviceBind" to false))
            }
        }

        /**
         * Saves the flag every time, but only a change triggers follow-up work. That work runs in
         * a coroutine on the IO dispatcher: setDeviceBind is called with the bridge, then the
         * service restarts if it is running. The method returns ok without waiting for that
         * coroutine.
         */
        @JavascriptInterface
        fun setDeviceBind(enabled: Boolean): String {
            return try {
                val changed = userConfig.bind != enabled
                userConfig.bind = enabled
                MmkvManager.encodeUserConfig(userConfig)
                if (changed) {
                    try {
                        // 绑定状态变化后重启服务以应用新配置
                        CoroutineScope(Dispatchers.IO).launch { setDeviceBind(this@AndroidBridge); if (runningState) restartV2Ray() }
                    } catch (_: Exception) {
                    }
                }
                gson.toJson(mapOf("ok" to true))
            } catch (e: Exception) {
                gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "error")))
            }
        }

        /**
         * Lowercase hex MD5 of the UTF-8 bytes, two characters per byte, so always 32 characters
         * on success. Any failure gives an empty string.
         */
        private fun md5Hex(data: String): String {
            return try {
                val md = MessageDigest.getInstance("MD5")
                val digest = md.digest(data.toByteArray(Charsets.UTF_8))
                digest.joinToString("") { b -> String.format("%02x", b) }
            } catch (_: Exception) { "" }
        }

        /**
         * Returns the 16 characters at positions 8 to 23 of the 32-character hash, not the raw
         * stored id. A shorter hash, which here can only be the empty failure result, is returned
         * as is.
         */
        @JavascriptInterface
        fun getDeviceId(): String {
            return try {
                val raw = userConfig.deviceId
                val hex = md5Hex(raw)
                if (hex.length >= 24) hex.substring(8, 24) else hex
            } catch (_: Exception) {
                ""
            }
        }

        /**
         * Fills a default name first if none is stored, so the page normally gets a non-empty
         * name.
         */
        @JavascriptInterface
        fun getDeviceName(): String {
            return try {
                ensureDeviceName()
                userConfig.deviceName
            } catch (_: Exception) {
                ""
            }
        }

        /**
         * Removes all whitespace, not just the ends: "My Phone 2" becomes "MyPhone2". An empty
         * result or more than 32 characters is rejected. The name is saved, and the service
         * restarted if running, only when it actually changed.
         */
        @JavascriptInterface
        fun setDeviceName(name: String): String {
            return try {
                val cleaned = name.replace(Regex("\\s+"), "")
                if (cleaned.isEmpty()) return gson.toJson(mapOf("ok" to false, "msg" to "设备名称不能为空"))
                if (cleaned.length > 32) return gson.toJson(mapOf("ok" to false, "msg" to "设备名称过长"))
                if (userConfig.deviceName != cleaned) {
                    userConfig.deviceName = cleaned
                    MmkvManager.encodeUserConfig(userConfig)
                    if (runningState) restartV2Ray()
                }
                gson.toJson(mapOf("ok" to true))
            } catch (e: Exception) {
                gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "保存失败")))
            }
        }

        /**
         * Measures delay only while the service is running. If the first test URL gives -1, it
         * retries once with the alternate URL from getDelayTestUrl(true). The result -1 means no
         * measurement, and ok is false.
         */
        @JavascriptInterface
        fun testDelay(): String {
            return try {
                var delay = -1L
                if (runningState) {
                    try {
                        delay = V2RayServiceManager.v2rayPoint.measureDelay(Utils.getDelayTestUrl())
                        if (delay == -1L) {
                            try { delay = V2RayServiceManager.v2rayPoint.measureDelay(Utils.getDelayTestUrl(true)) } catch (_: Exception) {}
                        }
                    } catch (_: Exception) { delay = -1L }
                }
                gson.toJson(mapOf("ok" to (delay != -1L), "ms" to delay))
            } catch (_: Exception) {
                gson.toJson(mapOf("ok" to false, "ms" to -1))
            }
        }

        /**
         * Opens the per-app proxy settings screen on top of this activity.
         */
        @JavascriptInterface
        fun openPerAppProxy() {
            startActivity(Intent(this@MainWebActivity, PerAppProxyActivity::class.java))
        }

        /**
         * Opens the web page activity with the session token in the "userToken" extra.
         */
        @JavascriptInterface
        fun openRegion() {
            val i = Intent(this@MainWebActivity, WebViewActivity::class.java).apply { putExtra("userToken",  userConfig.token) }
            startActivity(i)
        }

        /**
         * Same target and "username" extra as the device tab in the bottom navigation.
         */
        @JavascriptInterface
        fun openDevice() {
            val u = Lanledor.getUsername(userConfig.username)
            val i = Intent(this@MainWebActivity, WebViewActivity::class.java).apply { putExtra("username", u) }
            startActivity(i)
        }

        /**
         * Page scripts run off the UI thread, so the toast is posted there.
         */
        @JavascriptInterface
        fun toast(msg: String) {
            runOnUiThread { this@MainWebActivity.toast(msg) }
        }

        /**
         * Sends an IP lookup request through the selected SOCKS5 endpoint, so the answer describes
         * the address seen through that endpoint. Parsed fields are joined with single spaces. An
         * unparsable reply or a reply without data gives ok false.
         */
        @JavascriptInterface
        fun testNode(): String {
            return try {
                val ip = userConfig.socks5Ip
                val port = userConfig.socks5Port
                val user = userConfig.socks5User
                val pass = userConfig.socks5Pass
                if (ip.isEmpty() || port.isEmpty()) return gson.toJson(mapOf("ok" to false, "msg" to "请先选择节点"))
                val addr = "$ip:$port"
                val responseBySocks5 = Lanledor.getResponseBySocks5(addr.trim(), user, pass, "https://www.cz88.net/api/cz88/ip/base?ip=")
                val obj = try { gson.fromJson(responseBySocks5, IpInfo::class.java) } catch (_: Exception) { null }
                if (obj != null && obj.data != null) {
                    val d = obj.data!!
                    return gson.toJson(mapOf("ok" to true, "msg" to arrayOf(d.ip, d.province, d.city, d.districts, d.isp).joinToString(" ")))
                }
                gson.toJson(mapOf("ok" to false, "msg" to "请求失败"))
            } catch (e: Exception) {
                gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "请求失败")))
            }
        }

        /**
         * Checks that a node, a device id and a logged-in user exist, marks the page busy, and
         * launches changeIpCoroutine on the IO dispatcher. It returns ok before the change
         * finishes; the coroutine receives the activity and the bridge for its own follow-up. If
         * setup throws, busy is cleared here.
         */
        @JavascriptInterface
        fun changeIp(): String {
            return try {
                val nodeId = userConfig.selectNode
                val deviceId = userConfig.deviceId
                if (nodeId.isEmpty() || deviceId.isEmpty()) return gson.toJson(mapOf("ok" to false, "msg" to "请先选择节点"))
                val user = currentUser
                if (user == null) return gson.toJson(mapOf("ok" to false, "msg" to "请先登录"))
                try {
                    val evt = gson.toJson(mapOf("type" to "busy", "payload" to mapOf("op" to "changeIp", "busy" to true)))
                    handler.post { webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(evt) + ");", null) }
                } catch (_: Exception) {}
                CoroutineScope(Dispatchers.IO).launch { changeIpCoroutine(user, nodeId, deviceId, this@MainWebActivity, this@AndroidBridge) }
                gson.toJson(mapOf("ok" to true))
            } catch (e: Exception) {
                try {
                    val evtF = gson.toJson(mapOf("type" to "busy", "payload" to mapOf("op" to "changeIp", "busy" to false)))
                    handler.post { webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(evtF) + ");", null) }
                } catch (_: Exception) {}
                gson.toJson(mapOf("ok" to false, "msg" to (e.message ?: "更换失败")))
            }
        }

        @JavascriptInterface
        fun getCurrentIpMasked(): String {
            return try {
                var ip = userConfig.socks5Ip
                if (ip.isEmpty()) return gson.toJson(mapOf("ok" to false))
                try {
                    val parts = ip.split('.')
                    if (parts.size == 4) {
                        ip = "*.*.${parts[2]}.${parts[3]}"
                    }
                } catch (_: Exception) {}
                gson.toJson(mapOf("ok" to true, "ip" to ip))
            } catch (_: Exception) { gson.toJson(mapOf("ok" to false)) }
        }

        /**
         * Returns the stored server id, falling back to the selected node id when it is null or
         * reading it fails.
         */
        @JavascriptInterface
        fun getServerId(): String {
            return try {
                userConfig.serverId ?: userConfig.selectNode
            } catch (_: Exception) { userConfig.selectNode }
        }

        /**
         * Whole days until the selected node's etime, which is read as epoch seconds and rounded
         * down. For example, 200000 seconds left gives 2 days. A time already past gives 0 with ok
         * true. A missing node, missing etime or non-numeric etime gives ok false.
         */
        @JavascriptInterface
        fun getRemainingDays(): String {
            try { ensureGameData() } catch (_: Exception) {}
            return try {
                val nodeId = userConfig.selectNode
                if (nodeId.isEmpty()) return gson.toJson(mapOf("ok" to false, "days" to 0))
                val node = gameDataList.flatMap { it.nodeList }.firstOrNull { it.id == nodeId }
                val etime = node?.etime
                if (etime == null) return gson.toJson(mapOf("ok" to false, "days" to 0))
                val endSec = etime.toLongOrNull() ?: return gson.toJson(mapOf("ok" to false, "days" to 0))
                val nowSec = System.currentTimeMillis() / 1000
                val leftSec = endSec - nowSec
                val days = if (leftSec <= 0) 0 else (leftSec / 86400).toInt()
                gson.toJson(mapOf("ok" to true, "days" to days))
            } catch (_: Exception) { gson.toJson(mapOf("ok" to false, "days" to 0)) }
        }
    }

    /**
     * The main tab only consumes the tap. The other two tabs open WebViewActivity, reusing an
     * existing instance through REORDER_TO_FRONT, and put the highlight back on the main tab with
     * the listener detached. The launch is posted so it runs after the selection change finishes.
     * Errors while wiring are ignored.
     */
    private fun setupBottomNav() {
        try {
            val nav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            nav.selectedItemId = R.id.nav_main
            bottomNavListener = NavigationBarView.OnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.nav_main -> true
                    R.id.nav_web -> {
                        val i = Intent(this, WebViewActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }
                        nav.setOnItemSelectedListener(null)
                        nav.selectedItemId = R.id.nav_main
                        nav.setOnItemSelectedListener(bottomNavListener)
                        nav.post { startActivity(i) }
                        true
                    }
                    R.id.nav_device -> {
                        val u = Lanledor.getUsername(MmkvManager.decodeUserConfig().username)
                        // The device tab additionally passes the username returned by
                        // Lanledor.getUsername, matching openDevice in the bridge.
                        val i = Intent(this, WebViewActivity::class.java).apply { putExtra("username", u); addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }
                        nav.setOnItemSelectedListener(null)
                        nav.selectedItemId = R.id.nav_main
                        nav.setOnItemSelectedListener(bottomNavListener)
                        nav.post { startActivity(i) }
                        true
                    }
                    else -> false
                }
            }
            nav.setOnItemSelectedListener(bottomNavListener)
        } catch (_: Exception) { }
    }

    /**
     * Enables JavaScript, DOM storage, file and content access, and mixed content. It also accepts
     * cookies, including third-party ones, for this view.
     */
    private fun setupWebView() {
        val s = webView.settings
        s.javaScriptEnabled = true
        s.domStorageEnabled = true
        s.loadsImagesAutomatically = true
        s.allowFileAccess = true
        s.allowContentAccess = true
        s.cacheMode = WebSettings.LOAD_DEFAULT
        s.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        CookieManager.getInstance().setAcceptCookie(true)
        webView.webViewClient = WebViewClient()
        // Page console output is forwarded to Logcat with its source and line, because a bare
        // WebView shows it nowhere else.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val msg = consoleMessage?.message() ?: ""
                val src = consoleMessage?.sourceId() ?: ""
                val line = consoleMessage?.lineNumber() ?: -1
                Log.d(TAG, "JSConsole: $msg @$src:$line")
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    /**
     * Pushes a "status" event with the current traffic text immediately and then once every
     * 3,600,000 ms, which is one hour. It runs on the main looper because it calls
     * evaluateJavascript directly. onDestroy removes the pending run.
     */
    private fun startStatusTicker() {
        if (statusTickerStarted) return
        statusTickerStarted = true
        statusTicker = object : Runnable {
            override fun run() {
                val s = try {
                    Lanledor.getTransferByte()
                } catch (_: Throwable) { "0B" }
                val payload = mapOf("speed" to s)
                val evt = gson.toJson(mapOf("type" to "status", "payload" to payload))
                webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(evt) + ");", null)
                handler.postDelayed(this, 3600000)
            }
        }
        handler.post(statusTicker!!)
    }

    /**
     * Posted to the main thread, because bridge methods call it from background threads.
     */
    private fun startV2Ray() {
        handler.post { V2RayServiceManager.startV2Ray(this) }
    }

    /**
     * The running check happens when the posted block runs, not when it is posted. If running, it
     * stops the service and starts it again 800 ms later, so the start comes after the stop. If
     * not running, it simply starts.
     */
    internal fun restartV2Ray() {
        handler.post {
            if (runningState) {
                Utils.stopVService(this)
                handler.postDelayed({ startV2Ray() }, 800)
            } else {
                startV2Ray()
            }
        }
    }

    /**
     * The null check keeps the receiver from being registered twice. Each broadcast carries an int
     * "key" and an optional serializable "content". Start and stop results update runningState and
     * tell the page. A successful start may also minimize the app. An automatic IP change reloads
     * the configuration and refreshes the page's selection.
     */
    private fun registerServiceReceiver() {
        try {
            if (serviceReceiver != null) return
            serviceReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val key = intent?.getIntExtra("key", 0) ?: 0
                    val action = intent?.action
                    // Reading the extra is wrapped in try, so a failed read counts as no content.
                    val content = try { intent?.getSerializableExtra("content") } catch (_: Exception) { null }
                    Log.d(TAG, "Broadcast received: action=$action, key=$key, content=${content?.toString() ?: "null"}")
                    
                    when (key) {
                        V2RayServiceManager.MSG_STATE_START_SUCCESS -> {
                            runningState = true
                            emitToWeb("service", mapOf("running" to true))

                            try {
                                val cfg = MmkvManager.decodeUserConfig()
                                if (cfg.minAfterStart) {
                                    Log.d(TAG, "minimize after start: true")
                                    minimizeApp()
                                } else {
                                    Log.d(TAG, "minimize after start: false")
                                }
                            } catch (_: Exception) { }
                        }
                        V2RayServiceManager.MSG_STATE_STOP_SUCCESS -> {
                            runningState = false
                            emitToWeb("service", mapOf("running" to false))
                        }
                        V2RayServiceManager.MSG_STATE_RUNNING -> {
                            runningState = true
                            emitToWeb("service", mapOf("running" to true))
                        }
                        V2RayServiceManager.MSG_STATE_NOT_RUNNING -> {
                            runningState = false
                            emitToWeb("service", mapOf("running" to false))
                        }
                        V2RayServiceManager.MSG_AUTO_CHANGE_IP -> {
                            try {
                                // The change was made outside the bridge, so the bridge's
                                // in-memory copy is replaced before it is read.
                                bridge.userConfig = MmkvManager.decodeUserConfig()
                                val cfg = bridge.userConfig
                                
                                val result = content?.toString()
                                if (result != null && result.startsWith("ok")) {
                                    val ipPortInfo = result.removePrefix("ok:")
                                    val label = if (ipPortInfo.isNotEmpty()) {
                                        ipPortInfo
                                    } else {
                                        run {
                                            val ip = cfg.socks5Ip
                                            val port = cfg.socks5Port
                                            if (port.isNotEmpty()) "$ip:$port" else ip
                                        }
                                    }
                                    val msg = mapOf(
                                        "ok" to true,
                                        "selection" to mapOf(
                                            "node" to cfg.selectNode,
                                            "label" to label,
                                            "game" to cfg.selectGame,
                                            "group" to cfg.selectGroup
                                        )
                                    )
                                    emitToWeb("login", msg)
                                    this@MainWebActivity.toast("已自动更换 IP")
                                } else {
                                    this@MainWebActivity.toast("自动换 IP 失败: ${result ?: ""}")
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "auto change ip ui refresh error: ${e.message}")
                            }
                        }
                        else -> {
                            Log.d(TAG, "Broadcast received: unhandled key=$key")
                        }
                    }
                }
            }
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            val filter = IntentFilter(V2RayServiceManager.ACTION_ACTIVITY)
            val receiver = serviceReceiver ?: return
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            Log.d(TAG, "Requesting initial state: MSG_REGISTER_CLIENT")
            // Asks the service to report its current state, so runningState and the power button
            // are correct even if the service was already running when this activity started.
            MessageUtil.sendMsg2Service(this, V2RayServiceManager.MSG_REGISTER_CLIENT, "")
        } catch (_: Exception) {}
    }

    /**
     * Unregisters the receiver and cancels the pending status tick, so neither touches this
     * activity or its WebView after destruction.
     */
    override fun onDestroy() {
        try { serviceReceiver?.let { unregisterReceiver(it) } } catch (_: Exception) {}
        serviceReceiver = null
        statusTicker?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * Sends a typed event to the page on the main thread, double-encoded like the other events.
     * For "service" events it also sets the power icon and the status text directly in the DOM,
     * inside a try in the page, so the button reflects the state even when the page does not
     * handle the event. Only a payload value exactly equal to true counts as running.
     */
    internal fun emitToWeb(type: String, payload: Map<String, Any?>) {
        val evt = gson.toJson(mapOf("type" to type, "payload" to payload))
        Log.d(TAG, "emitToWeb: type=$type, payload=$payload")
        handler.post {
            webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + gson.toJson(evt) + ");", null)
            if (type == "service") {
                val running = (payload["running"] == true)
                val js = if (running) {
                    "try{document.getElementById('btnIcon').src='file:///android_asset/web/assets/power_on.png?t=1';document.getElementById('statusHint').innerText='已启动，点击关闭'}catch(e){}"
                } else {
                    "try{document.getElementById('btnIcon').src='file:///android_asset/web/assets/power_off.png?t=0';document.getElementById('statusHint').innerText='未启动，点击启动'}catch(e){}"
                }
                Log.d(TAG, "emitToWeb fallback icon js running=" + running)
                webView.evaluateJavascript(js, null)
            }
        }
    }

    /**
     * Launches the home screen, which sends this task to the background without finishing it.
     */
    private fun minimizeApp() {
        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
        } catch (_: Exception) { }
    }

    /**
     * Syncs the device id immediately when both storage permissions are held; otherwise requests
     * them with code 100. onRequestPermissionsResult finishes the sync.
     */
    private fun requestDeviceIdPermissionIfNeeded() {
        try {
            val w = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val r = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            if (w && r) {
                syncDeviceIdFromExternalStorage()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 100)
            }
        } catch (_: Exception) { }
    }

    /**
     * Syncs only for request code 100 and only when every permission in the request was granted.
     * Other codes, such as 1011 for notifications, get no follow-up here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) syncDeviceIdFromExternalStorage()
    }

    /**
     * Reconciles the device id with a text file in shared external storage. If the file exists and
     * holds a different non-empty id, the file wins: the id is saved and the bridge's copy
     * replaced. If the file is missing, its directory is created and the current id written to it.
     * Any error is ignored.
     */
    private fun syncDeviceIdFromExternalStorage() {
        try {
            val cfg = MmkvManager.decodeUserConfig()
            val root = Environment.getExternalStorageDirectory()
            val dir = File(root.absolutePath + "/MyAppData")
            val f = File(dir, "liangzi.client.devid.txt")
            if (f.exists()) {
                val s = f.readText()
                if (s.isNotEmpty() && s != cfg.deviceId) {
                    cfg.deviceId = s
                    MmkvManager.encodeUserConfig(cfg)
                    bridge.userConfig = cfg
                }
            } else {
                if (!dir.exists()) dir.mkdirs()
                FileOutputStream(f).use { it.write(cfg.deviceId.toByteArray(Charsets.UTF_8)) }
            }
        } catch (_: Exception) { }
    }

    /**
     * On API 33 and later, the notification permission is requested on every launch; a permission
     * already granted returns without a prompt.
     */
    private fun requestNotificationPermissionIfNeeded() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1011)
            }
        } catch (_: Exception) { }
    }

    /**
     * From API 23, when the app is not exempt from battery optimization, opens the system dialog
     * for this package. It is asked on every launch until the user grants the exemption.
     */
    private fun requestIgnoreBatteryOptimizationsIfNeeded() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager
                val ok = pm?.isIgnoringBatteryOptimizations(packageName) == true
                if (!ok) {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                }
            }
        } catch (_: Exception) { }
    }
}
