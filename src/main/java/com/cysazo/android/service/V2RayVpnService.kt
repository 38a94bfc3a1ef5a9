/*
 * Runs the VPN. Each start command opens a tun interface, hands the exit to the Go layer, starts
 * the core on the selected server, reports success to the page and arms the timed IP change.
 * V2RayServiceManager.service points at the running instance; the receiver's stop message, a
 * failed start and onDestroy all end in stopV2Ray, which clears it. The timed change does its
 * network call on a plain thread and comes back to the main looper before it restarts the core and
 * rearms itself.
 */
package com.cysazo.android.service

import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import com.cysazo.android.R
import com.cysazo.android.service.V2RayServiceManager.SOCKS_USER_PREFIX
import com.cysazo.android.service.V2RayServiceManager.v2rayPoint
import com.cysazo.android.util.AutoChangeIpHelper
import com.cysazo.android.util.JsonUtil
import com.cysazo.android.util.MessageUtil
import com.cysazo.android.util.MmkvManager
import lanledor.Lanledor

class V2RayVpnService : VpnService() {
    /**
     * The timed change is posted on the main looper through this handler; removeCallbacks on it
     * cancels a pending change.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The open tun descriptor; it is closed before a new one replaces it and set to null on stop.
     */
    private var tun: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Set before any step that can fail, so the stop message and onDestroy reach this
        // instance. A second start command reuses it: establish closes the old tun and runCore
        // restarts a running core.
        V2RayServiceManager.service = this
        try {
            // The tun comes up before the core runs; an exception from either step skips the
            // success message and the timer.
            establish()
            runCore()
            MessageUtil.sendMsg2UI(this, V2RayServiceManager.MSG_STATE_START_SUCCESS, "")
            scheduleAutoChange()
        } catch (e: Exception) {
            Log.e(TAG, "start failed: ${e.message}")
            // A failed start tears everything down, so the page gets MSG_STATE_STOP_SUCCESS
            // instead of a start message and the service stops itself.
            stopV2Ray()
        }
        // If the system kills the service, it is not recreated on its own; a new start command is
        // needed.
        return START_NOT_STICKY
    }

    private fun establish() {
        val builder = Builder().setSession(getString(R.string.app_name)).setMtu(1500)
            .addAddress("26.26.26.1", 30).addRoute("0.0.0.0", 0)
        // In per-app mode only the ticked packages use the VPN. Otherwise every app uses it except
        // the user's local app names and this package, so the in-process core's own traffic stays
        // out of the tun.
        if (MmkvManager.settingsStorage.decodeBool("pref_per_app_proxy", false)) {
            // With a null or empty set nothing is added as allowed, and Android then routes every
            // app through the VPN.
            MmkvManager.settingsStorage.decodeStringSet(MmkvManager.PREF_PER_APP_PROXY_SET)?.forEach {
                // A package that is not installed throws NameNotFoundException; it is skipped so
                // the other packages still apply.
                try { builder.addAllowedApplication(it) } catch (_: Exception) { }
            }
        } else {
            (MmkvManager.decodeUserConfig().localAppNames + packageName).forEach {
                try { builder.addDisallowedApplication(it) } catch (_: Exception) { }
            }
        }
        tun?.close()
        // establish returns null when the app is not prepared as the VPN, for example when consent
        // is missing or revoked; the exception makes onStartCommand stop the service.
        tun = builder.establish() ?: throw IllegalStateException("no VPN interface")
    }

    /** (Re)starts the core on the selected server, handing the exit to the Go layer first. */
    private fun runCore() {
        val cfg = MmkvManager.decodeUserConfig()
        // A selection with no stored config throws here, before the Go layer or the core is
        // touched.
        val server = MmkvManager.decodeServerConfig(MmkvManager.selectServer.orEmpty())
            ?: throw IllegalStateException("no server selected")
        // The account name gets SOCKS_USER_PREFIX in front, so user demo is handed over as
        // app_demo; the other fields pass through as stored.
        Lanledor.setSocks5Info(cfg.socks5Ip, cfg.socks5Port, SOCKS_USER_PREFIX + cfg.username, cfg.socks5Pass,
            cfg.serverId, cfg.token, cfg.selectGame, cfg.salt, cfg.sign)
        // Stopping a running loop first turns this into a restart, which the timed change needs
        // after it picks a new exit.
        if (v2rayPoint.isRunning) v2rayPoint.stopLoop()
        v2rayPoint.runLoop(JsonUtil.toJson(server))
    }

    /**
     * The flag is checked again when the change fires, so switching it off after scheduling drops
     * this change and ends the chain, because scheduleAutoChange is not called again.
     */
    private val autoChange = Runnable {
        val cfg = MmkvManager.decodeUserConfig()
        if (!cfg.autoChangeIp) return@Runnable
        // changeOnce runs on its own thread, off the main looper, and its result is handled back
        // on the main looper.
        Thread {
            val r = AutoChangeIpHelper.changeOnce(cfg, SOCKS_USER_PREFIX)
            handler.post {
                // If the service stopped or another instance took over meanwhile, the result is
                // dropped and nothing is rescheduled.
                if (V2RayServiceManager.service !== this) return@post
                // The core restarts only on success. A failed restart is only logged, and the page
                // is still told and the timer rearmed.
                try { if (r.ok) runCore() } catch (e: Exception) { Log.e(TAG, "core restart failed: ${e.message}") }
                // The page gets ok: followed by the result's label on success, or the result's msg
                // on failure.
                MessageUtil.sendMsg2UI(this, V2RayServiceManager.MSG_AUTO_CHANGE_IP, if (r.ok) "ok:${r.label}" else r.msg)
                scheduleAutoChange()
            }
        }.start()
    }

    /**
     * Removing first keeps at most one change queued, whoever calls this. The delay is minutes
     * times 60,000 ms, so 5 posts the change 300,000 ms later; with the flag off nothing is
     * queued.
     */
    private fun scheduleAutoChange() {
        handler.removeCallbacks(autoChange)
        val cfg = MmkvManager.decodeUserConfig()
        if (cfg.autoChangeIp) handler.postDelayed(autoChange, cfg.autoChangeIpMinutes * 60_000L)
    }

    fun stopV2Ray() {
        // Cancelling first stops a pending change from restarting the core after the stop; a
        // change already on its thread is dropped by the service check when it comes back.
        handler.removeCallbacks(autoChange)
        if (v2rayPoint.isRunning) v2rayPoint.stopLoop()
        // A close error is ignored so the stop still clears the service and tells the page.
        try { tun?.close() } catch (_: Exception) { }
        tun = null
        // Cleared before stopSelf, so the onDestroy that follows finds another value and does not
        // stop a second time.
        V2RayServiceManager.service = null
        MessageUtil.sendMsg2UI(this, V2RayServiceManager.MSG_STATE_STOP_SUCCESS, "")
        stopSelf()
    }

    override fun onDestroy() {
        // Covers a destroy without a prior stopV2Ray; after a stopV2Ray the field is already null
        // and this is skipped.
        if (V2RayServiceManager.service === this) stopV2Ray()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "V2RayVpnService"
    }
}
