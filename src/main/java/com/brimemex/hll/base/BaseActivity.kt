/*
 * Base for the app's activities. onCreate locks portrait, inflates the layout a subclass names
 * through getContentViewResId, records the context fields and registers with ActivityManager. It
 * then passes any launch intent to handleIntent, styles the status bar, and only then calls
 * initView followed by initData. onDestroy disposes any held Rx subscriptions and unregisters from
 * ActivityManager before the platform teardown. getResources resets the configuration on every
 * call so text ignores the system font size.
 */
package com.brimemex.hll.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.brimemex.hll.R
import com.brimemex.hll.util.ActivityManager

import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {
    /** RXjava管理 */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * 获取 contentView
     */
    protected var mContentView: View? = null

    /**
     * 获取 Context
     */
    protected var mContext: Context? = null

    /**
     * 获取 Activity
     */
    protected var mActivity: Activity? = null

    /**
     * 获取 LayoutInflater
     */
    protected var mLayoutInflater: LayoutInflater? = null

    override fun getResources(): Resources {
        //还原默认字体大小 屏蔽系统字体大小
        val resources = super.getResources()
        // A fresh Configuration after setToDefaults has a font scale of 1, so sp sizes render as
        // at the default system setting; this is applied on every getResources call, not cached.
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //禁止横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        //加载基础视图
        mContentView = View.inflate(this, getContentViewResId(), null)
        setContentView(mContentView)

        // handleIntent, initView and initData all run after these fields are set.
        mContext = this
        mActivity = this
        ActivityManager.getInstance().addActivity(this)

        mLayoutInflater = LayoutInflater.from(mContext)

        if (intent != null) {
            handleIntent(intent)
        }

        //设置状态栏
        ImmersionBar.with(this)
            .autoDarkModeEnable(true,0.2f)
            .transparentBar()
            .statusBarColor(R.color.white)
            .init()

        // Subclass hooks run after the intent is handled, views first and data second.
        initView()
        initData()
    }

    override fun onDestroy() {
        mCompositeDisposable?.let {
            it.dispose()
            mCompositeDisposable = null
        }
        ActivityManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /**
     * 获取ContentView的ResId
     */
    @LayoutRes
    protected abstract fun getContentViewResId(): Int

    /**
     * 处理Intent
     */
    protected open fun handleIntent(intent: Intent?) {}

    /**
     * 初始化视图、设置监听器
     */
    protected open fun initView() {}

    /**
     * 初始化数据
     */
    protected open fun initData() {}

    /**
     * 获取 Context
     */
    fun getContext(): Context? {
        return mContext
    }

    /**
     * startActivity
     *
     *
     * 可携带 Bundle 参数
     */
    @JvmOverloads
    fun startActivity(cls: Class<*>?, bundle: Bundle? = null) {
        val intent = Intent(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

}
