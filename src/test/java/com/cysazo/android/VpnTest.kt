/*
 * Checks the VPN life cycle: start is refused without a node; a full start and stop runs with a
 * local socket as the exit; and per-app mode allows only the chosen packages.
 */
package com.cysazo.android

import com.cysazo.android.util.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ShadowVpnBuilder
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class VpnTest : AppTestBase() {
    @Test fun startNeedsANode() {
        launch()
        assertEquals("""{"ok":false,"msg":"未选择节点"}""", bridge.start())
    }

    @Test fun startRunsServiceAndStopEndsIt() {
        // ServerSocket(0) takes a free port, and node 101's port 10801 is replaced by it, so the
        // delay test has something to reach.
        ServerSocket(0).use { exit ->
            val f = File(System.getProperty("lanledor.data"))
            f.writeText(f.readText().replace("10801", exit.localPort.toString()))
            launch()
            login()
            bridge.selectNode("101")
            // While the core is stopped, testDelay fails with ms -1.
            assertEquals("""{"ok":false,"ms":-1}""", bridge.testDelay())
            bridge.setMinAfterStart(true)
            bridge.start()
            settle()
            assertTrue(events("service").last().contains("\\\"running\\\":true"))
            assertTrue(bridge.status().startsWith("""{"running":true"""))
            // The last builder recorded the full IPv4 route and this app as disallowed, as
            // establish does in global mode.
            assertTrue(ShadowVpnBuilder.last.containsAll(listOf("route 0.0.0.0/0", "disallowed com.cysazo.android")))
            assertTrue(bridge.testDelay().startsWith("""{"ok":true"""))
            // With setMinAfterStart(true), start also sends the user to the home screen.
            assertEquals("android.intent.category.HOME", phone.outside.last().categories.single())
            bridge.stop()
            settle()
            assertTrue(events("service").last().contains("\\\"running\\\":false"))
            assertEquals("""{"ok":false,"ms":-1}""", bridge.testDelay())
        }
    }

    @Test fun perAppModeSendsOnlyChosenApps() {
        launch()
        login()
        bridge.selectNode("101")
        bridge.setGlobalMode(false)
        // The per-app set is written straight to the same key PerAppProxyActivity uses.
        MmkvManager.settingsStorage.encode(MmkvManager.PREF_PER_APP_PROXY_SET, setOf("com.cysazo.android"))
        bridge.start()
        settle()
        // In per-app mode, the builder gets only the allowed entry and no disallowed ones.
        assertEquals(listOf("allowed com.cysazo.android"), ShadowVpnBuilder.last.filter { it.startsWith("allowed") || it.startsWith("disallowed") })
    }
}
