/*
 * Exercises the settings screen under Robolectric. Each test seeds preferences, permissions or
 * consent state, opens SettingsActivity fully, taps rows, popups and dialogs, and then checks
 * stored values, on-screen text and any intents started. Setting changes reach the compass screen
 * over the default EventBus, so a Sink registered for each test records every OnSettingChange
 * together with the units stored when it arrives. Unit rows open a popup window found through the
 * application shadow, while the location-privacy flow uses stacked dialogs found through
 * ShadowDialog. The ad-consent test swaps a private field by reflection and restores it
 * afterwards.
 */
@file:Suppress("DEPRECATION")

package com.app.compass.navigation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.compass.navigation.domain.event.OnSettingChange
import com.app.compass.navigation.presentation.util.IS_FROM_SETTINGS
import com.app.compass.navigation.presentation.util.angleTypeUnit
import com.app.compass.navigation.presentation.util.coOrdinateType
import com.app.compass.navigation.presentation.util.keepScreenOn
import com.app.compass.navigation.presentation.util.measurementType
import com.app.compass.navigation.presentation.util.privacySettingLocation
import com.app.compass.navigation.presentation.util.putPrivacySettingLocation
import com.app.compass.navigation.presentation.util.saveKeepScreenOn
import com.app.compass.navigation.presentation.util.setAngleTypeUnit
import com.app.compass.navigation.presentation.util.setCoOrdinateType
import com.app.compass.navigation.presentation.util.setMeasurementType
import com.app.compass.navigation.presentation.util.temperatureUnit
import com.app.compass.navigation.presentation.view.activity.AboutUsActivity
import com.app.compass.navigation.presentation.view.activity.LanguageSelectionAct
import com.app.compass.navigation.presentation.view.activity.PrivacyActivity
import com.app.compass.navigation.presentation.view.activity.SettingsActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import io.monedata.Monedata
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings screen, opened as the compass screen's menu opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both location permissions, in the order the screen requests them. The request test compares
     * this list element by element.
     */
    private val location =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Stands in for MainActivity: records each change with the unit the compass screen then reads. */
    class Sink {
        // Each entry pairs an event with the list [measurementType, temperatureUnit,
        // coOrdinateType] as read inside the handler.
        val got = mutableListOf<Pair<OnSettingChange, List<Any>>>()

        @Subscribe
        fun on(change: OnSettingChange) {
            // @Subscribe defaults to the posting thread, so this handler runs inside post. Reading
            // the stored units here shows whether the screen saved a value before posting, because
            // a value saved after post would still read as the old one.
            val app = RuntimeEnvironment.getApplication()
            got.add(change to listOf(app.measurementType, app.temperatureUnit, app.coOrdinateType))
        }
    }

    /**
     * Each test instance gets a new Sink, so got starts empty in every test.
     */
    private val sink = Sink()

    /**
     * EventBus.getDefault is process-wide. Registering before and unregistering after each test
     * keeps one test's events out of another test's sink.
     */
    @Before
    fun register() = EventBus.getDefault().register(sink)

    @After
    fun unregister() = EventBus.getDefault().unregister(sink)

    private fun open(): SettingsActivity = Robolectric.buildActivity(
        SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)
    ).setup().get()

    /** Taps a unit row and returns the popup it shows. */
    private fun popup(row: View): View {
        row.performClick()
        // The application shadow tracks the most recently shown popup window. It must be showing
        // right after the tap.
        val window = shadowOf(app).latestPopupWindow
        assertTrue(window.isShowing)
        return window.contentView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)
    /**
     * Read on each use. In a popup, the highlighted choice is the one drawn in this colour.
     */
    private val link get() = ContextCompat.getColor(app, R.color.linkColor)

    private fun assertHighlighted(content: View, chosen: Int, vararg others: Int) {
        // Passes only if the chosen row has the link colour and every other listed row has some
        // other colour.
        assertEquals(link, content.text(chosen).currentTextColor)
        others.forEach { assertTrue(content.text(it).currentTextColor != link) }
    }

    private fun latestDialogView(): View {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The decor view of the latest dialog's window, so ids inside its layout can be found. The
        // test fails if that dialog has already closed.
        return dialog.window!!.decorView
    }

    /** Taps a button of the dialog on screen. */
    private fun tap(id: Int) = latestDialogView().findViewById<View>(id).performClick()
    private fun dialogTitle() = latestDialogView().text(R.id.title).text

    @Test
    fun keepScreenOnSwitchShowsSavesAndSetsTheWindowFlag() {
        app.saveKeepScreenOn(true)
        val activity = open()
        val switch = activity.binding.locationSwitch
        // Infix calls bind tighter than !=, so this reads (flags and FLAG_KEEP_SCREEN_ON) != 0.
        val keepOn = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        // The switch opens checked because true was saved before the screen was built.
        assertTrue(switch.isChecked)

        // Each tap flips the switch and saves the new value. The window flag is then checked on
        // the second and third taps and must match the saved value.
        switch.performClick()
        assertFalse(app.keepScreenOn)
        switch.performClick()
        assertTrue(app.keepScreenOn && keepOn())
        switch.performClick()
        assertFalse(app.keepScreenOn || keepOn())
    }

    @Test
    fun measurementPopupHighlightsSavesShowsAndTellsTheCompass() {
        // Type 1 shows as Feet; picking Meter stores 0.
        app.setMeasurementType(1)
        val activity = open()
        assertEquals("Feet", activity.binding.tvMeasurementUnit.text)

        val content = popup(activity.binding.layoutMeasurementUnit)
        assertHighlighted(content, R.id.radioFeet, R.id.radioMeter)
        content.text(R.id.radioMeter).performClick()

        assertEquals(0, app.measurementType)
        assertEquals("Meter", activity.binding.tvMeasurementUnit.text)
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
        // Exactly one event arrives, and the measurement read inside it is already 0, so the value
        // was saved before posting.
        assertEquals(1, sink.got.size)
        assertEquals(0, sink.got[0].second[0])
    }

    @Test
    fun temperaturePopupHighlightsSavesShowsAndTellsTheCompass() {
        val activity = open()
        // Nothing is saved beforehand, so the default shows °C. Picking Fahrenheit stores false.
        assertEquals("°C", activity.binding.tvValueTempUnit.text)

        val content = popup(activity.binding.layoutTempUnit)
        assertHighlighted(content, R.id.radioCelsius, R.id.radioFahrenheit)
        content.text(R.id.radioFahrenheit).performClick()

        assertFalse(app.temperatureUnit)
        assertEquals("°F", activity.binding.tvValueTempUnit.text)
        // The event must equal one built with only the temperature flag set, and the unit read at
        // delivery is already false.
        assertEquals(listOf(OnSettingChange(isTempUnitChange = true)), sink.got.map { it.first })
        assertEquals(false, sink.got[0].second[1])
    }

    @Test
    fun coordinatePopupHighlightsSavesShowsAndTellsTheCompass() {
        // Type 1 shows as DMM, and picking DMS stores 2.
        app.setCoOrdinateType(1)
        val activity = open()
        assertEquals("DMM", activity.binding.coordinateSystem.text)

        val content = popup(activity.binding.layoutCoordinateSystem)
        assertHighlighted(content, R.id.radioDMM, R.id.radioDD, R.id.radioDMS)
        content.text(R.id.radioDMS).performClick()

        assertEquals(2, app.coOrdinateType)
        assertEquals("DMS", activity.binding.coordinateSystem.text)
        assertEquals(listOf(OnSettingChange(isCoordinationSystemChange = true)), sink.got.map { it.first })
        // MainActivity redraws the coordinates in the system it reads when the event arrives.
        assertEquals(2, sink.got[0].second[2])
    }

    @Test
    fun anglePopupHighlightsSavesAndShows() {
        // Type 2 shows as Milliradians, and picking Gradians stores 3. The popup closes after the
        // pick.
        app.setAngleTypeUnit(2)
        val activity = open()
        assertEquals("Milliradians", activity.binding.tvAngle.text)

        val content = popup(activity.binding.layoutAngleUnit)
        assertHighlighted(content, R.id.radioMilliradians, R.id.radioDegree, R.id.radioRadians, R.id.radioGradians)
        content.text(R.id.radioGradians).performClick()

        assertEquals(3, app.angleTypeUnit)
        assertEquals("Gradians", activity.binding.tvAngle.text)
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }

    @Test
    fun sharePrivacyFeedbackAndAboutStartTheirScreens() {
        val activity = open()
        // nextStartedActivity pops started intents oldest first, so the checks below follow the
        // order of the taps.
        val shadow = shadowOf(activity)

        activity.binding.layoutShareApp.performClick()
        val share = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        // The share text must end with id= followed by the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))

        activity.binding.layoutPrivacy.performClick()
        assertEquals(PrivacyActivity::class.java.name, shadow.nextStartedActivity.component!!.className)

        activity.binding.layoutFeedback.performClick()
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Feedback starts a chooser that wraps a send intent limited to one mail package, whose
        // first recipient is R.string.email.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("com.google.android.gm", mail.`package`)
        assertEquals(app.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        activity.binding.layoutAboutUs.performClick()
        assertEquals(AboutUsActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    @Test
    fun turningLocationOffTakesBothWarnings() {
        // With the permissions held and the flag stored, the switch opens checked.
        shadowOf(app).grantPermissions(*location)
        app.putPrivacySettingLocation(true)
        val activity = open()
        val switch = activity.binding.switchLocationPermission
        assertTrue(switch.isChecked)

        // OK on the first warning, then OK on the second, keeps sharing on.
        activity.binding.layoutLocationPrivacy.performClick()
        assertEquals(app.getString(R.string.location_warn_title), dialogTitle())
        // OK on the first warning ends the flow with sharing still on.
        tap(R.id.btnOk)
        assertTrue(app.privacySettingLocation && switch.isChecked)
        activity.binding.layoutLocationPrivacy.performClick()
        // Cancel on the first warning brings up the second. OK there also keeps sharing on and
        // sets Monedata consent to true.
        tap(R.id.btnCancel)
        tap(R.id.btnOk)
        assertTrue(app.privacySettingLocation && switch.isChecked && Monedata.Consent.get()!!)

        // Cancel on both turns it off.
        activity.binding.layoutLocationPrivacy.performClick()
        // Cancel on both warnings turns off the flag, Monedata consent and the switch. The single
        // assertFalse needs all three to be false.
        tap(R.id.btnCancel)
        assertEquals(app.getString(R.string.location_warn_2_title), dialogTitle())
        tap(R.id.btnCancel)
        assertFalse(app.privacySettingLocation || Monedata.Consent.get()!! || switch.isChecked)
    }

    @Test
    fun confirmingLocationWithPermissionsHeldTurnsItOn() {
        shadowOf(app).grantPermissions(*location)
        // Consent is false and no flag is stored, so the switch opens off even though the
        // permissions are held.
        Monedata.Consent.set(app, false)
        val activity = open()
        assertFalse(activity.binding.switchLocationPermission.isChecked)

        activity.binding.layoutLocationPrivacy.performClick()
        // With the permissions already held, get-started turns sharing on directly.
        // lastRequestedPermission stays null, so no runtime request was made.
        tap(R.id.btnGetStarted)

        assertTrue(app.privacySettingLocation)
        assertTrue(Monedata.Consent.get()!!)
        assertTrue(activity.binding.switchLocationPermission.isChecked)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun confirmingLocationWithoutPermissionsRequestsThemAndAQuickDenialOffersSettings() {
        app.putPrivacySettingLocation(true)
        Monedata.Consent.set(app, false)
        val activity = open()
        // The stored flag alone, without the permissions, leaves the switch off.
        assertFalse(activity.binding.switchLocationPermission.isChecked)
        activity.binding.layoutLocationPrivacy.performClick()
        tap(R.id.btnGetStarted)
        // Get-started asks for both permissions with request code 1023, and the results below echo
        // that code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(1023, request.requestCode)
        assertEquals(location.toList(), request.requestedPermissions.toList())

        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        // A denial delivered straight after the request offers a dialog. Its OK starts the
        // app-details settings page for this package, for a result with the same code.
        activity.onRequestPermissionsResult(1023, location, denied)
        assertEquals(app.getString(R.string.setting_dialog_location), dialogTitle())
        tap(R.id.btnOk)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:" + app.packageName, settings.intent.dataString)
        assertEquals(1023, settings.requestCode)

        // A denial after a shown prompt (500 ms or more) offers nothing.
        val shown = ShadowDialog.getLatestDialog()
        // Moving permissionRequestTime 1000 ms into the past puts this denial well past the 500 ms
        // mark. The latest dialog is still the same object, so no new one opened.
        activity.permissionRequestTime -= 1000
        activity.onRequestPermissionsResult(1023, location, denied)
        assertTrue(shown === ShadowDialog.getLatestDialog())
        assertFalse(activity.binding.switchLocationPermission.isChecked)

        // A grant turns sharing on.
        shadowOf(app).grantPermissions(*location)
        // 0 is PERMISSION_GRANTED. With the permissions now held, this result turns both Monedata
        // consent and the switch on.
        activity.onRequestPermissionsResult(1023, location, intArrayOf(0, 0))
        assertTrue(Monedata.Consent.get()!!)
        assertTrue(activity.binding.switchLocationPermission.isChecked)
    }

    @Test
    fun languageOpensTheLanguageScreenAndAnyResultClosesSettings() {
        val activity = open()
        activity.binding.layoutLanguage.performClick()
        // The language screen is started for a result, with IS_FROM_SETTINGS set to true.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LanguageSelectionAct::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(IS_FROM_SETTINGS, false))

        // Even RESULT_CANCELED with no data finishes the settings screen.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adConsentRowShowsOnlyWhenRequiredAndATapOfflineToasts() {
        // With the default requirement status, the consent row is hidden.
        assertEquals(View.GONE, open().binding.layoutAdsConsent.visibility)

        val consent = UserMessagingPlatform.getConsentInformation(app)
        // The status lives in a private field, so it is read and overwritten by reflection. The
        // old value goes back in finally, so later tests see it even if an assertion fails.
        val status = ConsentInformation::class.java.getDeclaredField("privacyOptionsRequirementStatus")
        status.isAccessible = true
        val before = status.get(consent)
        status.set(consent, ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
        try {
            val activity = open()
            assertEquals(View.VISIBLE, activity.binding.layoutAdsConsent.visibility)
            assertEquals(View.VISIBLE, activity.binding.divider.visibility)

            // With the default network reported inactive, tapping the consent row shows the
            // no-internet toast.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
            activity.binding.layoutAdsConsent.performClick()
            assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())
        } finally {
            status.set(consent, before)
        }
    }
}
