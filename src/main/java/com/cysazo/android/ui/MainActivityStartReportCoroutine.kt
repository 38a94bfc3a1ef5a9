/*
 * Reads a transfer figure from Lanledor on the IO pool, shows it in the flow label, and turns any
 * exception into a toast.
 */
package com.cysazo.android.ui

import com.cysazo.android.extension.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanledor.Lanledor

/**
 * 更新流量信息显示
 * 如果获取失败会显示错误提示
 * 
 * 使用IO调度器获取流量数据
 */
suspend fun MainActivity.startReportCoroutine() {
    try {
        val str = withContext(Dispatchers.IO) {
            Lanledor.getTransferByte()
        }
        // Runs back on the caller's dispatcher after withContext returns.
        binding.flow.text = "流量: $str"
    } catch (e: Exception) {
        e.printStackTrace()
        toast("获取流量信息失败")
    }
}
