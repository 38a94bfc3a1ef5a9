/*
 * Holds a profile summary: a config type plus nullable server address and port.
 */
package com.cysazo.android.dto

data class ProfileLiteItem(
    val configType: EConfigType,
    var subscriptionId: String = "",
    var remarks: String = "",

    var server: String?,
    var serverPort: Int?,
)
