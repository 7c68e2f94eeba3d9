/*
 * Base fragment that inflates the layout id a subclass returns; initData is an empty hook that
 * subclasses may override.
 */
package com.brimemex.hll.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class UIFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it a second time.
        return inflater.inflate(getContentViewResId(), container, false)
    }

    /**
     * 获取ContentView的ResId
     */
    @LayoutRes
    protected abstract fun getContentViewResId(): Int

    /**
     * 初始化数据
     */
    protected open fun initData() {}
}
