/*
 * Adds lazy data loading and a status overlay to UIFragment. lazyInitData runs once the view is
 * created and the fragment is visible, whichever of onViewCreated and setUserVisibleHint comes
 * last. It is retried on later triggers until it returns true. A StatusLayout built on first use
 * switches among content, loading, empty and error states, and its reload action calls initData.
 */
package com.brimemex.hll.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.brimemex.hll.R
import com.brimemex.hll.widget.StatusLayout

import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : UIFragment() {


    /** 缓存缺省页面 */
    val mStatusLayout: StatusLayout by lazy {
        // requireContext throws if the fragment is not attached, so the first access must come
        // while it is attached.
        StatusLayout(requireContext()).apply {
            setBackgroundResource(R.color.colorBackground)
            setOnReloadListener { initData() }
        }
    }

    private var isDataInitiated: Boolean = false
    private var isViewInitiated: Boolean = false
    // Starts true like the fragment's own hint, so a fragment shown directly loads; a pager sets it
    // false for the pages off screen.
    private var isVisibleToUser: Boolean = true

    /** RXjava管理 */
    private var mCompositeDisposable: CompositeDisposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewInitiated = true
        prepareInitData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            prepareInitData()
        }
    }

    private fun prepareInitData() {
        // Example: an off-screen pager page gets the hint false, so onViewCreated loads nothing;
        // when it is swiped in, the hint turns true and the load runs once.
        if (isVisibleToUser && isViewInitiated && !this.isDataInitiated) {
            this.isDataInitiated = this.lazyInitData()
        }
    }

    /**
     * 数据懒加载，在页面可见且视图已创建时回调，返回是否已完成数据初始化
     */
    open fun lazyInitData(): Boolean {
        return true
    }

    /**
     * 初始化缓存缺省页面
     */
    fun attachStatusLayout(parentView: ViewGroup?) {
        // Adding only when it has no parent avoids the exception addView throws for a view that
        // already has a parent.
        if (mStatusLayout.parent == null) {
            parentView?.addView(mStatusLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun showContentView() {
        mStatusLayout.setStatus(StatusLayout.Status.CONTENT)
    }

    fun showLoadingView() {
        mStatusLayout.setStatus(StatusLayout.Status.LOADING)
    }

    fun showEmptyView() {
        mStatusLayout.setStatus(StatusLayout.Status.EMPTY)
    }

    fun showErrorView() {
        mStatusLayout.setStatus(StatusLayout.Status.ERROR)
    }

    override fun onDestroy() {
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
        super.onDestroy()
    }

}
