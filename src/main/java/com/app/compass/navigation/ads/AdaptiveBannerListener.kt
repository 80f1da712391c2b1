/*
 * Translates the SDK's banner callbacks into AdEventListener calls; with a null listener, only the
 * base behaviour runs.
 */
package com.app.compass.navigation.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Hands the adaptive banner's load and failure to the screen's listener, if any.
 */
open class AdaptiveBannerListener(private val adEventListener: AdEventListener?) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The SDK's banner callback carries no ad object, so null is passed on.
        adEventListener?.onAdLoaded(null)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        adEventListener?.onLoadError(loadAdError.message)
    }
}
