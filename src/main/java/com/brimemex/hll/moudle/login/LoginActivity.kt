/*
 * Login screen that, on a tap of the WeChat image, builds a SendAuth request with snsapi_userinfo
 * scope and sends it through Constants.mWxApi; nothing here handles the reply.
 */
package com.brimemex.hll.moudle.login

import android.widget.ImageView
import com.brimemex.hll.R
import com.brimemex.hll.base.BaseActivity
import com.brimemex.hll.constant.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth

class LoginActivity : BaseActivity() {

    override fun getContentViewResId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        findViewById<ImageView>(R.id.we_chat_login_iv).setOnClickListener {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            Constants.mWxApi.sendReq(req)
        }
    }
}
