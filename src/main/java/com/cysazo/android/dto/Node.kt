/*
 * Holds one node record read from JSON by Gson. Each property is bound to its JSON key through
 * @SerializedName, so the Kotlin names can differ from the wire names.
 */
package com.cysazo.android.dto

import com.google.gson.annotations.SerializedName

/**
 * Ports arrive as strings and twindow as an Int. Only transferIp is declared nullable, but Gson
 * does not check Kotlin non-null types, so a missing key can still leave any field null.
 */
data class Node(
    @SerializedName("id")
    val id: String,

    @SerializedName("transfer_ip")
    val transferIp: String?,

    @SerializedName("real_ip")
    val realIp: String,

    @SerializedName("ip")
    val ip: String,

    @SerializedName("gameid")
    val gameId: String,

    @SerializedName("gamename")
    val gameName: String,

    @SerializedName("port")
    val port: String,

    @SerializedName("sport")
    val sport: String,

    @SerializedName("group")
    val group: String,

    @SerializedName("etime")
    val etime: String,

    @SerializedName("expire")
    val expire: String,

    @SerializedName("sign")
    val sign: String,

    @SerializedName("sortid")
    val sortId: String,

    @SerializedName("sortidc")
    val sortIdc: String,

    @SerializedName("sortaddress")
    val sortAddress: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("twindow")
    val twindow: Int,

    @SerializedName("nid")
    val nid: String,

    @SerializedName("chg")
    val chg: String,

    @SerializedName("user")
    val user: String,

    @SerializedName("pass")
    val pass: String,

    @SerializedName("noproxy")
    val noproxy: List<String>
)
