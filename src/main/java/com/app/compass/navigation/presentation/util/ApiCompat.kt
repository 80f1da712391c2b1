/*
 * Wraps single platform calls in static methods: building a NotificationChannel, reading a
 * MapAct's display, and asking a NewPermissionActivity whether to show a permission rationale.
 * @JvmStatic lets Java callers call them directly on the class.
 */
package com.app.compass.navigation.presentation.util

import android.app.NotificationChannel
import android.view.Display
import com.app.compass.navigation.presentation.view.activity.MapAct
import com.app.compass.navigation.presentation.view.activity.NewPermissionActivity

internal object ApiCompat {
    @JvmStatic
    fun createNotificationChannel(
        channelId: String,
        channelName: CharSequence,
        importance: Int
    ): NotificationChannel {
        // NotificationChannel exists only from API 26, so this must run on API 26 or later.
        return NotificationChannel(channelId, channelName, importance)
    }

    @JvmStatic
    fun getDisplay(mapAct: MapAct): Display? {
        // Activity.display exists only from API 30, so callers must check the level first.
        return mapAct.display
    }

    @JvmStatic
    fun doNothing() {
    }

    @JvmStatic
    fun shouldShowRequestPermissionRationale(
        newPermissionActivity: NewPermissionActivity,
        permission: String
    ): Boolean {
        return newPermissionActivity.shouldShowRequestPermissionRationale(permission)
    }
}
