package com.app.compass.navigation.presentation.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.app.compass.navigation.data.model.Azimuth
import com.app.compass.navigation.data.model.DisplayRotation
import com.app.compass.navigation.data.model.RotationVector
import com.app.compass.navigation.presentation.util.MathUtils

/**
 * Reports the heading in degrees, 0 to below 360, from the rotation vector sensor, or from the
 * accelerometer and magnetometer together on devices without one.
 */
class Compass(context: Context) : SensorEventListener {

    fun interface CompassListener {
        fun onNewAzimuth(azimuth: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val rotationSensor: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private var hasGravity = false
    private var hasGeomagnetic = false
    private var listener: CompassListener? = null

    fun setListener(l: CompassListener) {
        listener = l
    }

    fun start() {
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        } else {
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
            }
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ROTATION_VECTOR -> {
                val rotationVector =
                    RotationVector(event.values[0], event.values[1], event.values[2])
                notifyAzimuth(
                    MathUtils.calculateAzimuth(rotationVector, DisplayRotation.ROTATION_0)
                )
            }

            Sensor.TYPE_ACCELEROMETER -> {
                event.values.copyInto(gravity, endIndex = 3)
                hasGravity = true
                updateFromGravityAndField()
            }

            Sensor.TYPE_MAGNETIC_FIELD -> {
                event.values.copyInto(geomagnetic, endIndex = 3)
                hasGeomagnetic = true
                updateFromGravityAndField()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun updateFromGravityAndField() {
        // getRotationMatrix fails while the device is in free fall or either reading is missing.
        val rotationMatrix = FloatArray(9)
        if (hasGravity && hasGeomagnetic &&
            SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
        ) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientation)
            notifyAzimuth(Azimuth(Math.toDegrees(orientation[0].toDouble()).toFloat()))
        }
    }

    private fun notifyAzimuth(azimuth: Azimuth) {
        // Azimuth normalizes -180..180 to 0..360.
        listener?.onNewAzimuth(azimuth.degrees)
    }
}
