package com.brimemex.hll

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The host's part, with Robolectric as the host: Robolectric builds the manifest's Application; this starts
 * the launcher activity, lets the splash count-down run and prints the screen it reached.
 * Run: mvn -q test -Dtest=StartApp (no test pattern matches its name, so the test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Started ${launcher.simpleName}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("Dialog on ${launcher.simpleName}:")
            printTexts(dialog.window!!.decorView)
        }
        shadowOf(activity).nextStartedActivity?.let { println("Opened ${it.component!!.shortClassName}") }
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown) {
            println("  " + view.text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                printTexts(view.getChildAt(i))
            }
        }
    }
}
