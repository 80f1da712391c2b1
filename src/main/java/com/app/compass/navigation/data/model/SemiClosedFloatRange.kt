/*
 * Range bounds; contains in AzimuthKt includes fromInclusive, excludes toExclusive.
 */
package com.app.compass.navigation.data.model

internal data class SemiClosedFloatRange(
    val fromInclusive: Float,
    val toExclusive: Float
)
