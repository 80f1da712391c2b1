package com.app.compass.navigation

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/**
 * The README's start command (./start.sh): opens the manifest's launcher activity on a fresh
 * install, prints the activity on screen with its visible texts, then each activity it goes on to.
 * The system property "taps" (texts separated by '|') names views to tap, in order, once the app
 * waits for the user.
 * It plays the system's part too: a screen that is not the app's own (a permission request, a
 * settings screen, a share sheet, mail, the store or a browser) is printed with what it asks, and
 * the next tap answers it: "Allow" grants the permissions or the overlay, "Deny" refuses, any other
 * tap or none leaves it with back; the app then gets the result the system would give.
 * The system properties "fix" ("latitude,longitude,altitude") and "heading" (degrees) are the
 * device's GPS fix, with GPS on, and heading, sent after each step; without them none is sent.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val taps = System.getProperty("taps", "").split('|').filter { it.isNotBlank() }.toMutableList()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var requestCode = -1
        val screens = ArrayList<Activity>()
        var activity: Activity? = null
        var title = ""
        val fix = System.getProperty("fix", "").split(',').mapNotNull { it.trim().toDoubleOrNull() }
        val heading = System.getProperty("heading", "").toDoubleOrNull()
        val locationManager = app.getSystemService(LocationManager::class.java)
        val location = if (fix.size < 2) null else Location(LocationManager.GPS_PROVIDER).apply {
            latitude = fix[0]; longitude = fix[1]; altitude = fix.getOrElse(2) { 0.0 }
        }
        if (location != null) {
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        }
        // as on a fresh install, the overlay is not yet allowed
        overlayOp(AppOpsManager.MODE_DEFAULT)
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        if (heading != null) shadowOf(sensorManager).addSensor(rotation)
        while (true) {
            if (intent?.component != null) {
                activity = Robolectric.buildActivity(
                    Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
                ).setup().get()
                screens += activity
                title = activity.javaClass.simpleName
            } else if (intent != null) {
                val asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)
                println("== System screen: " + listOfNotNull(intent.action, intent.dataString, asked?.joinToString()).joinToString(" "))
                val answer = taps.removeFirstOrNull()
                activity = screens.lastOrNull { !it.isFinishing } ?: activity!!
                title = activity.javaClass.simpleName + ", after \"" + (answer ?: "back") + "\" on the system screen"
                answerSystem(activity, intent, requestCode, asked, answer)
            } else if (taps.isNotEmpty() && activity != null) {
                val text = taps.removeAt(0)
                title = activity.javaClass.simpleName + ", after tapping \"" + text + "\""
                val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                    ?: activity.window.decorView
                var view = findText(root, text) ?: findText(activity.window.decorView, text)
                    ?: error("no visible \"$text\"")
                while (!view.hasOnClickListeners() && !view.isClickable && view.parent is View) {
                    view = view.parent as View
                }
                view.performClick()
            } else {
                break
            }
            location?.let { shadowOf(locationManager).simulateLocation(Location(it).apply { time = System.currentTimeMillis() }) }
            heading?.let {
                val vector = floatArrayOf(0f, 0f, sin(Math.toRadians(Math.IEEEremainder(-it, 360.0)) / 2).toFloat())
                shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(rotation, vector).setTimestamp(System.nanoTime()).build(), rotation)
            }
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
            // the weather service and the ad checks answer on background threads
            repeat(5) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            println("== $title")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { printTexts(it.window!!.decorView) }
            printTexts(activity!!.window.decorView)
            ShadowToast.getTextOfLatestToast()?.let { println("  [Toast] $it") }
            ShadowToast.reset()
            val started = shadowOf(activity).nextStartedActivityForResult
            intent = started?.intent
            requestCode = started?.requestCode ?: -1
        }
    }

    /**
     * The system's answer to [intent], which [activity] started: "Allow" grants the permissions it
     * asks for ([asked]), or the overlay on the overlay settings screen; any other answer refuses. An activity
     * still waiting for its result then gets the granted permissions, or RESULT_CANCELED.
     */
    private fun answerSystem(activity: Activity, intent: Intent, requestCode: Int, asked: Array<String>?, answer: String?) {
        val app = activity.application
        if (answer == "Allow") {
            asked?.let { shadowOf(app).grantPermissions(*it) }
            if (intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) {
                ShadowSettings.setCanDrawOverlays(true)
                overlayOp(AppOpsManager.MODE_ALLOWED)
            }
        }
        if (requestCode < 0 || activity.isFinishing) return
        val results = asked?.let { names ->
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { app.checkSelfPermission(names[it]) })
        }
        shadowOf(activity).receiveResult(intent, if (results != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, results)
    }

    private fun overlayOp(mode: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, mode)
    }

    private fun findText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            println("  [" + view.javaClass.simpleName + "] " + view.text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
