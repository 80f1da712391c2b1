package com.app.compass.navigation.presentation.view

import android.content.Context

import com.app.compass.navigation.data.model.Azimuth

/**
 * Formats a heading in degrees as its angle text and as the word for its direction (side of the
 * world).
 */
class SOTWFormatter(private val context: Context) {

    /**
     * Whole degrees, cut off rather than rounded so that 359.7 stays "359°".
     */
    fun format(azimuth: Float): String {
        return "${azimuth.toInt()}°"
    }

    fun formatDirection(azimuth: Float): String {
        return context.getString(Azimuth(azimuth).cardinalDirection.labelResourceId)
    }
}
