/*
 * Covers the screens a user passes before the compass: the launcher entry, the splash with its
 * terms, the routing after it, the language picker, the permission screen, and the about and
 * privacy pages. Each test seeds preferences, permissions, overlay state or app-ops and builds the
 * activity under Robolectric. It then follows started intents through the application shadow,
 * building the next activity from the recorded intent when the chain goes on. Timed routing is
 * checked by advancing the paused main looper against SystemClock. Static ad flags and the
 * permission-screen flag are reset before every test, because they outlive any single activity.
 */
package com.app.compass.navigation

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.IS_FROM_SETTINGS
import com.app.compass.navigation.presentation.util.SharedPrefs
import com.app.compass.navigation.presentation.util.isIntroductionShown
import com.app.compass.navigation.presentation.util.privacyPolicy
import com.app.compass.navigation.presentation.util.putIntroductionShown
import com.app.compass.navigation.presentation.view.activity.AboutUsActivity
import com.app.compass.navigation.presentation.view.activity.LanguageSelectionAct
import com.app.compass.navigation.presentation.view.activity.MainActivity
import com.app.compass.navigation.presentation.view.activity.NewPermissionActivity
import com.app.compass.navigation.presentation.view.activity.PrivacyActivity
import com.app.compass.navigation.presentation.view.activity.SettingsActivity
import com.app.compass.navigation.presentation.view.activity.SplashActivity
import com.app.compass.navigation.presentation.view.activity.SplashDefaultActivity
import com.app.compass.navigation.presentation.view.adapter.LanguageSelectionAdapter
import com.karumi.dexter.DexterActivity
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The launcher, terms, routing, language, permission, about and privacy screens. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun adsFailedAsTheSplashLeavesThem() {
        // These are statics that survive between tests in one process. Setting them before each
        // test gives every test the same start, with ad loading already counted as failed.
        AdmobAdManager.isAdLoadFailed = true
        // MainActivity asks for location only if the permission screen has not.
        Constants.locationPermissionAskedFromPermissionScreen = true
        AdmobAdManager.isNativeAdLoadFailed = true
    }

    /**
     * Pops the oldest intent started anywhere in the app, or returns null when none is left. Every
     * routing check reads the chain through this.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Compares class names, so a null intent or a missing component fails with null as the actual
     * value.
     */
    private fun assertOpened(cls: Class<*>, intent: Intent?) = assertEquals(cls.name, intent?.component?.className)

    private fun saveLanguage(code: String) = SharedPrefs.save(app, SharedPrefs.SELECTED_LANGUAGE, code)

    /**
     * Returns "" when nothing is saved, which the no-selection test relies on.
     */
    private fun savedLanguage() = SharedPrefs.getString(app, SharedPrefs.SELECTED_LANGUAGE, "")

    // ---- launcher, terms, routing

    @Test
    fun launcherOpensSplashAndLeavesTheBackStack() {
        // The package's launch intent resolves to SplashDefaultActivity. Setting that up starts
        // SplashActivity at once and finishes itself.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertOpened(SplashDefaultActivity::class.java, launch)
        val start = Robolectric.buildActivity(SplashDefaultActivity::class.java, launch).setup().get()
        assertOpened(SplashActivity::class.java, next())
        assertTrue(start.isFinishing)
    }

    @Test
    fun firstLaunchTermsNeedBothBoxesThenSaveGatherConsentAndRoute() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val b = splash.binding
        assertTrue(b.rlBottom.isShown)
        // Only the first box is ticked. After 2 s of looper time the toast asks for both, nothing
        // is saved and nothing is started.
        b.checkbox1.performClick()
        b.btnNext.performClick()
        ShadowLooper.idleMainLooper(2000, MILLISECONDS)
        assertEquals("You must accept the terms and condition", ShadowToast.getTextOfLatestToast())
        assertFalse(app.isIntroductionShown())
        assertNull(next())

        b.checkbox2.performClick()
        // Both flags are cleared so an ad load can start after the tap. The failed flag reads true
        // again once routing is done.
        AdmobAdManager.isAdLoadFailed = false
        AdmobAdManager.isAdLoadProcessing = false
        // t0 is taken just before the tap, so the routing delay is measured from the tap itself.
        val t0 = SystemClock.uptimeMillis()
        b.btnNext.performClick()
        assertTrue(app.isIntroductionShown())
        // The consent stand-in answers on the main looper; ads are asked for and routing waits for its callback.
        val lang = routedAfterDelayFrom(t0)
        assertTrue(AdmobAdManager.isAdLoadFailed)
        assertOpened(LanguageSelectionAct::class.java, lang)
        // With a default of true, this passes only if the extra is present and false.
        assertFalse(lang!!.getBooleanExtra(IS_FROM_SETTINGS, true))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun nextButtonLooksReadyOnlyWhileBothBoxesAreTicked() {
        val b = Robolectric.buildActivity(SplashActivity::class.java).setup().get().binding
        // createdFromResId gives the drawable resource the button background was built from.
        fun bg() = shadowOf(b.btnNext.background).createdFromResId
        b.checkbox2.performClick()
        // Only both boxes ticked gives bg_button_check_start. A single box, either one, gives
        // bg_button_start.
        assertEquals(R.drawable.bg_button_start, bg())
        b.checkbox1.performClick()
        assertEquals(R.drawable.bg_button_check_start, bg())
        b.checkbox2.performClick()
        assertEquals(R.drawable.bg_button_start, bg())
    }

    @Test
    fun termsSentenceLinksOpenThePolicyAndTheTerms() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val text = splash.binding.txtPrivacy.text as Spanned
        // Spans are sorted by start offset, so the first is the privacy-policy link and the second
        // the terms link.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val linked = spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        // Each linked range includes one trailing space after its string resource.
        assertEquals(listOf(splash.getString(R.string.s22) + " ", splash.getString(R.string.s44) + " "), linked)
        val urls = spans.map {
            it.onClick(splash.binding.txtPrivacy)
            // Each click starts one intent whose data is the link URL. next() pops it before the
            // following click.
            next()!!.dataString
        }
        assertEquals(listOf(splash.getString(R.string.privacy_policy), splash.getString(R.string.terms_and_condition_url)), urls)
        // With no browser on the device the links open nothing.
        shadowOf(app).checkActivities(true)
        spans.forEach { it.onClick(splash.binding.txtPrivacy) }
        assertNull(next())
    }

    /** Nothing is opened until 1.5 s after [t0] (the wait starts a little later); then the splash routes on. */
    private fun routedAfterDelayFrom(t0: Long): Intent? {
        // Under the paused looper, idling advances SystemClock by the given time, so this lands
        // exactly on t0 + 1499 ms whatever time has passed. For example, with the clock at t0 + 20
        // it idles 1479 ms.
        ShadowLooper.idleMainLooper(t0 + 1499 - SystemClock.uptimeMillis(), MILLISECONDS)
        assertNull(next())
        // Another 100 ms, reaching t0 + 1599, must start the next screen. The delay therefore
        // falls between 1.5 s and 1.6 s after t0.
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        return next()
    }

    /** A later launch: the terms are hidden and the splash routes on after 1.5 s and closes. */
    private fun laterLaunch(): Intent? {
        // A stored intro flag marks this as a later launch, so the splash hides the terms.
        app.putIntroductionShown(true)
        val t0 = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(View.GONE, splash.binding.rlBottom.visibility)
        val next = routedAfterDelayFrom(t0)
        assertTrue(splash.isFinishing)
        return next
    }

    @Test
    fun laterLaunchWithoutLanguageOpensLanguageScreen() {
        assertOpened(LanguageSelectionAct::class.java, laterLaunch())
    }

    @Test
    fun laterLaunchWithLanguageAndOverlayOpensMain() {
        saveLanguage("en")
        ShadowSettings.setCanDrawOverlays(true)
        assertOpened(MainActivity::class.java, laterLaunch())
    }

    @Test
    fun laterLaunchWithLanguageButNoOverlayOpensPermissionScreen() {
        saveLanguage("en")
        // Without the overlay permission, the permission screen comes before main even with a
        // language saved.
        assertOpened(NewPermissionActivity::class.java, laterLaunch())
    }

    @Test
    fun whitespaceOnlySavedLanguageCountsAsUnset() {
        // A saved value of only spaces counts as no language, so routing falls back to the
        // language screen despite the overlay.
        saveLanguage("  ")
        ShadowSettings.setCanDrawOverlays(true)
        assertOpened(LanguageSelectionAct::class.java, laterLaunch())
    }

    // ---- language screen

    private fun openLanguage(fromSettings: Boolean = false): LanguageSelectionAct {
        // The extra is always put, false by default, so every test chooses either first-run or
        // from-settings mode.
        val intent = Intent(app, LanguageSelectionAct::class.java).putExtra(IS_FROM_SETTINGS, fromSettings)
        return Robolectric.buildActivity(LanguageSelectionAct::class.java, intent).setup().get()
    }

    /**
     * childCount counts laid-out rows only. Here all six languages are on screen, as the first
     * test checks.
     */
    private fun rows(act: LanguageSelectionAct) = (0 until act.binding.listLanguages.childCount).map {
        act.binding.listLanguages.getChildAt(it)
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.txtLanguageName).text.toString()

    private fun checkedNames(act: LanguageSelectionAct) =
        rows(act).filter { it.findViewById<RadioButton>(R.id.radioSelected).isChecked }.map(::name)

    private fun tap(act: LanguageSelectionAct, prefix: String) {
        // first throws if no row name starts with the prefix. Idling runs any work the click
        // posted before the caller checks.
        rows(act).first { name(it).startsWith(prefix) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun languageScreenListsSixWithTheSavedOneSelectedOnTop() {
        // The saved language moves to the top of the six rows and is the only one checked. The
        // back arrow is hidden outside settings mode.
        saveLanguage("de")
        val act = openLanguage()
        assertEquals(6, rows(act).size)
        assertEquals("Deutsch", name(rows(act)[0]))
        assertEquals(listOf("Deutsch"), checkedNames(act))
        assertEquals(View.GONE, act.binding.ivBack.visibility)
    }

    @Test
    fun withNothingSavedTheCurrentLocaleIsSelectedElseEnglish() {
        // setQualifiers changes the device locale. French is among the six, so it is picked and
        // placed on top, while Japanese is not, so English is used instead.
        RuntimeEnvironment.setQualifiers("fr")
        var act = openLanguage()
        assertTrue(name(rows(act)[0]).startsWith("Fran"))
        assertEquals(listOf(name(rows(act)[0])), checkedNames(act))
        RuntimeEnvironment.setQualifiers("ja")
        act = openLanguage()
        assertEquals("English", name(rows(act)[0]))
        assertEquals(listOf("English"), checkedNames(act))
    }

    @Test
    fun tapSelectsAndConfirmSavesAppliesAndRoutesOnInThatLanguage() {
        val act = openLanguage()
        tap(act, "Fran")
        assertEquals(1, checkedNames(act).size)
        assertTrue(checkedNames(act)[0].startsWith("Fran"))
        // Confirming saves fr, applies it to this activity's configuration and finishes. With
        // nothing granted, it routes to the permission screen.
        act.binding.imgRight.performClick()
        assertEquals("fr", savedLanguage())
        assertEquals("fr", act.resources.configuration.locales[0].language)
        assertTrue(act.isFinishing)
        val intent = next()
        assertOpened(NewPermissionActivity::class.java, intent)
        // The next screen shows the chosen language.
        val perm = Robolectric.buildActivity(NewPermissionActivity::class.java, intent).setup().get()
        assertEquals("Autoriser les accès", perm.binding.permissionTitle.text.toString())
    }

    @Test
    fun confirmWithLocationAndOverlayHeldOpensMain() {
        // With location, notifications and overlays all held, confirming skips the permission
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        val act = openLanguage()
        act.binding.imgRight.performClick()
        assertOpened(MainActivity::class.java, next())
    }

    @Test
    fun confirmWithNothingSelectedShowsToastAndSavesNothing() {
        val act = openLanguage()
        (act.binding.listLanguages.adapter as LanguageSelectionAdapter).selectedItem!!.isSelected = false
        act.binding.imgRight.performClick()
        assertEquals(act.getString(R.string.select_any_language_first), ShadowToast.getTextOfLatestToast())
        assertEquals("", savedLanguage())
        assertFalse(act.isFinishing)
        assertNull(next())
    }

    @Test
    fun fromSettingsAChangedLanguageRecreatesMainAndSetsTheResult() {
        // MainActivity is built first so its static activity reference is set. It is torn down at
        // the end of the test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.layoutLanguage.performClick()
        // The settings tap starts the language screen for a result, and in that mode the back
        // arrow shows.
        val intent = next()
        val act = Robolectric.buildActivity(LanguageSelectionAct::class.java, intent).setup().get()
        assertTrue(act.binding.ivBack.isShown)
        val before = MainActivity.activity
        tap(act, "Español")
        act.binding.imgRight.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("es", savedLanguage())
        // A different static instance after confirming shows that MainActivity was recreated. The
        // language screen then returns RESULT_OK and closes.
        assertTrue(MainActivity.activity !== before)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertTrue(act.isFinishing)
        main.pause().stop().destroy()
    }

    @Test
    fun fromSettingsSameLanguageOrBackClosesWithoutResult() {
        saveLanguage("en")
        var act = openLanguage(fromSettings = true)
        // Confirming the language already saved, from settings, finishes with RESULT_CANCELED.
        // Back also finishes and starts nothing.
        act.binding.imgRight.performClick()
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).resultCode)
        act = openLanguage(fromSettings = true)
        act.binding.ivBack.performClick()
        assertTrue(act.isFinishing)
        assertNull(next())
    }

    @Test
    fun savedLanguageShowsOnEveryScreenAfterARestart() {
        // Saving fr is enough for AboutUsActivity, opened on its own, to show its title in French.
        saveLanguage("fr")
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("À propos", about.binding.toolbarTitle.text.toString())
    }

    // ---- permission screen

    /** Answers Dexter's system dialog as the user would; returns the permissions it asked for. */
    private fun answerDexter(grant: Boolean): List<String> {
        // The permission request goes through DexterActivity, which the app starts. Building it
        // from the recorded intent makes it issue the request.
        val intent = next()
        assertOpened(DexterActivity::class.java, intent)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, intent).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Permissions are granted on the shadow before the result arrives, so any check the
        // callbacks make finds them held.
        if (grant) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result per requested permission, either all granted or all denied.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { result })
        // Idling runs callbacks posted to the main looper before the caller reads the next started
        // intent.
        ShadowLooper.idleMainLooper()
        return asked.requestedPermissions.toList()
    }

    private val appOps get() = shadowOf(app.getSystemService(AppOpsManager::class.java))

    /** As on a fresh install: the overlay app-op is not yet allowed. */
    private fun overlayOp(mode: Int) =
        appOps.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, mode)

    /**
     * The location tests compare this as a set, since the requested order is not fixed by them.
     */
    private val location = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    @Test
    fun permissionScreenHidesRowsAlreadyGranted() {
        // With location held, the location row is hidden but the overlay row shows. A fresh screen
        // built after overlays are allowed hides that row too.
        shadowOf(app).grantPermissions(*location.toTypedArray())
        var b = Robolectric.buildActivity(NewPermissionActivity::class.java).setup().get().binding
        assertEquals(View.GONE, b.layoutLocation.visibility)
        assertTrue(b.layoutOverLay.isShown)
        ShadowSettings.setCanDrawOverlays(true)
        b = Robolectric.buildActivity(NewPermissionActivity::class.java).setup().get().binding
        assertEquals(View.GONE, b.layoutOverLay.visibility)
    }

    @Test
    fun allowAsksNotificationsThenOverlayThenLocationThenOpensMain() {
        // The overlay op is left at default and nothing is granted, so the chain starts with
        // notifications.
        overlayOp(AppOpsManager.MODE_DEFAULT)
        val perm = Robolectric.buildActivity(NewPermissionActivity::class.java).setup().get()
        perm.binding.tvAllowPermissionLocation.performClick()
        // The first request is for notifications alone. Once it is granted, the next intent opens
        // the overlay settings page for this package.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answerDexter(grant = true))
        val overlay = next()!!
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:" + app.packageName, overlay.dataString)
        // The user allows it in the settings screen: the screen restarts itself with that row hidden.
        ShadowSettings.setCanDrawOverlays(true)
        // Changing the op mode alone, with no activity result, leaves the screen finishing and
        // started again. The new copy hides the overlay row.
        overlayOp(AppOpsManager.MODE_ALLOWED)
        assertTrue(perm.isFinishing)
        val restart = next()
        assertOpened(NewPermissionActivity::class.java, restart)
        val again = Robolectric.buildActivity(NewPermissionActivity::class.java, restart).setup().get()
        assertEquals(View.GONE, again.binding.layoutOverLay.visibility)
        // Allow on the restarted screen asks for both location permissions. Granting them opens
        // MainActivity and finishes the screen.
        again.binding.tvAllowPermissionLocation.performClick()
        assertEquals(location.toSet(), answerDexter(grant = true).toSet())
        assertOpened(MainActivity::class.java, next())
        assertTrue(again.isFinishing)
    }

    @Test
    fun overlayRefusedWithLocationHeldOpensMain() {
        // With notifications and location already held, the first intent started is the overlay
        // settings page. Cancelling it is enough to reach MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, *location.toTypedArray())
        overlayOp(AppOpsManager.MODE_DEFAULT)
        val perm = Robolectric.buildActivity(NewPermissionActivity::class.java).setup().get()
        perm.binding.tvAllowPermissionLocation.performClick()
        shadowOf(perm).receiveResult(next(), Activity.RESULT_CANCELED, null)
        assertOpened(MainActivity::class.java, next())
        assertTrue(perm.isFinishing)
    }

    @Test
    fun refusalsDoNotStallThePermissionChain() {
        overlayOp(AppOpsManager.MODE_DEFAULT)
        val perm = Robolectric.buildActivity(NewPermissionActivity::class.java).setup().get()
        perm.binding.tvAllowPermissionLocation.performClick()
        // Denied notifications still lead on to the overlay page.
        answerDexter(grant = false)
        // Back from the overlay settings screen without allowing it: location is asked next.
        shadowOf(perm).receiveResult(next(), Activity.RESULT_CANCELED, null)
        assertEquals(location.toSet(), answerDexter(grant = false).toSet())
        // Even with location denied, the chain ends by opening MainActivity.
        assertOpened(MainActivity::class.java, next())
    }

    // ---- about and privacy

    @Test
    fun aboutShowsTitleAndAppNameWithVersionAndBackCloses() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("About Us", about.binding.toolbarTitle.text.toString())
        // The app name is followed by its version in parentheses.
        assertEquals("Compass(1.2)", about.binding.appName.text.toString())
        about.binding.iconBack.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun privacyLoadsThePolicyHidesProgressWhenLoadedAndBackCloses() {
        // privacyPolicy works on a plain Activity, so a bare one is enough to start
        // PrivacyActivity.
        Robolectric.buildActivity(Activity::class.java).setup().get().privacyPolicy()
        val intent = next()
        assertOpened(PrivacyActivity::class.java, intent)
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        val web = shadowOf(privacy.binding.privacyWeb)
        // The web view loads the R.string.privacy_policy URL with the progress bar showing.
        // Calling onPageFinished on its client directly hides the bar.
        assertEquals(privacy.getString(R.string.privacy_policy), web.lastLoadedUrl)
        assertTrue(privacy.binding.privacyProgress.isShown)
        web.webViewClient.onPageFinished(privacy.binding.privacyWeb, web.lastLoadedUrl)
        assertFalse(privacy.binding.privacyProgress.isShown)
        privacy.binding.iconBack.performClick()
        assertTrue(privacy.isFinishing)
    }
}
