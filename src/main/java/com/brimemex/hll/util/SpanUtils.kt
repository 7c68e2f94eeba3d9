/*
 * Builds styled text in one SpannableStringBuilder: append records where the new piece starts, and
 * each setter spans from there to the current end.
 */
package com.brimemex.hll.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import androidx.annotation.ColorInt

/**
 * 拼接富文本，setXxx 作用于最后 append 的一段
 */
class SpanUtils {

    private val mBuilder = SpannableStringBuilder()

    private var mStart = 0

    fun append(text: CharSequence): SpanUtils {
        mStart = mBuilder.length
        mBuilder.append(text)
        return this
    }

    fun setForegroundColor(@ColorInt color: Int): SpanUtils {
        return setSpan(ForegroundColorSpan(color))
    }

    fun setUrl(url: String): SpanUtils {
        return setSpan(URLSpan(url))
    }

    private fun setSpan(span: Any): SpanUtils {
        // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text appended later. For example,
        // append("ab") then append("cd") sets mStart to 2, so the span covers 2..4.
        mBuilder.setSpan(span, mStart, mBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder {
        // Returns the live builder, not a copy, so later calls on this SpanUtils change the
        // returned text.
        return mBuilder
    }
}
