package com.app.compass.navigation.presentation.util

/**
 * A rotation matrix stored flat: 3 rows × 3 columns = 9 values.
 */
private const val ROTATION_MATRIX_SIZE = 9

private const val AXIS_SIZE = 3

private const val AZIMUTH = 0
