/*
 * Turns doubles into display strings: rounded decimals, a degrees-and-minutes pair, and
 * degrees-minutes-seconds text for latitude and longitude. The DMS functions use the absolute
 * value and show the sign as a hemisphere letter. Location.convert then produces "D:M:S", which is
 * split and rejoined with degree, minute and second marks.
 */
package com.app.compass.navigation.presentation.util

import android.location.Location
import java.text.DecimalFormat
import kotlin.math.abs

fun Double.decimalFormat2(): String {
    // The pattern keeps at most two fraction digits and drops trailing zeros, using the default
    // HALF_EVEN rounding and the default locale's separator. For example, 3.14159 gives "3.14" and
    // 2.0 gives "2".
    val df = DecimalFormat("##.##")
    return df.format(this)
}

fun Double.decimalFormat(): String {
    val df = DecimalFormat("##.##")
    return df.format(this)
}

fun Double.decimalFormat3(): String {
    val df = DecimalFormat("##.###")
    return df.format(this)
}

fun Double.transformToDMM(): String {
    // toInt truncates toward zero, so 12.5 gives "12 30.0" and -12.5 gives "-12 -30.0". The
    // minutes are not rounded.
    val degrees = this.toInt()
    val minutes = (this - degrees) * 60
    return "$degrees $minutes"
}

fun convertToDMS(latitude: Double, longitude: Double): String {
    val result = StringBuilder()

    // Zero and positive latitudes count as north.
    if (latitude < 0) {
        result.append("S ")
    } else {
        result.append("N ")
    }

    val latitudinalPart = Location.convert(abs(latitude), Location.FORMAT_SECONDS)
    // With limit 0, trailing empty parts are dropped. Location.convert always returns three
    // colon-separated fields here, so indices 0 to 2 exist. For example, 33.5 splits into 33, 30
    // and 0.
    val latitudinalParts = latitudinalPart.split(":".toRegex(), 0).toTypedArray()
    result.append(latitudinalParts[0])
    result.append("°")
    result.append(latitudinalParts[1])
    result.append("'")
    result.append(latitudinalParts[2])
    result.append("\" ")

    if (longitude < 0) {
        result.append("W ")
    } else {
        result.append("E ")
    }

    val longitudinalPart = Location.convert(abs(longitude), Location.FORMAT_SECONDS)
    val longitudinalParts = longitudinalPart.split(":".toRegex(), 0).toTypedArray()
    result.append(longitudinalParts[0])
    result.append("°")
    result.append(longitudinalParts[1])
    result.append("'")
    result.append(longitudinalParts[2])
    result.append("\"")

    return result.toString()
}

/**
 * Builds only the latitude half of convertToDMS, with no trailing space after the seconds mark.
 */
fun convertToDMSLat(latitude: Double): String {
    val result = StringBuilder()

    if (latitude < 0) {
        result.append("S ")
    } else {
        result.append("N ")
    }
    val latitudinalPart = Location.convert(abs(latitude), Location.FORMAT_SECONDS)
    val latitudinalParts = latitudinalPart.split(":".toRegex(), 0).toTypedArray()
    result.append(latitudinalParts[0])
    result.append("°")
    result.append(latitudinalParts[1])
    result.append("'")
    result.append(latitudinalParts[2])
    result.append("\"")

    return result.toString()
}

/**
 * Builds only the longitude half, with zero and positive values shown as east.
 */
fun convertToDMSLng(longitude: Double): String {
    val result = StringBuilder()

    if (longitude < 0) {
        result.append("W ")
    } else {
        result.append("E ")
    }

    val longitudinalPart = Location.convert(abs(longitude), Location.FORMAT_SECONDS)
    val longitudinalParts = longitudinalPart.split(":".toRegex(), 0).toTypedArray()
    result.append(longitudinalParts[0])
    result.append("°")
    result.append(longitudinalParts[1])
    result.append("'")
    result.append(longitudinalParts[2])
    result.append("\"")

    return result.toString()
}
