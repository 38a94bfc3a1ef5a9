/*
 * Nests the outbound settings as data classes: an outbound has a protocol and settings, the
 * settings list servers, and each server has an address, a port and user credentials. By default
 * the address is empty, the port 0 and users null.
 */
package com.cysazo.android.dto

object V2rayConfig {
    data class OutboundBean(
        val protocol: String,
        val settings: OutSettingsBean? = null
    ) {
        data class OutSettingsBean(
            val servers: List<ServersBean>? = null
        ) {
            data class ServersBean(
                var address: String = "",
                var port: Int = 0,
                var users: List<SocksUsersBean>? = null
            ) {
                data class SocksUsersBean(
                    var user: String = "",
                    var pass: String = ""
                )
            }
        }
    }
}
