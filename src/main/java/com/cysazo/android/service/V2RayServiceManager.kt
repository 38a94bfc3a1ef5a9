/*
 * Holds the state that the VPN service and the rest of the app share: one core instance and the
 * running service, if any. startV2Ray starts the service only when a server is selected.
 * msgReceiver handles the ACTION_SERVICE broadcasts that MessageUtil.sendMsg2Service sends,
 * answering a register message with the core's running state and passing a stop message to the
 * live service.
 */
package com.cysazo.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cysazo.android.util.MessageUtil
import com.cysazo.android.util.MmkvManager
import libv2ray.V2RayPoint

object V2RayServiceManager {
    const val ACTION_SERVICE = "com.v2ray.ang.action.service"
    const val ACTION_ACTIVITY = "com.v2ray.ang.action.activity"
    const val MSG_REGISTER_CLIENT = 1
    const val MSG_STATE_STOP = 4
    const val MSG_STATE_RUNNING = 11
    const val MSG_STATE_NOT_RUNNING = 12
    const val MSG_AUTO_CHANGE_IP = 13
    const val MSG_STATE_START_SUCCESS = 31
    const val MSG_STATE_STOP_SUCCESS = 41
    /** Put before the account name wherever the exit is handed to the Go layer. */
    const val SOCKS_USER_PREFIX = "app_"

    /**
     * Only one core exists per process; the service runs and stops it, and tests stop it after
     * each case.
     */
    val v2rayPoint = V2RayPoint()
    /**
     * V2RayVpnService sets this in onStartCommand and clears it in stopV2Ray; while it is null, a
     * stop message does nothing.
     */
    internal var service: V2RayVpnService? = null

    fun startV2Ray(context: Context) {
        // A null or empty selection returns quietly, so no service starts and nothing is sent to
        // the page.
        if (MmkvManager.selectServer.isNullOrEmpty()) return
        context.startService(Intent(context, V2RayVpnService::class.java))
    }

    val msgReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // An intent without key reads as 0, which matches no branch and is ignored.
            when (intent.getIntExtra("key", 0)) {
                MSG_REGISTER_CLIENT ->
                    MessageUtil.sendMsg2UI(ctx, if (v2rayPoint.isRunning) MSG_STATE_RUNNING else MSG_STATE_NOT_RUNNING, "")
                MSG_STATE_STOP -> service?.stopV2Ray()
            }
        }
    }
}
