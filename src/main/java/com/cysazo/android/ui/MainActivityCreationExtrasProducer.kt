package com.cysazo.android.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建扩展生产者
 * 用于提供ViewModel创建时的额外参数
 * 
 * @property extrasProducer 用户自定义的扩展生产者
 * @property activity 当前Activity实例
 */
internal class MainActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * 提供ViewModel创建时的额外参数
     * 优先使用用户自定义的extrasProducer,如果没有则使用默认值
     * 
     * @return CreationExtras实例
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
