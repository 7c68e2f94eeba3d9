/*
 * Provides an empty view as tall as the status bar, so content drawn under a translucent status
 * bar can reserve that space. Its width follows the normal measure spec.
 */
package com.brimemex.hll.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.brimemex.hll.util.ScreenUtils

/**
 *沉浸式状态栏占位符
 */
class StatusBarPlaceholderView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // From KitKat on, the height ignores heightMeasureSpec and is taken from
        // ScreenUtils.getStatusHeight; earlier versions measure zero height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setMeasuredDimension(getDefaultSize(
                suggestedMinimumWidth, widthMeasureSpec), ScreenUtils.getStatusHeight(context))
        } else {
            setMeasuredDimension(getDefaultSize(
                suggestedMinimumWidth, widthMeasureSpec), 0)
        }
    }
}
