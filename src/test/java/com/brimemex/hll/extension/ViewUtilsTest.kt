/*
 * Robolectric tests at xhdpi, density 2, for the dp and sp extension functions and for the
 * measured size of StatusBarPlaceholderView.
 */
package com.brimemex.hll.extension

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.brimemex.hll.widget.StatusBarPlaceholderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ViewUtilsTest {

    /**
     * A getter, so each use reads the Application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun densityExtensionsScaleSizesButKeepLayoutConstants() {
        // At density 2, 10 dp is 20 px and 1.5 dp is 3 px, with and without a context argument.
        assertEquals(listOf(20, 3, 20, 3), listOf(10.dp2px(), 1.5f.dp2px(), 10.dp2px(context), 1.5f.dp2px(context)))
        // sp2px returns Float; at font scale 1, 10 sp is 20 px.
        assertEquals(listOf(20f, 20f), listOf(10.sp2px(), 10.sp2px(context)))
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unscaled, so they keep their layout
        // meaning.
        assertEquals(listOf(MATCH_PARENT, WRAP_CONTENT, MATCH_PARENT, WRAP_CONTENT),
            listOf(MATCH_PARENT.dp2px(), WRAP_CONTENT.dp2px(context), MATCH_PARENT.toFloat().dp2px(), WRAP_CONTENT.toFloat().dp2px(context)))
    }

    @Test
    fun statusBarPlaceholderTakesTheParentWidthAndTheStatusBarHeight() {
        val view = StatusBarPlaceholderView(context)
        // An exact width of 300 px with an unspecified height: the view must take the width as
        // given and choose its own height.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val statusBar = context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android"))
        // Guards the next check, since a height of 0 would let a view with no height pass.
        assertTrue(statusBar > 0)
        assertEquals(listOf(300, statusBar), listOf(view.measuredWidth, view.measuredHeight))
    }
}
