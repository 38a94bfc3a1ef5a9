/*
 * Asks the native User object to change the IP for a node and device, then refreshes session state
 * and informs the web page. If the result is anything other than "ok", it shows a toast, clears
 * the page's changeIp busy flag and returns. On success it waits, logs in again, reloads nodes,
 * saves the new token and salt, reselects the saved node, emits a login event with a label, and
 * restarts V2Ray when running. Each step catches its own exceptions so later steps still run, and
 * the finally block always clears the busy flag.
 */
package com.cysazo.android.ui

import com.cysazo.android.dto.GameData
import com.cysazo.android.dto.Node
import com.cysazo.android.extension.toast
import com.cysazo.android.util.MmkvManager
import kotlinx.coroutines.delay
import lanledor.User

internal suspend fun changeIpCoroutine(u: User, nodeId: String, deviceId: String, activity: MainWebActivity, bridge: MainWebActivity.AndroidBridge){
    // A thrown exception becomes its message and is shown as the failure reason. A null message
    // gives an empty string and the plain failure toast.
    val res = try { u.changeIp(nodeId, deviceId) } catch (e: Exception) { e.message ?: "" }
    if (!res.equals("ok", ignoreCase = true)) {
        try { activity.runOnUiThread { activity.toast(if (res.isEmpty()) "更换失败" else "更换失败: $res") } } catch (_: Exception) {}
        try {
            // The event JSON is encoded again below, so onNativeEvent receives it as a quoted
            // JavaScript string literal.
            val busyEvt = activity.gson.toJson(mapOf("type" to "busy", "payload" to mapOf("op" to "changeIp", "busy" to false)))
            activity.handler.post { activity.webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + activity.gson.toJson(busyEvt) + ");", null) }
        } catch (_: Exception) {}
        return
    }
    try {
        // Waits three seconds before logging in again. If the coroutine is cancelled here, the
        // finally block still clears the busy flag.
        delay(3000)
        try { u.login() } catch (_: Exception) {}
        try { u.getNode() } catch (_: Exception) {}
        bridge.currentUser = u
        try {
            // 同步新 token 与 salt
            bridge.userConfig.token = u.token
            bridge.userConfig.salt = u.salt
            MmkvManager.encodeUserConfig(bridge.userConfig)
        } catch (_: Exception) {}
        try {
            activity.gameDataList = activity.gson.fromJson(u.nodeList.toString(), Array<GameData>::class.java)
        } catch (_: Exception) {}
        try {
            val savedNodeId = bridge.userConfig.selectNode
            if (savedNodeId.isNotEmpty()) {
                // 自动发现节点所属的分组和游戏
                val allGames = activity.gameDataList ?: emptyArray()
                val allNodes = mutableListOf<Node>()
                // Flattens every game's nodes so the saved node id is found whatever group or game
                // holds it.
                allGames.forEach { g -> allNodes.addAll(g.nodeList) }

                val foundNode = allNodes.find { it.id == savedNodeId }
                if (foundNode != null) {
                    bridge.updateSelectionFromNodeWithPortSource(foundNode)
                }
            }
        } catch (_: Exception) {}
        try {
            // 通知网页当前选中的节点
            val nodeId = bridge.userConfig.selectNode
            val nodeLabel = try {
                val allNodes = mutableListOf<Node>()
                activity.gameDataList?.forEach { g -> allNodes.addAll(g.nodeList) }
                val n = allNodes.find { it.id == nodeId }
                // Without a matching node, the label is socks5 "ip:port", the ip alone when the
                // port is empty, or empty when there is no ip.
                n?.sortAddress ?: run {
                    val ip = bridge.userConfig.socks5Ip ?: ""
                    val port = bridge.userConfig.socks5Port ?: ""
                    when {
                        ip.isNullOrEmpty() -> ""
                        port.isNotEmpty() -> "$ip:$port"
                        else -> ip
                    }
                }
            } catch (_: Exception) { "" }
            activity.emitToWeb("login", mapOf("ok" to true, "selection" to mapOf("node" to nodeId, "label" to nodeLabel,"game" to bridge.userConfig.selectGame, "group" to bridge.userConfig.selectGroup)))
        } catch (_: Exception) {}
        try { if (activity.runningState) activity.restartV2Ray() } catch (_: Exception) {}
    } finally {
        try {
            val busyEvt = activity.gson.toJson(mapOf("type" to "busy", "payload" to mapOf("op" to "changeIp", "busy" to false)))
            activity.handler.post { activity.webView.evaluateJavascript("window.onNativeEvent && window.onNativeEvent(" + activity.gson.toJson(busyEvt) + ");", null) }
        } catch (_: Exception) {}
    }
}
