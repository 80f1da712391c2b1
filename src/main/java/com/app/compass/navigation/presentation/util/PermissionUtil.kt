/*
 * Checks location permissions and the overlay setting for a given Context.
 */
package com.app.compass.navigation.presentation.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat

/**
 * This is true below API 23 without any runtime check. Otherwise both coarse and fine location
 * must be granted, and either one alone gives false.
 */
val Context.isPermissionGranted: Boolean
    get() =
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED))

val Context.isOverlayEnabled: Boolean
    get() = Settings.canDrawOverlays(this)


/**
 * This applies to any single permission name and, unlike the property above, has no API-level
 * shortcut.
 */
fun Context.isPermissionGranted(permission: String) =
    ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
