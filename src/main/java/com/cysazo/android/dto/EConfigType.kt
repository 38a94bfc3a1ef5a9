/*
 * Lists the kinds of server config; SOCKS is the only kind.
 */
package com.cysazo.android.dto

enum class EConfigType {
    SOCKS
}
