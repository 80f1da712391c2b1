/*
 * Data-binding field holding the current sensor accuracy, so bound views update when it is set.
 */
package com.app.compass.navigation.presentation.sensor

import androidx.databinding.ObservableField
import com.app.compass.navigation.data.model.SensorAccuracy

class ObservableSensorAccuracy(value: SensorAccuracy) :
    ObservableField<SensorAccuracy>(value)
