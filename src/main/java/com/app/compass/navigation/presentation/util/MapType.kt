/*
 * Lists the four map display styles as enum constants.
 */
package com.app.compass.navigation.presentation.util

enum class MapType {
    SATELLITE,
    NORMAL,
    TERRAIN,
    HYBRID
}
