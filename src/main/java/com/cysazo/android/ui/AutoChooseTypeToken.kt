/*
 * Gson type token that lets JSON be read as a string-to-integer map.
 */
package com.cysazo.android.ui

import com.google.gson.reflect.TypeToken

internal class AutoChooseTypeToken : TypeToken<Map<String, Int>>()
