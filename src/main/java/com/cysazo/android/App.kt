package com.cysazo.android

import android.app.Application
import androidx.core.content.ContextCompat
import com.cysazo.android.service.V2RayServiceManager
import com.tencent.mmkv.MMKV
import android.content.IntentFilter

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        // The service side answers the page's messages even while no VPN runs (key 1 gets 12).
        ContextCompat.registerReceiver(this, V2RayServiceManager.msgReceiver, IntentFilter(V2RayServiceManager.ACTION_SERVICE),
            ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
