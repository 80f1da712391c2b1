/*
 * Holds mutable flags shared across the whole process, plus one top-level string key.
 */
package com.app.compass.navigation.presentation.util

class Constants {
    companion object {
        var locationPermissionAskedFromPermissionScreen : Boolean = false
        var canReqAd = true
    }
}

const val IS_FROM_SETTINGS = " is_from_settings"
