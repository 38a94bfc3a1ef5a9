package com.cysazo.android.dto

enum class EConfigType(val value: Int) {
    SOCKS(4)
}
