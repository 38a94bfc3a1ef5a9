// The phone stand-in: starts the app under Robolectric as Android would (the manifest's launcher
// activity, started activities and services, the VPN consent, broadcasts, time) and lets a user
// act on it, one command a line from a file or standard input:
//   Android.<method>(args)   a bridge call on the shown WebView, args as JSON values
//   click <id or shown text> | type <id> <text> | nav <menu item id> | start <Activity class> | back
//   dialog <ok|cancel> | wait <seconds> (time passes on the phone) | sleep <ms> (real time)
//   show (the shown screen's texts and ticks) | storage <path> [text] (a file on shared storage)
// It prints each answer, each event sent to the page, toasts, dialogs, started activities and URLs.
// Besides this app, the apps that -Dphone.apps names (package names, comma-separated) are installed.
package stubs

import android.app.Activity
import android.app.AlertDialog
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Phone {
    private val app get() = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private var shownLog = 0
    private var shownToasts = 0
    private var shownDialog: android.app.Dialog? = null
    /** Intents for other apps (home screen, settings, install page), oldest first. */
    val outside = ArrayList<Intent>()

    val top: Activity get() = activities.lastOrNull()?.get() ?: error("no screen: the app is closed")

    /** Runs the app through the commands; what it shows goes to out. */
    @Test fun session() {
        val script = System.getProperty("phone.script", "-")
        val lines = if (script == "-") generateSequence(::readLine).toList() else File(script).readLines()
        for (p in System.getProperty("phone.apps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = p
                applicationInfo = ApplicationInfo().apply {
                    packageName = p
                    nonLocalizedLabel = p.substringAfterLast('.').replaceFirstChar { it.uppercase() }
                }
            })
        }
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Thread.sleep(300)
        settle()
        for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            try { run(line) } catch (e: Throwable) { println("  error: ${(e as? java.lang.reflect.InvocationTargetException)?.cause ?: e}") }
            settle()
        }
    }

    fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        ShadowVpnService.setPrepareResult(Intent().setComponent(VPN_CONSENT))
        activities.add(Robolectric.buildActivity(cls, intent).setup())
        println("  activity ${cls.simpleName}")
    }

    fun run(line: String) {
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "")
        when {
            line.startsWith("Android.") -> println("  = " + call(line))
            word == "click" -> (layout().let { top.findViewById<View>(id(rest)) } ?: shown(rest)).performClick()
            word == "type" -> view<EditText>(rest.substringBefore(' ')).setText(rest.substringAfter(' ', ""))
            word == "nav" -> view<BottomNavigationView>("bottom_navigation").selectedItemId = id(rest)
            word == "start" -> launch(Intent().setClassName(app, if ('.' in rest) rest else "com.cysazo.android.ui.$rest"))
            word == "back" -> { top.finish(); activities.removeAt(activities.size - 1).pause().stop().destroy() }
            word == "dialog" -> (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { d -> d.isShowing && activities.any { it.get() === activityOf(d.context) } }
                ?.getButton(if (rest == "ok") AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE)
                ?.takeIf { it.visibility == View.VISIBLE }?.performClick() ?: println("  no $rest button shown")
            word == "show" -> { layout(); texts(top.window.decorView).forEach { println("  | $it") } }
            word == "storage" -> File(Environment.getExternalStorageDirectory(), rest.substringBefore(' ')).let { f ->
                if (' ' in rest) f.apply { parentFile?.mkdirs() }.writeText(rest.substringAfter(' '))
                else println("  " + if (f.exists()) f.readText() else "no file ${f.path}")
            }
            word == "wait" -> repeat(rest.toInt()) { ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); settle() }
            word == "sleep" -> { Thread.sleep(rest.toLong()); settle() }
            else -> println("  unknown command")
        }
    }

    /** A bridge call as the page makes it: Android.method(json, args). */
    fun call(line: String): String? {
        val name = line.removePrefix("Android.").substringBefore('(')
        val args = JsonParser.parseString("[" + line.substringAfter('(').removeSuffix(")") + "]").asJsonArray
        val bridge = shadowOf(view<WebView>(webViewId())).getJavascriptInterface("Android")
        val m = bridge.javaClass.methods.first { it.name == name && it.parameterCount == args.size() }
        val values = m.parameterTypes.mapIndexed { i, t ->
            val a = args[i]
            when (t) {
                Boolean::class.javaPrimitiveType -> a.asBoolean
                Int::class.javaPrimitiveType -> a.asInt
                else -> if (a.isJsonPrimitive) a.asString else a.toString()
            }
        }
        return m.invoke(bridge, *values.toTypedArray())?.toString()
    }

    private fun webViewId() = if (top.findViewById<View>(id("webview")) != null) "webview" else "webView"

    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    private fun <T : View> view(name: String): T = layout().let { top.findViewById(id(name)) ?: error("no view $name") }

    /** Measures and lays out the shown screen on the phone's display, as a frame would. */
    private fun layout() = top.window.decorView.run {
        val d = app.resources.displayMetrics
        measure(View.MeasureSpec.makeMeasureSpec(d.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(d.heightPixels, View.MeasureSpec.EXACTLY))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    private tailrec fun activityOf(c: Context): Context = if (c is ContextWrapper && c !is Activity) activityOf(c.baseContext) else c

    /** The clickable view that shows this text, or holds the view that shows it (a list row). */
    private fun shown(text: String): View {
        val found = ArrayList<View>()
        top.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var v = found.firstOrNull { (it as TextView).text.toString() == text } ?: error("no view $text")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return v
    }

    /** The visible texts and ticks under v, top to bottom; a horizontal row on one line. */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is CompoundButton -> listOf(((if (v.isChecked) "[x] " else "[ ] ") + v.text).trimEnd())
        v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }.let {
            if (v is LinearLayout && v.orientation == LinearLayout.HORIZONTAL && it.isNotEmpty()) listOf(it.joinToString("  ")) else it
        }
        else -> emptyList()
    }

    /** Lets the phone run what is due, then does what Android would with what the app asked for. */
    fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            val a = shadowOf(app)
            var busy = false
            a.nextStartedService?.let { busy = true; startService(it) }
            val asking = activities.lastOrNull()?.get()
            val asked = ArrayList<ShadowActivity.IntentForResult>()
            while (asking != null) {
                val r = shadowOf(asking).nextStartedActivityForResult ?: break
                if (r.requestCode >= 0) asked.add(r)
            }
            if (asked.isNotEmpty()) busy = true
            while (true) {
                val i = a.nextStartedActivity ?: break
                busy = true
                if (asked.any { it.intent.filterEquals(i) }) continue
                if (i.component?.packageName == app.packageName) launch(i)
                else outside.add(i).also { println("  started ${i.action} ${i.dataString ?: ""} ${i.categories ?: ""}".trimEnd()) }
            }
            for (r in asked) grant(asking!!, r.intent)
            if (!busy) return@repeat
        }
        report()
    }

    /** The user says yes: to the VPN, or to the permissions asked for, which the phone then grants. */
    private fun grant(act: Activity, i: Intent) {
        val names = i.getStringArrayExtra(PERMISSION_NAMES)
        if (names != null) shadowOf(app).grantPermissions(*names)
        println("  consent ${if (i.component == VPN_CONSENT) "VPN" else names?.joinToString() ?: i.toString()}: granted")
        val data = names?.let { Intent().putExtra(PERMISSION_NAMES, it).putExtra(PERMISSION_RESULTS, IntArray(it.size)) }
        shadowOf(act).receiveResult(i, Activity.RESULT_OK, data)
    }

    private fun startService(i: Intent) {
        val cls = Class.forName(i.component!!.className).asSubclass(Service::class.java)
        Robolectric.buildService(cls, i).create().startCommand(0, 1)
        println("  service ${cls.simpleName} started")
    }

    private fun report() {
        val log = ShadowPageWebView.log
        while (shownLog < log.size) {
            val s = log[shownLog++]
            println("  " + s.replace(Regex("^js window.onNativeEvent && window.onNativeEvent\\((.*)\\);$")) {
                "event " + JsonParser.parseString(it.groupValues[1]).asString
            })
        }
        val toasts = ShadowToast.shownToastCount()
        if (toasts > shownToasts) {
            shownToasts = toasts
            println("  toast ${ShadowToast.getTextOfLatestToast()}")
        }
        val d = ShadowDialog.getLatestDialog()
        if (d != null && d !== shownDialog && d.isShowing) {
            shownDialog = d
            val sd = shadowOf(d as AlertDialog)
            println("  dialog ${sd.title}: ${sd.message}")
        }
    }

    companion object {
        /** The system's VPN consent dialog, as VpnService.prepare names it. */
        val VPN_CONSENT = ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

        /** mvn exec:java entry: runs the session under Robolectric; the first argument names the script. */
        @JvmStatic fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            if (args.isNotEmpty()) System.setProperty("phone.script", args[0])
            val r = JUnitCore.runClasses(Phone::class.java)
            r.failures.forEach { println(it.trace) }
            System.exit(if (r.wasSuccessful()) 0 else 1)
        }
    }
}
