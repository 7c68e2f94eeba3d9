/*
 * Extension functions convert dp or sp values to pixels with the display density, taken from
 * ApplicationHolder.application or from a passed Context; the dp variants return MATCH_PARENT and
 * WRAP_CONTENT unchanged.
 */
package com.brimemex.hll.extension

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup

import com.brimemex.hll.ApplicationHolder

fun Int.dp2px(): Int {
    // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through, because scaling them, say -1 at
    // density 3 to -3, would give a meaningless size.
    if (this in intArrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) {
        return this
    }
    // toInt truncates toward zero: 5 dp at density 1.5 gives 7.5, returned as 7.
    return (this * ApplicationHolder.application.resources.displayMetrics.density).toInt()
}

fun Float.dp2px(): Int {
    // The float is truncated before the check, so -1.5f also counts as MATCH_PARENT and returns
    // -1.
    if (toInt() in intArrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) {
        return toInt()
    }
    return (ApplicationHolder.application.resources.displayMetrics.density * this).toInt()
}

fun Int.dp2px(context: Context): Int {
    if (this in intArrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) {
        return this
    }
    return (this * context.resources.displayMetrics.density).toInt()
}

fun Float.dp2px(context: Context): Int {
    if (toInt() in intArrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) {
        return toInt()
    }
    return (context.resources.displayMetrics.density * this).toInt()
}

/**
 * Unlike dp2px, the result stays an unrounded Float and follows the user's font scaling.
 */
fun Int.sp2px(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), ApplicationHolder.application.resources.displayMetrics)
}

fun Int.sp2px(context: Context): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), context.resources.displayMetrics)
}
