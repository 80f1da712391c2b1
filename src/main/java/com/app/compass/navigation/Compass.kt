/*
 * Application subclass that, at process start, publishes itself through a static companion
 * reference, creates the app open ad controller, and initializes the Monedata, OneSignal and
 * AppMetrica SDKs. Monedata consent is set only once its initialization callback fires, and the
 * flag stays false unless both location permissions are granted. AppMetrica activation runs on a
 * separate thread, so onCreate does not wait for it.
 */
package com.app.compass.navigation

import android.Manifest
import android.app.Application
import android.util.Log
import com.app.compass.navigation.ads.AppOpenManager
import com.app.compass.navigation.presentation.util.privacySettingLocation
import com.app.compass.navigation.presentation.util.isPermissionGranted
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.monedata.Monedata

class Compass : Application() {
    companion object {
        var compassApplication: Compass? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so the static reference is non-null for everything that runs after this
        // point.
        compassApplication = this
        // The instance is not kept in a field; it stays reachable because its constructor
        // registers itself for activity and process lifecycle callbacks.
        AppOpenManager(this)
        Monedata.initialize(this, getString(R.string.mone_data_key), true)
        Monedata.waitForInitialization {
            Log.e("MonedataInitialization", "$it::")
            var mDataPermission: Boolean = false
            val permissionLocation = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
            val permissionCoarseLocation = isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
            // Consent defaults to false, and only with both fine and coarse location granted does
            // the stored privacy setting decide it.
            if (permissionLocation && permissionCoarseLocation) {
                mDataPermission = this.applicationContext.privacySettingLocation
            }
            Monedata.Consent.addListener {
                // consent changes need no handling
            }

// store the consent choice
            Monedata.Consent.set(this, mDataPermission)
        }
        val oneSignalId: String = getResources().getString(R.string.one_signal_id)
        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE)
        OneSignal.initWithContext(this, oneSignalId)
        Thread(Runnable {
            val config = YandexMetricaConfig.newConfigBuilder(resources.getString(R.string.app_metrica)).build()
            // Initializing the AppMetrica SDK.
            YandexMetrica.activate(getApplicationContext(), config)
            // Automatic tracking of user activity.
            YandexMetrica.enableActivityAutoTracking(this)
        }).start()

    }

}
