/*
 * Holds a compass heading normalized at construction and sorts it into one of eight 45-degree
 * sectors; equality and hashing use the normalized value.
 */
package com.app.compass.navigation.data.model

class Azimuth(_degrees: Float) {
    val degrees = normalizeAngle(_degrees)
    /**
     * Each sector spans 22.5 degrees either side of its direction; 350 or 10 match no range and
     * fall to NORTH, 30 gives NORTHEAST.
     */
    val cardinalDirection = when (degrees) {
        in 22.5F until 67.5F -> CardinalDirection.NORTHEAST
        in 67.5F until 112.5F -> CardinalDirection.EAST
        in 112.5F until 157.5F -> CardinalDirection.SOUTHEAST
        in 157.5F until 202.5F -> CardinalDirection.SOUTH
        in 202.5F until 247.5F -> CardinalDirection.SOUTHWEST
        in 247.5F until 292.5F -> CardinalDirection.WEST
        in 292.5F until 337.5F -> CardinalDirection.NORTHWEST
        else -> CardinalDirection.NORTH
    }

    operator fun plus(degrees: Float): Azimuth {
        // Goes through the constructor so the sum wraps: 350 plus 20 gives 10.
        return Azimuth(this.degrees + degrees)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Azimuth

        return degrees == other.degrees
    }

    override fun hashCode(): Int {
        return degrees.hashCode()
    }

    override fun toString(): String {
        return "Azimuth(degrees=$degrees)"
    }

    private fun normalizeAngle(angleInDegrees: Float): Float {
        // Adding 360 first turns a negative input into a positive one: -90 becomes 270, and 360
        // becomes 0.
        return (angleInDegrees + 360F) % 360F
    }
}
