// Stand-in for the update downloader com.azhon.appupdate (no registry serves it): the builder
// members MainWebActivity calls, a dialog with the new version, its size and description, the
// download of the file at the URL into the app's storage, and the install page.
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.io.File
import java.net.URL

class DownloadManager private constructor(private val b: Builder) {

    class Builder(internal val activity: Activity) {
        internal var url = ""
        internal var name = "update.apk"
        internal var versionCode = Int.MIN_VALUE
        internal var versionName = ""
        internal var size = ""
        internal var description = ""
        internal var forced = false
        internal var newerToast = false
        internal var buttonColor = 0

        fun apkUrl(v: String) = apply { url = v }
        fun apkName(v: String) = apply { name = v }
        /**
         * smallIcon, enableLog, showNotification and showBgdToast ignore their argument in this
         * stub, unlike the library, which applies each setting.
         */
        fun smallIcon(v: Int) = this
        fun showNewerToast(v: Boolean) = apply { newerToast = v }
        fun apkVersionCode(v: Int) = apply { versionCode = v }
        fun apkVersionName(v: String) = apply { versionName = v }
        fun apkSize(v: String) = apply { size = v }
        fun apkDescription(v: String) = apply { description = v }
        fun enableLog(v: Boolean) = this
        /**
         * The argument is ignored here; fetch always opens the install page after a download,
         * while the library skips it when this is false.
         */
        fun jumpInstallPage(v: Boolean) = this
        fun dialogButtonTextColor(v: Int) = apply { buttonColor = v }
        fun showNotification(v: Boolean) = this
        fun showBgdToast(v: Boolean) = this
        fun forcedUpgrade(v: Boolean) = apply { forced = v }
        fun build(): DownloadManager = DownloadManager(this)
    }

    fun download() {
        val a = b.activity
        @Suppress("DEPRECATION")
        val current = a.packageManager.getPackageInfo(a.packageName, 0).versionCode
        if (b.versionCode <= current) {
            if (b.newerToast) Toast.makeText(a, "当前已是最新版本", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = AlertDialog.Builder(a)
            .setTitle("发现新版本 ${b.versionName}")
            .setMessage("大小: ${b.size}\n${b.description}")
            .setCancelable(!b.forced)
            .setPositiveButton("升级") { _, _ -> fetch() }
        if (!b.forced) dialog.setNegativeButton("取消", null)
        dialog.show()
    }

    private fun fetch() {
        val a = b.activity
        val out = File(a.getExternalFilesDir(null) ?: a.filesDir, b.name)
        Thread {
            val ok = try {
                URL(b.url).openStream().use { input -> out.outputStream().use { input.copyTo(it) } }
                true
            } catch (e: Exception) { false }
            Handler(Looper.getMainLooper()).post {
                if (!ok) {
                    Toast.makeText(a, "下载失败", Toast.LENGTH_SHORT).show()
                    return@post
                }
                a.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(out), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }.start()
    }
}
