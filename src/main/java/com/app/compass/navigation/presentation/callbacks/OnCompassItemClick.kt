/*
 * Callback that reports the position of a clicked compass item.
 */
package com.app.compass.navigation.presentation.callbacks

interface OnCompassItemClick {
    fun onCompassClick(pos: Int)
}
