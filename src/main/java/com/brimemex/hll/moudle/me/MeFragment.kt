/*
 * Profile tab page for MainActivity that only supplies its fragment_me layout; newInstance just
 * calls the constructor.
 */
package com.brimemex.hll.moudle.me

import com.brimemex.hll.R
import com.brimemex.hll.base.BaseFragment

/**
 * 我的
 */
class MeFragment : BaseFragment() {

    companion object {
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_me
    }
}
