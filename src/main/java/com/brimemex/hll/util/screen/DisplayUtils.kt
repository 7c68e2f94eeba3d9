/*
 * Reads the current display width from the context's resources.
 */
package com.brimemex.hll.util.screen

import android.content.Context

object DisplayUtils {

    /**
     * 屏幕宽度 px
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
