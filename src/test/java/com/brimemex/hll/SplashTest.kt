/*
 * Robolectric tests of the launch flow. On first start the splash waits, then shows a privacy
 * consent dialog. Agree stores isPolicy in MMKV and opens the web screen, while refuse finishes
 * the splash without storing anything. A later start skips the dialog, and pressing back during
 * the wait opens nothing. Time is moved forward by idling the main looper in two steps, so the
 * state just before and just after the 3 s mark can both be checked.
 */
package com.brimemex.hll

import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.webkit.WebView
import android.widget.TextView
import com.brimemex.hll.config.WebUrlManager
import com.brimemex.hll.helper.MmkvHelper
import com.brimemex.hll.moudle.splash.SplashActivity
import com.brimemex.hll.moudle.web.WebHllActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    /**
     * Builds and starts the splash, then advances the main looper 2.9 s, just short of the point
     * where the tests expect the dialog or the next screen.
     */
    private fun startSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        return splash
    }

    /**
     * The extra 100 ms brings the total to 3 s, by which the tests expect the countdown to have
     * ended.
     */
    private fun countDownEnds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun firstStartAsksConsentThenAgreeOpensWebAndLaterStartsSkipTheDialog() {
        // Confirms Robolectric created the manifest's Application, so HllApplication.onCreate ran
        // before any activity.
        assertTrue(RuntimeEnvironment.getApplication() is HllApplication)
        val splash = startSplash()
        assertNull(ShadowDialog.getLatestDialog())
        countDownEnds()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val text = dialog.findViewById<TextView>(R.id.privacy_text_tv).text as Spanned
        val links = text.getSpans(0, text.length, URLSpan::class.java)
        // Exactly two URL spans exist, checked in order by the text each one covers.
        assertEquals(listOf("《服务协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        assertTrue(text.startsWith(splash.getString(R.string.privacy_text_one)))

        dialog.findViewById<TextView>(R.id.privacy_agree_tv).performClick()
        assertFalse(dialog.isShowing)
        // Agreement is persisted, and the second start later in this test relies on it.
        assertTrue(MmkvHelper.getInstance().mmkv.decodeBool("isPolicy"))
        assertTrue(splash.isFinishing)
        val webIntent = shadowOf(splash).nextStartedActivity
        assertEquals(WebHllActivity::class.java.name, webIntent.component!!.className)
        val web = Robolectric.buildActivity(WebHllActivity::class.java, webIntent).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)
        assertEquals(WebUrlManager.BASE_WEB_URL_COMMON, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // Second launch in the same test. Because isPolicy is stored, no new dialog appears, so
        // the latest dialog is still the first one.
        val second = startSplash()
        countDownEnds()
        assertTrue(dialog === ShadowDialog.getLatestDialog())
        assertEquals(WebHllActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
    }

    @Test
    fun refuseClosesTheSplashAndStoresNothing() {
        val splash = startSplash()
        countDownEnds()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.privacy_refuse_tv).performClick()

        assertTrue(splash.isFinishing)
        // Refusing starts no activity and leaves isPolicy unset.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(MmkvHelper.getInstance().mmkv.decodeBool("isPolicy"))
    }

    @Test
    fun backDuringTheCountDownOpensNothingAfterwards() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Back and destroy both happen before the countdown ends. Idling past 3 s must then show
        // no dialog and start no activity from the destroyed splash.
        controller.get().onBackPressed()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))

        assertNull(ShadowDialog.getLatestDialog())
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
