/*
 * Packs the three components of a reading into an array in x, y, z order.
 */
package com.app.compass.navigation.data.model

/**
 * The x, y and z components of a rotation vector sensor reading.
 */
data class RotationVector(val x: Float, val y: Float, val z: Float) {
    fun toArray(): FloatArray {
        return floatArrayOf(x, y, z)
    }
}
