/*
 * Checks that the settings made through the bridge survive a relaunch, and the rules for the
 * auto-change interval, the device id and the device name.
 */
package com.cysazo.android

import android.os.Environment
import com.cysazo.android.util.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTestBase() {
    @Test fun settingsOutliveTheActivity() {
        launch()
        bridge.setGlobalMode(false)
        bridge.setAutoStart(true)
        bridge.setMinAfterStart(true)
        bridge.setAutoChangeIp(true)
        // The interval must lie in 1 to 1440 minutes; 0 and 1441 get the same refusal.
        assertEquals("""{"ok":false,"msg":"间隔需在 1~1440 分钟之间"}""", bridge.setAutoChangeIpMinutes(0))
        assertEquals("""{"ok":false,"msg":"间隔需在 1~1440 分钟之间"}""", bridge.setAutoChangeIpMinutes(1441))
        bridge.setAutoChangeIpMinutes(5)
        launch()
        assertEquals("""{"global":false}""", bridge.getGlobalMode())
        assertEquals("""{"autoStart":true}""", bridge.getAutoStart())
        assertEquals("""{"minAfterStart":true}""", bridge.getMinAfterStart())
        assertEquals("""{"autoChangeIp":true,"minutes":5}""", bridge.getAutoChangeIp())
    }

    @Test fun deviceIdAndNameRules() {
        launch()
        // The device id is also kept in a file on external storage, and it matches the one in the
        // user config.
        val file = File(Environment.getExternalStorageDirectory(), "MyAppData/liangzi.client.devid.txt")
        val id = file.readText()
        assertEquals(id, MmkvManager.decodeUserConfig().deviceId)
        // getDeviceId returns characters 8 to 23 of the id's lowercase hex MD5, the middle 16 of
        // its 32.
        val md5 = MessageDigest.getInstance("MD5").digest(id.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5.substring(8, 24), bridge.getDeviceId())
        assertEquals("""{"ok":false,"msg":"设备名称不能为空"}""", bridge.setDeviceName("  "))
        // A 33-character name is too long.
        assertEquals("""{"ok":false,"msg":"设备名称过长"}""", bridge.setDeviceName("x".repeat(33)))
        assertEquals("""{"ok":true}""", bridge.setDeviceName("my phone"))
        // Names are stored without spaces, so my phone reads back as myphone.
        assertEquals("myphone", bridge.getDeviceName())
        // An id written to the file wins at the next launch and login.
        file.writeText("kept-device")
        launch()
        login()
        assertEquals("kept-device", MmkvManager.decodeUserConfig().deviceId)
    }
}
