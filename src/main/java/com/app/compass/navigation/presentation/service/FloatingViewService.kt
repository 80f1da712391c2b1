/*
 * Runs as a started, unbound service that owns one overlay window. onStartCommand builds the
 * window once; binding doubles as the "shown" flag, set when the view is inflated and cleared in
 * onDestroy after the view is removed. A Compass instance drives the dial rotation and angle text
 * until onDestroy stops it, and showLocation fills the expanded view each time it opens.
 */
package com.app.compass.navigation.presentation.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import com.app.compass.navigation.databinding.FloatingScreenBinding
import com.app.compass.navigation.presentation.util.convertToDMSLat
import com.app.compass.navigation.presentation.util.convertToDMSLng
import com.app.compass.navigation.presentation.util.hide
import com.app.compass.navigation.presentation.util.show
import com.app.compass.navigation.presentation.view.Compass
import com.app.compass.navigation.presentation.view.SOTWFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.IOException

/**
 * Floating compass drawn over other apps. The action "start" shows floating_screen in an overlay
 * window: the collapsed view is a dial turning with the heading, and a tap on it opens the
 * expanded view with the angle and the last known GPS position; a tap there folds it back.
 */
class FloatingViewService : Service() {

    /**
     * Set only in showFloatingView; onDestroy touches it only when binding is non-null, which
     * means it was set.
     */
    private lateinit var windowManager: WindowManager
    private var binding: FloatingScreenBinding? = null
    private var compass: Compass? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second "start" while the window is shown adds nothing.
        if (intent?.action == "start" && binding == null) {
            showFloatingView()
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it, so the
        // overlay stays gone until another "start" arrives.
        return START_NOT_STICKY
    }

    private fun showFloatingView() {
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val b = FloatingScreenBinding.inflate(LayoutInflater.from(this))
        binding = b

        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26; TYPE_PHONE before that.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        }
        // WRAP_CONTENT sizes the window to its view, and FLAG_NOT_FOCUSABLE leaves key input to
        // the app underneath while taps on the overlay still reach it.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Anchors the window at the top-start corner; params.x and params.y stay 0, so no offset
        // is applied.
        params.gravity = Gravity.TOP or Gravity.START
        // Needs permission to draw over other apps; without it, addView throws.
        windowManager.addView(b.root, params)

        // The expanded view starts hidden, so the first state shown is the collapsed dial.
        b.expandedView.hide()
        b.collapsedView.setOnClickListener {
            b.collapsedView.hide()
            b.expandedView.show()
            // The location is read again on every expand, so each opening shows the latest known
            // fix.
            showLocation()
        }
        b.expandedView.setOnClickListener {
            b.expandedView.hide()
            b.collapsedView.show()
        }

        val sotwFormatter = SOTWFormatter(this)
        compass = Compass(this)
        // The listener receives the azimuth in degrees, and both dials turn by its negative so
        // north on the artwork keeps pointing north; for example, an azimuth of 90 turns them to
        // −90.
        compass!!.setListener { azimuth ->
            b.mainImageDial.rotation = -azimuth
            b.insideViewCompass.rotation = -azimuth
            b.tvAngle.text = sotwFormatter.format(azimuth)
        }
        compass!!.start()
    }

    /**
     * MainActivity starts this service only with location permission granted.
     */
    @SuppressLint("MissingPermission")
    private fun showLocation() {
        // Returns without doing anything if the window has already been torn down.
        val b = binding ?: return
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Null when GPS has never given a fix; the expanded view then keeps whatever it showed
        // before.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return
        b.tvLat.text = convertToDMSLat(location.latitude)
        b.tvLng.text = convertToDMSLng(location.longitude)

        // The geocoder may ask a network service, so it runs off the main thread; it throws
        // IOException when that service cannot be reached.
        CoroutineScope(Dispatchers.IO).launch {
            // Asks for at most one result and uses its first address line; an empty or null list
            // gives null.
            val address = try {
                @Suppress("DEPRECATION")
                Geocoder(this@FloatingViewService)
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()?.getAddressLine(0)
            } catch (e: IOException) {
                null
            }
            // A null address leaves the previous address text unchanged.
            if (address != null) {
                withContext(Dispatchers.Main) {
                    // binding is read again on the main thread because onDestroy may have cleared
                    // it while the lookup ran; the update is then skipped.
                    binding?.locationAddressText?.text = address
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sensor updates stop before the window is removed, so no callback turns views of a
        // removed window.
        compass?.stop()
        // Removed only when shown; a service destroyed before any "start" has no window, and
        // windowManager was never initialised.
        binding?.let { windowManager.removeView(it.root) }
        binding = null
    }
}
