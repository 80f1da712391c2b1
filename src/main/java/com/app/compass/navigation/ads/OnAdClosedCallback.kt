/*
 * Passed as the full-screen callback of a shown interstitial. Both outcomes clear
 * AdmobAdManager.interstitialAd before the listener runs, so code in onAdClosed finds no ad left.
 */
package com.app.compass.navigation.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Tells the listener whether the interstitial was shown once it closes or fails to show. An ad is
 * shown only once, so it is dropped either way and the next call loads a new one.
 */
class OnAdClosedCallback(private val onAdClosedListener: AdmobAdManager.OnAdClosedListener) :
    FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdmobAdManager.interstitialAd = null
        onAdClosedListener.onAdClosed(true)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AdmobAdManager.interstitialAd = null
        // false marks an ad that never appeared; true marks one the user dismissed.
        onAdClosedListener.onAdClosed(false)
    }
}
