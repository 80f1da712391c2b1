/*
 * Shows a map centred on the device's last known location with a compass overlay, and turns the
 * map's bearing to follow the phone's heading. bindObjects creates the sensor manager and the map
 * type dialog that bindListeners and bindMethods use, so it has to run before them. Rotation
 * vector readings go from the sensor listener through updateCompass and setAzimuth to both the
 * compass view and the map camera. The camera only follows once the async map callback has set
 * both mMap and latLon. The sensor listener stays registered until onDestroy.
 */
package com.app.compass.navigation.presentation.view.activity

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Criteria
import android.location.LocationManager
import android.os.Build
import android.view.Display
import android.view.Surface
import com.app.compass.navigation.ActBase
import com.app.compass.navigation.R
import com.app.compass.navigation.ads.AdEventListener
import com.app.compass.navigation.ads.AdmobAdManager
import com.app.compass.navigation.data.model.Azimuth
import com.app.compass.navigation.data.model.DisplayRotation
import com.app.compass.navigation.data.model.RotationVector
import com.app.compass.navigation.data.model.SensorAccuracy
import com.app.compass.navigation.databinding.ActivityMapBinding
import com.app.compass.navigation.presentation.sensor.ObservableSensorAccuracy
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.MapType
import com.app.compass.navigation.presentation.util.MathUtils
import com.app.compass.navigation.presentation.util.hide
import com.example.scompass.presentation.callback.OnClickMapType
import com.example.scompass.presentation.dialog.DialogMapType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapAct : ActBase<ActivityMapBinding>() {

    private lateinit var mDialogMapType: DialogMapType
    private lateinit var sensorManager: SensorManager
    /**
     * Starts at NO_CONTACT and only changes when the rotation sensor reports an accuracy change.
     */
    private val observableSensorAccuracy = ObservableSensorAccuracy(SensorAccuracy.NO_CONTACT)
    /**
     * Null until getMapAsync delivers the map, so map type choices and camera updates made before
     * then have no effect.
     */
    private var mMap: GoogleMap? = null
    /**
     * Set only when a last known location exists; while it is null, sensor readings turn the
     * compass view but never move the camera.
     */
    private var latLon: LatLng? = null
    /**
     * Kept so onDestroy can unregister the same listener; it stays null if the device has no
     * rotation vector sensor.
     */
    private var sensorListener: SensorEventListener? = null


    override fun setViewBinding(): ActivityMapBinding {
        return ActivityMapBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        sensorManager =
            getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Created here because bindListeners attaches its click callback to this instance.
        mDialogMapType = DialogMapType(this)
        loadBannerAd()
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivType.setOnClickListener {
            mDialogMapType.show()
        }

        // Maps each dialog choice to the matching GoogleMap constant; any other MapType value
        // leaves the map as it is.
        mDialogMapType.setOnTypeClick(object : OnClickMapType {
            override fun onClickType(mapType: MapType) {
                when (mapType) {
                    MapType.SATELLITE -> {
                        mMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    }

                    MapType.NORMAL -> {
                        mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                    }

                    MapType.TERRAIN -> {
                        mMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
                    }

                    MapType.HYBRID -> {
                        mMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                    }

                    else -> {}
                }

            }

        })
    }

    override fun bindMethods() {
        binding.compass.setCompassTheme(R.drawable.compass_map)
        binding.compass.hideOption()
        binding.compass.hideIndicator()
        binding.compass.setBackground(null)
        // Registered before the map is ready, so early readings only rotate the compass view until
        // mMap and latLon exist.
        registerSensorListener()
        // The layout must contain a SupportMapFragment with the id map, otherwise the !! throws.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync { googleMap ->
            mMap = googleMap
            googleMap.isBuildingsEnabled = false

            mMap?.uiSettings?.isCompassEnabled = false
            mMap?.uiSettings?.isZoomControlsEnabled = true

            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With enabledOnly false, a provider is returned even if it is disabled; the !! throws
            // when none exists. getLastKnownLocation throws SecurityException without a location
            // permission and may return null.
            val bestLocationProvider =
                locationManager.getBestProvider(Criteria(), false)!!
            val location = locationManager.getLastKnownLocation(bestLocationProvider)
            if (location != null) {
                // The two animations are started back to back. The second one, to zoom 17 with
                // bearing 90 and tilt 40, replaces the zoom 13 one, and the next sensor reading
                // then replaces that view through updateCamera.
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude, location.longitude
                        ), 13F
                    )
                )
                val position = CameraPosition.Builder()
                    .target(LatLng(location.latitude, location.longitude))
                    .zoom(17f)
                    .bearing(90f)
                    .tilt(40f)
                    .build()
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
                val markerOptions = MarkerOptions()
                markerOptions.position(LatLng(location.latitude, location.longitude))
                // Setting latLon here is what lets setAzimuth start moving the camera.
                latLon = LatLng(location.latitude, location.longitude)
                googleMap.addMarker(markerOptions)
            }
        }
    }


    private fun registerSensorListener() {
        // On devices without a rotation vector sensor, nothing is registered and the compass never
        // updates.
        val mRotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return

        // SENSOR_DELAY_FASTEST delivers readings as fast as the hardware allows, and each one can
        // move the map camera through setAzimuth.
        sensorManager.registerListener(object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                    updateCompass(event)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                if (sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                    setSensorAccuracy(accuracy)
                }
            }
        }.also { sensorListener = it }, mRotationSensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because it is unregistered only here, readings and camera moves keep running while the
        // activity is paused or stopped.
        sensorManager.unregisterListener(sensorListener)
    }

    private fun setSensorAccuracy(accuracy: Int) {
        setSensorAccuracy(adaptSensorAccuracy(accuracy))
    }

    private fun setSensorAccuracy(sensorAccuracy: SensorAccuracy) {
        observableSensorAccuracy.set(sensorAccuracy)
    }

    /**
     * Converts SensorManager status codes to SensorAccuracy. For example,
     * SENSOR_STATUS_ACCURACY_HIGH gives HIGH, while any code not listed falls back to NO_CONTACT.
     */
    private fun adaptSensorAccuracy(accuracy: Int): SensorAccuracy {
        return when (accuracy) {
            SensorManager.SENSOR_STATUS_UNRELIABLE -> SensorAccuracy.UNRELIABLE
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> SensorAccuracy.LOW
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> SensorAccuracy.MEDIUM
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> SensorAccuracy.HIGH
            SensorManager.SENSOR_STATUS_NO_CONTACT -> SensorAccuracy.NO_CONTACT
            else -> SensorAccuracy.NO_CONTACT
        }
    }

    private fun updateCompass(event: SensorEvent) {
        // The first three values of a rotation vector event are its x, y and z components; they
        // are passed with the current display rotation to MathUtils.calculateAzimuth.
        val azimuth = MathUtils.calculateAzimuth(
            RotationVector(
                event.values[0], event.values[1], event.values[2]
            ), getDisplayRotation()
        )
        setAzimuth(azimuth)
    }

    //-------------- Calculating Rotation of screen----------------//
    private fun getDisplayRotation(): DisplayRotation {
        // A null display from getDisplayCompat, or any unexpected rotation value, is treated as
        // ROTATION_0.
        return when (getDisplayCompat()?.rotation) {
            Surface.ROTATION_0 -> DisplayRotation.ROTATION_0
            Surface.ROTATION_90 -> DisplayRotation.ROTATION_90
            Surface.ROTATION_180 -> DisplayRotation.ROTATION_180
            Surface.ROTATION_270 -> DisplayRotation.ROTATION_270
            else -> {
                DisplayRotation.ROTATION_0
            }
        }
    }

    /**
     * From API 30 the activity's own display is used, which can be null; older versions use
     * windowManager.defaultDisplay.
     */
    private fun getDisplayCompat(): Display? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display
        } else {
            windowManager.defaultDisplay
        }
    }

    private fun setAzimuth(azimuth: Azimuth) {
        binding.compass.setAzimuth(azimuth)
        // Both the map and a stored location are required; otherwise only the compass view turns.
        if (mMap != null) {
            val bearing: Float = azimuth.degrees
            if (latLon != null) {
                updateCamera(bearing, latLon!!)
            }
        }
    }


    /**
     * moveCamera jumps without animation, and each reading sets zoom 15.5, the given bearing and
     * the builder's default tilt of 0. This replaces the zoom 17, tilt 40 view set in bindMethods.
     * For example, an azimuth of 45 degrees turns the map so that north-east points up.
     */
    private fun updateCamera(bearing: Float, lat: LatLng) {
        val pos = CameraPosition.Builder().target(lat)
            .bearing(bearing).zoom(15.5f).build()
        mMap?.moveCamera(CameraUpdateFactory.newCameraPosition(pos))
    }

    /**
     * A banner is requested only when a network is available and Constants.canReqAd is true.
     * Otherwise, or on a load error, the ad container is hidden; a successful load hides the
     * shimmer placeholder.
     */
    private fun loadBannerAd() {
        if (AdmobAdManager.isNetworkAvailable(this) && Constants.canReqAd) {
            AdmobAdManager.loadAdaptiveBanner(
                this,
                binding.adContainer,
                getString(R.string.admob_banner_id),
                object : AdEventListener {
                    override fun onAdLoaded(obj: Any?) {
                        binding.shimmerLay.shimmerContainerBanner.hide()
                    }

                    override fun onAdClicked() {
                    }

                    override fun onLoadError(error: String) {
                        binding.adContainer.hide()
                    }

                    override fun onAdClosed() {
                    }
                })
        } else {
            binding.adContainer.hide()
        }
    }
}
