/*
 * Hosts five tab fragments in one container and switches among them from a bottom bar. initView
 * fills mFragmentList in a fixed order, reusing any fragment the manager restored under its
 * class-name tag, adds the rest and selects index 0. Each tab row's click passes its index to
 * onTabMenuSelect to mark that tab and to onTabFragment to show its fragment, so the add order
 * must match the listeners. Back presses go to HandleBackUtil first, then to a two-press exit.
 */
package com.brimemex.hll.moudle

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.brimemex.hll.R
import com.brimemex.hll.base.BaseActivity
import com.brimemex.hll.moudle.classf.ClassfFragment
import com.brimemex.hll.moudle.home.HomeFragment
import com.brimemex.hll.moudle.me.MeFragment
import com.brimemex.hll.moudle.order.OrderFragment
import com.brimemex.hll.moudle.up.UpFragment
import com.brimemex.hll.util.ActivityManager
import com.brimemex.hll.util.ToastUtils
import com.brimemex.hll.util.back.HandleBackUtil

class MainActivity : BaseActivity() {

    /**
     * Holds the five tab fragments; a fragment's position here is the tab index the click
     * listeners pass.
     */
    private var mFragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * The fragment currently shown, written by addContentFragment and onTabFragment.
     */
    private var mContentFragment: Fragment? = null

    private var mFragmentManager: FragmentManager = supportFragmentManager

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
     * one.
     */
    private var mLastBackTime: Long = 0

    override fun getContentViewResId(): Int {
        return R.layout.activity_home
    }

    override fun initView() {
        super.initView()
        // Looking up the tag first keeps a restored fragment instead of adding a second copy after
        // recreation; the tag is the one addContentFragment adds under.
        mFragmentList.add(mFragmentManager.findFragmentByTag(HomeFragment::class.java.name) ?: HomeFragment.newInstance())
        mFragmentList.add(mFragmentManager.findFragmentByTag(ClassfFragment::class.java.name) ?: ClassfFragment.newInstance())
        mFragmentList.add(mFragmentManager.findFragmentByTag(UpFragment::class.java.name) ?: UpFragment.newInstance())
        mFragmentList.add(mFragmentManager.findFragmentByTag(OrderFragment::class.java.name) ?: OrderFragment.newInstance())
        mFragmentList.add(mFragmentManager.findFragmentByTag(MeFragment::class.java.name) ?: MeFragment.newInstance())
        addContentFragment(mFragmentList)
        // Startup always shows the home tab, also after recreation.
        onTabMenuSelect(0)
        onTabFragment(0)

        findViewById<LinearLayout>(R.id.main_tab_home_ll).setOnClickListener {
            onTabMenuSelect(0)
            onTabFragment(0)
        }

        findViewById<LinearLayout>(R.id.main_tab_class_ll).setOnClickListener {
            onTabMenuSelect(1)
            onTabFragment(1)
        }

        findViewById<LinearLayout>(R.id.main_tab_up_ll).setOnClickListener {
            onTabMenuSelect(2)
            onTabFragment(2)
        }

        findViewById<LinearLayout>(R.id.main_tab_order_ll).setOnClickListener {
            onTabMenuSelect(3)
            onTabFragment(3)
        }

        findViewById<LinearLayout>(R.id.main_tab_me_ll).setOnClickListener {
            onTabMenuSelect(4)
            onTabFragment(4)
        }
    }

    /**
     * 添加内容fragment
     */
    private fun addContentFragment(fragmentList: ArrayList<Fragment>) {
        // Every fragment stays added to contentLayout under its class-name tag, each in its own
        // transaction; one the manager restored is already added. Switching tabs only hides and
        // shows them.
        for (fragment in fragmentList) {
            if (fragment.isAdded) continue
            supportFragmentManager
                .beginTransaction()
                .add(R.id.contentLayout, fragment, fragment.javaClass.name)
                .commit()
        }
        mContentFragment = fragmentList[0]
    }

    /**
     * 设置底部导航选中状态
     */
    private fun onTabMenuSelect(tabIndex: Int) {
        // Every tab is cleared before one is set, so at most one looks selected; an index outside
        // 0 to 4 leaves all of them cleared.
        findViewById<ImageView>(R.id.main_tab_home_iv).isSelected = false
        findViewById<TextView>(R.id.main_tab_home_tv).isSelected = false
        findViewById<ImageView>(R.id.main_tab_class_iv).isSelected = false
        findViewById<TextView>(R.id.main_tab_class_tv).isSelected = false
        findViewById<TextView>(R.id.main_tab_up_tv).isSelected = false
        findViewById<ImageView>(R.id.main_tab_order_iv).isSelected = false
        findViewById<TextView>(R.id.main_tab_order_tv).isSelected = false
        findViewById<ImageView>(R.id.main_tab_me_iv).isSelected = false
        findViewById<TextView>(R.id.main_tab_me_tv).isSelected = false
        when (tabIndex) {
            0 -> {
                findViewById<ImageView>(R.id.main_tab_home_iv).isSelected = true
                findViewById<TextView>(R.id.main_tab_home_tv).isSelected = true
            }
            1 -> {
                findViewById<ImageView>(R.id.main_tab_class_iv).isSelected = true
                findViewById<TextView>(R.id.main_tab_class_tv).isSelected = true
            }
            2 -> {
                // For the up tab only its label is toggled; no icon of it is touched.
                findViewById<TextView>(R.id.main_tab_up_tv).isSelected = true
            }
            3 -> {
                findViewById<ImageView>(R.id.main_tab_order_iv).isSelected = true
                findViewById<TextView>(R.id.main_tab_order_tv).isSelected = true
            }
            4 -> {
                findViewById<ImageView>(R.id.main_tab_me_iv).isSelected = true
                findViewById<TextView>(R.id.main_tab_me_tv).isSelected = true
            }
        }
    }

    /**
     * 切换至Fragment
     */
    private fun onTabFragment(position: Int) {
        // One transaction hides all five and shows one, so exactly one is visible after commit;
        // position 3 shows OrderFragment alone, and a position outside 0 to 4 throws at the list
        // get.
        val transaction: FragmentTransaction = mFragmentManager.beginTransaction()
        for (fragment in mFragmentList) {
            transaction.hide(fragment)
        }
        transaction.show(mFragmentList[position])
        // Does not throw if state is already saved, but the change can then be lost on restore.
        transaction.commitAllowingStateLoss()
        mContentFragment = mFragmentList[position]
    }

    override fun onBackPressed() {
        // 回退键 交给HandleBackUtil 处理
        if (!HandleBackUtil.handleBackPress(this)) {
            // A press more than 2000 ms after the last hint shows the hint again; for a hint at
            // 10000, a press at 11500 gives 1500 and exits, while one at 12500 gives 2500 and
            // hints. Since mLastBackTime starts at 0, the first press always hints.
            if (System.currentTimeMillis() - mLastBackTime > 2000) {
                ToastUtils.showShort(this, "再按一次即退出")
                mLastBackTime = System.currentTimeMillis()
            } else {
                // The default back handling is never called; exit goes through ActivityManager
                // instead.
                ActivityManager.getInstance().finishAllActivity()
            }
        }
    }
}
