/*
 * Sends the saved username, device, selected node, bind value and device name to the native report
 * call, ignoring any failure.
 */
package com.cysazo.android.ui

import lanledor.Lanledor

/**
 * 绑定设备
 */
fun setDeviceBind(bridge: MainWebActivity.AndroidBridge)
{
    try {
        Lanledor.report(
            bridge.userConfig.username,
            bridge.userConfig.deviceId,
            bridge.userConfig.selectNode,
            bridge.userConfig.bind,
            bridge.userConfig.deviceName
        )
    } catch (_: Exception) {}
}
