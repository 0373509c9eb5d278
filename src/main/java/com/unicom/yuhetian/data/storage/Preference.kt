/*
 * Delegates a property to one key of a private SharedPreferences file. Reads choose getBoolean,
 * getInt or getString from the type of the default, and writes choose the put call from the type
 * of the assigned value. The companion's clear removes every key except the five kept at logout.
 */
package com.unicom.yuhetian.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.unicom.yuhetian.AppContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托，Settings.Account 的字段都存在这里
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val FILE_NAME = "YHT_SP"

        /**
         * Each access looks the file up again through AppContext.
         */
        private val prefs: SharedPreferences
            get() = AppContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

        //登录页读的记住账号、自动登录、账号密码和本机推送的 channelId 退出登录后留着
        private val keptAtLogout = setOf("remember", "auto", "userName", "password", "channelId")

        //退出登录时清空
        fun clear() {
            // Removes every stored key outside the kept set, including keys not declared in
            // Settings. commit writes synchronously, so the removal is on disk before the call
            // returns.
            prefs.edit().apply { prefs.all.keys.filterNot { it in keptAtLogout }.forEach { remove(it) } }.commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // Any default that is neither Boolean nor Int, null included, is read with getString.
        when (default) {
            is Boolean -> getBoolean(name, default)
            is Int -> getInt(name, default)
            else -> getString(name, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(prefs.edit()) {
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            else -> putString(name, value as String?)
        }.apply()
    }
}
