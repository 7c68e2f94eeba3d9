/*
 * Home tab page for MainActivity that only supplies its fragment_home layout to BaseFragment;
 * newInstance just calls the constructor.
 */
package com.brimemex.hll.moudle.home

import com.brimemex.hll.R
import com.brimemex.hll.base.BaseFragment

/**
 * 首页
 */
class HomeFragment : BaseFragment() {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_home
    }
}
