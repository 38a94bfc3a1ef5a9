/*
 * Performs one automated address change against the account service and stores the outcome.
 * changeOnce checks the stored account and node, logs in, requests the change, waits, logs in
 * again, refreshes the node list and looks up the same node id in the parsed list. applyNode
 * writes that node's socks5 endpoint into the UserConfig and MMKV, and persistServerConfig mirrors
 * it into the selected server config so both stores agree. changeOnce blocks its caller for three
 * seconds, so calling it on the UI thread would freeze that thread.
 */
package com.cysazo.android.util

import android.util.Log

import com.cysazo.android.dto.EConfigType
import com.cysazo.android.dto.GameData
import com.cysazo.android.dto.Node
import com.cysazo.android.dto.ServerConfig
import com.cysazo.android.dto.V2rayConfig
import com.google.gson.Gson

import lanledor.Lanledor
import lanledor.User

import unnamed.UserConfig

/**
 * 自动换IP的纯逻辑：login → changeIp → 等 3s → 重登 → getNode
 * → 拉节点列表匹配新节点 → 落地 socks5 → setSocks5Info → 返回结果。
 */
object AutoChangeIpHelper {
    private const val TAG = "AutoChangeIp"
    private val gson = Gson()

    /**
     * msg holds the failure reason when ok is false; label is only filled on success, from
     * sortAddress or "ip:port".
     */
    data class Result(val ok: Boolean, val msg: String, val label: String = "")

    /** 把 Node 的 socks5 落地写进 UserConfig + MMKV，并同步到当前选中节点配置。 */
    fun applyNode(userConfig: UserConfig, node: Node) {
        // sport stays a string here; persistServerConfig parses it to an int only for the outbound
        // config.
        val port = node.sport
        userConfig.selectNode = node.id
        userConfig.selectGame = node.gameName
        userConfig.selectGroup = node.group
        userConfig.socks5Ip = node.ip
        userConfig.socks5Port = port
        userConfig.socks5User = node.user
        userConfig.socks5Pass = node.pass
        userConfig.localAppNames = node.noproxy.toMutableList()
        userConfig.typeName = node.sortIdc
        userConfig.serverId = node.id
        userConfig.sign = node.sign
        MmkvManager.encodeUserConfig(userConfig)
        // 同步到当前选中节点配置
        persistServerConfig(node.ip, port, node.user, node.pass)
    }

    /** 用 ip+port+user+pass 更新当前选中配置的 socks outbound 并保存（无选中配置时新建一个）。 */
    fun persistServerConfig(ip: String, portStr: String, user: String, pass: String) {
        val selected = MmkvManager.selectServer.orEmpty()
        // An empty selection, or a guid that decodes to null, falls through to a fresh SOCKS
        // config.
        var cfg = if (selected.isNotEmpty()) MmkvManager.decodeServerConfig(selected) else null
        if (cfg == null) cfg = ServerConfig.create(EConfigType.SOCKS)
        // A non-numeric port such as "abc" becomes 0 rather than throwing.
        val port = portStr.toIntOrNull() ?: 0
        // Only the first server entry is rewritten; if any link in the settings chain is null, the
        // config is still saved unchanged.
        cfg?.outboundBean?.settings?.servers?.get(0)?.let { s ->
            s.address = ip
            s.port = port
            s.users = listOf(V2rayConfig.OutboundBean.OutSettingsBean.ServersBean.SocksUsersBean().apply {
                this.user = user
                this.pass = pass
            })
        }
        // With no selection a new UUID becomes the key and is then marked selected, so later calls
        // update that same entry.
        val savedGuid = selected.ifEmpty { Utils.getUuid() }
        if (cfg != null) MmkvManager.encodeServerConfig(savedGuid, cfg)
        MmkvManager.selectServer = savedGuid
    }

    /**
     * 一次完整换IP。
     * @param socksUserPrefix setSocks5Info 用户名前缀
     * @return Result：ok=false 时 msg 为失败原因。
     */
    fun changeOnce(userConfig: UserConfig, socksUserPrefix: String): Result {
        val selectNode = userConfig.selectNode
        val deviceId = userConfig.deviceId
        // These checks return before any network call, so an empty node id, device id or
        // credential never reaches the service.
        if (selectNode.isEmpty() || deviceId.isEmpty()) {
            return Result(false, "未选择节点")
        }
        if (userConfig.username.isEmpty() || userConfig.password.isEmpty()) {
            return Result(false, "未登录")
        }

        val user = User()
        user.username = userConfig.username
        user.password = userConfig.password
        try {
            user.login()
        } catch (e: Exception) {
            Log.w(TAG, "login failed: ${e.message}")
            return Result(false, "登录失败: ${e.message}")
        }

        // A thrown exception's message is used as the response text, so exceptions and non-"ok"
        // replies share one failure path.
        val rawResp = try {
            user.changeIp(selectNode, deviceId)
        } catch (e: Exception) {
            e.message.orEmpty()
        }
        // Only a case-insensitive "ok" counts as success; an empty response gives the bare failure
        // message.
        if (!rawResp.equals("ok", ignoreCase = true)) {
            Log.w(TAG, "caddr failed: $rawResp")
            return Result(false, if (rawResp.isEmpty()) "更换失败" else "更换失败: $rawResp")
        }

        // 3s 后重登刷新 token/salt，再 getNode 同步节点列表
        try {
            Thread.sleep(3_000L)
        } catch (e: InterruptedException) {
            return Result(false, "interrupted")
        }
        // A failed second login is ignored, so token and salt are copied from whatever the User
        // object still holds.
        try { user.login() } catch (_: Exception) { /* 忽略 */ }
        try { user.getNode() } catch (e: Exception) { Log.w(TAG, "getNode failed: ${e.message}") }

        // Stored before the node lookup, so the refreshed token and salt persist even if no
        // matching node is found.
        userConfig.token = user.token
        userConfig.salt = user.salt
        MmkvManager.encodeUserConfig(userConfig)

        // 解析节点列表，按订单号找到新节点
        val groups = try {
            // Malformed JSON or a null parse result both become an empty array, which leads to the
            // not-found result.
            gson.fromJson(user.nodeList.toString(), Array<GameData>::class.java) ?: arrayOf()
        } catch (e: Exception) {
            Log.w(TAG, "parse nodeList failed: ${e.message}")
            arrayOf()
        }
        val nodes = groups.flatMap { it.nodeList }
        // Matching is by id only; if several groups list the id, the first one wins.
        val picked = nodes.firstOrNull { it.id == selectNode }
            ?: return Result(false, "换 IP 成功但未在节点列表找到订单 $selectNode")

        // Read before applyNode overwrites it; it is used only in the log line.
        val oldIp = userConfig.socks5Ip
        applyNode(userConfig, picked)

        // 把新落地 + token/salt/sign 同步给 Go 层
        Lanledor.setSocks5Info(userConfig.socks5Ip, userConfig.socks5Port, socksUserPrefix + userConfig.username, userConfig.socks5Pass,
            userConfig.serverId, userConfig.token, userConfig.selectGame, userConfig.salt, userConfig.sign)

        // With a null sortAddress, ip "A" and sport "1080" give the label "A:1080".
        val label = picked.sortAddress ?: "${picked.ip}:${picked.sport}"
        Log.i(TAG, "changed ip $oldIp -> ${userConfig.socks5Ip} label=$label")
        return Result(true, "ok", label)
    }
}
