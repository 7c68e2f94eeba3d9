/*
 * Looks up the status bar height in the platform's own dimen resources.
 */
package com.brimemex.hll.util

import android.content.Context

object ScreenUtils {

    /**
     * 状态栏高度 px，系统没有定义时为 0
     */
    fun getStatusHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
