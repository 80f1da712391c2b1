/*
 * Checks that MainActivity starts FloatingViewService with the action "start" only when overlays
 * may be drawn. It then runs that service directly and inspects the window the service adds. setUp
 * grants both location permissions, enables GPS and registers a rotation-vector sensor, so the
 * overlay can show a heading and coordinates. A rotation event and a last known location are fed
 * in through shadows, and the overlay's views are read back, including its collapse and expand
 * taps. Destroying the service must remove the overlay window again.
 */
package com.app.compass.navigation

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.presentation.service.FloatingViewService
import com.app.compass.navigation.presentation.view.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import kotlin.math.sin

/** The floating compass that the compass screen starts over other apps. */
@RunWith(RobolectricTestRunner::class)
class FloatingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
    /**
     * Stays null when a test never opens the activity, which is why tearDown uses safe calls.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        AdmobAdManager.isAdLoadFailed = true
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(rotation)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
    }

    private fun openMain(): Intent? {
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        // Returns the service start request MainActivity made, or null if it made none.
        return shadowOf(app).nextStartedService
    }

    @Test
    fun startedWithOverlayItsWindowFollowsTheHeadingAndTheFix() {
        ShadowSettings.setCanDrawOverlays(true)
        val intent = openMain()!!
        assertEquals(FloatingViewService::class.java.name to "start", intent.component!!.className to intent.action)

        // The captured intent is replayed into a service controller: create, then onStartCommand
        // with flags 0 and start id 1.
        val controller = Robolectric.buildService(FloatingViewService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        // Added windows are read through the shadow window manager, and only
        // TYPE_APPLICATION_OVERLAY views count as the floating compass.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))
        fun overlays() = windows.views.filter {
            (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        assertEquals(1, overlays().size)
        val window = overlays()[0]

        // A flat phone turned to 100.5° gives z = sin(-100.5° / 2). The dial's rotation property,
        // not an animation, becomes -100.5, and the label shows 100°.
        shadowOf(service.getSystemService(SensorManager::class.java)).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, sin(Math.toRadians(-100.5) / 2).toFloat()))
                .setTimestamp(1).build(), rotation
        )
        assertEquals(-100.5f, window.findViewById<View>(R.id.main_image_dial).rotation, 0.01f)
        assertEquals("100°", window.findViewById<TextView>(R.id.tvAngle).text.toString())

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.25 }
        // The fix is in place before the tap that expands the overlay, and the expanded view then
        // shows it.
        shadowOf(service.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val collapsed = window.findViewById<View>(R.id.collapsedView)
        val expanded = window.findViewById<View>(R.id.expandedView)
        assertEquals(View.GONE, expanded.visibility)
        collapsed.performClick()
        assertEquals(View.GONE to View.VISIBLE, collapsed.visibility to expanded.visibility)
        // Degrees, minutes and seconds with a hemisphere letter: 51.5 gives N 51°30'0", and -0.25
        // gives W 0°15'0".
        assertEquals("N 51°30'0\"", window.findViewById<TextView>(R.id.tvLat).text.toString())
        assertEquals("W 0°15'0\"", window.findViewById<TextView>(R.id.tvLng).text.toString())
        // Tapping the expanded view collapses it again.
        expanded.performClick()
        assertEquals(View.VISIBLE to View.GONE, collapsed.visibility to expanded.visibility)

        controller.destroy()
        // Destroying the service removes its overlay from the window manager.
        assertEquals(0, overlays().size)
    }

    @Test
    fun notStartedWithoutOverlayPermission() {
        // Without overlay permission MainActivity starts no service at all.
        ShadowSettings.setCanDrawOverlays(false)
        assertNull(openMain())
    }
}
