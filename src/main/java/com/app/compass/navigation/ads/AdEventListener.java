/*
 * Shared by the banner and native ad code; onAdLoaded takes Object, and the banner listeners pass
 * null.
 */
package com.app.compass.navigation.ads;

/**
 * Reports ad events to a screen. Written in Java so that Kotlin implementations may take the
 * error message as String or as String?.
 */
public interface AdEventListener {
    void onAdLoaded(Object ad);

    void onAdClicked();

    void onAdClosed();

    void onLoadError(String error);
}
