/*
 * Checks login, the automatic login on relaunch, the status ticker's lifetime, and node listing
 * and selection. Each case drives the page bridge through the Phone stub and reads the page events
 * that the WebView shadow logs.
 */
package com.cysazo.android

import com.cysazo.android.util.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTestBase() {
    @Test fun loginAnswersGamesAndRefusesWrongPasswordOrNoNodes() {
        launch()
        // The demo account logs in and gets its single game.
        assertEquals("""{"ok":true,"games":["王者荣耀"]}""", login())
        assertEquals("""{"ok":false,"msg":"用户名或密码错误"}""", bridge.login("""{"username":"demo","password":"x"}"""))
        assertEquals("""{"ok":false,"msg":"暂无可用节点，请先购买"}""", bridge.login("""{"username":"empty","password":"empty123"}"""))
    }

    @Test fun initStateLogsInAgainWithSavedSelection() {
        launch()
        login()
        bridge.selectNode("101")
        // A relaunch with a saved login and node logs in by itself once getInitState is called,
        // which shows as two busy events and one login event with the node's label.
        launch()
        assertTrue(bridge.getInitState().contains("\"login\":true"))
        settle()
        assertEquals(2, events("busy").size)
        assertTrue(events("login").single().contains("广东 电信"))
        val cfg = MmkvManager.decodeUserConfig()
        // Changing the stored password makes the next automatic login fail with the wrong-password
        // message.
        cfg.password = "changed"
        MmkvManager.encodeUserConfig(cfg)
        launch()
        bridge.getInitState()
        settle()
        assertTrue(events("autoLoginFailed").single().contains("用户名或密码错误"))
    }

    @Test fun statusTickerEndsWithTheScreen() {
        launch()
        bridge.getInitState()
        settle()
        phone.run("back")
        // After back, two hours of main-looper time bring no further status events, only the first
        // one.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS)
        assertEquals(1, events("status").size)
    }

    @Test fun nodesHideFullWindowsAndSelectionIsKept() {
        launch()
        login()
        // For this game and group, node 101 is the only node listed.
        assertEquals("""[{"id":"101","label":"101-广东 电信"}]""", bridge.getNodes("""{"game":"王者荣耀","group":"广东"}"""))
        assertEquals("""{"ok":false,"msg":"节点不存在"}""", bridge.selectNode("999"))
        // testNode fails before any node is chosen; autoChoose fails for a game with no nodes and
        // succeeds for the demo game.
        assertEquals("""{"ok":false,"msg":"请先选择节点"}""", bridge.testNode())
        assertEquals("""{"ok":false,"msg":"暂无可用节点，请先购买"}""", bridge.autoChoose("其他游戏"))
        assertEquals("""{"ok":true}""", bridge.autoChoose("王者荣耀"))
        assertEquals("""{"game":"王者荣耀","group":"广东","node":"101"}""", bridge.getSelection())
        assertEquals("广东 电信", bridge.getNodeLabel("101"))
        // The exit IP is shown with its first two parts masked; the stored address is 127.0.0.1.
        assertEquals("""{"ok":true,"ip":"*.*.0.1"}""", bridge.getCurrentIpMasked())
        // Selecting a node stores it as a SOCKS server whose address, port and user come from the
        // node data.
        val server = MmkvManager.decodeServerConfig(MmkvManager.selectServer!!)!!.outboundBean!!.settings!!.servers!![0]
        assertEquals("127.0.0.1:10801 u101", "${server.address}:${server.port} ${server.users!![0].user}")
        assertTrue(bridge.testNode().contains("127.0.0.1 广东 广州 天河 电信"))
    }
}
