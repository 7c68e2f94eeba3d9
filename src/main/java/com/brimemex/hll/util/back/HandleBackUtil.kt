/*
 * Lets an activity offer a back press to its support fragment back stack before it handles the
 * press itself.
 */
package com.brimemex.hll.util.back

import androidx.fragment.app.FragmentActivity

object HandleBackUtil {

    /**
     * 返回键先交给 Fragment 回退栈，弹出一项时返回 true
     */
    fun handleBackPress(activity: FragmentActivity): Boolean {
        return activity.supportFragmentManager.popBackStackImmediate()
    }
}
