/*
 * Drives the map screen under Robolectric. Each test opens MapAct with a rotation-vector sensor
 * registered and may seed a last known location first. It then reads the screen's views or the
 * GoogleMap that its fragment hands over. Heading changes are faked by sending rotation-vector
 * events to every registered listener, so the compass rose and the map camera are checked against
 * the same simulated pose. The display-context property is set before any activity is built and
 * cleared after each test.
 */
package com.app.compass.navigation

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.view.Surface
import android.view.View
import android.widget.ImageView
import com.app.compass.navigation.presentation.view.activity.MapAct
import com.example.scompass.presentation.dialog.DialogMapType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import kotlin.math.sin

/** The map screen, opened as the compass screen's menu opens it. */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(SensorManager::class.java)
    /**
     * One shadow sensor is shared by the helpers below. It is added to the sensor manager before
     * each activity is built, and turnTo tags every event with this same instance.
     */
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)

    // Under Robolectric an activity's context is tied to a display (as MapAct.display needs) only
    // with this switch.
    @Before
    fun displayContexts() { System.setProperty("robolectric.createActivityContexts", "true") }

    /**
     * Cleared after each test so the switch does not carry over into other test classes run in the
     * same process.
     */
    @After
    fun plainContexts() { System.clearProperty("robolectric.createActivityContexts") }

    /**
     * Opens the screen; a location becomes the last known one of the screen's own location service
     * (Robolectric keeps one per context) before the map is handed over.
     */
    private fun open(location: Location? = null): MapAct {
        shadowOf(sensors).addSensor(rotation)
        val controller =
            Robolectric.buildActivity(MapAct::class.java, Intent(app, MapAct::class.java)).create()
        // The location is injected between create and start, so it is in place before the screen
        // starts and resumes.
        if (location != null) {
            val locations = controller.get().getSystemService(LocationManager::class.java)
            // With empty criteria and enabledOnly false, getBestProvider picks a provider name,
            // and the location is stored under that name. It goes on this activity's own location
            // manager, not the application's.
            shadowOf(locations).setLastKnownLocation(locations.getBestProvider(Criteria(), false), location)
        }
        return controller.start().resume().visible().get()
    }

    /** The map the screen's fragment hands over. */
    private fun map(activity: MapAct): GoogleMap {
        // getMapAsync queues its callback on the main looper instead of running it at once. Idling
        // runs it, and the !! fails the test if no map was delivered.
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync { map = it }
        ShadowLooper.idleMainLooper()
        return map!!
    }

    /** A device lying flat, its top turned to the given heading (degrees east of north). */
    private fun turnTo(heading: Double) {
        // This is a rotation about the vertical axis by minus the heading, and Android derives the
        // missing scalar part from the three values. For 90 degrees, z = -sin(45°) ≈ -0.707, which
        // reads back as an azimuth of 90.
        val z = -sin(Math.toRadians(heading) / 2).toFloat()
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(rotation).setValues(floatArrayOf(0f, 0f, z))
                .setTimestamp(1).build()
        )
    }

    private fun rose(activity: MapAct) =
        activity.binding.compass.findViewById<ImageView>(R.id.compass_rose_image)

    @Test
    fun compassOverlayShowsTheMapDialAndTurnsWithTheRotationSensor() {
        val activity = open()
        val compass = activity.binding.compass
        // On the map screen the overlay uses the map dial and hides both the status row and the
        // device-heading marker.
        assertEquals(R.drawable.compass_map, shadowOf(rose(activity).drawable).createdFromResId)
        assertEquals(View.GONE, compass.findViewById<View>(R.id.status_container).visibility)
        assertEquals(View.GONE, compass.findViewById<View>(R.id.device_heading_indicator).visibility)

        turnTo(90.0)
        // The rose turns opposite to the heading: a heading of 90 gives a rotation of -90.
        assertEquals(-90f, rose(activity).rotation, 0.5f)
        turnTo(150.0)
        assertEquals(-150f, rose(activity).rotation, 0.5f)

        // With the screen turned a quarter, the same device pose reads a quarter further round.
        shadowOf(activity.display).setRotation(Surface.ROTATION_90)
        turnTo(90.0)
        // The same device pose of 90, plus 90 for the turned display, reads as 180, so the rose
        // sits at -180.
        assertEquals(-180f, rose(activity).rotation, 0.5f)
    }

    @Test
    fun mapGoesToTheLastKnownLocationAndFollowsTheHeading() {
        val activity = open(Location("gps").apply { latitude = 48.85; longitude = 2.35 })
        val map = map(activity)

        assertFalse(map.isBuildingsEnabled)
        assertFalse(map.uiSettings.isCompassEnabled)
        assertTrue(map.uiSettings.isZoomControlsEnabled)
        // The camera is centred on the seeded point, and exactly one marker is placed there.
        assertEquals(48.85, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(2.35, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(1, map.markers.size)
        assertEquals(48.85, map.markers[0].position.latitude, 1e-9)
        assertEquals(2.35, map.markers[0].position.longitude, 1e-9)

        turnTo(90.0)
        // The bearing follows the heading directly, without the rose's sign flip, and turning
        // leaves the camera target unchanged.
        assertEquals(90f, map.cameraPosition.bearing, 0.5f)
        turnTo(150.0)
        assertEquals(150f, map.cameraPosition.bearing, 0.5f)
        assertEquals(48.85, map.cameraPosition.target.latitude, 1e-9)
    }

    @Test
    fun withNoLastKnownLocationTheCameraStaysPut() {
        val activity = open()
        val map = map(activity)
        val start = map.cameraPosition

        turnTo(90.0)
        assertEquals(-90f, rose(activity).rotation, 0.5f)
        // This checks identity, not equality: the map still returns the very same CameraPosition
        // object, so the camera never moved even though the rose turned.
        assertTrue(start === map.cameraPosition)
        assertTrue(map.markers.isEmpty())
    }

    @Test
    fun layersButtonOpensTheMapTypeDialogWhoseRowsSetTheType() {
        val activity = open()
        val map = map(activity)
        // mapOf keeps insertion order, so the rows are tried in this order, and each tap changes
        // the type away from the one the previous row set.
        val rows = mapOf(
            R.id.layoutSatelite to GoogleMap.MAP_TYPE_SATELLITE,
            R.id.layoutTerrain to GoogleMap.MAP_TYPE_TERRAIN,
            R.id.layoutHybrid to GoogleMap.MAP_TYPE_HYBRID,
            R.id.layoutNormal to GoogleMap.MAP_TYPE_NORMAL
        )
        for ((row, type) in rows) {
            // The dialog is opened afresh on every round, because a row tap dismisses it.
            activity.binding.ivType.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is DialogMapType && dialog.isShowing)
            dialog.findViewById<View>(row).performClick()
            assertEquals(type, map.mapType)
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun closedMapNoLongerListensToTheRotationSensor() {
        shadowOf(sensors).addSensor(rotation)
        val controller = Robolectric.buildActivity(MapAct::class.java).setup()
        // setup runs create, start, resume and visible. At that point exactly one listener is
        // registered, and none remain once the activity is paused, stopped and destroyed.
        assertEquals(1, shadowOf(sensors).listeners.size)
        controller.pause().stop().destroy()
        assertTrue(shadowOf(sensors).listeners.isEmpty())
    }

    @Test
    fun backClosesAndTheBannerSlotHidesWhenNoAdComes() {
        val activity = open()
        // Idling runs any pending main-looper work. With no ad delivered, the banner container
        // stays gone.
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, activity.binding.adContainer.visibility)

        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
