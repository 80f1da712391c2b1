/*
 * The entries run clockwise from north in 45° steps, so EAST, ordinal 2, sits at 90° and
 * NORTHWEST, ordinal 7, at 315°; each carries a string resource id.
 */
package com.app.compass.navigation.data.model

import androidx.annotation.StringRes

import com.app.compass.navigation.R

/**
 * The eight directions of Azimuth's 45° sectors, each with the word shown for it.
 */
enum class CardinalDirection(@StringRes val labelResourceId: Int) {
    NORTH(R.string.sotw_north),
    NORTHEAST(R.string.sotw_northeast),
    EAST(R.string.sotw_east),
    SOUTHEAST(R.string.sotw_southeast),
    SOUTH(R.string.sotw_south),
    SOUTHWEST(R.string.sotw_southwest),
    WEST(R.string.sotw_west),
    NORTHWEST(R.string.sotw_northwest)
}
