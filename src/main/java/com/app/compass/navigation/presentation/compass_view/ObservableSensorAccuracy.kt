package com.app.compass.navigation.presentation.compass_view

import androidx.databinding.ObservableField
import com.app.compass.navigation.data.model.SensorAccuracy

/**
 * Typed ObservableField so data binding can observe a SensorAccuracy, starting from the given
 * value.
 */
class ObservableSensorAccuracy(value: SensorAccuracy) :
    ObservableField<SensorAccuracy>(value)
