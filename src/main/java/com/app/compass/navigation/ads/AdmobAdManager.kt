/*
 * Loads and shows Google Mobile Ads interstitial, banner and native ads from one process-wide
 * object whose fields act as a shared cache and status board. An interstitial is loaded ahead of
 * time into interstitialAd, guarded by isAdLoadProcessing. The overload that takes an
 * OnAdClosedListener later decides by chance whether to show it, and it calls the listener with
 * false on every path where it does not show one. Native ads land in languageNativeAd or nativeAd
 * and go to an AdEventListener, and populateUnifiedNativeAdView binds one into an inflated layout.
 * Every load checks connectivity first, and showProgress and dismissProgress share a single
 * ProgressDialog that is only touched on the UI thread.
 */
package com.app.compass.navigation.ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.compass.navigation.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Random

/**
 * Being an object, every field here is one shared instance that all callers and all SDK callbacks
 * read and write, so a flag set by one screen is seen by the next.
 */
object AdmobAdManager {
    private const val TAG = "AdmobAdManager"
    /**
     * While this holds an ad, the single-argument loadInterstitialAd starts no new request.
     */
    var interstitialAd: InterstitialAd? = null
    var languageNativeAd: NativeAd? = null
    var nativeListAd: NativeAd? = null
    /**
     * Set to true by loadNativeAd when a native ad arrives.
     */
    var isNativeAdLoad = false
    var isNativeAdLoadFailed = false
    var isNativeLanguageProcessing = false
    var nativeAd: NativeAd? = null
    /**
     * The show path requires isAdLoad true, isAdLoadFailed false and isAdLoadProcessing false
     * together; any other mix is treated as still loading.
     */
    var isAdLoad = false
    var isAdLoadFailed = false
    var isAdLoadProcessing = false
    var mNativeRateAd: NativeAd? = null
    /**
     * Fallback receiver in loadNativeAd when the caller passes no listener of its own.
     */
    var adEventListener: AdEventListener? = null
    /**
     * At most one dialog is held at a time: setUpProgress creates it and dismissProgress drops the
     * reference.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * The back button can cancel the dialog, but a touch outside it cannot.
     */
    private fun setUpProgress(context: Context) {
        progressDialog = ProgressDialog(context)
        progressDialog!!.setMessage("Ad Showing...")
        progressDialog!!.setCancelable(true)
        progressDialog!!.setCanceledOnTouchOutside(false)
    }
    /**
     * Posted to the UI thread because dialogs must be created and shown there; any exception from
     * showing is printed and otherwise ignored.
     */
    fun showProgress(activity: Activity) {
        activity.runOnUiThread {
            try {
                // A dialog still showing is kept, so dismissProgress can close it.
                if (progressDialog?.isShowing != true) setUpProgress(activity)
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing == false) {
                        progressDialog!!.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears the reference even when the dialog was already hidden, so the next showProgress
     * builds a fresh one.
     */
    fun dismissProgress(activity: Activity) {
        activity.runOnUiThread {
            try {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing == true) {
                        progressDialog!!.dismiss()
                    }
                    // Not kept once closed, so it does not hold on to its activity.
                    progressDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing when offline, when an ad is already cached, or when a load is in flight;
     * interstitialAdID must be non-null at this point.
     */
    fun loadInterstitialAd(context: Context, interstitialAdID: String?) {
        if (isNetworkAvailable(context).not()) return
        if (interstitialAd == null && isAdLoadProcessing.not()) {
            // Set before the asynchronous load so a second call made before the callback returns
            // does not start a duplicate request.
            isAdLoadProcessing = true
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                interstitialAdID!!,
                adRequest,
                InterstitialLoadCallback()
            )
        }
    }

    /**
     * number must be at least 1, since Random.nextInt throws for zero or below.
     */
    fun loadInterstitialAd(
        context: Activity,
        interstitialAdID: String?,
        number: Int,
        onAdClosedListener: OnAdClosedListener
    ) {
        if (!isNetworkAvailable(context)) {
            onAdClosedListener.onAdClosed(false)
            return
        }
        // Reports no ad while an app-open ad is on screen, so two full-screen ads never overlap.
        if (AppOpenManager.isShowingAd) {
            onAdClosedListener.onAdClosed(false)
            return
        }
        val rnd = Random()
        val n = rnd.nextInt(number)

        // With number 1, nextInt always returns 0, so the first clause is what makes it always
        // try; with number 3, n is 0, 1 or 2 and only n == 1 tries, about one call in three.
        if (number == 1 || n == 1) {

            if (interstitialAd != null) {
                // Shows only a fully loaded ad; the listener is then called from
                // OnAdClosedCallback rather than here.
                if (isAdLoad && !isAdLoadFailed && !isAdLoadProcessing) {
                    interstitialAd!!.setFullScreenContentCallback(
                        OnAdClosedCallback(onAdClosedListener)
                    )
                    interstitialAd!!.show(context)
                } else {
                    Log.e("Ads", "Ads still loading!")
                    onAdClosedListener.onAdClosed(false)
                }
            } else {
                // No cached ad: a load starts for a later call, and this call reports that no ad
                // was shown.
                if (!TextUtils.isEmpty(interstitialAdID)) {
                    loadInterstitialAd(context, interstitialAdID)
                }
                onAdClosedListener.onAdClosed(false)
            }
        } else {
            onAdClosedListener.onAdClosed(false)
        }
    }

    /**
     * Uses the fixed medium rectangle size (300 by 250 dp). The AdView is added to the container
     * before loading, and each call adds another view without clearing the ones already there.
     */
    fun loadAdaptiveBigBanner(
        context: Context,
        adContainerView: FrameLayout,
        bannerAdID: String?,
        adEventListener: AdEventListener?
    ) {
        try {
            if (isNetworkAvailable(context).not()) return
            val adView = AdView(context)
            adView.adUnitId = bannerAdID!!
            adContainerView.addView(adView)
            // The size must be set before loadAd.
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            val adRequest = AdRequest.Builder().build()
            adView.adListener = AdaptiveBigBannerListener(adEventListener)
            // Start loading the ad in the background.
            adView.loadAd(adRequest)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "LoadAdaptiveBanner: $e")
        }
    }

    /**
     * Same flow as loadAdaptiveBigBanner, but the width comes from getAdSize.
     */
    fun loadAdaptiveBanner(
        context: Context,
        adContainerView: FrameLayout,
        bannerAdID: String?,
        adEventListener: AdEventListener?
    ) {
        try {
            if (isNetworkAvailable(context).not()) return
            val adView = AdView(context)
            adView.adUnitId = bannerAdID!!
            adContainerView.addView(adView)
            adView.setAdSize(getAdSize(context, adContainerView))
            val adRequest = AdRequest.Builder().build()
            adView.adListener = AdaptiveBannerListener(adEventListener)
            // Start loading the ad in the background.
            adView.loadAd(adRequest)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "LoadAdaptiveBanner: $e")
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * counts as offline.
     */
    fun isNetworkAvailable(c: Context): Boolean {
        val conMgr = c
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = conMgr.activeNetworkInfo
        return !(netInfo == null || !netInfo.isConnected)
    }

    /**
     * context must be an Activity, because it is cast to reach the window manager.
     */
    fun getAdSize(context: Context, adContainerView: FrameLayout): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val windowManager = (context as Activity).windowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        var adWidthPixels = adContainerView.width.toFloat()

        // A container that has not been laid out yet has width 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp and truncates: 1080 px at density 2.75 gives 392 dp, and 720 px at
        // density 2.0 gives 360 dp.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Requires an Activity for the same cast as getAdSize.
     */
    fun getAdSizeForFullBanner(context: Context, adContainerView: FrameLayout): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val windowManager = (context as Activity).windowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density

        var adWidthPixels = adContainerView.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        return AdSize.LARGE_BANNER
    }

    /**
     * Offline, the listener gets onLoadError with an empty message. Online, the listener can
     * receive onAdLoaded twice: first at once with any previously cached languageNativeAd, then
     * again when the new ad arrives.
     */
    fun LoadLanguageNativeAd(
        context: Activity,
        nativeAdID: String?,
        adEventListener: AdEventListener?
    ) {
        if (isNetworkAvailable(context)) {
            val builder = AdLoader.Builder(context, nativeAdID!!)
            builder.forNativeAd {nativeAd ->
                languageNativeAd = nativeAd
                isNativeLanguageProcessing = false
                if (adEventListener != null) {
                    adEventListener.onAdLoaded(nativeAd)
                }
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    isNativeLanguageProcessing = false
                    adEventListener?.onLoadError(loadAdError.message)
                    Log.e(TAG, "onAdFailedToLoadNative:ADEX${loadAdError.code}")
                }

                // Starts a new load after the ad closes, so the cached ad is replaced by a fresh
                // one.
                override fun onAdClosed() {
                    super.onAdClosed()
                    LoadLanguageNativeAd(context, nativeAdID, adEventListener)
                }

                override fun onAdLoaded() {
                    isNativeLanguageProcessing = false
                    super.onAdLoaded()
                }
            })
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            val adLoader = builder.build()
            Log.e(TAG, "onAdSTARTNATIVE:LOADDDDDD::INIT")
            // Set just before the request; each load and fail callback clears it.
            isNativeLanguageProcessing = true
            adLoader.loadAd(AdRequest.Builder().build())
            // Runs right after the asynchronous request starts, so it delivers the ad cached by an
            // earlier call, not the one just requested.
            if (adEventListener != null && languageNativeAd != null) {
                adEventListener.onAdLoaded(languageNativeAd!!)
            }
        } else {
            adEventListener?.onLoadError("")
        }
    }

    /**
     * Unlike LoadLanguageNativeAd, this reports nothing when offline. A loaded ad goes to the
     * passed listener or, when that is null, to the object's adEventListener.
     */
    fun loadNativeAd(context: Context, nativeAdID: String?, adEventListener: AdEventListener?) {
        if (isNetworkAvailable(context)) {
            val builder = AdLoader.Builder(context, nativeAdID!!)
            builder.forNativeAd { nativeAd ->
                isNativeAdLoad = true
                this@AdmobAdManager.nativeAd = nativeAd
                Log.d("TAGasdsa", "loadNativeAd: loaded")
                if (adEventListener != null) {
                    adEventListener.onAdLoaded(nativeAd)
                } else {
                    this@AdmobAdManager.adEventListener?.onAdLoaded(nativeAd)
                }
            }.withAdListener(
                NativeAdListener(adEventListener, context, nativeAdID)
            )
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)
            val adLoaders = builder.build()
            adLoaders.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Does nothing when offline. isShowMedia picks between the big and small layouts and also
     * decides whether the media view is filled and shown.
     */
    fun populateUnifiedNativeAdView(
        context: Context,
        frameLayout: FrameLayout?,
        nativeAd: NativeAd, isShowMedia: Boolean
    ) {
        if (isNetworkAvailable(context)) {
            val inflater = LayoutInflater.from(context)
            val adView: NativeAdView = if (isShowMedia) {
                inflater.inflate(R.layout.layout_big_native_ad_mob, null) as NativeAdView
            } else {
                inflater.inflate(R.layout.layout_small_native_ad_mob, null) as NativeAdView
            }
            // Replaces whatever the frame held; this happens before asset binding, so an exception
            // below still leaves the inflated view in place.
            if (frameLayout != null) {
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
                frameLayout.visibility = View.VISIBLE
            }
            try {
                val mediaView = adView.findViewById<MediaView>(R.id.mediaView)
                if (isShowMedia) {
                    mediaView.mediaContent = nativeAd.mediaContent
                    mediaView.setOnHierarchyChangeListener(HierarchyChangeListener())
                }
                adView.mediaView = mediaView
                adView.headlineView = adView.findViewById(R.id.adTitle)
                adView.bodyView = adView.findViewById(R.id.adDescription)
                adView.iconView = adView.findViewById(R.id.adIcon)
                adView.advertiserView = adView.findViewById(R.id.adAdvertiser)
                adView.callToActionView = adView.findViewById(R.id.callToAction)

                (adView.headlineView as TextView).text = nativeAd.headline
                // A missing body or call-to-action uses INVISIBLE, which keeps its space, while a
                // missing icon uses GONE, which collapses it.
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    adView.bodyView!!.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = "\t\t\t " + nativeAd.body.toString()
                }
                if (nativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView!!.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = nativeAd.callToAction
                }
                if (nativeAd.icon == null) {
                    adView.iconView!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }
                // Hidden whatever the ad supplies.
                adView.advertiserView!!.visibility = View.INVISIBLE
                adView.setNativeAd(nativeAd)
                if (isShowMedia) {
                    adView.mediaView!!.visibility = View.VISIBLE
                } else {
                    adView.mediaView!!.visibility = View.GONE
                }

                // Get the video controller for the ad. One will always be provided,
                // even if the ad doesn't have a video asset.
                val mediaContent = nativeAd.mediaContent
                val vc = mediaContent!!.videoController
                // Muted even when the ad has no video.
                vc.mute(true)
                // Registers lifecycle callbacks only when the ad has a video asset.
                if (vc.hasVideoContent()) {
                    vc.videoLifecycleCallbacks = VideoLifecycleListener()
                }
                adView.setNativeAd(nativeAd)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("TAG", "populateUnifiedNativeAdView Exception: " + e.message)
            }
        }
    }

    /**
     * isShowAd is true only when an ad was actually shown; every early return above passes false.
     */
    fun interface OnAdClosedListener {
        fun onAdClosed(isShowAd: Boolean)
    }
}
