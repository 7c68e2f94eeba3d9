/*
 * Serializable record of an error code, message, time and string data, each zero or empty by
 * default.
 */
package com.brimemex.hll.entity.upload

import java.io.Serializable

class ImageEntity : Serializable {
    var errCode: Int = 0
    var message: String = ""
    var time: Long = 0
    var data: String = ""
}
