package com.example.scompass.presentation.compass_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.compass.navigation.data.model.Azimuth
import com.app.compass.navigation.databinding.CompassViewBinding
import com.app.compass.navigation.presentation.util.hide
import com.app.compass.navigation.presentation.view.SOTWFormatter

/**
 * The compass_view dial: the rose image and the direction and degree labels around it turn against
 * the heading, and the status row shows the heading in degrees and as a direction.
 */
class CompassView : FrameLayout {

    private val binding: CompassViewBinding =
        CompassViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val sotwFormatter = SOTWFormatter(context)

    // The labels sit on circles around the rose; their angles in the layout are for north up.
    private val ringLabels = with(binding) {
        listOf(
            cardinalDirectionNorthText, cardinalDirectionEastText, cardinalDirectionSouthText,
            cardinalDirectionWestText, degree0Text, degree30Text, degree60Text, degree90Text,
            degree120Text, degree150Text, degree180Text, degree210Text, degree240Text,
            degree270Text, degree300Text, degree330Text
        )
    }
    private val ringAngles = ringLabels.map {
        (it.layoutParams as ConstraintLayout.LayoutParams).circleAngle
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setCompassTheme(theme: Int) {
        binding.compassRoseImage.setImageResource(theme)
    }

    /**
     * Hides the status row with the degrees and direction texts.
     */
    fun hideOption() {
        binding.statusContainer.hide()
    }

    fun hideIndicator() {
        binding.deviceHeadingIndicator.hide()
    }

    fun setAzimuth(azimuth: Azimuth) {
        binding.compassRoseImage.rotation = -azimuth.degrees
        ringLabels.forEachIndexed { i, label ->
            (label.layoutParams as ConstraintLayout.LayoutParams).circleAngle =
                ringAngles[i] - azimuth.degrees
            label.requestLayout()
        }
        binding.statusDegreesText.text = sotwFormatter.format(azimuth.degrees)
        binding.statusCardinalDirectionText.text = sotwFormatter.formatDirection(azimuth.degrees)
    }
}
