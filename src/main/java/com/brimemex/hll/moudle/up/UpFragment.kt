/*
 * Supplies a fragment whose content view comes from the up layout, created through a no-argument
 * factory.
 */
package com.brimemex.hll.moudle.up

import com.brimemex.hll.R
import com.brimemex.hll.base.BaseFragment

class UpFragment : BaseFragment() {
    companion object {
        fun newInstance(): UpFragment {
            return UpFragment()
        }
    }
    override fun getContentViewResId(): Int {
        return R.layout.fragment_up;
    }
}
