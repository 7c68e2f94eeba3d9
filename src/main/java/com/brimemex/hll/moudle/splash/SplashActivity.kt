/*
 * Shows the splash layout, waits out a three-step countdown, then either opens the web activity
 * directly or first asks for privacy consent. The countdown subscription is kept so onDestroy can
 * dispose it. Consent is remembered in MMKV under AppConfig.CACHE_KEY_IS_POLICY: once the positive
 * button stores true, later launches skip the dialog. Declining closes the splash without storing
 * anything, so the dialog appears again on the next launch.
 */
package com.brimemex.hll.moudle.splash

import android.content.DialogInterface
import com.valtaza.send.dialog.DialogManager
import com.brimemex.hll.R
import com.brimemex.hll.base.BaseActivity
import com.brimemex.hll.config.AppConfig
import com.brimemex.hll.dialog.support.PrivacyDialog
import com.brimemex.hll.helper.MmkvHelper
import com.brimemex.hll.moudle.web.WebHllActivity
import com.brimemex.hll.util.time.RxCountDown
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SplashActivity : BaseActivity() {
    /**
     * Handle to the running countdown; it stays null until initView subscribes.
     */
    private var mCountDown: Disposable? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        super.initView()
        mCountDown = RxCountDown.getInstance()
            .countdown(3)
            .subscribe(object : Consumer<Int> {
                override fun accept(t: Int?) {
                    // Only the final tick, at zero or below, leads anywhere; earlier ticks do
                    // nothing. The !! makes a null tick throw instead of being skipped.
                    if (t!! <= 0) {
                        if(!MmkvHelper.getInstance().mmkv.decodeBool(AppConfig.CACHE_KEY_IS_POLICY)){

                            DialogManager.showPrivacyDialog(
                                PrivacyDialog.Builder(this@SplashActivity)
                                    .setNegativeButton(DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                                        finish()
                                    })
                                    .setPositiveButton(DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                                        MmkvHelper.getInstance().mmkv.encode(AppConfig.CACHE_KEY_IS_POLICY, true)
                                        // Consent is saved before navigating, and the splash is
                                        // then finished so Back does not return to it.
                                        startActivity(WebHllActivity::class.java)
                                        finish()
                                    }))
                        }else {

                            startActivity(WebHllActivity::class.java)
                            finish()

                        }

                    }
                }
            })

    }

    override fun onDestroy() {
        // A splash closed during the count-down opens nothing afterwards.
        mCountDown?.dispose()
        super.onDestroy()
    }
}
