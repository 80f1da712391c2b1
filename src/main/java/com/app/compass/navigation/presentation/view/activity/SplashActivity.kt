/*
 * Runs the splash screen and sends the user on from it. A user who has already accepted the intro
 * goes straight to routing; a new user first sees an agreement panel with two checkboxes and links
 * to the privacy policy and terms. `bindObjects` and `bindMethods` both branch on
 * `isIntroductionShown`. On the returning path, consent is requested and ads load when allowed; on
 * the first-run path, the same happens only after Next is pressed with both boxes ticked. Routing
 * waits 1.5 s, then opens `MainActivity`, the permission screen, or language selection. Whether
 * ads may be requested is written to the shared `Constants.canReqAd`.
 */
package com.app.compass.navigation.presentation.view.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.app.compass.navigation.ActBase
import com.app.compass.navigation.R
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.ads.AppOpenManager
import com.app.compass.navigation.ads.GoogleMobileAdsConsentManager
import com.app.compass.navigation.ads.LoadingDialog
import com.app.compass.navigation.databinding.ActivitySplashBinding
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.IS_FROM_SETTINGS
import com.app.compass.navigation.presentation.util.SharedPrefs
import com.app.compass.navigation.presentation.util.hide
import com.app.compass.navigation.presentation.util.isIntroductionShown
import com.app.compass.navigation.presentation.util.isOverlayPermissionGranted
import com.app.compass.navigation.presentation.util.putIntroductionShown
import com.app.compass.navigation.presentation.util.show

class SplashActivity : ActBase<ActivitySplashBinding>() {
    /**
     * Null until Next starts consent gathering; it holds the latest dialog so
     * `dismissLoadingDialog` can find it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Lazy, so the consent manager is fetched with this activity only when first used.
     */
    private val adsConsentManager by lazy {
        GoogleMobileAdsConsentManager.getInstance(this)
    }

    /**
     * calls when setting view in view binding
     */
    override fun setViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    /**
     * calls when binding objects like adapters, fragment managers
     */
    override fun bindObjects() {
        AppOpenManager.isSplashScreen = true
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // API 26 keeps the default orientation; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (this.isIntroductionShown()) {
            // The callback is empty, so `canRequestAds` is read at once from whatever consent
            // state exists now, not from the result of this call.
            adsConsentManager.gatherConsent(this@SplashActivity) { }
            val canReqAd = adsConsentManager.canRequestAds
            Constants.canReqAd = canReqAd
            if (canReqAd) {
                loadAds()
            }
            // Returning users never see the agreement panel.
            binding.rlBottom.hide()
        } else {
            binding.rlBottom.show()
        }
    }

    /**
     * calls when setting text or some other methods
     */
    override fun bindMethods() {
        // Returning users are routed right away; new users stay here until they accept.
        if (isIntroductionShown()) {
            goToMainActivity()
        } else {
            init()
            binding.rlBottom.show()
        }
    }

    /**
     * calls when binding listeners
     */
    override fun bindListeners() {
    }

    private fun goToMainActivity() {
        // `checkNotNull` throws `IllegalStateException` if the calling thread has no `Looper`; the
        // 1500 ms delay keeps the splash on screen before routing.
        Handler(checkNotNull(Looper.myLooper())).postDelayed({
            // A stored language comes first, then overlay permission; a missing language sends the
            // user to language selection whatever the permission state.
            if (isLanguageSet()) {
                if (isOverlayPermissionGranted()) {
                    startActivity(Intent(this, MainActivity::class.java))
                    // `finish` keeps Back from returning to the splash.
                    finish()
                } else {
                    val intent = Intent(this, NewPermissionActivity::class.java)
                    Log.d("TAG_PER", "From Splash ")
                    startActivity(intent)
                    finish()
                }
            } else {
                launchLanguageSelectionScreen()
            }
        }, 1500)
    }

    private fun init() {
        binding.rlBottom.show()

        // Every piece except the last gets a trailing space, so span offsets built from these
        // lengths line up with the joined text.
        val acceptText = this.getString(R.string.s11) + " "
        val privacyText = this.getString(R.string.s22) + " "
        val andText = this.getString(R.string.s33) + " "
        val termsText = this.getString(R.string.s44) + " "
        val appText = this.getString(R.string.s55)

        val agreementText = acceptText + privacyText + andText + termsText + appText

        val agreementSpan = SpannableString(agreementText)

        // Tries Chrome first and, if it is not installed, lets any app that handles `ACTION_VIEW`
        // open the link.
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                val url: String =
                    resources.getString(R.string.privacy_policy)
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("com.android.chrome")
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // Clearing the package turns the explicit Chrome intent into one any browser
                    // can take.
                    intent.setPackage(null)
                    // A device with no browser at all opens nothing.
                    try {
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                    }
                }
            }
        }

        // Same open-link logic as the privacy span, using the terms URL.
        val termsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url: String =
                    resources.getString(R.string.terms_and_condition_url)
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setPackage("com.android.chrome")
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    intent.setPackage(null)
                    try {
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                    }
                }
            }
        }

        // The privacy span starts right after acceptText and runs through privacyText with its
        // trailing space. If acceptText has 10 chars and privacyText has 15, the span covers
        // 10..25.
        agreementSpan.setSpan(
            privacySpan,
            acceptText.length,
            acceptText.length + privacyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Offsets are cumulative, so this span covers termsText and its trailing space. With
        // lengths 10, 15, 5 and 12, it runs from 30 to 42.
        agreementSpan.setSpan(
            termsSpan,
            acceptText.length + privacyText.length + andText.length,
            acceptText.length + privacyText.length + andText.length + termsText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.txtPrivacy.text = agreementSpan
        // Without `LinkMovementMethod`, taps on the text never reach the `ClickableSpan` handlers.
        binding.txtPrivacy.movementMethod = LinkMovementMethod.getInstance()

        // The two listeners only switch the button's background; the click handler still checks
        // both boxes itself.
        binding.checkbox1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && binding.checkbox2.isChecked) {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_check_start)
            } else {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_start)
            }
        }

        binding.checkbox2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && binding.checkbox1.isChecked) {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_check_start)
            } else {
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_start)
            }
        }

        binding.btnNext.setOnClickListener {

            // Both boxes must be ticked; the button's look alone does not block the click.
            if (binding.checkbox1.isChecked && binding.checkbox2.isChecked) {
                // The flag is saved before consent gathering starts, so the next launch takes the
                // returning-user path.
                this.putIntroductionShown(true)
                showLoadingDialog()
                adsConsentManager.gatherConsent(this@SplashActivity) {
                    dismissLoadingDialog()
                    val canReqAd = adsConsentManager.canRequestAds
                    Constants.canReqAd = canReqAd
                    if (canReqAd) {
                        loadAds()
                    }
                    dismissLoadingDialog()
                    // Routing happens inside the consent callback, so the 1.5 s delay is counted
                    // from when consent finishes.
                    goToMainActivity()
                }
            } else {
                Toast.makeText(
                    this,
                    "You must accept the terms and condition",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun launchLanguageSelectionScreen() {
        val intent = Intent(this, LanguageSelectionAct::class.java)
        // Tells the language screen it was opened at startup and passes along the launch intent's
        // data URI.
        intent.putExtra(IS_FROM_SETTINGS, false)
        intent.data = getIntent().data
        startActivity(intent)
        finish()
    }

    private fun isLanguageSet(): Boolean {
        // A missing key returns an empty string, and a value of only whitespace also counts as
        // unset.
        val language = SharedPrefs.getString(this, SharedPrefs.SELECTED_LANGUAGE, "")
        return language.trim().isNotEmpty()
    }

    private fun showLoadingDialog() {
        // A new dialog is made on each call and replaces the old reference.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.please_wait))
        loadingDialog?.show(supportFragmentManager, null)
    }

    private fun dismissLoadingDialog() {
        // Does nothing when no dialog was created or it is not visible.
        if (loadingDialog?.isVisible == true) {
            loadingDialog?.dismiss()
        }
    }

    private fun loadAds() {
        // Both ad loads use the ad unit IDs from string resources; the native load passes `null`
        // as its third argument.
        AdmobAdManager.loadInterstitialAd(this, getString(R.string.admob_interstitial_id))
        AdmobAdManager.loadNativeAd(this, getString(R.string.admob_native_id), null)
    }
}
