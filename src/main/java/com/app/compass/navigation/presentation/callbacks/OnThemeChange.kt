/*
 * Event object whose flag tells observers whether the theme changed.
 */
package com.app.compass.navigation.presentation.callbacks

data class OnThemeChange(val isChange: Boolean = false)
