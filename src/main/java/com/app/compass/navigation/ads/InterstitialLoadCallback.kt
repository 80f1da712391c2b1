/*
 * Writes the result of one interstitial load into AdmobAdManager's shared state. Both paths clear
 * isAdLoadProcessing, so after either callback no load is still marked as running.
 */
package com.app.compass.navigation.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Ends an interstitial load started by AdmobAdManager: a loaded ad is kept for showing, a failure
 * is flagged, and either way the next load may start.
 */
class InterstitialLoadCallback : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        AdmobAdManager.interstitialAd = interstitialAd
        AdmobAdManager.isAdLoad = true
        // An earlier failure must not keep this ad from being shown.
        AdmobAdManager.isAdLoadFailed = false
        AdmobAdManager.isAdLoadProcessing = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // A failure also drops any ad kept from an earlier load, so a stale ad cannot be shown
        // after it.
        AdmobAdManager.interstitialAd = null
        AdmobAdManager.isAdLoadFailed = true
        AdmobAdManager.isAdLoadProcessing = false
    }
}
