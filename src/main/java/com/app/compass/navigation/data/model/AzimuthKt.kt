/*
 * Gives Azimuth's when branches half-open float ranges: until builds one, and in accepts from ≤
 * value < to.
 */
package com.app.compass.navigation.data.model

internal infix fun Float.until(toExclusive: Float): SemiClosedFloatRange {
    return SemiClosedFloatRange(this, toExclusive)
}

internal operator fun SemiClosedFloatRange.contains(value: Float): Boolean {
    return value in fromInclusive..<toExclusive
}
