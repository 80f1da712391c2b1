package com.app.compass.navigation.ads

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * One instance per process, obtained through getInstance; the constructor is private.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * False both when the status is not required and while it is still unknown, before a consent
     * info update.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)


    /** Helper variable to determine if the app can request ads.  */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * The listener is called once either way. It gets the form error (null on success) or the
     * info-update error.
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        val params = ConsentRequestParameters.Builder()
            .build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    // Consent has been gathered.
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            })
    }

    /**
     * Unlike gatherConsent, this forces EEA debug geography and registers this device as a test
     * device, so the form behaves as in the EEA. The caller's listeners receive the result.
     */
    fun checkConsentInfo(
        activity: Activity,
        successListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        failureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
    ) {
        val android_id =
            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)

        // The test device ID is the uppercase hex MD5 of ANDROID_ID.
        val deviceId: String = md5(android_id).uppercase(Locale.getDefault())
        val debugSettings =
            ConsentDebugSettings.Builder(activity).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(deviceId)
                .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            successListener,
            failureListener
        )
    }

    /** Helper method to call the UMP SDK method to show the privacy options form.  */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    /** Interface definition for a callback to be invoked when consent gathering is complete.  */
    fun interface OnConsentGatheringCompleteListener {
        /**
         * Consent gathering process has completed.
         *
         * @param error Consent gathering error.
         */
        fun consentGatheringComplete(error: FormError?)
    }

    fun md5(input: String): String {
        try {
            // Static getInstance method is called with hashing MD5
            val md = MessageDigest.getInstance("MD5")

            // digest() method is called to calculate message digest
            // of an input digest() return array of byte
            val messageDigest = md.digest(input.toByteArray())

            // Convert byte array into signum representation
            val no = BigInteger(1, messageDigest)

            // Convert message digest into hex value
            var hashText = no.toString(16)
            // toString(16) drops leading zeros. A digest starting with bytes 0x00 0x1f yields 30
            // digits, which are padded back to 32.
            while (hashText.length < 32) {
                hashText = "0$hashText"
            }
            return hashText
        }

        // For specifying wrong message digest algorithms
        catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    companion object {

        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null
        /**
         * Double-checked locking on the volatile field. Only the first caller's context is used;
         * later ones are ignored.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
        }
    }
}
