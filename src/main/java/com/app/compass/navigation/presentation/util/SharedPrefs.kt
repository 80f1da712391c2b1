package com.app.compass.navigation.presentation.util

import android.content.Context

/**
 * String settings kept in the same "CompassPref" file as the other settings.
 */
object SharedPrefs {
    const val SELECTED_LANGUAGE = "selected_language"

    fun getString(context: Context, key: String, defValue: String): String {
        return context.preferences.getString(key, defValue) ?: defValue
    }

    fun save(context: Context, key: String, value: String) {
        // apply() updates the in-memory copy at once, so a getString right after sees the value.
        context.preferences.edit().putString(key, value).apply()
    }
}
