/*
 * Settings screen that shows and edits stored preferences: measurement, temperature, angle and
 * coordinate units, keep-screen-on, language, ad consent and a location privacy flag. Views are
 * filled in the ActBase hooks from the preference extension properties. Each unit row opens a
 * popup whose choice is saved, written to the row label and, for temperature, coordinates and
 * measurement, posted as OnSettingChange on the default EventBus. The location switch is checked
 * only when both location permissions are granted and the stored flag is on. Switching it off runs
 * a two-step warning, and switching it on runs LocationPermissionClickListener, whose permission
 * request returns to onRequestPermissionsResult under code 1023.
 */
package com.app.compass.navigation.presentation.view.activity

import android.Manifest
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.app.compass.navigation.ActBase
import com.app.compass.navigation.R
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.ads.GoogleMobileAdsConsentManager
import com.app.compass.navigation.ads.LoadingDialog
import com.app.compass.navigation.databinding.ActivitySettingsBinding
import com.app.compass.navigation.databinding.DialogChooseAngleUnitBinding
import com.app.compass.navigation.databinding.DialogChooseCoOrdinateUnitBinding
import com.app.compass.navigation.databinding.DialogChooseMeasurementUnitBinding
import com.app.compass.navigation.databinding.DialogChooseTempUnitBinding
import com.app.compass.navigation.domain.event.OnSettingChange
import com.app.compass.navigation.presentation.util.SharedPrefs
import com.app.compass.navigation.presentation.util.IS_FROM_SETTINGS
import com.app.compass.navigation.presentation.util.Utils
import com.app.compass.navigation.presentation.util.getLanguageName
import com.app.compass.navigation.presentation.util.keepScreenOn
import com.app.compass.navigation.presentation.util.saveKeepScreenOn
import com.app.compass.navigation.presentation.util.measurementType
import com.app.compass.navigation.presentation.util.setMeasurementType
import com.app.compass.navigation.presentation.util.coOrdinateType
import com.app.compass.navigation.presentation.util.setCoOrdinateType
import com.app.compass.navigation.presentation.util.temperatureUnit
import com.app.compass.navigation.presentation.util.setTemperatureUnit
import com.app.compass.navigation.presentation.util.angleTypeUnit
import com.app.compass.navigation.presentation.util.setAngleTypeUnit
import com.app.compass.navigation.presentation.util.privacySettingLocation
import com.app.compass.navigation.presentation.util.putPrivacySettingLocation
import com.app.compass.navigation.presentation.util.isPermissionGranted
import com.app.compass.navigation.presentation.util.isInternetAvailable
import com.app.compass.navigation.presentation.util.shareApp
import com.app.compass.navigation.presentation.util.privacyPolicy
import com.app.compass.navigation.presentation.util.feedBackApp
import com.app.compass.navigation.presentation.util.aboutUs
import com.app.compass.navigation.presentation.util.show
import com.app.compass.navigation.presentation.util.showToast
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import io.monedata.Monedata
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
class SettingsActivity : ActBase<ActivitySettingsBinding>() {

    /**
     * Filled by listBgColor from bindMethods; it is lateinit, so a read before that call throws.
     */
    private lateinit var tempBgColors: IntArray
    /**
     * Written by LocationPermissionClickListener just before it asks for permissions;
     * onRequestPermissionsResult subtracts it from the current time.
     */
    var permissionRequestTime: Long = 0L
    /**
     * Fetched through getInstance on first access; bindObjects only touches it when the network
     * check passes.
     */
    private val adConsentManager: GoogleMobileAdsConsentManager by lazy {
        GoogleMobileAdsConsentManager.getInstance(this)
    }
    /**
     * Keeps the newest loading dialog so dismissLoadingDialog can close it; null until the consent
     * row is first tapped.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity starts. Whatever result the language screen returns, this activity finishes.
     */
    private val languageActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }


    override fun setViewBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        // The consent row and its divider are shown only when there is a network and privacy
        // options are required; otherwise they keep their layout visibility.
        if (AdmobAdManager.isNetworkAvailable(this@SettingsActivity)
            && adConsentManager.isPrivacyOptionsRequired
        ) {
            binding.layoutAdsConsent.show()
            binding.divider.show()
        }
        // The label is derived from the stored language code, with an empty string passed when
        // none is saved.
        binding.tvLang.text =
            getLanguageName(SharedPrefs.getString(this, SharedPrefs.SELECTED_LANGUAGE, ""))
        // locationSwitch mirrors the stored keep-screen-on choice, not any location setting.
        binding.locationSwitch.isChecked = this.keepScreenOn

    }

    override fun bindListeners() {
        // The choice is saved first, then applied to this window's flags. Every other screen
        // applies the saved choice as it comes to the front (ActBase.onResume).
        binding.locationSwitch.setOnCheckedChangeListener { _, isChecked ->
            saveKeepScreenOn(isChecked)
            if (isChecked) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        binding.layoutMeasurementUnit.setOnClickListener {
            showMeasurementDialog(it)
        }
        binding.layoutTempUnit.setOnClickListener {
            showTempChooseDialog(it)
        }
        binding.layoutAngleUnit.setOnClickListener {
            showAngleChooseDialog(it)
        }
        binding.layoutCoordinateSystem.setOnClickListener {
            showCoOrdinateSystemDialog(it)
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.layoutShareApp.setOnClickListener {
            shareApp()
        }
        binding.layoutPrivacy.setOnClickListener {
            privacyPolicy()
        }
        binding.layoutFeedback.setOnClickListener {
            feedBackApp()
        }
        binding.layoutAboutUs.setOnClickListener {
            aboutUs()
        }
        binding.layoutLocationPrivacy.setOnClickListener {
            // A checked switch means location is on, so a tap starts the off path with the first
            // warning, at stage 0 and code 1023. An unchecked switch opens the confirmation
            // dialog, and LocationPermissionClickListener handles its OK.
            if (binding.switchLocationPermission.isChecked) {
                showWarningDialog(
                    getString(R.string.location_warn_title),
                    getString(R.string.location_warn_desc),
                    0,
                    1023
                )
            } else {
                Utils.showCustomConfirmationDialog(
                    this,
                    LocationPermissionClickListener(this),
                    layoutInflater,
                    true
                )
            }
        }
        binding.layoutLanguage.setOnClickListener {
            val intent = Intent(this, LanguageSelectionAct::class.java)
            // The extra tells the language screen it was opened from settings.
            intent.putExtra(IS_FROM_SETTINGS, true)
            languageActivityLauncher.launch(intent)
        }

        binding.layoutAdsConsent.setOnClickListener {
            if (this@SettingsActivity.isInternetAvailable()) {
                // The loading dialog covers the wait for consent info. It is closed when
                // gatherConsent calls back and again when the privacy form closes; the visibility
                // check in dismissLoadingDialog turns the second call into a no-op.
                showLoadingDialog()
                adConsentManager.gatherConsent(this@SettingsActivity) {
                    adConsentManager.showPrivacyOptionsForm(this@SettingsActivity) {
                        dismissLoadingDialog()
                    }
                    dismissLoadingDialog()
                }
            } else {
                this@SettingsActivity.showToast(R.string.no_internet_connection)
            }

        }
    }

    private fun showLoadingDialog() {
        // Each call builds a new LoadingDialog and replaces the field, so only the newest one can
        // be dismissed.
        loadingDialog = LoadingDialog.newInstance(getString(R.string.please_wait)).apply {
            show(supportFragmentManager, null)
        }
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isVisible) {
            loadingDialog!!.dismiss()
        }
    }


    /**
     * Fills the color table, then sets each unit row's secondary text from stored preferences.
     */
    override fun bindMethods() {
        listBgColor()
        setSecondaryTexts()
    }

    private fun setSecondaryTexts() {
        setTemperatureText()
        setAngleText()
        setCoordinatesText()
        setMeasurementUnit()
    }


    private fun setMeasurementUnit() {
        // 0 shows meters and 1 shows feet; any other stored value leaves the label as it is.
        when (this@SettingsActivity.measurementType) {
            0 -> {
                binding.tvMeasurementUnit.text = getString(R.string.text_meter)
            }

            1 -> {
                binding.tvMeasurementUnit.text = getString(R.string.text_feet)
            }
        }
    }

    private fun setCoordinatesText() {
        // Stored codes 0, 1 and 2 map to the DD, DMM and DMS labels, the same codes that
        // showCoOrdinateSystemDialog saves.
        when (this@SettingsActivity.coOrdinateType) {
            0 -> {
                binding.coordinateSystem.text = getString(R.string.text_dd)
            }

            1 -> {
                binding.coordinateSystem.text = getString(R.string.text_dmm)
            }

            2 -> {
                binding.coordinateSystem.text = getString(R.string.text_dms)
            }

        }
    }

    private fun setTemperatureText() {
        // The stored temperature flag is true for Celsius and false for Fahrenheit.
        if (this@SettingsActivity.temperatureUnit) {
            binding.tvValueTempUnit.text = getString(R.string.celsius_symbol)
        } else {
            binding.tvValueTempUnit.text = getString(R.string.fahrenheit_symbol)
        }
    }

    private fun setAngleText() {
        // Angle codes are 0 degrees, 1 radians, 2 milliradians and 3 gradians, the same codes that
        // showAngleChooseDialog saves.
        when (this@SettingsActivity.angleTypeUnit) {
            0 -> {

                binding.tvAngle.text = getString(R.string.text_degrees)
            }

            1 -> {
                binding.tvAngle.text = getString(R.string.text_radians)
            }

            2 -> {
                binding.tvAngle.text = getString(R.string.text_milli_radians)
            }

            3 -> {
                binding.tvAngle.text = getString(R.string.text_gradians)
            }
        }
    }


    /**
     * Anchors a popup to the tapped row and highlights the current unit in linkColor. Picking an
     * option saves it, updates the row label, posts OnSettingChange with isTempUnitChange and
     * closes the popup.
     */
    private fun showTempChooseDialog(view: View) {
        val popupBinding = DialogChooseTempUnitBinding.inflate(LayoutInflater.from(view.context))
        val popupWindow = RelativePopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Only true picks Celsius; false highlights Fahrenheit.
        when (this@SettingsActivity.temperatureUnit) {
            true -> {
                popupBinding.radioCelsius.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }

            else -> {
                popupBinding.radioFahrenheit.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }
        }

        popupBinding.radioCelsius.setOnClickListener {
            this@SettingsActivity.setTemperatureUnit(true)
            binding.tvValueTempUnit.text = getString(R.string.celsius_symbol)
            EventBus.getDefault().post(OnSettingChange(isTempUnitChange = true))
            popupWindow.dismiss()
        }
        popupBinding.radioFahrenheit.setOnClickListener {
            binding.tvValueTempUnit.text = getString(R.string.fahrenheit_symbol)
            this@SettingsActivity.setTemperatureUnit(false)
            EventBus.getDefault().post(OnSettingChange(isTempUnitChange = true))
            popupWindow.dismiss()
        }
        // The popup is not focusable but closes when the user touches outside it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        // Elevation is only set above API 21; API 21 itself gets none.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 10.0f
        }
        popupWindow.contentView = popupBinding.root
        popupWindow.showOnAnchor(view, 2, 0, true)
        popupWindow.showAsDropDown(view)
    }

    /**
     * Follows the same popup steps as the temperature chooser. Only the option that matches the
     * stored code 0 to 3 is highlighted, and a choice saves the code and label without posting an
     * event.
     */
    private fun showAngleChooseDialog(view: View) {
        val popupBinding = DialogChooseAngleUnitBinding.inflate(LayoutInflater.from(view.context))
        val popupWindow = RelativePopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        when (this@SettingsActivity.angleTypeUnit) {
            0 -> {
                popupBinding.radioDegree.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }

            1 -> {
                popupBinding.radioRadians.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }

            2 -> {
                popupBinding.radioMilliradians.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }

            3 -> {
                popupBinding.radioGradians.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }
        }

        popupBinding.radioDegree.setOnClickListener {
            this@SettingsActivity.setAngleTypeUnit(0)
            binding.tvAngle.text = getString(R.string.text_degrees)
            popupWindow.dismiss()
        }
        popupBinding.radioRadians.setOnClickListener {
            this@SettingsActivity.setAngleTypeUnit(1)
            binding.tvAngle.text = getString(R.string.text_radians)
            popupWindow.dismiss()
        }
        popupBinding.radioMilliradians.setOnClickListener {
            this@SettingsActivity.setAngleTypeUnit(2)
            binding.tvAngle.text = getString(R.string.text_milli_radians)
            popupWindow.dismiss()
        }
        popupBinding.radioGradians.setOnClickListener {
            this@SettingsActivity.setAngleTypeUnit(3)
            binding.tvAngle.text = getString(R.string.text_gradians)
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 10.0f
        }
        popupWindow.contentView = popupBinding.root
        popupWindow.showOnAnchor(view, 2, 0, true)
        popupWindow.showAsDropDown(view)
    }

    /**
     * Follows the same popup steps, with codes 0 DD, 1 DMM and 2 DMS.
     */
    private fun showCoOrdinateSystemDialog(view: View) {
        val popupBinding =
            DialogChooseCoOrdinateUnitBinding.inflate(LayoutInflater.from(view.context))
        val popupWindow = RelativePopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        when (this@SettingsActivity.coOrdinateType) {
            0 -> {
                popupBinding.radioDD.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }

            1 -> {
                popupBinding.radioDMM.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }

            2 -> {
                popupBinding.radioDMS.setTextColor(
                    ContextCompat.getColor(
                        this@SettingsActivity,
                        R.color.linkColor
                    )
                )
            }
        }

        popupBinding.radioDD.setOnClickListener {
            // Saving first matters, because setCoordinatesText reads the stored type and would
            // otherwise show the old label.
            this@SettingsActivity.setCoOrdinateType(0)
            EventBus.getDefault().post(OnSettingChange(isCoordinationSystemChange = true))
            setCoordinatesText()
            popupWindow.dismiss()
        }
        popupBinding.radioDMM.setOnClickListener {
            this@SettingsActivity.setCoOrdinateType(1)
            EventBus.getDefault().post(OnSettingChange(isCoordinationSystemChange = true))
            setCoordinatesText()
            popupWindow.dismiss()
        }
        popupBinding.radioDMS.setOnClickListener {
            this@SettingsActivity.setCoOrdinateType(2)
            EventBus.getDefault().post(OnSettingChange(isCoordinationSystemChange = true))
            setCoordinatesText()
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 10.0f
        }
        popupWindow.contentView = popupBinding.root
        popupWindow.showOnAnchor(view, 2, 0, true)
        popupWindow.showAsDropDown(view)
    }

    private fun showMeasurementDialog(view: View) {
        val popupBinding =
            DialogChooseMeasurementUnitBinding.inflate(LayoutInflater.from(view.context))
        val popupWindow = RelativePopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // Any stored value other than 0 highlights feet.
        when (this@SettingsActivity.measurementType) {
            0 -> popupBinding.radioMeter.setTextColor(
                ContextCompat.getColor(
                    this@SettingsActivity,
                    R.color.linkColor
                )
            )

            else -> popupBinding.radioFeet.setTextColor(
                ContextCompat.getColor(
                    this@SettingsActivity,
                    R.color.linkColor
                )
            )
        }
        popupBinding.radioMeter.setOnClickListener {
            this@SettingsActivity.setMeasurementType(0)
            binding.tvMeasurementUnit.text = getString(R.string.text_meter)
            // The event is built with its first constructor argument set to true, for either unit.
            EventBus.getDefault().post(OnSettingChange(true))
            popupWindow.dismiss()
        }
        popupBinding.radioFeet.setOnClickListener {
            binding.tvMeasurementUnit.text = getString(R.string.text_feet)
            this@SettingsActivity.setMeasurementType(1)
            EventBus.getDefault().post(OnSettingChange(true))
            popupWindow.dismiss()
        }
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 10.0f
        }
        popupWindow.contentView = popupBinding.root
        popupWindow.showOnAnchor(view, 2, 0, true)
        popupWindow.showAsDropDown(view)
    }

    /**
     * Copies each entry of R.array.colors into tempBgColors, sized to the array length; an entry
     * that is not a color becomes 0.
     */
    private fun listBgColor() {
        val colors: TypedArray = resources.obtainTypedArray(R.array.colors)
        tempBgColors = IntArray(colors.length())
        for (i in 0 until colors.length()) {
            tempBgColors[i] = colors.getColor(i, 0)
        }
        // Recycle the TypedArray to release resources
        colors.recycle()
    }


    /**
     * Two-stage warning before a location setting is turned off. requestTime 0 is the first
     * warning and 1 the second. requestCode picks the action: 1022 changes only the stored privacy
     * flag, and 1023 calls enableDisableLocation, which also updates Monedata consent. OK at
     * either stage turns the setting on and re-syncs the switch.
     */
    private fun showWarningDialog(
        title: String,
        description: String,
        requestTime: Int,
        requestCode: Int
    ) {
        val builder = AlertDialog.Builder(this, R.style.RoundedCornersDialog1)
        val dialogLayout = layoutInflater.inflate(R.layout.layout_custom_warn_dialog, null)
        builder.setView(dialogLayout)
        val dialog = builder.create()

        val titleTextView = dialogLayout.findViewById<TextView>(R.id.title)
        val messageTextView = dialogLayout.findViewById<TextView>(R.id.message)
        val cancelButton = dialogLayout.findViewById<TextView>(R.id.btnCancel)
        val okButton = dialogLayout.findViewById<TextView>(R.id.btnOk)

        titleTextView.text = title
        messageTextView.text = description

        cancelButton.setOnClickListener {
            // Cancel at stage 0 opens the second warning as stage 1, and cancel at stage 1 turns
            // the setting off. From the settings row, tap then Cancel then Cancel turns location
            // off, while tap then Cancel then OK keeps it on.
            if (requestTime == 1) {
                when (requestCode) {
                    1022 -> putPrivacySettingLocation(false)
                    1023 -> enableDisableLocation(false)
                }
                // Re-reading the live state makes the switch match the saved flag and the granted
                // permissions.
                initSwitch()
            } else {
                showWarningDialog(
                    getString(R.string.location_warn_2_title),
                    getString(R.string.location_warn_2__desc),
                    1,
                    requestCode
                )
            }
            // The current dialog is dismissed after the stage 1 warning has been shown, so both
            // dialogs briefly exist together.
            dialog.dismiss()
        }
        okButton.setOnClickListener {
            dialog.dismiss()

            when (requestCode) {
                1022 -> putPrivacySettingLocation(true)
                1023 -> enableDisableLocation(true)
            }

            initSwitch()

        }

        dialog.show()
    }

    /**
     * Checked only when fine and coarse location are both granted and the stored flag is true. For
     * example, with both granted and the flag false it stays unchecked, and with only coarse
     * granted and the flag true it also stays unchecked.
     */
    fun initSwitch() {
        binding.switchLocationPermission.isChecked =
            isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) && isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && this.privacySettingLocation


    }

    /**
     * Stores the flag and passes the same value to Monedata consent, so the two stay in step.
     */
    fun enableDisableLocation(isEnable: Boolean) {
        if (isEnable) {
            putPrivacySettingLocation(true)
            Monedata.Consent.set(this, true)
        } else {
            putPrivacySettingLocation(false)
            Monedata.Consent.set(this, false)
        }
    }

    /**
     * Two-button dialog in which OK closes it and starts the given intent with
     * startActivityForResult under requestCode. When the user comes back, onResume re-syncs the
     * switch.
     */
    fun showSettingsDialog(title: String, description: String, intent: Intent, requestCode: Int) {
        val builder = AlertDialog.Builder(this, R.style.RoundedCornersDialog1)
        val dialogLayout = layoutInflater.inflate(R.layout.layout_custom_settings_dialog, null)
        builder.setView(dialogLayout)
        val dialog = builder.create()

        val titleTextView = dialogLayout.findViewById<TextView>(R.id.title)
        val messageTextView = dialogLayout.findViewById<TextView>(R.id.message)
        val cancelButton = dialogLayout.findViewById<TextView>(R.id.btnCancel)
        val okButton = dialogLayout.findViewById<TextView>(R.id.btnOk)

        titleTextView.text = title
        messageTextView.text = description

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        okButton.setOnClickListener {
            dialog.dismiss()
            startActivityForResult(intent, requestCode)
        }

        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only code 1023, the code LocationPermissionClickListener requests with, is handled here.
        when (requestCode) {

            1023 -> {
                val currentTime = Calendar.getInstance().timeInMillis

                // Permission state is read again through isPermissionGranted instead of from
                // grantResults.
                val fineLocationPermission =
                    isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                val coarseLocationPermission =
                    isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

                // Granting either permission counts as success and turns the flag on, but
                // initSwitch still needs both permissions to check the switch.
                if (!fineLocationPermission && !coarseLocationPermission) {
                    // A denial this fast means the system no longer shows the prompt
                    if ((currentTime - permissionRequestTime) < 500) {
                        // Worked example: a request at 10,000 ms denied at 10,200 ms gives 200,
                        // which is under 500, so the app details screen is offered. A denial after
                        // 3,000 ms shows nothing.
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.parse("package:$packageName")
                            }

                        showSettingsDialog(
                            getString(R.string.setting_dialog_location),
                            getString(R.string.setting_dialog_location_desc),
                            intent,
                            1023
                        )
                    }
                } else {
                    enableDisableLocation(true)
                    initSwitch()
                }
            }
        }
    }

    /**
     * Re-syncs the switch on every resume, so permission changes made in system settings show up.
     */
    override fun onResume() {
        super.onResume()
        initSwitch()
    }

}
