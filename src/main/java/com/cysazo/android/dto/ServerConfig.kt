/*
 * Pairs a config type with its outbound settings. For SOCKS, create builds a socks outbound with
 * exactly one server entry whose address is empty, port 0 and users null, to be filled in before
 * it is stored.
 */
package com.cysazo.android.dto

data class ServerConfig(
    val configType: EConfigType,
    val outboundBean: V2rayConfig.OutboundBean? = null
) {
    companion object {
        fun create(configType: EConfigType): ServerConfig = when (configType) {
            EConfigType.SOCKS -> ServerConfig(
                configType, outboundBean = V2rayConfig.OutboundBean(
                    protocol = "socks",
                    settings = V2rayConfig.OutboundBean.OutSettingsBean(
                        servers = listOf(V2rayConfig.OutboundBean.OutSettingsBean.ServersBean())
                    )
                )
            )
        }
    }
}
