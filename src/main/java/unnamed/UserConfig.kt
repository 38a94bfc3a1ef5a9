/*
 * Holds one user's login, game/group/node choice, SOCKS5 proxy settings, device identity and
 * startup flags in a single mutable record.
 */
package unnamed

/**
 * All properties are vars, so instances change in place. Only the last two have defaults (false
 * and 30), so callers must pass every other field.
 */
data class UserConfig(
    var username: String,
    var password: String,
    var selectGame: String,
    var selectGroup: String,
    var selectNode: String,
    var socks5Ip: String,
    var socks5Port: String,
    var socks5User: String,
    var socks5Pass: String,
    var deviceId: String,
    var autoStart: Boolean,
    var bootStart: Boolean,
    var minAfterStart: Boolean,
    var localAppNames: MutableList<String>,
    var bind: Boolean,
    var deviceName: String,
    var token: String,
    var typeName: String,
    var serverId: String,
    var salt: String,
    var sign: String,
    // 自动切IP
    var autoChangeIp: Boolean = false,
    var autoChangeIpMinutes: Int = 30
)
