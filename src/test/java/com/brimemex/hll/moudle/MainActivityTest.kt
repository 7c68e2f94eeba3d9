/*
 * Robolectric tests of the main screen and the fragment base classes. Switching tabs shows only
 * that tab's fragment and selects its views. Back first pops the fragment stack, then warns with a
 * toast, then closes every activity. A BaseFragmentActivity hosts its content fragment, whose
 * status layout switches between loading, empty and error pages and reloads from the error page.
 */
package com.brimemex.hll.moudle

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.brimemex.hll.R
import com.brimemex.hll.base.BaseFragment
import com.brimemex.hll.base.BaseFragmentActivity
import com.brimemex.hll.moudle.classf.ClassfFragment
import com.brimemex.hll.moudle.home.HomeFragment
import com.brimemex.hll.moudle.login.LoginActivity
import com.brimemex.hll.moudle.me.MeFragment
import com.brimemex.hll.moudle.order.OrderFragment
import com.brimemex.hll.moudle.up.UpFragment
import com.brimemex.hll.widget.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Tabs in the order the tests expect. Index 0 is home, where the activity starts, and each
     * name builds the ids main_tab_<name>_ll, _tv and _iv.
     */
    private val tabs = listOf("home" to HomeFragment::class.java, "class" to ClassfFragment::class.java,
        "up" to UpFragment::class.java, "order" to OrderFragment::class.java, "me" to MeFragment::class.java)

    /**
     * Resolves an id by its resource name at run time, so the tab names can build the ids.
     */
    private fun MainActivity.view(name: String): View? =
        findViewById(resources.getIdentifier(name, "id", packageName))

    /**
     * For each tab, only the selected fragment is shown and its text view is selected. single()
     * also requires exactly one fragment of each class, and the name serves as the assertion
     * message.
     */
    private fun MainActivity.assertTab(selected: Int) {
        tabs.forEachIndexed { index, (name, fragmentClass) ->
            val fragment = supportFragmentManager.fragments.single { fragmentClass.isInstance(it) }
            assertEquals(name, index != selected, fragment.isHidden)
            assertEquals(name, index == selected, view("main_tab_${name}_tv")!!.isSelected)
            // The icon view is optional and is checked only where the layout has one.
            view("main_tab_${name}_iv")?.let { assertEquals(name, index == selected, it.isSelected) }
        }
    }

    @Test
    fun opensOnHomeAndEachTabShowsOnlyItsFragment() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.assertTab(0)
        // Clicks tabs from last to first, so every click changes the selection, ending back on
        // home.
        for (index in tabs.indices.reversed()) {
            main.view("main_tab_${tabs[index].first}_ll")!!.performClick()
            // commit() runs later on the main thread, so idling the looper applies the tab's
            // transaction before the check.
            ShadowLooper.idleMainLooper()
            main.assertTab(index)
        }
        // Recreated, the activity takes back the fragments that the manager restored.
        Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get().assertTab(0)
    }

    @Test
    fun backPopsTheFragmentStackThenAsksOnceThenClosesEveryActivity() {
        // Started first, so the third back press can be shown to close an activity other than the
        // one pressed.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Adds a back stack entry so the first press has something to pop.
        main.supportFragmentManager.beginTransaction().add(Fragment(), "extra").addToBackStack(null).commit()
        ShadowLooper.idleMainLooper()

        // The first press only pops the entry and shows no toast.
        main.onBackPressed()
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
        assertNull(ShadowToast.getLatestToast())

        // The second press only warns; the activity stays open.
        main.onBackPressed()
        assertEquals("再按一次即退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)

        // The third press, right after the warning, finishes both main and the login activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
        assertTrue(login.isFinishing)
    }

    /**
     * Counts calls of the two load hooks that BaseFragment drives.
     */
    class ReloadFragment : BaseFragment() {
        var reloads = 0
        var lazyLoads = 0

        override fun getContentViewResId() = R.layout.fragment_home

        override fun initData() {
            reloads++
        }

        override fun lazyInitData(): Boolean {
            lazyLoads++
            return true
        }
    }

    class HostActivity : BaseFragmentActivity() {
        /**
         * This fragment is placed in the contentLayout container, as the test checks.
         */
        override fun getContentFragment(): Fragment = ReloadFragment()
    }

    @Test
    fun fragmentActivityHostsItsFragmentWhoseStatusPagesSwitchAndReload() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = host.supportFragmentManager.findFragmentById(R.id.contentLayout) as ReloadFragment
        val content = fragment.requireView() as ViewGroup
        assertTrue(content.parent === host.findViewById<FrameLayout>(R.id.contentLayout))
        // Setting up the activity alone ran the lazy load exactly once.
        assertEquals(1, fragment.lazyLoads)

        // Attaching twice must still leave a single status layout in the content, and it starts
        // hidden.
        fragment.attachStatusLayout(content)
        fragment.attachStatusLayout(content)
        val status = fragment.mStatusLayout
        assertEquals(1, (0 until content.childCount).count { content.getChildAt(it) === status })
        assertEquals(View.GONE, status.visibility)

        val pages = listOf(StatusLayout.Status.LOADING, StatusLayout.Status.EMPTY, StatusLayout.Status.ERROR)
        val show = listOf(fragment::showLoadingView, fragment::showEmptyView, fragment::showErrorView)
        // Each show call sets the matching status and makes only that child visible, with children
        // 0 to 2 being loading, empty and error in that order.
        pages.forEachIndexed { index, page ->
            show[index]()
            assertEquals(page, status.status)
            assertEquals(View.VISIBLE, status.visibility)
            assertEquals(listOf(0, 1, 2).map { if (it == index) View.VISIBLE else View.GONE },
                (0 until 3).map { status.getChildAt(it).visibility })
        }
        // Clicking the error page, child 2, calls initData once to reload.
        status.getChildAt(2).performClick()
        assertEquals(1, fragment.reloads)

        // Showing the content hides the status layout again.
        fragment.showContentView()
        assertEquals(View.GONE, status.visibility)
    }
}
