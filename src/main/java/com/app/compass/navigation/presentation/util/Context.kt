/*
 * Context and Activity extensions for network state, system bars, app language and permission
 * checks. updateLanguage reads the saved code from SharedPrefs and applies it to the resources.
 * Results are computed on each call, and the permission checks cover location, notification and
 * overlay access. Most checks branch on the API level because their platform calls differ or do
 * not exist on older releases.
 */
package com.app.compass.navigation.presentation.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.app.compass.navigation.R
import java.util.Locale

fun Context.isInternetAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // On API 23 and later, a device counts as online when there is an active network that reports
    // capabilities. Older releases fall back to the deprecated NetworkInfo check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (connectivityManager.activeNetwork != null && connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            ) != null
        ) {
            return true
        }
    } else if (connectivityManager.activeNetworkInfo != null) {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
            return true
        }
    }

    return false
}

fun Activity.hideNavigationBar() {
    // The navigation bar stays hidden until the user swipes from the edge, then reappears briefly
    // and hides again.
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    // Configure the behavior of the hidden system bars
    windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    windowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

fun Context.getLanguageName(langCode: String): String {
    // Any code not listed, including an empty one, falls back to the English label.
    return when (langCode) {
        "fr" -> getString(R.string.french)
        "de" -> getString(R.string.german)
        "it" -> getString(R.string.italian)
        "pt" -> getString(R.string.portuguese)
        "es" -> getString(R.string.spanish)
        else -> getString(R.string.english)
    }
}

fun Context.updateLanguage() {
    // An empty default means "nothing saved", so the device locale is used instead.
    var langCode = SharedPrefs.getString(
        this, SharedPrefs.SELECTED_LANGUAGE, ""
    )
    val config: Configuration = this.resources.configuration
    // The trim drops spaces and control characters, so a code made only of whitespace also counts
    // as unset.
    if (langCode == null || langCode.trim { it <= ' ' }.isEmpty()) {
        try {
            langCode = config.locale.language
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // If no code can be found at all, the configuration is left unchanged.
    if (langCode != null && langCode.trim { it <= ' ' }.isNotEmpty()) {
        // For example, a saved "FR" becomes Locale("fr"). That locale becomes the JVM default and
        // sets both the text and the layout direction before the resources are updated.
        val locale = Locale(langCode.lowercase(Locale.getDefault()))
        Locale.setDefault(locale)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        resources.updateConfiguration(
            config,
            this.applicationContext.getResources().getDisplayMetrics()
        )
    }
}

fun Context.isLocationPermissionGranted(): Boolean {
    val permissionGrantedFineLocation = ActivityCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
    val permissionGrantedCoarseLocation = ActivityCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    // Returns true only when both fine and coarse location are granted. Coarse alone gives false.
    return permissionGrantedFineLocation && permissionGrantedCoarseLocation
}

fun Context.isNotificationPermissionGranted(): Boolean {
    // Before API 33, posting notifications needs no runtime grant, so it is reported as granted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}
fun Context.isOverlayPermissionGranted(): Boolean {
    // Below API 23 this always returns false, even though the overlay permission is granted at
    // install time there.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.canDrawOverlays(this)
    } else {
        false
    }
}

fun Activity.isLocationPermissionIsPermanentlyDenied(): Boolean {
    // Returns true only when the system says a rationale should be shown for both fine and coarse
    // location.
    return ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) && ActivityCompat.shouldShowRequestPermissionRationale(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
