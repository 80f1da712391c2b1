package com.app.compass.navigation.presentation.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.app.compass.navigation.data.model.DisplayRotation
import com.app.compass.navigation.data.model.RotationVector
import com.app.compass.navigation.presentation.util.MathUtils

/**
 * Reports the heading in degrees, 0 to below 360, from the rotation vector sensor.
 */
class Compass(context: Context) : SensorEventListener {

    fun interface CompassListener {
        fun onNewAzimuth(azimuth: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val rotationSensor: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    private var listener: CompassListener? = null

    fun setListener(l: CompassListener) {
        listener = l
    }

    fun start() {
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val rotationVector = RotationVector(event.values[0], event.values[1], event.values[2])
        // Azimuth normalizes -180..180 to 0..360.
        listener?.onNewAzimuth(
            MathUtils.calculateAzimuth(rotationVector, DisplayRotation.ROTATION_0).degrees
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
