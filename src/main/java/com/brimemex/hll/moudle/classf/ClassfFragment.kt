/*
 * Category tab page for MainActivity that only supplies its fragment_class layout to BaseFragment;
 * newInstance just calls the constructor.
 */
package com.brimemex.hll.moudle.classf

import com.brimemex.hll.R
import com.brimemex.hll.base.BaseFragment

/**
 * 分类
 */
class ClassfFragment : BaseFragment() {

    companion object {
        fun newInstance(): ClassfFragment {
            return ClassfFragment()
        }
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_class
    }
}
