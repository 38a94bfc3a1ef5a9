// The phone stand-in: starts the app under Robolectric as Android would (the manifest's launcher
// activity, started activities and services, the VPN consent, broadcasts, time) and lets a user
// act on it, one command a line from a file or standard input:
//   Android.<method>(args)   a bridge call on the shown WebView, args as JSON values
//   click <id> | type <id> <text> | nav <menu item id> | start <Activity class> | back
//   dialog <ok|cancel> | wait <seconds> (time passes on the phone) | sleep <ms> (real time)
// It prints each answer, each event sent to the page, toasts, dialogs, started activities and URLs.
package stubs

import android.app.Activity
import android.app.AlertDialog
import android.app.Service
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Phone {
    private val app get() = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<Activity>()
    private var shownLog = 0
    private var shownToasts = 0
    private var shownDialog: android.app.Dialog? = null
    /** Intents for other apps (home screen, settings, install page), oldest first. */
    val outside = ArrayList<Intent>()

    val top: Activity get() = activities.last()

    /** Runs the app through the commands; what it shows goes to out. */
    @Test fun session() {
        val script = System.getProperty("phone.script", "-")
        val lines = if (script == "-") generateSequence(::readLine).toList() else File(script).readLines()
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            try { run(line) } catch (e: Throwable) { println("  error: ${(e as? java.lang.reflect.InvocationTargetException)?.cause ?: e}") }
            settle()
        }
    }

    fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        activities.add(Robolectric.buildActivity(cls, intent).setup().get())
        println("  activity ${cls.simpleName}")
    }

    fun run(line: String) {
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "")
        when {
            line.startsWith("Android.") -> println("  = " + call(line))
            word == "click" -> view<View>(rest).performClick()
            word == "type" -> view<EditText>(rest.substringBefore(' ')).setText(rest.substringAfter(' ', ""))
            word == "nav" -> view<BottomNavigationView>("bottom_navigation").selectedItemId = id(rest)
            word == "start" -> launch(Intent().setClassName(app, if ('.' in rest) rest else "com.cysazo.android.ui.$rest"))
            word == "back" -> { top.finish(); activities.removeAt(activities.size - 1) }
            word == "dialog" -> (ShadowDialog.getLatestDialog() as AlertDialog)
                .getButton(if (rest == "ok") AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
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

    private fun <T : View> view(name: String): T = top.findViewById(id(name)) ?: error("no view $name")

    /** Lets the phone run what is due, then does what Android would with what the app asked for. */
    fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            val a = shadowOf(app)
            var busy = false
            a.nextStartedService?.let { busy = true; startService(it) }
            for (act in activities.toList()) {
                shadowOf(act).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 }?.let { r ->
                    busy = true
                    println("  consent ${r.intent.action ?: r.intent.component}: granted")
                    shadowOf(act).receiveResult(r.intent, Activity.RESULT_OK, null)
                }
            }
            while (true) {
                val i = a.nextStartedActivity ?: shadowOf(top).nextStartedActivity ?: break
                busy = true
                if (i.component?.packageName == app.packageName) launch(i)
                else outside.add(i).also { println("  started ${i.action} ${i.dataString ?: ""} ${i.categories ?: ""}".trimEnd()) }
            }
            if (!busy) return@repeat
        }
        report()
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
