/*
 * Gson type token that lets JSON be read as a string-to-string map.
 */
package com.cysazo.android.ui

import com.google.gson.reflect.TypeToken

internal class LoginMapTypeToken : TypeToken<Map<String, String>>()
