/*
 * Receives WeChat payment results and reports them on the default EventBus as MessageEvent codes:
 * 10000 for success, 10001 for a general error and 10002 for a user cancel. Responses of other
 * command types are ignored and leave the activity open.
 */
package com.brimemex.hll.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.brimemex.hll.constant.Constants
import com.brimemex.hll.entity.event.MessageEvent
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {


    /**
     * handleIntent dispatches the delivered result to onResp on this handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //这里可以收到参数
        Constants.mWxApi.handleIntent(intent, this)
    }

    /**
     * Storing the new intent before handling it keeps getIntent in step with the result just
     * delivered when the activity is reused.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent
        Constants.mWxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {


    }

    override fun onResp(resp: BaseResp) {


        // finish sits inside this check, so only payment responses close the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode other than 0, -1 or -2 posts no event but still finishes.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    val messageEvent = MessageEvent()
                    messageEvent.messageInt = 10000
                    EventBus.getDefault().post(messageEvent)
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    val messageEvent = MessageEvent()
                    messageEvent.messageInt = 10001
                    EventBus.getDefault().post(messageEvent)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    val messageEvent = MessageEvent()
                    messageEvent.messageInt = 10002
                    EventBus.getDefault().post(messageEvent)
                }
            }

            finish()
        }
    }
}
