/*
 * Serializable holder of the string fields of a payment request, each empty by default.
 */
package com.brimemex.hll.entity.wechat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WxPayEntity : Serializable {

    var appid: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    /**
     * package is a Kotlin keyword, so the property takes another name and Gson maps it to the JSON
     * key package.
     */
    @SerializedName("package")
    var packageValue: String = ""
    var noncestr: String = ""
    var timestamp: String = ""
    var sign: String = ""
}
