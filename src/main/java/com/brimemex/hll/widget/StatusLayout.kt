/*
 * Overlays loading, empty and error views on a screen's content and shows at most one of them at a
 * time. All three are inflated at init and added as full-size children; setStatus then switches
 * their visibility along with the layout's own. In CONTENT state the whole layout is GONE, so the
 * content beneath shows through. Tapping the error view calls the reload listener if one is set.
 */
package com.brimemex.hll.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brimemex.hll.R

/**
 * 多布局状态切换
 */
class StatusLayout @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    /**
     * 加载提示布局
     */
    private val mLoadingView by lazy {
        View.inflate(context, R.layout.common_status_layout_loading, null)
    }

    /**
     * 数据为空布局
     */
    private val mEmptyView by lazy {
        View.inflate(context, R.layout.common_status_layout_empty, null)
    }

    /**
     * 加载错误布局
     */
    private val mErrorView by lazy {
        View.inflate(context, R.layout.common_status_layout_error, null).apply {
            // The listener is read at click time, so one set after inflation still takes effect.
            setOnClickListener {
                onReloadListener?.invoke()
            }
        }
    }

    private var mCurrentStatus: Status = Status.CONTENT

    /**
     * 获取当前状态
     */
    val status: Status
        get() = mCurrentStatus

    private var onReloadListener: (() -> Unit)? = null

    private val mLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * 切换状态
     */
    fun setStatus(status: Status) {
        mCurrentStatus = status
        // The layout hides itself for CONTENT, so its children's visibility matters only in the
        // other three states.
        visibility = if (status == Status.CONTENT) View.GONE else View.VISIBLE
        mLoadingView.visibility = if (status == Status.LOADING) View.VISIBLE else View.GONE
        mEmptyView.visibility = if (status == Status.EMPTY) View.VISIBLE else View.GONE
        mErrorView.visibility = if (status == Status.ERROR) View.VISIBLE else View.GONE
    }

    /**
     * 显示内容试图
     */
    fun showContentView() {
        setStatus(Status.CONTENT)
    }

    fun showLoadingView() {
        setStatus(Status.LOADING)
    }

    /**
     * 显示无数据布局
     */
    fun showNoDataView() {
        setStatus(Status.EMPTY)
    }

    fun showErrorView() {
        setStatus(Status.ERROR)
    }

    /**
     * 设置重新加载监听
     */
    fun setOnReloadListener(listener: (() -> Unit)?) {
        onReloadListener = listener
    }

    /**
     * 状态
     */
    enum class Status {
        CONTENT, LOADING, EMPTY, ERROR
    }

    /**
     * This block comes after the property declarations, so mLayoutParams and mCurrentStatus are
     * already set when it runs. Touching the lazy views here inflates all three up front.
     */
    init {
        addView(mLoadingView, mLayoutParams)
        addView(mEmptyView, mLayoutParams)
        addView(mErrorView, mLayoutParams)
        setStatus(mCurrentStatus)
    }
}
