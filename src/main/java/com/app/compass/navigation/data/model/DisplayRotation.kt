/*
 * Four screen orientations in quarter turns, ROTATION_0 through ROTATION_270.
 */
package com.app.compass.navigation.data.model

enum class DisplayRotation {
    ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
}
