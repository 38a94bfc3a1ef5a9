/*
 * Holds an IP address with its province, city, districts and isp; the strings default to empty and
 * data to null.
 */
package com.cysazo.android.dto

data class IpInfo(
    var data: Data? = null
) {
    data class Data(
        var ip: String = "",
        var province: String = "",
        var city: String = "",
        var districts: String = "",
        var isp: String = ""
    )
}
