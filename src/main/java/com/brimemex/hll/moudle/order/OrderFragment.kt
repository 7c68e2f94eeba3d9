/*
 * Supplies a fragment whose content view comes from the order layout, created through a
 * no-argument factory.
 */
package com.brimemex.hll.moudle.order

import com.brimemex.hll.R
import com.brimemex.hll.base.BaseFragment

class OrderFragment : BaseFragment() {
    companion object {
        fun newInstance(): OrderFragment {
            return OrderFragment()
        }
    }
    override fun getContentViewResId(): Int {
        return R.layout.fragment_order;
    }
}
