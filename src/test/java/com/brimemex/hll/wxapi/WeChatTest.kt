/*
 * Robolectric tests of the WeChat SDK glue. The login button sends an auth request through
 * Constants.mWxApi. WXEntryActivity turns each response into a MessageEvent code, and
 * WXPayEntryActivity does the same for pay responses. The test catches the events by registering
 * itself on the default EventBus.
 */
package com.brimemex.hll.wxapi

import android.widget.ImageView
import com.brimemex.hll.R
import com.brimemex.hll.constant.Constants
import com.brimemex.hll.entity.event.MessageEvent
import com.brimemex.hll.moudle.login.LoginActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WeChatTest {

    /**
     * Events received during a test. The list is cleared before each response, so single() checks
     * for exactly one post per response.
     */
    private val events = ArrayList<MessageEvent>()

    /**
     * Without a thread mode EventBus delivers on the posting thread, so an event posted by onResp
     * is here when onResp returns.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        events.add(event)
    }

    /**
     * Registering before each test and unregistering after it stops events from crossing between
     * test instances.
     */
    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    @Test
    fun loginButtonSendsAnAuthRequestThroughTheWeChatApi() {
        // The API the Application created, kept so the proxy can forward calls to it.
        val real = Constants.mWxApi
        val sent = ArrayList<Any>()
        // Records sendReq and hands every call on to the real API that the Application made.
        Constants.mWxApi = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") sent.add(args[0])
            // Proxy passes null args for methods without parameters, so an empty array is spread
            // in that case.
            method.invoke(real, *(args ?: arrayOf()))
        } as IWXAPI

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<ImageView>(R.id.we_chat_login_iv).performClick()

        // Exactly one request was sent: an auth request with scope snsapi_userinfo.
        assertEquals("snsapi_userinfo", (sent.single() as SendAuth.Req).scope)
    }

    @Test
    fun entryActivityPostsEachAuthOutcomeAndFinishes() {
        // Expected codes: 1001 for an OK auth with its code, 1002 for an OK share, 1003 for a user
        // cancel, 1004 and 1005 for codes -4 and -5, and 1006 for a general error.
        val responses = listOf(
            SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code" } to 1001,
            SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK } to 1002,
            SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL } to 1003,
            SendAuth.Resp().apply { errCode = -4 } to 1004,
            SendAuth.Resp().apply { errCode = -5 } to 1005,
            SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_COMM } to 1006)
        for ((resp, expected) in responses) {
            // Without WeChat on the machine the SDK refuses the intent, so the response goes to onResp directly.
            val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
            events.clear()
            entry.onResp(resp)
            assertEquals(expected, events.single().messageInt)
            // Only the successful auth carries the code; every other outcome posts an empty value.
            assertEquals(if (expected == 1001) "auth-code" else "", events.single().messageValue)
            assertTrue(entry.isFinishing)
        }
    }

    @Test
    fun payActivityPostsPayOutcomesAndLeavesOtherResponses() {
        // Pay codes 0, -1 and -2 map to 10000, 10001 and 10002. Code 1 posts nothing, yet the
        // activity still finishes.
        for ((errCode, expected) in listOf(0 to 10000, -1 to 10001, -2 to 10002, 1 to null)) {
            val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            events.clear()
            pay.onResp(PayResp().apply { this.errCode = errCode })
            assertEquals(listOfNotNull(expected), events.map { it.messageInt })
            assertTrue(pay.isFinishing)
        }
        // A response that is not a pay response is ignored completely, and the activity stays
        // open.
        val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        pay.onResp(SendAuth.Resp())
        assertFalse(pay.isFinishing)
    }
}
