/*
 * Serializable all-string record of token fields plus errcode and errmsg, so one object can hold
 * either a token result or an error.
 */
package com.brimemex.hll.entity.wechat

import java.io.Serializable

class TokenEntity : Serializable {
    var access_token: String = ""
    var expires_in: String = ""
    var refresh_token: String = ""
    var openid: String = ""
    var scope: String = ""
    var unionid: String = ""

    var errcode: String = ""
    var errmsg: String = ""
}
