/*
 * Turns a rotation-vector sensor reading into a compass azimuth that matches the current screen
 * rotation. calculateAzimuth builds a 3x3 rotation matrix from the vector and remaps its axes for
 * the display rotation. It then reads the orientation angles from the remapped matrix. Each step
 * works on a newly allocated array, so calls share no state.
 */
package com.app.compass.navigation.presentation.util

import android.hardware.SensorManager
import android.hardware.SensorManager.AXIS_MINUS_X
import android.hardware.SensorManager.AXIS_MINUS_Y
import android.hardware.SensorManager.AXIS_X
import android.hardware.SensorManager.AXIS_Y
import android.hardware.SensorManager.getRotationMatrixFromVector
import android.hardware.SensorManager.remapCoordinateSystem
import com.app.compass.navigation.data.model.Azimuth
import com.app.compass.navigation.data.model.DisplayRotation
import com.app.compass.navigation.data.model.RotationVector

/**
 * A 3x3 rotation matrix stored as 9 floats.
 */
private const val ROTATION_MATRIX_SIZE = 9

/**
 * getOrientation fills three angles: azimuth, pitch and roll.
 */
private const val AXIS_SIZE = 3

/**
 * Index of the azimuth in the orientation array.
 */
private const val AZIMUTH = 0

object MathUtils {
    @JvmStatic
    fun calculateAzimuth(
        rotationVector: RotationVector,
        displayRotation: DisplayRotation
    ): Azimuth {
        val remappedRotationMatrix =
            remapForDisplay(getRotationMatrix(rotationVector), displayRotation)
        val orientations = FloatArray(AXIS_SIZE)
        SensorManager.getOrientation(remappedRotationMatrix, orientations)
        // getOrientation returns the azimuth in radians within -π to π, so in degrees it lies
        // between -180 and 180 before it is wrapped in Azimuth.
        return Azimuth(Math.toDegrees(orientations[AZIMUTH].toDouble()).toFloat())
    }

    private fun getRotationMatrix(rotationVector: RotationVector): FloatArray {
        val rotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)
        getRotationMatrixFromVector(rotationMatrix, rotationVector.toArray())
        return rotationMatrix
    }

    private fun remapForDisplay(
        rotationMatrix: FloatArray,
        displayRotation: DisplayRotation
    ): FloatArray {
        // Each case chooses which device axes become the screen's X and Y. For example, at 90° the
        // device Y axis becomes screen X and the negative X axis becomes screen Y, so the heading
        // follows what the user sees.
        return when (displayRotation) {
            DisplayRotation.ROTATION_0 -> remapCoordinates(rotationMatrix, AXIS_X, AXIS_Y)

            DisplayRotation.ROTATION_90 -> remapCoordinates(rotationMatrix, AXIS_Y, AXIS_MINUS_X)
            DisplayRotation.ROTATION_180 -> remapCoordinates(
                rotationMatrix,
                AXIS_MINUS_X,
                AXIS_MINUS_Y
            )

            DisplayRotation.ROTATION_270 -> remapCoordinates(rotationMatrix, AXIS_MINUS_Y, AXIS_X)
        }
    }

    private fun remapCoordinates(rotationMatrix: FloatArray, newX: Int, newY: Int): FloatArray {
        val remappedRotationMatrix = FloatArray(ROTATION_MATRIX_SIZE)
        // remapCoordinateSystem needs separate input and output arrays, so a fresh matrix receives
        // the result.
        remapCoordinateSystem(rotationMatrix, newX, newY, remappedRotationMatrix)
        return remappedRotationMatrix
    }
}
