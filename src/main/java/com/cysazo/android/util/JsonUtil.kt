/*
 * Wraps Gson for compact output, class-based parsing and a pretty-printed form in which Double
 * values are written as integers.
 */
package com.cysazo.android.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * json 封装
 */
object JsonUtil {
    // 基于 Gson
    private var gson: Gson = Gson()

    fun toJson(`object`: Any?): String {
        return gson.toJson(`object`)
    }

    /**
     * Delegates straight to Gson, so malformed JSON surfaces as Gson's exception to the caller.
     */
    fun <T> fromJson(json: String, cls: Class<T>): T {
        return gson.fromJson(json, cls)
    }

    // 漂亮输出
    fun toJsonPretty(obj: Any?): String {
        // 序列化时把 Double 转为 int 输出
        val doubleType: Type = object : TypeToken<Double>() {}.type
        // HTML escaping is off, so characters like < and = appear literally; the adapter
        // truncates, so 2.9 prints as 2.
        val gsonPretty = GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
            .registerTypeAdapter(doubleType, JsonSerializer { src: Double?, _: Type?, _: JsonSerializationContext? ->
                JsonPrimitive(
                    src?.toInt()
                )
            }).create()
        return gsonPretty.toJson(obj)
    }
}
