/*
 * Serializable holder for ten string fields, each initialized to an empty string rather than null.
 */
package com.brimemex.hll.entity.zfb

import java.io.Serializable

class ZfbPayEntity :Serializable{

    var app_id: String=""
    var method: String=""
    var format: String=""
    var charset: String=""
    var sign_type: String=""
    var sign: String=""
    var timestamp: String=""
    var version: String=""
    var notify_url: String=""
    var biz_content: String=""

}
