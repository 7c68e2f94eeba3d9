/*
 * Hosts one fragment: initView, which BaseActivity.onCreate calls, puts getContentFragment into
 * the fixed layout's contentLayout container.
 */
package com.brimemex.hll.base

import androidx.fragment.app.Fragment

import com.brimemex.hll.R

abstract class BaseFragmentActivity : BaseActivity() {

    /** 内容界面 */
    protected lateinit var mContentFragment: Fragment

    override fun getContentViewResId(): Int {
        return R.layout.common_fragment_activity
    }

    override fun initView() {
        super.initView()
        replaceContentFragment(getContentFragment())
    }

    fun replaceContentFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.contentLayout, fragment).commit()
        // lateinit, so reading it before initView throws; commit applies the replace later, not at
        // once.
        mContentFragment = fragment
    }


    /**
     * 获取内容Fragment
     */
    abstract fun getContentFragment(): Fragment
}
