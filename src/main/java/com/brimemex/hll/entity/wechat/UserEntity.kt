/*
 * Serializable user profile with errcode and errmsg alongside it; sex is the only Int, and
 * privilege is held as a single String.
 */
package com.brimemex.hll.entity.wechat

import java.io.Serializable

class UserEntity : Serializable {
    var openid: String = ""
    var nickname: String = ""
    var sex: Int = 0
    var province: String = ""
    var city: String = ""
    var country: String = ""
    var headimgurl: String = ""

    var privilege: String = ""
    var unionid: String = ""

    var errcode: String = ""
    var errmsg: String = ""

}
