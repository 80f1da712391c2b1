package com.app.compass.navigation.presentation.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.app.compass.navigation.R
import com.app.compass.navigation.presentation.view.activity.AboutUsActivity
import com.app.compass.navigation.presentation.view.activity.PrivacyActivity

import kotlin.math.abs

/**
 * No NEW_TASK flag is set, so this needs an Activity context.
 */
fun Context.shareApp() {
    val intent = Intent()
    intent.setAction(Intent.ACTION_SEND)
    intent.putExtra(
        Intent.EXTRA_TEXT,
        "https://play.google.com/store/apps/details?id=" + this.packageName
    )
    intent.setType("text/plain")
    this.startActivity(intent)
}

fun Context.ratingApp() {
    val packageName = this.packageName
    val uri = "https://play.google.com/store/apps/details?id=${packageName}"
    val intent = Intent(Intent.ACTION_VIEW)
    // NEW_TASK lets this start from a non-Activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.data = Uri.parse(uri)
    this.startActivity(intent)
}

fun Context.moreApp() {
    // Any failure to start the view, such as no app handling the link, is only logged.
    try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer")
        )
        this.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.privacyPolicy() {
    val intent = Intent(this, PrivacyActivity::class.java)
    this.startActivity(intent)
}

fun Context.aboutUs() {
    val intent = Intent(this, AboutUsActivity::class.java)
    this.startActivity(intent)
}

fun Context.feedBackApp() {
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // EXTRA_EMAIL and EXTRA_CC take arrays of addresses, not a single string.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(resources.getString(R.string.email)))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            putExtra(Intent.EXTRA_CC, arrayOf("mailcc@mail.example"))
            type = "text/html"
            // The intent is limited to the Gmail package. Any exception while starting the chooser
            // shows the toast below.
            `package` = "com.google.android.gm"
        }
        startActivity(Intent.createChooser(intent, "Send mail"))
    } catch (e: Exception) {
        Toast.makeText(this, "Not installed Gmail", Toast.LENGTH_SHORT).show()
    }
}

// format 0: decimal degrees; 1: degrees and decimal minutes; 2: degrees, minutes and seconds.
// A latitude carries N/S, a longitude E/W.
fun convertLatLong(coordinate: Double, format: Int, isLatitude: Boolean = false): String {
    val hemisphere = if (isLatitude) (if (coordinate >= 0) "N" else "S") else (if (coordinate >= 0) "E" else "W")
    return when (format) {
        // String.format uses the default locale, so the decimal separator may be a comma. abs()
        // leaves the letter to carry the sign: 10.25 gives "10.250000° E", −10.25 "10.250000° W".
        0 -> String.format(
            "%.6f° %s",
            abs(coordinate),
            hemisphere
        )

        1 -> {
            // abs() leaves the letter to carry the sign. The degrees are truncated and the
            // minutes keep three decimals: 10.2525 gives 10° and 0.2525 × 60 = 15.150′, so
            // "10° 15.150′ E".
            val degrees = abs(coordinate).toInt()
            val minutes = (abs(coordinate) - degrees) * 60
            return String.format(
                "%d° %.3f′ %s",
                degrees,
                minutes,
                hemisphere
            )
        }

        // Each part is truncated, not rounded: 10.25 gives 10°, 0.25 × 60 = 15′,
        // (0.25 − 15/60) × 3600 = 0″, so "10° 15′ 0″ E".
        2 -> {
            val degrees = abs(coordinate).toInt()
            val minutes = ((abs(coordinate) - degrees) * 60).toInt()
            val seconds = ((abs(coordinate) - degrees - minutes / 60.0) * 3600).toInt()
            return String.format(
                "%d° %d′ %d″ %s",
                degrees,
                minutes,
                seconds,
                hemisphere
            )
        }

        else -> throw IllegalArgumentException("Invalid format: $format")
    }
}
