/*
 * Holds small helpers. getUuid makes a 32-character hex id by taking the 36 characters of a random
 * UUID and dropping its 4 hyphens. stopVService sends a stop message to the service receiver.
 * getDelayTestUrl picks one of two URLs for delay tests.
 */
package com.cysazo.android.util

import android.content.Context
import com.cysazo.android.service.V2RayServiceManager
import java.util.UUID

object Utils {
    fun getUuid(): String = UUID.randomUUID().toString().replace("-", "")

    fun stopVService(context: Context) {
        MessageUtil.sendMsg2Service(context, V2RayServiceManager.MSG_STATE_STOP, "")
    }

    fun getDelayTestUrl(second: Boolean = false): String =
        if (second) "https://www.google.com/generate_204" else "https://www.gstatic.com/generate_204"
}
