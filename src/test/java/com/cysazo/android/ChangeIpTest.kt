/*
 * Checks the IP change by hand and on the timer, and device binding, against the node data from
 * AppTestBase. Thread.sleep gives background threads time to finish, and settle then runs what
 * they posted back to the main looper.
 */
package com.cysazo.android

import lanledor.Lanledor
import com.cysazo.android.service.V2RayServiceManager
import com.cysazo.android.util.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ChangeIpTest : AppTestBase() {
    @Test fun changeIpByHandGivesTheNextExit() {
        launch()
        login()
        bridge.selectNode("101")
        launch()
        // Right after the relaunch, changeIp is refused until login is called again.
        assertEquals("""{"ok":false,"msg":"请先登录"}""", bridge.changeIp())
        login()
        assertEquals("""{"ok":true}""", bridge.changeIp())
        Thread.sleep(3500)
        settle()
        // After the change the exit is the next address, masked as *.*.0.2.
        assertEquals("""{"ok":true,"ip":"*.*.0.2"}""", bridge.getCurrentIpMasked())
        assertEquals(2, events("busy").size)
        assertTrue(events("login").last().contains("广东 电信"))
        // Renaming node 101 to 103 in the data makes the next change fail with the missing-node
        // toast.
        File(System.getProperty("lanledor.data")).writeText(File("stubs/nodes.json").readText().replace("\"101\"", "\"103\""))
        bridge.changeIp()
        Thread.sleep(500)
        settle()
        assertEquals("更换失败: 节点不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test fun autoChangeRunsAfterTheMinutesWhileRunning() {
        launch()
        login()
        bridge.selectNode("101")
        bridge.setAutoChangeIp(true)
        bridge.setAutoChangeIpMinutes(1)
        bridge.start()
        settle()
        // One minute of main-looper time fires the change that setAutoChangeIpMinutes(1)
        // scheduled; the sleep lets its thread finish before settle handles the result.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        Thread.sleep(3500)
        settle()
        assertEquals("已自动更换 IP", ShadowToast.getTextOfLatestToast())
        // The new exit is saved in the user config, from which runCore hands it to the Go layer.
        assertEquals("127.0.0.2", MmkvManager.decodeUserConfig().socks5Ip)
    }

    @Test fun deviceBindIsReportedToTheNodeService() {
        launch()
        login()
        bridge.selectNode("101")
        bridge.setDeviceBind(true)
        Thread.sleep(300)
        settle()
        // Binding the device does not start the core.
        assertFalse(V2RayServiceManager.v2rayPoint.isRunning)
        // The bind reaches Lanledor: asked with another device id, node 101 reports 1 for demo.
        assertEquals("""{"101":1}""", Lanledor.getWindow("demo", "another-device", "101", ""))
        assertEquals("""{"deviceBind":true}""", bridge.getDeviceBind())
    }
}
