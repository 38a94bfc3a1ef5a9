/*
 * Keeps app state in three MMKV stores opened in multi-process mode. The main store holds the
 * selected server id and the user config as JSON, the server store maps each server id to its
 * ServerConfig JSON, and the settings store holds the preferences. Each store opens lazily on
 * first use, so MMKV.initialize must have run first, as it does in App.onCreate.
 */
package com.cysazo.android.util

import com.cysazo.android.dto.ServerConfig
import com.tencent.mmkv.MMKV
import unnamed.UserConfig

object MmkvManager {
    private const val ID_MAIN = "MAIN"
    private const val ID_SERVER_CONFIG = "SERVER_CONFIG"
    private const val ID_SETTING = "SETTING"
    private const val KEY_SELECTED_SERVER = "SELECTED_SERVER"
    private const val KEY_USER_CONFIG = "USER_CONFIG"
    const val PREF_PER_APP_PROXY_SET = "pref_per_app_proxy_set"

    private val mainStorage by lazy { MMKV.mmkvWithID(ID_MAIN, MMKV.MULTI_PROCESS_MODE) }
    private val serverStorage by lazy { MMKV.mmkvWithID(ID_SERVER_CONFIG, MMKV.MULTI_PROCESS_MODE) }
    val settingsStorage: MMKV by lazy { MMKV.mmkvWithID(ID_SETTING, MMKV.MULTI_PROCESS_MODE) }

    var selectServer: String?
        get() = mainStorage.decodeString(KEY_SELECTED_SERVER)
        set(guid) { mainStorage.encode(KEY_SELECTED_SERVER, guid ?: "") }

    fun decodeServerConfig(guid: String): ServerConfig? {
        val json = serverStorage.decodeString(guid)
        // A missing or empty entry gives null instead of a parse error.
        if (json.isNullOrEmpty()) return null
        return JsonUtil.fromJson(json, ServerConfig::class.java)
    }

    /**
     * Overwrites any config already stored under this guid, then returns the guid.
     */
    fun encodeServerConfig(guid: String, config: ServerConfig): String {
        serverStorage.encode(guid, JsonUtil.toJson(config))
        return guid
    }

    /** The stored user config; the first call stores one with empty fields and a new device id. */
    fun decodeUserConfig(): UserConfig {
        val json = mainStorage.decodeString(KEY_USER_CONFIG)
        if (!json.isNullOrEmpty()) return JsonUtil.fromJson(json, UserConfig::class.java)
        // The new config is stored at once, so later calls return the same generated device id
        // instead of a fresh one.
        return UserConfig("", "", "", "", "", "", "", "", "", Utils.getUuid(), false, false, false, mutableListOf(),
            false, "", "", "", "", "", "").also { encodeUserConfig(it) }
    }

    fun encodeUserConfig(config: UserConfig) {
        mainStorage.encode(KEY_USER_CONFIG, JsonUtil.toJson(config))
    }
}
