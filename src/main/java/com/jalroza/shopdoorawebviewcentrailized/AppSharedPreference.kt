/*
 * Stores strings in the private file shop_doora_preference; save shows at once but reaches disk
 * later, and an absent key reads as null.
 */
package com.jalroza.shopdoorawebviewcentrailized

import android.content.Context
import android.content.SharedPreferences

class AppSharedPreference(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("shop_doora_preference", Context.MODE_PRIVATE)

    fun save(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getValueString(key: String): String? = preferences.getString(key, null)
}
