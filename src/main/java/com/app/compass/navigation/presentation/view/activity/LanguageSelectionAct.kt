/*
 * Lets the user pick the app language from six fixed entries, either during first setup or when
 * opened from settings, which the IS_FROM_SETTINGS extra signals. bindMethods selects one entry:
 * the saved language, else the configuration's language, else English. It moves one entry to the
 * top and hands the list to LanguageSelectionAdapter. The confirm button reads the adapter's
 * selectedItem, saves its code, applies the locale through updateLanguage, and leaves through
 * gotoFinalActivity or the permission screen. languageCode keeps the code seen on entry, so a
 * settings visit recreates MainActivity only when the saved code has changed. A native ad fills
 * adContainer: first setup reuses the one AdmobAdManager already holds, while a settings visit
 * loads a fresh one.
 */
package com.app.compass.navigation.presentation.view.activity

import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.compass.navigation.ActBase
import com.app.compass.navigation.R
import com.app.compass.navigation.ads.AdEventListener
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.databinding.ActivityLanguageSelectionBinding
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.IS_FROM_SETTINGS
import com.app.compass.navigation.presentation.util.Language
import com.app.compass.navigation.presentation.util.SharedPrefs
import com.app.compass.navigation.presentation.util.hide
import com.app.compass.navigation.presentation.util.show
import com.app.compass.navigation.presentation.util.showToast
import com.app.compass.navigation.presentation.util.isPermissionGranted
import com.app.compass.navigation.presentation.util.isOverlayPermissionGranted
import com.app.compass.navigation.presentation.util.isNotificationPermissionGranted
import com.app.compass.navigation.presentation.util.isInternetAvailable
import com.app.compass.navigation.presentation.view.adapter.LanguageSelectionAdapter
import com.google.android.gms.ads.nativead.NativeAd

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageSelectionAct : ActBase<ActivityLanguageSelectionBinding>() {
    /**
     * Set from the intent extra in bindObjects; it decides whether the back arrow shows, how the
     * ad is obtained and where gotoFinalActivity leads.
     */
    private var isFromSetting: Boolean = false
    /**
     * The language code in effect when the screen opened; gotoFinalActivity compares the newly
     * saved code with it to decide whether MainActivity must be recreated.
     */
    private var languageCode = ""

    override fun setViewBinding(): ActivityLanguageSelectionBinding {
        return ActivityLanguageSelectionBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        isFromSetting = getIntent().getBooleanExtra(IS_FROM_SETTINGS, false)
        if (isFromSetting) {
            binding.ivBack.show()
        } else {
            binding.ivBack.hide()
        }
        // The arrow calls finish directly, so it skips the onBackPressed override and leaves
        // without recreating MainActivity or setting a result.
        binding.ivBack.setOnClickListener(View.OnClickListener { finish() })
    }

    override fun bindMethods() {
        if (isFromSetting) {
            loadFreshAd()
        } else {
            waitForAdToLoad()
        }

        var language: Language? = null
        languageCode =
            SharedPrefs.getString(this@LanguageSelectionAct, SharedPrefs.SELECTED_LANGUAGE, "")
        val defaultLanguage: String = Locale.getDefault().language
        // With nothing saved, the code falls back to the configuration's locale language, so a
        // first run preselects the device language when it is one of the six.
        if (languageCode.trim { it <= ' ' }.isEmpty()) {
            try {
                val configuration: Configuration = resources.configuration
                languageCode = configuration.locale.language
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        val languages = ArrayList<Language>()
        languages.add(Language("English", "en"))
        languages.add(Language("Français", "fr"))
        languages.add(Language("Español", "es"))
        languages.add(Language("Deutsch", "de"))
        languages.add(Language("Italiano", "it"))
        languages.add(Language("Português", "pt"))

        var isLanguageSelected = false
        // When the code matches, exactly that entry is selected and every other one is cleared,
        // while the device default language is remembered for the top slot. Example: saved "de"
        // and default "fr" select Deutsch and later move Français to the top.
        if (languageCode.trim { it <= ' ' }.isNotEmpty()) {
            for (lang in languages) {
                if (languageCode == lang.languageCode) {
                    lang.isSelected = true
                    isLanguageSelected = true
                } else {
                    lang.isSelected = false
                }
                if (defaultLanguage.trim { it <= ' ' }
                        .isNotEmpty() && defaultLanguage == lang.languageCode) {
                    language = lang
                }
            }
        }
        // If the code matched none of the six, say "ja", English is selected and also becomes the
        // entry moved to the top, replacing any default language found above.
        if (!isLanguageSelected) {
            for (lang in languages) {
                if (lang.languageCode == "en") {
                    lang.isSelected = true
                    language = lang
                    break
                }
            }
        }
        // remove and re-add work on the same object, so the list keeps its six entries with the
        // chosen one first.
        if (language != null) {
            languages.remove(language)
            languages.add(0, language)
        }


        val listLanguages = findViewById<RecyclerView>(R.id.listLanguages)
        val linearLayoutManager = LinearLayoutManager(this@LanguageSelectionAct)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        listLanguages.layoutManager = linearLayoutManager
        val languageAdapter = LanguageSelectionAdapter(this@LanguageSelectionAct, languages)
        listLanguages.adapter = languageAdapter
        // Without a selection from the adapter only a toast appears. Otherwise the code is saved
        // before updateLanguage, which reads it back from SharedPrefs.
        findViewById<View>(R.id.imgRight).setOnClickListener {
            val language = languageAdapter.selectedItem
            if (language != null) {
                SharedPrefs.save(
                    this@LanguageSelectionAct,
                    SharedPrefs.SELECTED_LANGUAGE,
                    language.languageCode
                )
                updateLanguage()
                // From settings, or when isPermissionGranted already holds, leaving goes through
                // gotoFinalActivity; otherwise the permission screen opens and this activity
                // finishes.
                if (isFromSetting) {
                    gotoFinalActivity()
                } else if (this@LanguageSelectionAct.isPermissionGranted) {
                    gotoFinalActivity()
                } else {
                    val intent = Intent(
                        this@LanguageSelectionAct,
                        NewPermissionActivity::class.java
                    )
                    Log.d("TAG_PER","From 1")
                    startActivity(intent)
                    finish()
                }

            } else {
                showToast(R.string.select_any_language_first)
            }
        }
    }

    override fun bindListeners() {

    }

    /**
     * Re-reads the saved code and falls back to the current configuration language when it is
     * blank. Locale.setDefault changes the process-wide default, setLayoutDirection switches
     * between left-to-right and right-to-left, and updateConfiguration applies both to this
     * activity's resources. A saved "FR" is lowercased to "fr".
     */
    private fun updateLanguage() {
        var code = SharedPrefs.getString(this, SharedPrefs.SELECTED_LANGUAGE, "")
        val configuration = resources.configuration
        if (code == null || code.trim { it <= ' ' }.isEmpty()) {
            try {
                code = configuration.locale.language
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (code != null && code.trim { it <= ' ' }.isNotEmpty()) {
            val locale = Locale(code.lowercase(Locale.getDefault()))
            Locale.setDefault(locale)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(
                configuration,
                applicationContext.resources.displayMetrics
            )
        }
    }

    /**
     * During first setup this hands off to launchHomeScreen. From settings, a saved code different
     * from the entry code recreates the activity held in MainActivity.activity and reports
     * RESULT_OK; either way the screen finishes. That companion field is lateinit, so this path
     * needs a MainActivity to have been bound already.
     */
    private fun gotoFinalActivity() {
        if (!isFromSetting) {
            launchHomeScreen()
        } else {
            val selectedCode = SharedPrefs.getString(this, SharedPrefs.SELECTED_LANGUAGE, "")
            if (selectedCode != null && selectedCode != languageCode) {
                // Re-create Main Activity to Reflect Changes
                MainActivity.activity.recreate()

                val returnIntent = Intent()
                setResult(RESULT_OK, returnIntent)
            }
            finish()
        }
    }

    /**
     * System back takes the same exit as confirming, so during first setup back continues to the
     * home or permission screen rather than just closing.
     */
    override fun onBackPressed() {
        gotoFinalActivity()
    }

    /**
     * Home needs both overlay and notification permission. FLAG_ACTIVITY_CLEAR_TOP reuses a
     * MainActivity already in the task, and the original intent data is forwarded to it; without
     * the permissions the permission screen opens instead.
     */
    private fun launchHomeScreen() {
        if (isOverlayPermissionGranted() && isNotificationPermissionGranted()) {
            val intent = Intent(this@LanguageSelectionAct, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.data = getIntent().data
            startActivity(intent)
            finish()
        } else {
            startActivity(
                Intent(
                    this@LanguageSelectionAct,
                    NewPermissionActivity::class.java
                )
            )
            Log.d("TAG_PER","From 2")
            finish()
        }

    }

    /**
     * First-setup path: with ads disallowed the container is hidden; an ad already loaded by
     * AdmobAdManager is shown at once, and a set load flag with no ad object falls back to
     * loadFreshAd.
     */
    private fun waitForAdToLoad() {
        if (Constants.canReqAd) {
            if (AdmobAdManager.isNativeAdLoad) {
                if (AdmobAdManager.nativeAd != null) {
                    AdmobAdManager.populateUnifiedNativeAdView(
                        this@LanguageSelectionAct,
                        binding.adContainer,
                        AdmobAdManager.nativeAd!!,
                        true
                    )
                } else {
                    loadFreshAd()
                }
            } else {
                // Poll in the background until the ad either loads or fails, then show it on the main thread
                CoroutineScope(Dispatchers.Default).launch {
                    while (!AdmobAdManager.isNativeAdLoad && !AdmobAdManager.isNativeAdLoadFailed) {
                        Log.d("TAG", "waitForAdToLoad: ")
                    }
                    withContext(Dispatchers.Main) {
                        // After the wait, a load flag with no ad object and a failed load both
                        // fall back to loadFreshAd.
                        if (AdmobAdManager.isNativeAdLoad) {
                            if (AdmobAdManager.nativeAd != null) {
                                AdmobAdManager.populateUnifiedNativeAdView(
                                    this@LanguageSelectionAct,
                                    binding.adContainer,
                                    AdmobAdManager.nativeAd!!,
                                    true
                                )
                            } else {
                                loadFreshAd()
                            }
                        } else {
                            loadFreshAd()
                        }
                    }
                }
            }
        } else {
            binding.adContainer.hide()
        }
    }

    /**
     * Loads only when online and Constants.canReqAd allows it; otherwise, or on a load error,
     * adContainer is hidden. onAdLoaded casts its argument to NativeAd before filling the
     * container.
     */
    fun loadFreshAd() {
        if (isInternetAvailable() && Constants.canReqAd) {
                AdmobAdManager.loadNativeAd(
                    this@LanguageSelectionAct,
                    getString(R.string.admob_native_id),
                    object : AdEventListener {
                        override fun onAdLoaded(ad: Any?) {
                            AdmobAdManager.populateUnifiedNativeAdView(
                                this@LanguageSelectionAct,
                                binding.adContainer,
                                ad as NativeAd,
                                true
                            )
                        }

                        override fun onAdClosed() {}
                        override fun onAdClicked() {}
                        override fun onLoadError(errorCode: String?) {
                            binding.adContainer.hide()
                        }
                    })


        } else {
            binding.adContainer.hide()
        }

    }
}
