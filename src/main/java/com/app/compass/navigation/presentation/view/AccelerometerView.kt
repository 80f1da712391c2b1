package com.app.compass.navigation.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.math.min
import kotlin.math.sqrt

/**
 * A bubble level: a ring with a cross, and a bubble that moves toward the raised side by the roll
 * and pitch it is given. A tilt of 45° or more puts the bubble at the ring.
 */
class AccelerometerView : View {

    /**
     * Takes the device orientation in degrees and redraws the level.
     */
    inner class SensorValue {
        fun setRotation(azimuth: Float, roll: Float, pitch: Float) {
            this@AccelerometerView.roll = roll
            this@AccelerometerView.pitch = pitch
            invalidate()
        }
    }

    private val sensorValue = SensorValue()
    private var roll = 0f
    private var pitch = 0f

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private val ballPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(76, 175, 80)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun getSensorValue(): SensorValue {
        return sensorValue
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f - gridPaint.strokeWidth
        if (radius <= 0f) return
        val ballRadius = radius / 5f

        canvas.drawCircle(cx, cy, radius, gridPaint)
        canvas.drawCircle(cx, cy, ballRadius, gridPaint)
        canvas.drawLine(cx - radius, cy, cx + radius, cy, gridPaint)
        canvas.drawLine(cx, cy - radius, cx, cy + radius, gridPaint)

        // A positive roll lowers the right edge and a positive pitch lowers the top edge, so the
        // bubble goes left and down respectively.
        val reach = radius - ballRadius
        var dx = -roll / 45f * reach
        var dy = pitch / 45f * reach
        val distance = sqrt(dx * dx + dy * dy)
        if (distance > reach) {
            dx = dx / distance * reach
            dy = dy / distance * reach
        }
        canvas.drawCircle(cx + dx, cy + dy, ballRadius, ballPaint)
    }
}
