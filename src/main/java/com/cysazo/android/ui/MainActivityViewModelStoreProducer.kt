package com.cysazo.android.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel存储生产者
 * 返回Activity自身的ViewModelStore
 */
internal class MainActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    /**
     * 提供ViewModel存储实例
     * 
     * @return ViewModelStore实例
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
