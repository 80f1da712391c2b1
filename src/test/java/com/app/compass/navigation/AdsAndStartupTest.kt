package com.app.compass.navigation

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.ads.AppOpenManager
import com.app.compass.navigation.ads.LoadingDialog
import com.app.compass.navigation.databinding.LayoutBigNativeAdMobBinding
import com.app.compass.navigation.databinding.LayoutSmallNativeAdMobBinding
import com.app.compass.navigation.databinding.LayoutSmallNativeAdMobWithMediaBinding
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.SharedPrefs
import com.app.compass.navigation.presentation.util.putIntroductionShown
import com.app.compass.navigation.presentation.util.putPrivacySettingLocation
import com.app.compass.navigation.presentation.view.activity.AboutUsActivity
import com.app.compass.navigation.presentation.view.activity.LanguageSelectionAct
import com.app.compass.navigation.presentation.view.activity.MainActivity
import com.app.compass.navigation.presentation.view.activity.MapAct
import com.app.compass.navigation.presentation.view.activity.SettingsActivity
import com.app.compass.navigation.presentation.view.activity.SplashActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.MediaView
import io.monedata.Monedata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsAndStartupTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshAdState() {
        // The ad and splash flags are static and outlive earlier tests.
        AdmobAdManager.interstitialAd = null
        AdmobAdManager.isAdLoad = false
        AdmobAdManager.isAdLoadFailed = false
        AdmobAdManager.isAdLoadProcessing = false
        AdmobAdManager.isNativeAdLoad = false
        AdmobAdManager.isNativeAdLoadFailed = false
        AppOpenManager.isShowingAd = false
        Constants.canReqAd = true
        Constants.locationPermissionAskedFromPermissionScreen = true
    }

    @Test
    fun applicationSetsMonedataConsentFromBothLocationPermissionsAndPrivacyFlag() {
        assertSame(app, Compass.compassApplication)
        app.putPrivacySettingLocation(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        app.onCreate()
        assertEquals(false, Monedata.Consent.get())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        app.onCreate()
        assertEquals(true, Monedata.Consent.get())
    }

    @Test
    fun splashConsentAndFailedLoadsLetLanguageScreenHideItsAdSlot() {
        app.putIntroductionShown(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        // MainActivity's interstitial wait ends on isAdLoadFailed; the language screen's on
        // isNativeAdLoadFailed.
        assertTrue(AdmobAdManager.isAdLoadFailed)
        assertFalse(AdmobAdManager.isAdLoadProcessing)
        assertTrue(AdmobAdManager.isNativeAdLoadFailed)
        val next = shadowOf(splash).nextStartedActivity
        val language = Robolectric.buildActivity(LanguageSelectionAct::class.java, next).setup().get()
        val slot = language.findViewById<View>(R.id.adContainer)
        for (i in 0 until 100) {
            if (slot.visibility == View.GONE) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(View.GONE, slot.visibility)
    }

    @Test
    fun bannerSlotsHideAfterFailedLoadAndAreNotRequestedOfflineOrWithoutConsent() {
        AdmobAdManager.isAdLoadFailed = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(hiddenSlotHasBanner(main.get()))
        main.pause().stop().destroy()
        assertTrue(hiddenSlotHasBanner(Robolectric.buildActivity(MapAct::class.java).setup().get()))
        Constants.canReqAd = false
        assertFalse(hiddenSlotHasBanner(Robolectric.buildActivity(MapAct::class.java).setup().get()))
        Constants.canReqAd = true
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(hiddenSlotHasBanner(Robolectric.buildActivity(MapAct::class.java).setup().get()))
    }

    /** Checks that the banner slot is hidden and tells whether a banner was requested in it. */
    private fun hiddenSlotHasBanner(activity: Activity): Boolean {
        val slot = activity.findViewById<FrameLayout>(R.id.adContainer)
        assertEquals(View.GONE, slot.visibility)
        return (0 until slot.childCount).any { slot.getChildAt(it) is AdView }
    }

    @Test
    fun appOpenAdIsAskedForOnReturnAfterTheSplashAndTheAppCarriesOnWithoutOne() {
        app.putIntroductionShown(true)
        SharedPrefs.save(app, SharedPrefs.SELECTED_LANGUAGE, "en")
        ShadowSettings.setCanDrawOverlays(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The Application's AppOpenManager follows the activities.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").any { it.msg.startsWith("onActivityPostResumed") })
        assertEquals(0, requestsOnReturn(false))
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertTrue(requestsOnReturn(false) > 0)
        // The stand-in answers "no fill"; the next return asks again, except right after a lock.
        ShadowLooper.idleMainLooper()
        assertEquals(0, requestsOnReturn(true))
        assertTrue(requestsOnReturn(false) > 0)
        main.pause().stop().destroy()
    }

    /**
     * Sends the app to the background (with the screen locked or not) and back, and counts the
     * app-open ad requests that follow. Robolectric creates the manifest's InitializationProvider
     * only when it is first queried, not before the Application as a device does, and
     * ProcessLifecycleOwner's activity counts would outlive each test, so its events are sent here.
     */
    private fun requestsOnReturn(locked: Boolean): Int {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        val before = appOpenRequests()
        keyguard.setKeyguardLocked(locked)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        keyguard.setKeyguardLocked(false)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return appOpenRequests() - before
    }

    private fun appOpenRequests() = ShadowLog.getLogsForTag("AppOpenManager").count { it.msg == "Req" }

    @Test
    fun loadedAppOpenAdShowsOnTheCurrentScreenAndWaitsWhileThereIsNone() {
        val manager = AppOpenManager(app)
        val shownOn = mutableListOf<Activity>()
        manager.appOpenAd = object : AppOpenAd() {
            private var callback: FullScreenContentCallback? = null
            override fun getAdUnitId() = app.getString(R.string.admob_app_open_id)
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
            override fun show(activity: Activity) { shownOn += activity }
        }
        // The user backed out of the last screen before the load completed: the ad is kept.
        Robolectric.buildActivity(AboutUsActivity::class.java).setup().pause().stop().destroy()
        manager.showAdIfAvailable()
        assertTrue(shownOn.isEmpty())
        // A screen opens a new one of its own class and then closes: the new one is current.
        val older = Robolectric.buildActivity(AboutUsActivity::class.java).setup().pause()
        val newer = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        older.stop().destroy()
        manager.showAdIfAvailable()
        assertEquals(listOf(newer.get()), shownOn)
        manager.appOpenAd!!.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
    }

    @Test
    fun loadingDialogComesBackWithItsMessageWhenTheScreenIsRecreated() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        settings.get().findViewById<View>(R.id.layoutAdsConsent).performClick()
        settings.get().supportFragmentManager.executePendingTransactions()
        settings.recreate()
        val dialog = settings.get().supportFragmentManager.fragments.filterIsInstance<LoadingDialog>().single()
        assertEquals(app.getString(R.string.please_wait), dialog.requireDialog().findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun loadingDialogShowsItsMessageUntilConsentIsGathered() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.checkbox1).performClick()
        splash.findViewById<View>(R.id.checkbox2).performClick()
        splash.findViewById<View>(R.id.btn_next).performClick()
        assertLoadingDialogComesAndGoes(splash)
        // The consent row shows where the consent service requires privacy options; the stand-in
        // never does, so the row is clicked as laid out.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.layoutAdsConsent).performClick()
        assertLoadingDialogComesAndGoes(settings)
    }

    private fun assertLoadingDialogComesAndGoes(activity: FragmentActivity) {
        // Shows the dialog before the consent service answers.
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.please_wait), dialog.findViewById<TextView>(R.id.title).text.toString())
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun nativeAdLayoutsInflateWithTheAdViews() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // Each binding throws if a view it names is missing or of another type.
        val roots = listOf(
            LayoutBigNativeAdMobBinding.inflate(inflater).root,
            LayoutSmallNativeAdMobBinding.inflate(inflater).root,
            LayoutSmallNativeAdMobWithMediaBinding.inflate(inflater).root
        )
        // AdmobAdManager.populateUnifiedNativeAdView looks the media view up by this id.
        roots.forEach { assertTrue(it.findViewById<View>(R.id.mediaView) is MediaView) }
    }
}
