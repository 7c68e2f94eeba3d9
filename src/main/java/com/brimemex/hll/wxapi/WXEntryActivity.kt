/*
 * Receives responses that the WeChat SDK hands back to the app and maps each response's error code
 * to a numeric MessageEvent posted on the default EventBus. It then finishes, so it never stays on
 * screen. The handleIntent call in onCreate is what dispatches to onResp or onReq on this handler.
 */
package com.brimemex.hll.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.brimemex.hll.constant.Constants
import com.brimemex.hll.entity.event.MessageEvent
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //这里可以收到参数
        Constants.mWxApi.handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {

        // Codes posted: 1001 for an authorization success carrying the auth code, 1002 for any
        // other success, 1003 for a user cancel, 1004 for a denial, 1005 for unsupported and 1006
        // for any other error code.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_UNSUPPORT -> {
                val messageEvent = MessageEvent()
                messageEvent.messageInt = 1005
                EventBus.getDefault().post(messageEvent)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                val messageEvent = MessageEvent()
                messageEvent.messageInt = 1004
                EventBus.getDefault().post(messageEvent)
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                val messageEvent = MessageEvent()
                messageEvent.messageInt = 1003
                EventBus.getDefault().post(messageEvent)
            }
            BaseResp.ErrCode.ERR_OK -> {
                // Only a SendAuth response carries an authorization code; other successful
                // responses post 1002 with no value.
                if (resp is SendAuth.Resp) {
                    val messageEvent = MessageEvent()
                    messageEvent.messageInt = 1001
                    messageEvent.messageValue = resp.code
                    EventBus.getDefault().post(messageEvent)

                } else {
                    val messageEvent = MessageEvent()
                    messageEvent.messageInt = 1002
                    EventBus.getDefault().post(messageEvent)

                }

            }
            else -> {
                val messageEvent = MessageEvent()
                messageEvent.messageInt = 1006
                EventBus.getDefault().post(messageEvent)

            }
        }


        // Runs after every branch, so the activity closes once exactly one event has been posted.
        finish()


    }


}
