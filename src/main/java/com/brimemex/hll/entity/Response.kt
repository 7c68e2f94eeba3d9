/*
 * Generic holder whose code property reads the status set by setErrorCode; reading data throws
 * while it is still null.
 */
package com.brimemex.hll.entity

class Response<T> {
    private var status: Int = 0
    var msg: kotlin.String? = null
        private set
    var data: T? = null
        get() = field!!

    val code: Int
        get() = status

    fun setErrorCode(errorCode: Int) {
        status = errorCode
    }

    fun setErrorMsg(errorMsg: String) {
        msg = errorMsg
    }

}
