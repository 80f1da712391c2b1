package com.app.compass.navigation.ads

/**
 * Hands the medium-rectangle banner's load and failure to the screen's listener, if any, as the
 * adaptive banner's listener does.
 */
class AdaptiveBigBannerListener(adEventListener: AdEventListener?) :
    AdaptiveBannerListener(adEventListener)
