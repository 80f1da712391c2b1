/*
 * Plain holder of flags saying which settings changed, probably for event passing.
 */
package com.app.compass.navigation.domain.event

data class OnSettingChange(
    var isTempUnitChange: Boolean = false,
    var isAngleChange: Boolean = false,
    val isCoordinationSystemChange: Boolean = false)
