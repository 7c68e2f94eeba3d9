/*
 * Holds the WeChat API object for the whole process; reading mWxApi before it is assigned throws.
 */
package com.brimemex.hll.constant

import com.tencent.mm.opensdk.openapi.IWXAPI

object Constants {

    /** 微信 API，ApplicationInit 创建并注册 */
    lateinit var mWxApi: IWXAPI
}
