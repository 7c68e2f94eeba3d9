/*
 * Custom view that, when its indicator name matches, draws eight dots on a circle and moves the
 * brightest one around. The animation drives itself: each onDraw advances mStep and schedules the
 * next redraw 100 ms later. It keeps going only while the view is drawn.
 */
package com.brimemex.hll.widget.loadingview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.brimemex.hll.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 加载指示器：setIndicator 选择绘制的样式，"BallSpinFadeLoaderIndicator" 是一圈渐隐旋转的圆点
 */
class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.text_blue) }

    private var mIndicator: String? = null

    /** 当前最亮的圆点 */
    private var mStep = 0

    fun setIndicator(indicatorName: String) {
        mIndicator = indicatorName
        invalidate()
    }

    /**
     * 停止并隐藏；隐藏后不再绘制，也就不再转动
     */
    fun hide() {
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mIndicator != "BallSpinFadeLoaderIndicator") {
            return
        }
        // The dots fit inside the smaller side. A 100x60 view gives radius 30 and dot radius 6, so
        // dot centres sit 24 px from the middle.
        val radius = min(width, height) / 2f
        val dotRadius = radius / 5
        // Alpha uses integer maths. With mStep 2, dot 2 gets 255, dot 1 gets 255 - 255*1/8 = 224,
        // and dot 3 gets 255 - 255*7/8 = 32.
        for (i in 0 until DOT_COUNT) {
            // The dot at mStep is opaque; the ones behind it fade out.
            mPaint.alpha = 255 - 255 * ((mStep - i + DOT_COUNT) % DOT_COUNT) / DOT_COUNT
            val angle = 2 * Math.PI * i / DOT_COUNT
            canvas.drawCircle(width / 2f + (radius - dotRadius) * cos(angle).toFloat(),
                height / 2f + (radius - dotRadius) * sin(angle).toFloat(), dotRadius, mPaint)
        }
        // Moving forward after each draw advances the brightest dot one place per frame and wraps
        // after 8.
        mStep = (mStep + 1) % DOT_COUNT
        postInvalidateDelayed(100)
    }

    companion object {
        private const val DOT_COUNT = 8
    }
}
