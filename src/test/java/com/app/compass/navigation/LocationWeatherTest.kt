/*
 * Covers how MainActivity gets a location fix and what it shows for it. That includes coordinates
 * and altitude in the saved formats, and the permission and GPS prompts when no fix can be read.
 * It also includes sunrise, sunset and temperature fetched over HTTP for the fix. A local
 * weather.WeatherServer is started per test, and its address reaches the app through the
 * weather.base.url system property, so requestCount() tells how many weather calls were made.
 * Preferences are changed directly or through pickInSettings. Since weather arrives off the main
 * thread, tests poll with waitFor or sleep-and-idle loops, and tearDown undoes the property,
 * permission flag and default zone.
 */
package com.app.compass.navigation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.presentation.dialog.DialogLocationPermission
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.isBetweenCurrentDate
import com.app.compass.navigation.presentation.util.setCoOrdinateType
import com.app.compass.navigation.presentation.util.setMeasurementType
import com.app.compass.navigation.presentation.view.activity.MainActivity
import com.app.compass.navigation.presentation.view.activity.SettingsActivity
import com.karumi.dexter.DexterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/** Coordinates, altitude and weather on the compass screen (MainActivity). */
@RunWith(RobolectricTestRunner::class)
class LocationWeatherTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Port 0 lets the system pick a free port, and baseUrl() reports it.
     */
    private var server: weather.WeatherServer? = null
    /**
     * Saved so tearDown can restore it after the test that switches to UTC.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // what the splash's failed ad loads leave behind
        AdmobAdManager.isAdLoadFailed = true
        // Reset before every test. Tests that need the screen to treat permission as already asked
        // set it to true themselves.
        Constants.locationPermissionAskedFromPermissionScreen = false
        // every fix's weather comes from the stand-in
        server = weather.WeatherServer.start(0, 300.0)
        // The property is set before any activity is created, so that activity's weather calls go
        // to this server.
        System.setProperty("weather.base.url", server!!.baseUrl())
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server?.stop()
        System.clearProperty("weather.base.url")
        Constants.locationPermissionAskedFromPermissionScreen = false
        TimeZone.setDefault(zone)
    }

    /**
     * Only grants permission. With permission false nothing is granted, because each test starts
     * from a fresh application.
     */
    private fun open(permission: Boolean, gps: Boolean): MainActivity {
        if (permission) {
            shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        // GPS is set on or off before the activity checks it during setup.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // the failed ad load goes on from a background thread
        repeat(4) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        return controller!!.get()
    }

    /**
     * A GPS-provider Location whose time is the current clock.
     */
    private fun place(lat: Double, lon: Double, alt: Double = 0.0) =
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; altitude = alt; time = System.currentTimeMillis()
        }

    private fun fix(lat: Double, lon: Double, alt: Double = 0.0) {
        // Delivers the fix through the shadow location manager, then idles so the resulting text
        // updates run.
        shadowOf(locationManager).simulateLocation(place(lat, lon, alt))
        ShadowLooper.idleMainLooper()
    }

    /** Picks [radio] in the popup of settings row [row], the way the menu's settings screen does. */
    private fun pickInSettings(row: Int, radio: Int) {
        // A new settings screen is built for each pick and destroyed afterwards. The compass then
        // shows whatever that pick saved.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        settings.get().findViewById<View>(row).performClick()
        // The radio is inside the popup that the row click just opened.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(radio).performClick()
        settings.pause().stop().destroy()
    }

    /**
     * Polls for up to 5 s, idling the main looper between checks so results posted from the
     * weather call are applied. On timeout it returns quietly, leaving the next assertion to
     * report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** Minutes after midnight of an "hh:mm AM" text. */
    private fun minutes(text: CharSequence): Int {
        // Parsing in UTC makes the epoch millis equal the time since midnight, so "06:05 AM" gives
        // 365.
        val format = SimpleDateFormat("hh:mm a", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return (format.parse(text.toString())!!.time / 60000).toInt()
    }

    @Test
    fun fixShowsCoordinatesAndAltitudeInSavedUnitsAndSettingsRedrawThem() {
        // With these saved types the fix shows degrees and decimal minutes, and altitude in feet.
        app.setCoOrdinateType(1)
        app.setMeasurementType(1)
        val binding = open(permission = true, gps = true).binding

        fix(48.8584, -2.2945, 100.0)
        // 0.8584 × 60 = 51.504′ and 0.2945 × 60 = 17.670′, with negative longitude shown as W. 100
        // m shows as 328.0 feet.
        assertEquals("48° 51.504′ N 2° 17.670′ W", binding.tvCoOrdinate.text.toString())
        assertEquals("328.0 feet", binding.tvAltitude.text.toString())

        pickInSettings(R.id.layoutCoordinateSystem, R.id.radioDD)
        // Picking decimal degrees redraws the current fix at once, with six places and a
        // hemisphere letter instead of a sign.
        assertEquals("48.858400° N 2.294500° W", binding.tvCoOrdinate.text.toString())

        app.setMeasurementType(0)
        fix(-33.8568, 151.2153, 58.4)
        assertEquals("33.856800° S 151.215300° E", binding.tvCoOrdinate.text.toString())
        // 58.4 m is rounded to whole meters and printed with one decimal.
        assertEquals("58.0 m", binding.tvAltitude.text.toString())

        pickInSettings(R.id.layoutCoordinateSystem, R.id.radioDMS)
        // 0.8568 × 60 = 51.408′, giving 51′ and 0.408 × 60 ≈ 24″. 0.2153 × 60 = 12.918′, giving
        // 12′ and about 55″.
        assertEquals("33° 51′ 24″ S 151° 12′ 55″ E", binding.tvCoOrdinate.text.toString())
    }

    @Test
    fun withoutPermissionTextSaysRequiredAndTapAsksThroughDexter() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Permission is treated as already asked, so opening the screen only shows the required
        // text, and the tap does the asking.
        Constants.locationPermissionAskedFromPermissionScreen = true
        val activity = open(permission = false, gps = true)
        assertEquals(app.getString(R.string.permission_required), activity.binding.tvCoOrdinate.text.toString())

        activity.binding.tvCoOrdinate.performClick()
        // Dexter requests permissions through its own DexterActivity.
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(DexterActivity::class.java.name, ask.component!!.className)

        // the user allows both: Dexter reports back and the fix is read
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, place(10.25, 20.5))
        // Running DexterActivity after the grants lets Dexter report back, and the activity then
        // reads the last known location.
        Robolectric.buildActivity(DexterActivity::class.java, ask).setup().pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        assertEquals("10.250000° N 20.500000° E", activity.binding.tvCoOrdinate.text.toString())
    }

    @Test
    fun gpsOffTapOpensGpsDialogWhoseYesOpensLocationSettings() {
        val activity = open(permission = true, gps = false)
        assertEquals(app.getString(R.string.permission_required), activity.binding.tvCoOrdinate.text.toString())

        activity.binding.tvCoOrdinate.performClick()
        // The GPS alert's positive button starts the location source settings for a result with
        // request code 1002.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.action)
        assertEquals(1002, started.requestCode)

        // back from settings with GPS on: the fix is read after 2 s
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, place(-10.5, -20.25, 12.6))
        // RESULT_CANCELED still leads to a re-read once GPS is on, and the looper is advanced by
        // the delay before that re-read.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertEquals("10.500000° S 20.250000° W", activity.binding.tvCoOrdinate.text.toString())
        // 12.6 m rounds to 13.0 m.
        assertEquals("13.0 m", activity.binding.tvAltitude.text.toString())
        // the fix already known gets its sunrise and sunset at once
        waitFor { activity.binding.tvSunSet.text.toString() != "--" }
        // Exactly one weather request was made for this fix.
        assertTrue(activity.binding.tvSunRise.text.toString() != "--" && server!!.requestCount() == 1)
    }

    @Test
    fun permanentDenialOpensDialogWhoseAllowOpensAppSettingsAndSurvivesRecreation() {
        // With a rationale flagged for both permissions, the tap shows DialogLocationPermission
        // under the tag location_permission_dialog instead of asking directly.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true)
        val activity = open(permission = false, gps = true)

        activity.binding.tvCoOrdinate.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("location_permission_dialog") as DialogFragment
        // Allow opens this app's details settings page for a result.
        dialog.dialog!!.findViewById<View>(R.id.tvAllow).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.action)
        assertEquals("package:" + app.packageName, started.intent.dataString)

        // back from the settings page still without permission
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Returning without permission leaves the required text in place.
        assertEquals(app.getString(R.string.permission_required), activity.binding.tvCoOrdinate.text.toString())

        // the dialog is shown again and comes back when the screen is recreated
        activity.binding.tvCoOrdinate.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog fragment survives recreation under its tag and is still showing on the new
        // activity.
        controller!!.recreate()
        val restored = controller!!.get().supportFragmentManager.findFragmentByTag("location_permission_dialog")
        assertTrue(restored is DialogLocationPermission && restored.dialog!!.isShowing)
    }

    @Test
    fun failedAdLoadGoesOnToAskForLocationOnline() {
        // With the flag false and no permission, opening the screen alone starts Dexter once the
        // failed ad load path has run.
        val activity = open(permission = false, gps = true)
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(DexterActivity::class.java.name, ask?.component?.className)
        assertEquals(app.getString(R.string.permission_required), activity.binding.tvCoOrdinate.text.toString())
        Robolectric.buildActivity(DexterActivity::class.java, ask).setup().pause().stop().destroy()
    }

    @Test
    fun noFixAsksNothingOfWeatherService() {
        val binding = open(permission = true, gps = true).binding

        // Neither the tap nor the unit change makes a request while there is no fix, so both texts
        // stay "--".
        binding.tvCoOrdinate.performClick()
        pickInSettings(R.id.layoutTempUnit, R.id.radioFahrenheit)
        // Six rounds of idle plus 50 ms give a background call time to reach the server if one
        // were made.
        repeat(6) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(0, server!!.requestCount())
        assertEquals("--", binding.tvSunRise.text.toString())
        assertEquals("--", binding.tvTemperature.text.toString())
    }

    @Test
    fun weatherServiceOfflineOrFailingLeavesTheWeatherAsItIs() {
        val failures = mutableListOf<Throwable>()
        // Uncaught exceptions from any thread, including the weather worker, are collected, so a
        // background crash fails the test. The previous handler is restored in finally.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            val binding = open(permission = true, gps = true).binding
            // Opening and closing a socket yields a port with nothing listening, so connecting to
            // it is refused.
            val closedPort = ServerSocket(0).use { it.localPort }
            // a service that answers with an error, then no service at all
            for (url in listOf(server!!.baseUrl() + "missing/", "http://127.0.0.1:$closedPort/")) {
                System.setProperty("weather.base.url", url)
                fix(0.0, 0.0)
                binding.tvCoOrdinate.performClick()
                repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            }
            assertEquals("--", binding.tvSunRise.text.toString())
            assertEquals("--", binding.tvTemperature.text.toString())
            assertTrue(failures.toString(), failures.isEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun weekRangeHoldsTodayButNotEightDaysAgo() {
        // Now falls inside the range, while eight days back (8 × 86,400,000 ms) falls outside.
        assertTrue(Date().isBetweenCurrentDate())
        assertFalse(Date(System.currentTimeMillis() - 8 * 86_400_000L).isBetweenCurrentDate())
    }

    @Test
    fun weatherForTheFixShowsSunTimesAndTemperatureInSavedUnit() {
        // With UTC as the default zone, local solar times at longitude 0 equal the clock times
        // shown.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val binding = open(permission = true, gps = true).binding

        // on the equator the sun rises near 6:00 and sets near 18:00 local solar time
        fix(0.0, 0.0)
        binding.tvCoOrdinate.performClick()
        waitFor { binding.tvSunRise.text.toString() != "--" }
        // Each sun time must fall within 25 minutes of 6:00 or 18:00 respectively.
        assertTrue(binding.tvSunRise.text.toString(), abs(minutes(binding.tvSunRise.text) - 6 * 60) < 25)
        assertTrue(binding.tvSunSet.text.toString(), abs(minutes(binding.tvSunSet.text) - 18 * 60) < 25)
        // in the saved unit before any unit change
        assertEquals("27.0°C", binding.tvTemperature.text.toString())

        // Changing the unit makes a new request for the current fix.
        pickInSettings(R.id.layoutTempUnit, R.id.radioFahrenheit)
        waitFor { binding.tvTemperature.text.toString() == "80.0°F" }
        assertEquals("80.0°F", binding.tvTemperature.text.toString())

        // At 45° W the sun times shift 45 / 15 = 3 hours later in UTC, to about 9:00 and 21:00.
        fix(0.0, -45.0)
        pickInSettings(R.id.layoutTempUnit, R.id.radioCelsius)
        waitFor { binding.tvTemperature.text.toString() == "27.0°C" }
        assertEquals("27.0°C", binding.tvTemperature.text.toString())
        assertTrue(binding.tvSunRise.text.toString(), abs(minutes(binding.tvSunRise.text) - 9 * 60) < 25)
        assertTrue(binding.tvSunSet.text.toString(), abs(minutes(binding.tvSunSet.text) - 21 * 60) < 25)
        // Three requests were made: one for the first fix and one for each of the two unit
        // changes.
        assertEquals(3, server!!.requestCount())
    }
}
