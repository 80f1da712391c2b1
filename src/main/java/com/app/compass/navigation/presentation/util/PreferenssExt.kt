/*
 * Keeps app settings in one private preferences file named CompassPref. Each setting is a setter
 * that writes one key and a getter that reads it back with a default. Setters use apply(), so the
 * in-memory value changes at once and a read straight after sees it, while the disk write happens
 * in the background. Keys are plain strings repeated in each pair, so a setter and its getter must
 * keep the same key.
 */
package com.app.compass.navigation.presentation.util

import android.content.Context
import android.content.SharedPreferences

import com.app.compass.navigation.R

/**
 * This is fetched anew on every access, but the framework caches the instance per file name, so
 * all these calls share one SharedPreferences.
 */
val Context.preferences: SharedPreferences
    get() = getSharedPreferences("CompassPref", Context.MODE_PRIVATE)

fun Context.saveKeepScreenOn(isKeepScreenOn: Boolean) {
    preferences.edit().putBoolean("isKeepScreenOn", isKeepScreenOn).apply()
}

/**
 * This is false until saveKeepScreenOn(true) has been stored.
 */
val Context.keepScreenOn: Boolean
    get() = preferences.getBoolean("isKeepScreenOn", false)

fun Context.saveThemeColor(themeColor: Int) {
    preferences.edit().putInt("themeColor", themeColor).apply()
}

/**
 * When nothing is saved, this returns the resource id R.color.white rather than a resolved ARGB
 * value, so callers must read it the same way as whatever they stored.
 */
val Context.themeColor: Int
    get() = preferences.getInt("themeColor", R.color.white)

fun Context.saveTextColor(textColor: Int) {
    preferences.edit().putInt("textColor", textColor).apply()
}

/**
 * As with themeColor, the default here is a color resource id.
 */
val Context.textColor: Int
    get() = preferences.getInt("textColor", R.color.black)

fun Context.saveDrawableColor(drawableColor: Int) {
    preferences.edit().putInt("drawableColor", drawableColor).apply()
}

val Context.drawableColor: Int
    get() = preferences.getInt("drawableColor", R.color.black)

fun Context.setTemperatureUnit(isCelsius: Boolean) {
    preferences.edit().putBoolean("isCelsius", isCelsius).apply()
}

/**
 * True means Celsius, which is also the answer when nothing is stored.
 */
val Context.temperatureUnit: Boolean
    get() = preferences.getBoolean("isCelsius", true)

fun Context.setAngleTypeUnit(degreeType: Int) {
    preferences.edit().putInt("angleType", degreeType).apply()
}

val Context.angleTypeUnit: Int
    get() = preferences.getInt("angleType", 0)

fun Context.setCoOrdinateType(coOrdinateType: Int) {
    preferences.edit().putInt("coOrdinateType", coOrdinateType).apply()
}

val Context.coOrdinateType: Int
    get() = preferences.getInt("coOrdinateType", 0)

fun Context.setMeasurementType(measurementType: Int) {
    preferences.edit().putInt("measurementType", measurementType).apply()
}

val Context.measurementType: Int
    get() = preferences.getInt("measurementType", 0)

fun Context.setReportBugsId(id: Int) {
    preferences.edit().putInt("pref_report_bugs_id", id).apply()
}

val Context.reportBugsId: Int
    get() = preferences.getInt("pref_report_bugs_id", 1)

fun Context.putIntroductionShown(isIntroductionShown: Boolean) {
    preferences.edit().putBoolean("introduction_shown", isIntroductionShown).apply()
}

/**
 * This stays false until putIntroductionShown(true) has been called.
 */
fun Context.isIntroductionShown() = preferences.getBoolean("introduction_shown", false)

fun Context.saveCompassDial(dial: Int) {
    preferences.edit().putInt("dial", dial).apply()
}

val Context.compassDial: Int
    get() = preferences.getInt("dial", 0)

fun Context.putRate(rate: Boolean) {
    preferences.edit().putBoolean("rate", rate).apply()
}

/**
 * This is false until putRate(true) has been stored.
 */
val Context.rate: Boolean
    get() = preferences.getBoolean("rate", false)


fun Context.putPrivacySettingLocation(privacySettingLocation: Boolean) {
    preferences.edit().putBoolean("privacy_setting_location", privacySettingLocation).apply()
}

val Context.privacySettingLocation: Boolean
    get() = preferences.getBoolean("privacy_setting_location", false)

fun Context.putLocationPermissionAskedFromPermissionScreen(isAsked: Boolean) {
    preferences.edit().putBoolean("location_permission_from_permission_screen", isAsked)
        .apply()
}

/**
 * The default is true, so before anything is written the permission counts as already asked from
 * the permission screen.
 */
fun Context.isLocationPermissionAskedFromPermissionScreen(): Boolean {
    return preferences.getBoolean("location_permission_from_permission_screen", true)
}
