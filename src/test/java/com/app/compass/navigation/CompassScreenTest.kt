/*
 * Drives MainActivity under Robolectric and checks what the compass screen shows and does. setUp
 * registers a rotation-vector sensor and a magnetic-field sensor with the application's
 * SensorManager. Each test then opens the activity through open(), which records the controller so
 * tearDown can destroy it. Readings are pushed with send(), and the main looper is idled after
 * each so posted UI work runs before any assertion. State is read back indirectly: visible dial
 * view ids, the window background color, the end angle of a view's rotation animation, and the
 * latest dialog after a back press.
 */
package com.app.compass.navigation

import android.app.Dialog
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.data.model.SensorAccuracy
import com.app.compass.navigation.presentation.sensor.ObservableSensorAccuracy
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.compassDial
import com.app.compass.navigation.presentation.util.rate
import com.app.compass.navigation.presentation.util.saveCompassDial
import com.app.compass.navigation.presentation.util.setAngleTypeUnit
import com.app.compass.navigation.presentation.view.activity.MainActivity
import com.app.compass.navigation.presentation.view.activity.MapAct
import com.app.compass.navigation.presentation.view.activity.SettingsActivity
import com.willy.ratingbar.ScaleRatingBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import kotlin.math.sin

/** The compass screen (MainActivity): dial, heading, sensors, menu, rate and exit dialogs. */
@RunWith(RobolectricTestRunner::class)
class CompassScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow sensors are created per test instance and only become visible to the activity once
     * setUp adds them to the SensorManager.
     */
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
    private val field = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
    /**
     * Holds every controller open() builds, so a test that opens a second activity, as the
     * three-star test does, gets both cleaned up.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // As the splash's failed ad load and the permission screen leave them.
        AdmobAdManager.isAdLoadFailed = true
        Constants.locationPermissionAskedFromPermissionScreen = true
        // The sensors must be added before open(), because the activity registers its listeners
        // while it is being set up.
        shadowOf(app.getSystemService(SensorManager::class.java)).run {
            addSensor(rotation)
            addSensor(field)
        }
    }

    @After
    fun tearDown() {
        // The isDestroyed check keeps teardown from driving an already destroyed activity through
        // pause, stop and destroy a second time.
        opened.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    private fun open(): MainActivity {
        // setup() runs create, start, postCreate, resume and visible in order, so the returned
        // activity is fully on screen.
        val c = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        opened += c
        // Runs work the activity posted to the main looper during setup, so views have settled
        // before a test reads them.
        ShadowLooper.idleMainLooper()
        return c.get()
    }

    /**
     * Builds an event for the sensor with timestamp 1 and the given values, and hands it to every
     * listener registered for that sensor.
     */
    private fun send(a: MainActivity, sensor: Sensor, vararg values: Float) {
        shadowOf(a.getSystemService(SensorManager::class.java))
            .sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).setTimestamp(1).build(), sensor)
        // Idling here lets UI updates posted from the sensor callback land before the caller
        // asserts.
        ShadowLooper.idleMainLooper()
    }

    /** The rotation vector of a phone lying flat, turned to the given heading. */
    private fun heading(a: MainActivity, degrees: Double) =
        send(a, rotation, 0f, 0f, sin(Math.toRadians(-degrees) / 2).toFloat())

    private fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Returns the ids of the five dials, three dial backgrounds, the 45° arrow and the number dial
     * that are VISIBLE. The ids keep this fixed order, so assertions can compare ordered lists.
     */
    private fun shown(a: MainActivity) = listOf(
        R.id.compass1, R.id.compass2, R.id.compass3, R.id.compass4, R.id.compass5,
        R.id.bgDial1, R.id.bgDial3, R.id.bgDial5, R.id.arrow45, R.id.numberDial
    ).filter { a.findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Throws if the drawable is not a GradientDrawable or has no color set. Both sides of a
     * background comparison therefore have to be solid gradient drawables.
     */
    private fun color(drawable: Any?) = (drawable as GradientDrawable).color!!.defaultColor

    private fun background(a: MainActivity) = color(a.window.decorView.background)

    /**
     * Reads the private mToDegrees of the view's current animation by reflection, which is the
     * angle that rotation ends at. It fails if no animation is attached.
     */
    private fun rotatedTo(a: MainActivity, id: Int) =
        ReflectionHelpers.getField<Float>(a.findViewById<View>(id).animation, "mToDegrees")

    /**
     * On this screen back opens a dialog instead of leaving, and the newest dialog Robolectric
     * recorded is returned.
     */
    private fun back(a: MainActivity): Dialog {
        a.onBackPressed()
        return ShadowDialog.getLatestDialog()
    }

    private fun rateWith(a: MainActivity, stars: Int) {
        val dialog = back(a)
        // Star n is child n-1 of the rating bar, so stars = 3 clicks child 2.
        dialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).getChildAt(stars - 1).performClick()
        dialog.findViewById<View>(R.id.dialaog_ok).performClick()
    }

    @Test
    fun savedDialIsShownWithItsBackgroundAndTheListPicksAnother() {
        // The dial index is zero-based: 2 selects the third dial, shown as compass3 with bgDial3
        // on the bg_2 background.
        app.saveCompassDial(2)
        val a = open()
        assertEquals(listOf(R.id.compass3, R.id.bgDial3), shown(a))
        assertEquals(color(app.getDrawable(R.drawable.bg_2)), background(a))

        val list = a.findViewById<RecyclerView>(R.id.rcvCompass)
        assertEquals(5, list.adapter!!.itemCount)
        // Position 4 is the fifth dial. Clicking it shows compass5, bgDial5 and the 45° arrow,
        // switches the background to bg_1 and saves 4.
        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.compassItem).performClick()
        assertEquals(listOf(R.id.compass5, R.id.bgDial5, R.id.arrow45), shown(a))
        assertEquals(color(app.getDrawable(R.drawable.bg_1)), background(a))
        assertEquals(4, app.compassDial)
    }

    @Test
    fun headingTurnsTheDialInTheSavedAngleUnitAndBuzzesOnlyAtNorth() {
        app.saveCompassDial(3)
        val a = open()
        // The vibrator shadow is taken before any reading, so isVibrating reflects only what these
        // readings trigger.
        val vibrator = shadowOf(a.getSystemService(Vibrator::class.java))
        heading(a, 100.5)
        // Dial and arrow animate to minus the heading, so 100.5° ends at -100.5°.
        assertEquals(-100.5f, rotatedTo(a, R.id.compass4), 0.01f)
        assertEquals(-100.5f, rotatedTo(a, R.id.arrow45), 0.01f)
        // In degrees the angle text drops the fraction (100.5 shows 100) and the unit text names
        // the direction.
        assertEquals("100° East", text(a, R.id.tvAngle) + " " + text(a, R.id.tvAngleUnit))
        assertFalse(vibrator.isVibrating)

        // The same heading is sent again after each unit change so that the label is recomputed in
        // the newly saved unit.
        val shownIn = listOf(1, 2, 3).map { unit ->
            app.setAngleTypeUnit(unit)
            heading(a, 100.5)
            text(a, R.id.tvAngle) + " " + text(a, R.id.tvAngleUnit)
        }
        // 100.5° is 1.754 rad, and a thousand times that gives the mil rad value. In gradians it
        // is 100.5 × 400 / 360 ≈ 111.67, shown as 111 without rounding up.
        assertEquals(listOf("1.754 rad", "1754.055 mil rad", "111 gradians"), shownIn)

        // North is the only heading in this test that vibrates, and it does so for 500 ms.
        heading(a, 0.0)
        assertEquals(0f, rotatedTo(a, R.id.compass4), 0.01f)
        assertTrue(vibrator.isVibrating)
        assertEquals(500, vibrator.milliseconds)
    }

    @Test
    fun keepScreenOnSavedInSettingsKeepsTheCompassAndLaterScreensOn() {
        // True when FLAG_KEEP_SCREEN_ON is set in the window attributes.
        fun keepsOn(a: android.app.Activity) = a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        // The switch called locationSwitch is the one that saves keep-screen-on here. It is
        // toggled before the compass is opened.
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().binding.locationSwitch.performClick()
        val a = open()
        assertTrue(keepsOn(a))
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A new settings screen shows the switch checked and keeps its own window on as well.
        assertTrue(again.binding.locationSwitch.isChecked && keepsOn(again))
        again.binding.locationSwitch.performClick()
        // The compass drops the flag only after going through pause and resume again.
        opened[0].pause().resume()
        assertFalse(keepsOn(a))
    }

    @Test
    fun magneticFieldAndLevelFollowTheSensorsAndAccuracyIsTracked() {
        val a = open()
        val fieldView = a.findViewById<View>(R.id.magnetic_field_view)
        // Draws the custom view onto a new Canvas and returns the first text drawn, which is the
        // field strength label.
        fun fieldShown(): String {
            val canvas = Canvas()
            fieldView.draw(canvas)
            return shadowOf(canvas).getDrawnTextEvent(0).text
        }
        send(a, field, 30f, 40f, 0f)
        // The label shows the vector magnitude: sqrt(30² + 40² + 0²) = 50 µT.
        assertEquals("50 µT", fieldShown())

        val level = a.findViewById<View>(R.id.accelerometer_view)
        fun bubble(): Pair<Float, Float> {
            val canvas = Canvas()
            level.draw(canvas)
            // The third circle drawn (index 2) is the bubble, and its center is returned.
            return shadowOf(canvas).getDrawnCircle(2).let { it.centerX to it.centerY }
        }
        // A zero rotation vector means the phone is level and the bubble sits at the view center.
        // x 0.2 and y 0.1 tilt it off center.
        send(a, rotation, 0f, 0f, 0f)
        assertEquals(level.width / 2f to level.height / 2f, bubble())
        send(a, rotation, 0.2f, 0.1f, 0f)
        assertNotEquals(level.width / 2f to level.height / 2f, bubble())

        // The private field holding the latest accuracy is read by reflection.
        val accuracy = ReflectionHelpers.getField<ObservableSensorAccuracy>(a, "observableSensorAccuracy")
        assertTrue(shadowOf(a.getSystemService(SensorManager::class.java)).hasListener(a, rotation))
        // Accuracy reported for the rotation sensor is mapped to SensorAccuracy. A report for the
        // magnetic field sensor leaves it at UNRELIABLE.
        a.onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
        assertEquals(SensorAccuracy.HIGH, accuracy.get())
        a.onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_UNRELIABLE)
        assertEquals(SensorAccuracy.UNRELIABLE, accuracy.get())
        a.onAccuracyChanged(field, SensorManager.SENSOR_STATUS_ACCURACY_LOW)
        assertEquals(SensorAccuracy.UNRELIABLE, accuracy.get())
    }

    @Test
    fun menuOpensMapSettingsAndCalibrationThatClosesWithItsX() {
        val a = open()
        // Opens the toolbar menu popup afresh on every call, clicks the item and checks the popup
        // closed. It returns that popup.
        fun menuItem(id: Int): PopupWindow {
            a.findViewById<View>(R.id.tbSetting).performClick()
            val menu = shadowOf(app).latestPopupWindow
            assertTrue(menu.isShowing)
            menu.contentView.findViewById<View>(id).performClick()
            assertFalse(menu.isShowing)
            return menu
        }
        menuItem(R.id.layoutMap)
        // nextStartedActivity consumes the queued intent, so each check sees only what the latest
        // item started.
        assertEquals(MapAct::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        menuItem(R.id.layoutSetting)
        assertEquals(SettingsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // Calibration opens a second popup instead of an activity. Its ivClose dismisses it, and
        // nothing is started.
        val menu = menuItem(R.id.layoutTarget)
        val calibration = shadowOf(app).latestPopupWindow
        assertNotEquals(menu, calibration)
        assertTrue(calibration.isShowing)
        calibration.contentView.findViewById<View>(R.id.ivClose).performClick()
        assertFalse(calibration.isShowing)
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun rateWithNoStarsStaysAndFourStarsOpensTheStoreThenBackOffersExit() {
        val a = open()
        val dialog = back(a)
        // The rating is set to 0 directly, so OK takes the zero-star path: a toast is shown and
        // the dialog stays open.
        dialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).rating = 0f
        dialog.findViewById<View>(R.id.dialaog_ok).performClick()
        assertEquals("Please click on 5 Star to give us rating on play store.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // Child 3 means four stars. OK then opens the store page with ACTION_VIEW, saves rate as
        // true and closes the dialog without finishing the screen.
        dialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).getChildAt(3).performClick()
        dialog.findViewById<View>(R.id.dialaog_ok).performClick()
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, store.dataString)
        assertTrue(app.rate)
        assertFalse(dialog.isShowing || a.isFinishing)

        // Once the app is rated, back shows a different, exit dialog. Its cancel keeps the screen,
        // and each later back press opens a fresh one.
        val exit = back(a)
        assertNotEquals(dialog, exit)
        exit.findViewById<View>(R.id.dialaog_cancel).performClick()
        assertFalse(exit.isShowing || a.isFinishing)
        // The exit button of a newly opened exit dialog finishes the activity.
        back(a).findViewById<View>(R.id.dialog_exit).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun rateWithThreeStarsMailsAndCloses_cancelCloses() {
        val a = open()
        // Three stars opens a chooser around a mailto intent to the app's email address. It also
        // finishes the screen and leaves rate false.
        rateWith(a, 3)
        val chooser = shadowOf(a).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto", mail.action to mail.scheme)
        assertEquals(app.getString(R.string.email), mail.data!!.schemeSpecificPart)
        assertTrue(a.isFinishing)
        assertFalse(app.rate)

        // In the rating dialog, dialog_cancel (not dialaog_cancel) finishes the screen without
        // starting anything.
        val b = open()
        back(b).findViewById<View>(R.id.dialog_cancel).performClick()
        assertTrue(b.isFinishing)
        assertEquals(null, shadowOf(b).nextStartedActivity)
    }
}
