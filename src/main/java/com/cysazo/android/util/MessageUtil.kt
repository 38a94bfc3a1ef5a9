/*
 * Sends in-app broadcasts: sendMsg2Service targets ACTION_SERVICE, which
 * V2RayServiceManager.msgReceiver hears, and sendMsg2UI targets ACTION_ACTIVITY for the page. Each
 * intent goes only to this package and carries the message number as key and the payload as
 * content.
 */
package com.cysazo.android.util

import android.content.Context
import android.content.Intent
import com.cysazo.android.service.V2RayServiceManager
import java.io.Serializable

object MessageUtil {
    fun sendMsg2Service(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, V2RayServiceManager.ACTION_SERVICE, what, content)
    }

    fun sendMsg2UI(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, V2RayServiceManager.ACTION_ACTIVITY, what, content)
    }

    private fun sendMsg(ctx: Context, action: String, what: Int, content: Serializable) {
        ctx.sendBroadcast(Intent(action).setPackage(ctx.packageName).putExtra("key", what).putExtra("content", content))
    }
}
