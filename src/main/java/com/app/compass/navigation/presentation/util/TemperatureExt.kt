/*
 * Converts Kelvin values to Celsius as a Double, or to Fahrenheit as a Float.
 */
package com.app.compass.navigation.presentation.util

fun Double.convertFromKelvinToCelsius(): Double {
    return (this - 273.15f)
}

fun Double.convertKelvinToFahrenheit(): Float {
    return ((this - 273.15) * 9 / 5 + 32).toFloat()
}
