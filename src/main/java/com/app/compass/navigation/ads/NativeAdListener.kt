/*
 * Reacts to the failure and the closing of a native ad. A failure sets the shared flag, tells the
 * screen and logs the SDK's error code; closing starts another load with the same context, ID and
 * listener.
 */
package com.app.compass.navigation.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Ad events of AdmobAdManager.loadNativeAd. The loaded ad itself arrives through forNativeAd; this
 * flags a failure for screens waiting on the shared native ad.
 */
class NativeAdListener(
    private val adEventListener: AdEventListener?,
    private val context: Context,
    private val nativeAdID: String?
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Set before the screen is told, so the flag is already true when the screen's error
        // handler runs.
        AdmobAdManager.isNativeAdLoadFailed = true
        adEventListener?.onLoadError(loadAdError.message)
        Log.e("NativeAdListener", "onAdFailedToLoad: ${loadAdError.code}")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Closing the ad starts a new load with the same ID and listener.
        AdmobAdManager.loadNativeAd(context, nativeAdID, adEventListener)
    }
}
