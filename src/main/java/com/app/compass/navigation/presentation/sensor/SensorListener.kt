/*
 * Turns raw sensor events into two listener calls: orientation in degrees and field strength.
 * start registers the rotation vector sensor if there is one, otherwise the accelerometer, and
 * always the magnetometer. onSensorChanged dispatches by sensor type and keeps the last field
 * reading in geomagnetic for the accelerometer path. stop unregisters everything, and start must
 * be called again to resume.
 */
package com.app.compass.navigation.presentation.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.sqrt

/**
 * Reports the device orientation (azimuth, roll and pitch in degrees) and the magnetic field
 * strength in µT. The orientation comes from the rotation vector sensor, or from the
 * accelerometer and magnetometer together on devices without one.
 */
class SensorListener(context: Context) : SensorEventListener {

    interface OnValueChangedListener {
        fun onRotationChanged(azimuth: Float, roll: Float, pitch: Float)
        fun onMagneticFieldChanged(value: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val rotationSensor: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    /**
     * Holds the last magnetometer x, y and z; hasGeomagnetic stays false until the first reading
     * arrives, and the accelerometer path waits for it.
     */
    private val geomagnetic = FloatArray(3)
    private var hasGeomagnetic = false
    private var onValueChangedListener: OnValueChangedListener? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnValueChangedListener(listener: OnValueChangedListener) {
        onValueChangedListener = listener
    }

    fun start() {
        val orientationSensor =
            rotationSensor ?: sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // On a device with neither sensor, nothing is registered for orientation, so
        // onRotationChanged is never called.
        orientationSensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        // The magnetometer is registered in both modes: always for the strength, and also as the
        // second input when the accelerometer stands in.
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    /**
     * Removes this listener from every sensor it was registered on.
     */
    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val values = event.values
        when (event.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                // copyInto with endIndex 3 copies exactly x, y and z into the shared array.
                values.copyInto(geomagnetic, endIndex = 3)
                hasGeomagnetic = true
                // The strength is the vector's length; for example, a reading of (30, 40, 0) µT
                // gives 50 µT.
                val strength =
                    sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2])
                onValueChangedListener?.onMagneticFieldChanged(strength)
            }

            Sensor.TYPE_ROTATION_VECTOR -> {
                val rotationMatrix = FloatArray(9)
                // The rotation vector reading alone gives the 3x3 matrix, with no magnetometer
                // data needed.
                SensorManager.getRotationMatrixFromVector(rotationMatrix, values)
                notifyOrientation(rotationMatrix)
            }

            Sensor.TYPE_ACCELEROMETER -> {
                // Gravity and the last field reading give the same orientation, once both exist.
                val rotationMatrix = FloatArray(9)
                // getRotationMatrix returns false when it cannot build a matrix, such as when
                // gravity reads near zero; no orientation is reported for that event.
                if (hasGeomagnetic &&
                    SensorManager.getRotationMatrix(rotationMatrix, null, values, geomagnetic)
                ) {
                    notifyOrientation(rotationMatrix)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private fun notifyOrientation(rotationMatrix: FloatArray) {
        // getOrientation gives azimuth, pitch and roll in radians, in that order.
        val orientation = FloatArray(3)
        SensorManager.getOrientation(rotationMatrix, orientation)
        // The arguments are reordered to fit the azimuth, roll, pitch signature: index 2 is roll
        // and index 1 is pitch. Azimuth runs from −180 to 180, for example −90 when facing west.
        onValueChangedListener?.onRotationChanged(
            Math.toDegrees(orientation[0].toDouble()).toFloat(),
            Math.toDegrees(orientation[2].toDouble()).toFloat(),
            Math.toDegrees(orientation[1].toDouble()).toFloat()
        )
    }
}
