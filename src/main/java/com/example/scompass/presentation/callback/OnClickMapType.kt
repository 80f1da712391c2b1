/*
 * Callback that passes the chosen MapType to its listener.
 */
package com.example.scompass.presentation.callback

import com.app.compass.navigation.presentation.util.MapType

interface OnClickMapType {
    fun onClickType(mapType: MapType)
}
