/*
 * Ordinals follow the declared order, so a higher ordinal means a better reading.
 */
package com.app.compass.navigation.data.model

/**
 * Sensor accuracy from worst to best; NO_CONTACT also stands for "not known yet".
 */
enum class SensorAccuracy {
    NO_CONTACT, UNRELIABLE, LOW, MEDIUM, HIGH
}
