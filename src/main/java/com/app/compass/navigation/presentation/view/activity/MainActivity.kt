/*
 * Runs the main compass screen: one of five dial images is chosen from a saved index and rotated
 * with each azimuth from Compass, while the heading is shown in the chosen angle unit. Magnetic
 * field and rotation values from SensorListener feed two readout views. Location comes from GPS
 * and network listeners once both location permissions are granted and GPS is on. Each fix fills
 * the coordinate and altitude labels and drives a weather request through MainViewModel.
 * bindObjects sets the shared companion reference, the location manager and the ad flow, whose end
 * calls permissionCheckAndLoadData, while bindMethods builds the compass and the dial list.
 * EventBus events recreate the screen on a theme change or refresh weather and coordinates on a
 * setting change, and back opens a rating or exit dialog.
 */
package com.app.compass.navigation.presentation.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.app.compass.navigation.ActBase
import com.app.compass.navigation.R
import com.app.compass.navigation.ads.AdEventListener
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.ads.AppOpenManager
import com.app.compass.navigation.ads.LoadingDialog
import com.app.compass.navigation.data.model.SensorAccuracy
import com.app.compass.navigation.databinding.ActivityMainBinding
import com.app.compass.navigation.databinding.DialogCalibrationBinding
import com.app.compass.navigation.databinding.DialogChooseMenuBinding
import com.app.compass.navigation.domain.event.OnSettingChange
import com.app.compass.navigation.presentation.callbacks.OnCompassItemClick
import com.app.compass.navigation.presentation.callbacks.OnThemeChange
import com.app.compass.navigation.presentation.dialog.DialogLocationPermission
import com.app.compass.navigation.presentation.sensor.ObservableSensorAccuracy
import com.app.compass.navigation.presentation.sensor.SensorListener
import com.app.compass.navigation.presentation.service.FloatingViewService
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.convertTimeInAmPm
import com.app.compass.navigation.presentation.util.convertFromKelvinToCelsius
import com.app.compass.navigation.presentation.util.convertKelvinToFahrenheit
import com.app.compass.navigation.presentation.util.convertLatLong
import com.app.compass.navigation.presentation.util.decimalFormat3
import com.app.compass.navigation.presentation.util.angleTypeUnit
import com.app.compass.navigation.presentation.util.coOrdinateType
import com.app.compass.navigation.presentation.util.compassDial
import com.app.compass.navigation.presentation.util.measurementType
import com.app.compass.navigation.presentation.util.rate
import com.app.compass.navigation.presentation.util.temperatureUnit
import com.app.compass.navigation.presentation.util.hideNavigationBar
import com.app.compass.navigation.presentation.util.hide
import com.app.compass.navigation.presentation.util.isInternetAvailable
import com.app.compass.navigation.presentation.util.isLocationPermissionIsPermanentlyDenied
import com.app.compass.navigation.presentation.util.putRate
import com.app.compass.navigation.presentation.util.saveCompassDial
import com.app.compass.navigation.presentation.util.show
import com.app.compass.navigation.presentation.view.Compass
import com.app.compass.navigation.presentation.view.SOTWFormatter
import com.app.compass.navigation.presentation.view.adapter.CompassAdapter
import com.app.compass.navigation.presentation.viewmodel.MainViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import com.willy.ratingbar.ScaleRatingBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.sqrt

private const val TAG = "MainActivity"
/**
 * Intent extra key: when its boolean is true, onResume skips registering the rotation vector
 * listener.
 */
const val OPTION_INSTRUMENTED_TEST = "INSTRUMENTED_TEST"

class MainActivity : ActBase<ActivityMainBinding>(), SensorEventListener, SensorListener.OnValueChangedListener {

    /**
     * Weight kept from the previous filtered value in onSensorChanged; each new reading
     * contributes 1 - ALPHA, about 0.04.
     */
    private val ALPHA = 0.96f

    // time of the last magnetic field view update
    private var prevTime: Long = 0

    // manipulate UPDATE_INTERVAL to increase or decrease update interval in milliseconds
    private val UPDATE_INTERVAL = 40

    private var mPressure: Sensor? = null

    private lateinit var mSensorListener: SensorListener
    private lateinit var mSOTWFormatter: SOTWFormatter
    private lateinit var mViewModel: MainViewModel

    //Compass
    private var currentAzimuth = 0f
    /**
     * Created in setupCompass; the lifecycle methods start and stop it through safe calls, so they
     * do nothing before it exists.
     */
    private var compass: Compass? = null

    /**
     * Latest fix from either location listener or from getLastKnownLocation. setAltitudeValue and
     * setLatLongValue dereference it with !!, so their callers check it for null first.
     */
    private var currentLocation: Location? = null
    private lateinit var locationManager: LocationManager
    /**
     * Holds the last mapped rotation vector accuracy, starting at NO_CONTACT until
     * onAccuracyChanged reports one.
     */
    private val observableSensorAccuracy = ObservableSensorAccuracy(SensorAccuracy.NO_CONTACT)
    private lateinit var sensorManager: SensorManager
    /**
     * Cleared in onPause and onDestroy; showInterAd reads it so an interstitial is shown only
     * while this screen is still in front.
     */
    private var isOnCurrent = true
    private var loadingDialog: LoadingDialog? = null
    var isApiCalled = false

    override fun setViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        // Assigned first so LanguageSelectionAct can reach this instance through the companion.
        // locationManager must be set before any isGPSEnable call below, since that reads the
        // lateinit field.
        activity = this
        hideNavigationBar()
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        setCompassDial()
        showInterAd()
        loadBannerAd()

        // Clears the app-open splash flag 2000 ms after binding; myLooper()!! throws if the
        // calling thread has no looper.
        Handler(Looper.myLooper()!!).postDelayed({
            AppOpenManager.isSplashScreen = false
        }, 2000)

        // The floating service starts only when it is not already running, GPS is on and both
        // location permissions are granted; startServiceWithPermissionCheck adds the overlay
        // check.
        if (!this.isMyServiceRunning(FloatingViewService::class.java)) {
            if (this.isGPSEnable()) {
                if (this.isLocationPermissionGranted()) {
                    startServiceWithPermissionCheck()
                }
            }
        }

        // Registered here and unregistered in onDestroy, so theme and setting events reach this
        // instance for its whole lifetime.
        EventBus.getDefault().register(this)

        mSOTWFormatter = SOTWFormatter(this)
        mViewModel = ViewModelProvider(this)[MainViewModel::class.java]

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        // With permission and GPS, location starts at once. Otherwise this block prompts only when
        // offline and the permission screen has not already asked; permissionCheckAndLoadData,
        // reached from showInterAd, also prompts.
        if (isLocationPermissionGranted() && isGPSEnable()) {
            statusCheck()
        } else if (!isInternetAvailable()) {
            if (!Constants.locationPermissionAskedFromPermissionScreen) {
                if (!isLocationPermissionGranted()) {
                    askLocationPermission()
                } else if (!isGPSEnable()) {
                    buildAlertMessageNoGps()
                }
            } else {
                binding.tvCoOrdinate.text = getString(R.string.permission_required)
            }
        }

        // Whenever GPS is off the coordinate label shows the permission-required text, whichever
        // branch ran above.
        if (!isGPSEnable()) {
            binding.tvCoOrdinate.text = getString(R.string.permission_required)
        }

        // mSensorListener is lateinit and onStart and onStop use it, so it has to exist before the
        // activity reaches onStart.
        mSensorListener = SensorListener(this)
        mSensorListener.setOnValueChangedListener(this)
    }

    /**
     * Below Android M drawing over other apps needs no runtime grant, so the service starts
     * directly. From M on it starts only when Settings.canDrawOverlays is true, and otherwise
     * nothing happens.
     */
    private fun startServiceWithPermissionCheck() {
        val intent = Intent(this, FloatingViewService::class.java)
        intent.action = "start"

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.startService(intent)
        } else {
            if (Settings.canDrawOverlays(this)) {
                this.startService(intent)
            }
        }
    }

    /**
     * resetCompass hides every dial view first; the saved index 0 to 4 then shows one dial with
     * its extras and sets the window background. Dials 2 and 4 add their bgDial view and dials 3
     * and 4 add arrow45. Any other index leaves every dial hidden and the background unchanged.
     */
    private fun setCompassDial() {
        resetCompass()

        when (this.compassDial) {
            0 -> {
                binding.compass1.show()
                window.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.bg_1
                    )
                )
            }

            1 -> {
                binding.compass2.show()
                window.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.bg_1
                    )
                )
            }

            2 -> {
                binding.compass3.show()
                binding.bgDial3.show()
                window.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.bg_2
                    )
                )
            }

            3 -> {
                binding.compass4.show()
                binding.arrow45.show()
                window.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.bg_1
                    )
                )
            }

            4 -> {
                binding.compass5.show()
                binding.bgDial5.show()
                binding.arrow45.show()
                window.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.bg_1
                    )
                )
            }
        }
    }

    /**
     * numberDial and bgDial1 are hidden here, and none of setCompassDial's cases shows them again.
     */
    private fun resetCompass() {
        binding.compass1.visibility = View.GONE
        binding.compass2.visibility = View.GONE
        binding.compass3.visibility = View.GONE
        binding.compass4.visibility = View.GONE
        binding.compass5.visibility = View.GONE

        binding.bgDial1.visibility = View.GONE
        binding.bgDial3.visibility = View.GONE
        binding.bgDial5.visibility = View.GONE

        binding.arrow45.visibility = View.GONE
        binding.numberDial.visibility = View.GONE
    }

    /**
     * True when any running service reported by ActivityManager has the given class's name;
     * Integer.MAX_VALUE sets no limit on the list size.
     */
    private fun <T> Context.isMyServiceRunning(serviceClass: Class<T>) = (
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            ).getRunningServices(Integer.MAX_VALUE).any { it.service.className == serviceClass.name }


    /**
     * A permanently denied permission can only be changed on the app's system settings page, so a
     * dialog sends the user there through settingsActivityLauncher. Otherwise Dexter asks for both
     * location permissions.
     */
    private fun askLocationPermission() {
        if (this.isLocationPermissionIsPermanentlyDenied()) {
            val fragment = DialogLocationPermission {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:$packageName")
                settingsActivityLauncher.launch(intent)
            }
            fragment.show(supportFragmentManager, "location_permission_dialog")
        } else {
            Dexter.withContext(this)
                .withPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).withListener(
                    object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // After a normal answer, location starts only if both permissions are
                            // granted; a denial that has become permanent shows the same settings
                            // dialog.
                            if (report.isAnyPermissionPermanentlyDenied.not()) {
                                if (this@MainActivity.isLocationPermissionGranted()) {
                                    if (this@MainActivity.isGPSEnable()) {
                                        this@MainActivity.statusCheck()
                                    } else {
                                        this@MainActivity.buildAlertMessageNoGps()
                                    }
                                }
                            } else {
                                val fragment = DialogLocationPermission {
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    intent.data = Uri.parse("package:$packageName")
                                    settingsActivityLauncher.launch(intent)
                                }
                                fragment.show(supportFragmentManager, "location_permission_dialog")
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest?>?,
                            token: PermissionToken?
                        ) {
                            // Continuing the request lets the system prompt appear without any
                            // custom rationale.
                            token?.continuePermissionRequest()
                        }
                    }).check()
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. On return from settings, the permission and GPS state are checked
     * again.
     */
    private val settingsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (isLocationPermissionGranted() && isGPSEnable()) {
                statusCheck()
            } else {
                binding.tvCoOrdinate.text = getString(R.string.permission_required)
            }
        }

    override fun bindListeners() {
        binding.tbSetting.setOnClickListener {
            showMenuDialog(it, this)
        }

        // Tapping the coordinate label retries whichever step is missing: start location, ask for
        // permission, or prompt to enable GPS.
        binding.tvCoOrdinate.setOnClickListener {
            if (isLocationPermissionGranted() && isGPSEnable()) {
                statusCheck()
            } else if (!isLocationPermissionGranted()) {
                askLocationPermission()
            } else if (!isGPSEnable()) {
                buildAlertMessageNoGps()
            }
        }
    }

    /**
     * Runs once the interstitial flow ends. Unlike bindObjects it prompts whether or not the
     * device is online, but still not when the permission screen already asked. The label shows
     * the permission text whenever location cannot start yet.
     */
    internal fun permissionCheckAndLoadData() {
        if (isLocationPermissionGranted() && isGPSEnable()) {
            statusCheck()
        } else {
            if (!Constants.locationPermissionAskedFromPermissionScreen) {
                if (!isLocationPermissionGranted()) {
                    askLocationPermission()
                } else if (!isGPSEnable()) {
                    buildAlertMessageNoGps()
                }
            }
            binding.tvCoOrdinate.text = getString(R.string.permission_required)
        }
    }


    override fun bindMethods() {
        setupCompass()
        setupCompassList()
    }

    /**
     * The list of dials (R.array.compass_img); a tap picks that dial through changeCompass.
     */
    private fun setupCompassList() {
        val dials = resources.obtainTypedArray(R.array.compass_img)
        // Each entry of the typed array becomes a drawable, and !! makes a missing one throw;
        // recycle releases the TypedArray once it has been read.
        val compassList = ArrayList((0 until dials.length()).map { dials.getDrawable(it)!! })
        dials.recycle()
        // One rounded background per dial, so the adapter's two lists line up by position.
        val bgList = ArrayList(compassList.map { ContextCompat.getDrawable(this, R.drawable.bg_rounded_10dp)!! })
        binding.rcvCompass.adapter = CompassAdapter(compassList, bgList, object : OnCompassItemClick {
            // pos is the adapter position and is saved as the dial index that setCompassDial
            // switches on, so the order of R.array.compass_img must match cases 0 to 4.
            override fun onCompassClick(pos: Int) = changeCompass(pos)
        })
    }

    /**
     * this function used for compass selection like no1,no2 & on this basis other view visibility are set
     * */
    private fun changeCompass(pos: Int) {
        // The index is saved first because setCompassDial and adjustArrow read compassDial back
        // rather than taking pos.
        saveCompassDial(pos)
        setCompassDial()
    }

    private fun setupCompass() {
        compass = Compass(this)
        compass!!.setListener(getCompassListener())
    }

    /**
     * An azimuth of exactly 0f triggers a 500 ms vibration, using VibrationEffect from Android O
     * and the older call below it. The dial then rotates and the label updates.
     */
    private fun getCompassListener(): Compass.CompassListener {
        return Compass.CompassListener { azimuth ->
            // UI updates only in UI thread
            runOnUiThread {
                if (azimuth == 0f) {
                    val v = ContextCompat.getSystemService(this, Vibrator::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v!!.vibrate(
                            VibrationEffect.createOneShot(
                                500,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    } else {
                        @Suppress("DEPRECATION") v!!.vibrate(500)
                    }
                }
                adjustArrow(azimuth)
                adjustSotwLabel(azimuth)
            }
        }
    }

    /**
     * Index 0 uses SOTWFormatter for the angle and the direction text, while 1 to 3 convert
     * degrees. For 90°, index 1 gives 90 / 57.2958 ≈ 1.5708 rad, index 2 gives about 1570.8 mil
     * rad, and index 3 gives 100 gradians. Any other index leaves both labels unchanged.
     */
    private fun adjustSotwLabel(azimuth: Float) {
        when (this.angleTypeUnit) {

            0 -> {
                binding.tvAngle.text = mSOTWFormatter.format(azimuth)
                binding.tvAngleUnit.text = mSOTWFormatter.formatDirection(azimuth)
            }

            1 -> {
                binding.tvAngle.text = (azimuth / 57.2958).decimalFormat3()
                binding.tvAngleUnit.text = "rad"
            }

            2 -> {
                binding.tvAngle.text = (azimuth / 57.2958 * 1000).decimalFormat3()
                binding.tvAngleUnit.text = "mil rad"
            }

            // A turn is 400 gradians, so one gradian is 0.9°.
            3 -> {
                binding.tvAngle.text = (azimuth / 0.9).toInt().toString()
                binding.tvAngleUnit.text = "gradians"
            }

            else -> {}
        }
    }

    /**
     * Rotates from the previous negated azimuth to the new one around the view's centre, so a
     * heading moving from 10° to 30° turns the dial from -10° to -30°, opposite to the heading.
     */
    private fun adjustArrow(azimuth: Float) {
        val an: Animation = RotateAnimation(
            -currentAzimuth, -azimuth,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Stored before the animation runs, so the next call starts where this one ends; fillAfter
        // keeps the view at -azimuth after the 100 ms animation.
        currentAzimuth = azimuth
        an.duration = 100
        an.repeatCount = 0
        an.fillAfter = true

        // Every dial's animation is cleared first, so only the selected dial keeps a fill-after
        // rotation.
        binding.compass1.clearAnimation()
        binding.compass2.clearAnimation()
        binding.compass3.clearAnimation()
        binding.compass4.clearAnimation()
        binding.compass5.clearAnimation()

        binding.arrow45.clearAnimation()

        // Dials 3 and 4 also rotate arrow45 with the same animation, matching the extras
        // setCompassDial shows for them.
        when (this.compassDial) {
            0 -> {
                binding.compass1.startAnimation(an)
            }

            1 -> {
                binding.compass2.startAnimation(an)
            }

            2 -> {
                binding.compass3.startAnimation(an)
            }

            3 -> {
                binding.compass4.startAnimation(an)
                binding.arrow45.startAnimation(an)
            }

            4 -> {
                binding.compass5.startAnimation(an)
                binding.arrow45.startAnimation(an)
            }
        }
    }

    /**
     * Reads the lateinit locationManager, so it works only after bindObjects has set it.
     */
    private fun isGPSEnable(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Callers check that GPS is on first. requestLocation registers both listeners and asks for
     * weather. Registering the same GPS listener again replaces its earlier request, and the label
     * shows the fetching text until a fix arrives.
     */
    private fun statusCheck() {
        // The last known fix is read first, so requestLocation can fetch its weather at once.
        currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        requestLocation()
        binding.tvCoOrdinate.text = getString(R.string.fetching)
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0,
            0f,
            gpsLocationListener
        )
        // With a cached fix the labels fill at once; with none they wait for gpsLocationListener.
        if (currentLocation != null) {
            setAltitudeValue()
            setLatLongValue()
        }
    }

    //----------------------------------------Location Listener---------------------------------------
    private val gpsLocationListener = object : LocationListener {

        // Each GPS fix replaces currentLocation before the labels read it, so altitude and
        // coordinates always show the newest fix.
        override fun onLocationChanged(location: Location) {
            currentLocation = location
            setAltitudeValue()
            setLatLongValue()
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    /**
     * Network fixes only replace currentLocation; the labels do not change until a GPS fix, a
     * weather load or a coordinate setting change reads it.
     */
    private val networkLocationListener = object : LocationListener {

        override fun onLocationChanged(location: Location) {
            currentLocation = location
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    //----------------------------------------Location Listener---------------------------------------

    private fun isLocationPermissionGranted(): Boolean {
        // Both fine and coarse location must be granted; holding only coarse counts as not
        // granted.
        return ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * This method is used to format the location in DMS Format
     * @param location - location object received from the device
     * @param decimalPlace: number of decimal places for holding the seconds (must 0 or more)
     */
    fun getLocationAsDMS(location: Location, decimalPlace: Int): String {
        // The N or S suffix follows the sign of the latitude and E or W the sign of the longitude,
        // so -33.5 and 151.2 get S and E; the two parts are joined by three spaces.
        val latitude =
            Location.convert(location.latitude, Location.FORMAT_SECONDS)
        var stringBuilder =
            replaceDelimiters(latitude, decimalPlace) + ' ' + (if (location.latitude >= 0) 'N' else 'S')
        val longitude =
            Location.convert(location.longitude, Location.FORMAT_SECONDS)
        stringBuilder += "   " + (replaceDelimiters(
            longitude,
            decimalPlace
        ) + ' ' + if (location.longitude >= 0) 'E' else 'W')
        return stringBuilder
    }

    /**
     * **private** method to replace delimiters and also handles the floating point errors
     *
     * @param str - the string to be modified
     */
    private fun replaceDelimiters(str: String, decimalPlace: Int): String {
        // Turns the first colon into a degree sign and the second into a minute mark, then cuts
        // the seconds to decimalPlace digits and appends a seconds mark. Example: 12:20:44.16 with
        // decimalPlace 1 becomes 12°20'44.16, the dot sits at index 8, beginIndex is 10, and the
        // kept text is 12°20'44.1.
        var input = str
        input = ":".toRegex().replaceFirst(input, "\u00b0").replaceFirst(":".toRegex(), "'")
        // Add for conditional float error
        val index = input.indexOf(".")
        val beginIndex = index + 1 + decimalPlace
        // A string already short enough keeps all its digits.
        if (beginIndex < input.length) {
            input = input.substring(0, beginIndex)
        }
        return "$input\""
    }

    /**
     * Reassigns locationManager from the system service and registers for every GPS and network
     * update with no time or distance minimum. It then loads weather for whatever currentLocation
     * already holds, which may still be null.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {

        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0,
            0f,
            gpsLocationListener
        )
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0,
            0f,
            networkLocationListener
        )

        loadWeather()
    }

    /**
     * The dialog cannot be cancelled by back or outside touches. Yes opens location settings with
     * request code 1002, which onActivityResult handles, and No only closes it.
     */
    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    1002
                )
            }
            .setNegativeButton("No") { dialog, _ -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Math.rint rounds to the nearest whole value with ties to even, and the Double prints with
     * .0. An altitude of 100.4 shows 100.0 m, or 100.4 × 3.28084 ≈ 329.39 shown as 329.0 feet.
     * Other measurement types leave the label as it was.
     */
    private fun setAltitudeValue() {
        when (this.measurementType) {
            0 -> binding.tvAltitude.text =
                Math.rint(this.currentLocation!!.altitude).toString() + " m"

            1 -> binding.tvAltitude.text =
                Math.rint(this.currentLocation!!.altitude * 3.28084).toString() + " feet"
        }
    }

    /**
     * The compass starts in both onStart and onResume and stops in onPause and onStop;
     * SensorListener follows onStart and onStop only.
     */
    override fun onStart() {
        super.onStart()
        compass?.start()
        mSensorListener.start()
    }

    override fun onPause() {
        super.onPause()
        isOnCurrent = false
        compass?.stop()
    }

    /**
     * The rotation vector listener is registered on every resume unless the instrumented-test
     * extra is set.
     */
    override fun onResume() {
        super.onResume()
        compass?.start()
        if (isInstrumentedTest()) {
            Log.i("TAG", "Skipping registration of sensor listener")
        } else {
            registerSensorListener()
        }
    }

    /**
     * Returns early with a warning when the device has no rotation vector sensor; a
     * registerListener result of false is only logged.
     */
    private fun registerSensorListener() {
        val sensor =
            sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

        if (sensor == null) {
            Log.w("TAG", "Rotation vector sensor not available")
            return
        }

        val registered = sensorManager.registerListener(
            this,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        if (!registered) {
            Log.w("MainActivity", "Could not enable rotation vector sensor")
        }
    }

    /**
     * A missing extras bundle counts as false.
     */
    private fun isInstrumentedTest(): Boolean {
        return intent.extras?.getBoolean(OPTION_INSTRUMENTED_TEST, false) ?: false
    }

    override fun onStop() {
        super.onStop()
        mSensorListener.stop()
        compass?.stop()
    }

    /**
     * onSensorChanged and onMagneticFieldChanged share prevTime, so together they update
     * magneticFieldView at most once per UPDATE_INTERVAL of 40 ms.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val curTime = System.currentTimeMillis()
        // xVal is a new zero array on every event, so each filtered component is (1 - ALPHA) times
        // the raw value. A reading of (30, 0, 40) gives about (1.2, 0, 1.6) and a magnitude near
        // 2.0.
        val xVal = FloatArray(3)
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            xVal[0] = ALPHA * xVal[0] + (1 - ALPHA) * event.values[0]
            xVal[1] = ALPHA * xVal[1] + (1 - ALPHA) * event.values[1]
            xVal[2] = ALPHA * xVal[2] + (1 - ALPHA) * event.values[2]
            val mag = sqrt(
                (xVal[0] * xVal[0] + xVal[1] * xVal[1] + xVal[2] * xVal[2]).toDouble()
            )
                .toFloat()
            // limit the update interval
            if (curTime - prevTime > UPDATE_INTERVAL) {
                binding.magneticFieldView.updateMagneticField(mag)
                prevTime = curTime
            }
        }
    }

    /**
     * Only rotation vector accuracy is stored; events from other sensors are just logged.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (sensor?.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                setSensorAccuracy(accuracy)
            }

            else -> {
                Log.w("MainActivity", "Unexpected accuracy changed event of type ${sensor?.type}")
            }
        }
    }

    /**
     * This Int overload maps a SensorManager status to SensorAccuracy and hands it to the overload
     * that publishes it through observableSensorAccuracy.
     */
    private fun setSensorAccuracy(accuracy: Int) {
        Log.v("MainActivity", "Sensor accuracy value $accuracy")
        setSensorAccuracy(adaptSensorAccuracy(accuracy))
    }

    private fun setSensorAccuracy(sensorAccuracy: SensorAccuracy) {
        observableSensorAccuracy.set(sensorAccuracy)
    }

    /**
     * Unknown status values fall back to NO_CONTACT after a warning.
     */
    private fun adaptSensorAccuracy(accuracy: Int): SensorAccuracy {
        return when (accuracy) {
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> {
                SensorAccuracy.LOW
            }

            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> {
                SensorAccuracy.MEDIUM
            }

            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> {
                SensorAccuracy.HIGH
            }

            SensorManager.SENSOR_STATUS_UNRELIABLE -> {
                SensorAccuracy.UNRELIABLE
            }

            SensorManager.SENSOR_STATUS_NO_CONTACT -> {
                SensorAccuracy.NO_CONTACT
            }

            else -> {
                Log.w("MainActivity", "Encountered unexpected sensor accuracy value '$accuracy'")
                SensorAccuracy.NO_CONTACT
            }
        }
    }

    /**
     * Rotation angles from SensorListener go straight to the accelerometer view with no
     * throttling, unlike magnetic field values.
     */
    override fun onRotationChanged(
        azimuth: Float,
        roll: Float,
        pitch: Float
    ) {
        binding.accelerometerView.getSensorValue()
            .setRotation(azimuth, roll, pitch)
    }

    override fun onMagneticFieldChanged(value: Float) {
        val curTime = System.currentTimeMillis()
        // only allow one update every UPDATE_INTERVAL ms.
        if (curTime - prevTime > UPDATE_INTERVAL) {
            binding.magneticFieldView.updateMagneticField(value)
            prevTime = curTime
        }
    }

    /**
     * Unregistering pairs with the register call in bindObjects. Clearing isOnCurrent stops a
     * pending showInterAd poll from showing an ad.
     */
    override fun onDestroy() {
        super.onDestroy()
        isOnCurrent = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread; recreate rebuilds the screen so the new theme takes
     * effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeChange(event: OnThemeChange) {
        recreate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingChange(change: OnSettingChange) {
        // Only the first true flag is handled, so a change marked as both temperature and
        // coordinate system only reloads weather. Coordinates refresh only when a fix exists,
        // since setLatLongValue needs one.
        when {
            change.isTempUnitChange -> loadWeather()

            change.isCoordinationSystemChange -> {
                if (currentLocation != null) {
                    setLatLongValue()
                }
            }

            else -> {}
        }
    }

    /**
     * Fetches the weather of currentLocation, if known, and shows the sun times and the
     * temperature in the saved unit.
     */
    private fun loadWeather() {
        // Does nothing without a fix. Each call asks the view model for a weather LiveData and
        // observes it tied to this activity's lifecycle.
        if (currentLocation != null) {
            val weatherData = mViewModel.getWeather(
                currentLocation!!.latitude, currentLocation!!
                    .longitude
            )
            weatherData.observe(this) {
                binding.tvSunRise.text = it.sys?.sunrise?.convertTimeInAmPm()
                binding.tvSunSet.text = it.sys?.sunset?.convertTimeInAmPm()
                // A true temperatureUnit means Celsius. A response without a main temperature
                // makes temp!! throw. Math.rint rounds ties to even, so 20.5 shows as 20.0 before
                // the unit symbol.
                if (this.temperatureUnit) {
                    binding.tvTemperature.text =
                        Math.rint(it.main?.temp!!.convertFromKelvinToCelsius()).toString() +
                            getString(R.string.celsius_symbol)
                } else {
                    binding.tvTemperature.text =
                        Math.rint(it.main?.temp!!.convertKelvinToFahrenheit().toDouble()).toFloat()
                            .toString() + getString(R.string.fahrenheit_symbol)
                }
            }
        }
    }

    /**
     * Requires a non-null currentLocation. The third argument true is passed only for the
     * latitude; both values follow the saved coordinate type and are joined by one space.
     */
    private fun setLatLongValue() {
        val lat = convertLatLong(currentLocation!!.latitude, this.coOrdinateType, true)
        val long = convertLatLong(currentLocation!!.longitude, this.coOrdinateType)
        binding.tvCoOrdinate.text = "$lat $long"
    }

    override fun onBackPressed() {
        performBack()
    }

    /**
     * Until the rate flag is saved, back shows the rating dialog; after that it shows the exit
     * dialog.
     */
    private fun performBack() {
        if (!this.rate) {
            this.initRateDialog(this)
        } else {
            this.initExitDialog(this)
        }
    }

    /**
     * ColorDrawable(0) is fully transparent, so only the layout's own shape shows. Exit calls
     * finishAffinity, closing this activity and those below it in the same task, while cancel or
     * an outside touch only dismisses.
     */
    private fun initExitDialog(activity: Activity) {
        val exitDialog = Dialog(activity)
        exitDialog.setContentView(R.layout.exit_dialog)
        exitDialog.setCanceledOnTouchOutside(true)
        exitDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        exitDialog.show()

        val dialog_cancel = exitDialog.findViewById<TextView>(R.id.dialaog_cancel)
        val dialog_exit = exitDialog.findViewById<TextView>(R.id.dialog_exit)
        dialog_exit.setOnClickListener {
            exitDialog.dismiss()
            activity.finishAffinity()
        }
        dialog_cancel.setOnClickListener {
            exitDialog.dismiss()
        }
    }

    private fun initRateDialog(activity: Activity) {
        val rateDialog = Dialog(activity, R.style.WideDialog)
        // Starts at 5, so pressing OK without touching the bar takes the store path.
        var ratingCount = 5.0f
        rateDialog.setContentView(R.layout.dialog_rate_us)
        rateDialog.setCancelable(true)
        rateDialog.setCanceledOnTouchOutside(true)
        rateDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Cancel in this dialog also closes the app through finishAffinity, whereas back or an
        // outside touch only dismisses it.
        val dialog_cancel = rateDialog.findViewById<LinearLayout>(R.id.dialog_cancel)
        val dialog_ok = rateDialog.findViewById<LinearLayout>(R.id.dialaog_ok)
        val simpleRatingBar = rateDialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar)
        simpleRatingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            ratingCount = rating
        }

        dialog_cancel.setOnClickListener {
            rateDialog.dismiss()
            activity.finishAffinity()
        }

        dialog_ok.setOnClickListener {
            // A rating of 0 keeps the dialog open with a hint. A rating of 4 or more saves the
            // rate flag and opens this package's store page. Anything in between opens an email
            // chooser addressed to R.string.email and closes the app without saving the flag, so
            // the rating dialog appears again next time.
            if (ratingCount == 0f) {
                Toast.makeText(
                    activity, "Please click on 5 Star to give us rating on play store.",
                    Toast.LENGTH_LONG
                ).show()
            } else if (ratingCount >= 4.0) {
                activity.putRate(true)
                val link =
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(link)
                activity.startActivity(i)
                rateDialog.dismiss()
            } else {
                val intent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse(
                        "mailto:" + Uri.encode(
                            activity.resources.getString(R.string.email)
                        )
                    )
                )
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    activity.resources.getString(R.string.in_app_name)
                );
                // When no app can take the chooser intent, only a toast is shown; the dialog still
                // closes and the app finishes.
                try {
                    activity.startActivity(Intent.createChooser(intent, "Send email via..."));
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        "There are no email clients installed.",
                        Toast.LENGTH_SHORT
                    )
                        .show();
                }
                rateDialog.dismiss()
                activity.finishAffinity()
            }
        }

        rateDialog.show()
    }

    /**
     * Popup menu anchored to the settings icon with three entries: map, settings and the
     * calibration sheet from showDialog. Each entry dismisses the popup after acting.
     */
    private fun showMenuDialog(view: View, activity: Activity) {
        val dialogView = DialogChooseMenuBinding.inflate(LayoutInflater.from(view.context))
        val popupWindow = RelativePopupWindow(
            dialogView.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )

        dialogView.layoutMap.setOnClickListener {
            activity.startActivity(Intent(activity, MapAct::class.java))
            popupWindow.dismiss()
        }

        dialogView.layoutSetting.setOnClickListener {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
            popupWindow.dismiss()
        }

        dialogView.layoutTarget.setOnClickListener {
            showDialog(it)
            popupWindow.dismiss()
        }

        // Outside touches close the popup, and isFocusable false leaves key events such as back
        // with the activity.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 10f
        }
        popupWindow.contentView = dialogView.root
        popupWindow.showOnAnchor(view, 2, 0, true)
        popupWindow.showAsDropDown(view)
    }

    /**
     * Full-size calibration popup anchored below the tapped menu entry; only ivClose or an outside
     * touch dismisses it.
     */
    private fun showDialog(view: View) {

        val dialogView = DialogCalibrationBinding.inflate(LayoutInflater.from(view.context))
        val popupWindow = RelativePopupWindow(
            dialogView.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true
        )

        dialogView.ivClose.setOnClickListener {
            popupWindow.dismiss()
        }

        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.elevation = 10f
        }
        popupWindow.contentView = dialogView.root
        popupWindow.showAsDropDown(view)
    }

    /**
     * With an ad already loaded and the screen in front, the interstitial is requested at once,
     * and permissionCheckAndLoadData runs in its callback.
     */
    private fun showInterAd() {

        if (AdmobAdManager.isAdLoad && isOnCurrent) {
            AdmobAdManager.loadInterstitialAd(
                this,
                getString(R.string.admob_interstitial_id),
                1
            ) {
                permissionCheckAndLoadData()
            }
        } else {
            // Polls on a Default-dispatcher thread until the ad manager reports loaded or failed.
            // On failure it goes on to permissionCheckAndLoadData, as a closed ad does. Once the
            // activity has paused, a loaded ad is not shown.
            CoroutineScope(Dispatchers.Default).launch {
                while (!AdmobAdManager.isAdLoad && !AdmobAdManager.isAdLoadFailed) {
                }
                if (AdmobAdManager.isAdLoad && isOnCurrent) {
                    withContext(Dispatchers.Main) {
                        // A loading dialog stays up for 1500 ms on the main looper and is
                        // dismissed just before the interstitial is requested.
                        showLoadingDialog()

                        Handler(Looper.myLooper()!!).postDelayed({
                            dismissLoadingDialog()
                            AdmobAdManager.loadInterstitialAd(
                                this@MainActivity,
                                getString(R.string.admob_interstitial_id),
                                1
                            ) {
                                permissionCheckAndLoadData()
                            }
                        }, 1500)
                    }
                } else if (AdmobAdManager.isAdLoadFailed) {
                    withContext(Dispatchers.Main) { permissionCheckAndLoadData() }
                }
            }
        }
    }

    /**
     * Replaces the reference each time, so dismissLoadingDialog acts only on the latest instance
     * and only while it is visible.
     */
    internal fun showLoadingDialog() {
        loadingDialog = LoadingDialog.newInstance(getString(R.string.ad_loading))
        loadingDialog?.show(supportFragmentManager, null)
    }

    internal fun dismissLoadingDialog() {
        val fragment = loadingDialog
        if (fragment != null && fragment.isVisible) {
            fragment.dismiss()
        }
    }

    /**
     * Needs network and Constants.canReqAd. A loaded banner hides the shimmer placeholder, and an
     * error, or no request at all, hides adContainer.
     */
    private fun loadBannerAd() {
        if (AdmobAdManager.isNetworkAvailable(this) && Constants.canReqAd) {
            AdmobAdManager.loadAdaptiveBanner(
                this,
                binding.adContainer,
                getString(R.string.admob_banner_id),
                object : AdEventListener {
                    override fun onAdLoaded(ad: Any?) {
                        binding.shimmerLay.shimmerContainerBanner.hide()
                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdClosed() {

                    }

                    override fun onLoadError(errorCode: String?) {
                        binding.adContainer.hide()
                    }
                })
        } else {
            binding.adContainer.hide()
        }
    }

    /**
     * Request 1002 comes from the GPS prompt. With GPS now on, the floating service starts if
     * overlays are allowed and statusCheck runs 2000 ms later; otherwise the label shows the
     * permission text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002) {
            if (this.isGPSEnable()) {
                startServiceWithPermissionCheck()
                Handler(Looper.myLooper()!!).postDelayed({
                    statusCheck()
                }, 2000)
            } else {
                binding.tvCoOrdinate.text = getString(R.string.permission_required)
            }
        }
    }

    /**
     * For request code 1110 with permission granted, location starts when GPS is on; with GPS off,
     * the enable-GPS prompt appears only when offline.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1110) {
            if (this.isLocationPermissionGranted()) {
                if (this.isGPSEnable()) {
                    statusCheck()
                } else if (!isInternetAvailable()) {
                    buildAlertMessageNoGps()
                }
            }
        }
    }

    /**
     * Set in bindObjects to the newest MainActivity. It is lateinit, so reading it before any
     * MainActivity is bound throws UninitializedPropertyAccessException; LanguageSelectionAct uses
     * it to recreate this screen.
     */
    companion object {
        lateinit var activity: MainActivity
    }
}
