/*
 * Callback that reports a clicked item's position to its listener.
 */
package com.app.compass.navigation.presentation.callbacks

interface ClickListener {
    fun onClick(pos:Int)
}
