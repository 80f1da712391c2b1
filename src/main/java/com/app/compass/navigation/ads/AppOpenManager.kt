/*
 * Loads and shows full-screen app open ads when the whole process returns to the foreground. The
 * process lifecycle observer triggers fetchAd on each start, unless the splash flag is set or the
 * previous stop happened with the keyguard locked. The activity callbacks keep currentActivity
 * pointing at the latest host activity, so show() has somewhere to display. fetchAd and
 * showAdIfAvailable call each other: a fetch with a cached ad shows it, a finished load shows it,
 * and a show with no ad on Android 11 or lower starts a fetch. isLoading, appOpenAd and the
 * companion flags isSplashScreen and isShowingAd gate these paths.
 */
package com.app.compass.navigation.ads

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.app.compass.navigation.R
import com.app.compass.navigation.presentation.util.isInternetAvailable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback

/** Shows an app open ad when the user brings the app to the foreground.  */
class AppOpenManager(private val myApplication: Application) : LifecycleEventObserver, ActivityLifecycleCallbacks {
    private val adsConsentManager: GoogleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(myApplication)
    private lateinit var loadCallback: AppOpenAdLoadCallback
    /**
     * Holds at most one loaded ad; null means none is cached, and it is cleared only when an ad is
     * dismissed.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * True from the start of a load until its success or failure callback, so overlapping start
     * events cannot send a second request.
     */
    var isLoading = false
    private var currentActivity: Activity? = null
    private val keyguardManager: KeyguardManager
    /**
     * Recorded at ON_STOP and read at the next ON_START, then reset, so only the single return
     * after a lock skips the ad.
     */
    private var wasScreenClosed: Boolean = false

    init {
        keyguardManager = myApplication.applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        myApplication.registerActivityLifecycleCallbacks(this)
        // Observing ProcessLifecycleOwner means ON_START and ON_STOP fire for the app as a whole
        // rather than per activity, so moving between the app's own activities does not trigger an
        // ad.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Skip the ad when returning from a locked screen.
                if (!isSplashScreen && !wasScreenClosed) {
                    fetchAd(myApplication.getString(R.string.admob_app_open_id))
                }
                wasScreenClosed = false
            }

            Lifecycle.Event.ON_STOP -> {
                // Reads the lock state at the moment the app leaves the foreground; if it is
                // locked, the next ON_START skips fetching.
                wasScreenClosed = keyguardManager.isKeyguardLocked
                Log.d("TAGsds", "was screen closed $wasScreenClosed ")
            }

            // The remaining events need no action; listing them keeps the when exhaustive over
            // Lifecycle.Event.
            Lifecycle.Event.ON_ANY -> {}
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_RESUME -> {}
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    fun showAdIfAvailable() {
        Log.d(LOG_TAG, "ADSSSS:" + isShowingAd + "::::" + isAdAvailable())
        println("AD OPEN LOADED : " + isShowingAd)
        println("AD OPEN LOADED : " + isAdAvailable())

        // Checks run in order: nothing happens while an ad is on screen or while consent forbids
        // requests; a cached ad is shown, otherwise a fetch starts on SDK_INT up to R, and on
        // newer versions the call does nothing.
        if (!isShowingAd) {
            if (adsConsentManager.canRequestAds) {
                if (isAdAvailable()) {
                    Log.d(LOG_TAG, "Will show ad.")
                    val fullScreenContentCallback: FullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null
                                isShowingAd = false
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d(LOG_TAG, "Error display show ad." + adError.message)
                                isShowingAd = false
                            }

                            override fun onAdShowedFullScreenContent() {
                                isShowingAd = true
                            }
                        }

                    Log.d(LOG_TAG, currentActivity.toString())
                    // The callback is attached before show() so a dismissal clears appOpenAd. A
                    // failed show leaves appOpenAd set for another try. isShowingAd is set right
                    // away rather than in onAdShowedFullScreenContent, so a second call cannot
                    // show the same ad. With no tracked activity the ad is kept for a later start.
                    val activity = currentActivity ?: return
                    appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
                    appOpenAd!!.show(activity)
                    isShowingAd = true
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    Log.d(LOG_TAG, "Can not show ad.")
                    fetchAd(myApplication.getString(R.string.admob_app_open_id))
                }
            }
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    /**
     * Returns early with no network, an ad on screen, no consent, or a load already in flight.
     */
    private fun fetchAd(appOpenId: String) {
        if (!myApplication.isInternetAvailable() || isShowingAd) {
            return
        }
        if (!adsConsentManager.canRequestAds || isLoading) {
            return
        }
        // Have unused ad, no need to fetch another.
        if (isAdAvailable() && !isSplashScreen) {
            showAdIfAvailable()
            return
        }
        // Set before the request goes out so any call arriving during the load sees it and
        // returns.
        isLoading = true
        Log.d(LOG_TAG, "onLOadStart")
        loadCallback = object : AppOpenAdLoadCallback() {
            // The ad is stored and isLoading cleared before showAdIfAvailable runs, so that call
            // finds the ad available; during the splash phase it is only stored.
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                super.onAdLoaded(appOpenAd)
                // Called when an app open ad has loaded.
                this@AppOpenManager.appOpenAd = appOpenAd
                isLoading = false
                if (!isSplashScreen) {
                    showAdIfAvailable()
                }
                Log.d(LOG_TAG, "onAdLoaded: ${appOpenAd.adUnitId}")
            }

            // Nothing is retried here; only isLoading is cleared, so the next ON_START, or a
            // showAdIfAvailable call on older Android, can start a new load.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // Called when an app open ad has failed to load.

                isLoading = false
                println("AD OPEN LOADED : " + loadAdError.message)
                Log.e(
                    LOG_TAG,
                    "::ERRR${loadAdError.message}::${loadAdError.code}"
                )
            }
        }
        Log.e(LOG_TAG, "Req")
        val request: AdRequest = AdRequest.Builder().build()
        // Requests a portrait app open ad; the outcome arrives through loadCallback.
        AppOpenAd.load(myApplication, appOpenId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
    }


    /**
     * Created, started, resumed, paused and post-resumed activities all become currentActivity, so
     * the latest callback wins; stopping an activity does not clear it.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityPostResumed(activity: Activity) {
        Log.d(LOG_TAG, "onActivityPostResumed: $currentActivity")
        currentActivity = activity
    }

    override fun onActivityPreDestroyed(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Matched by identity, so destroying another instance of the same class keeps the reference.
        if (currentActivity === activity) {
            Log.d(LOG_TAG, "onActivityDestroyed: " + currentActivity!!.localClassName)
            currentActivity = null
        }
    }

    override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {
    }

    companion object {

        private const val LOG_TAG = "AppOpenManager"
        /**
         * Starts true; while it stays true, ON_START fetches nothing and a finished load is stored
         * without being shown.
         */
        var isSplashScreen = true
        /**
         * Companion-level, so it is shared across instances; set right after show() and cleared on
         * dismissal or a failed show.
         */
        var isShowingAd = false
    }
}
