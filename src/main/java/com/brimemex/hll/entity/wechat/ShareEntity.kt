/*
 * Serializable holder of six string fields for sharing a webpage or path, each empty by default.
 */
package com.brimemex.hll.entity.wechat

import java.io.Serializable

class ShareEntity : Serializable {
    var webpageUrl: String = ""
    var userName: String = ""
    var path: String = ""
    var title: String = ""
    var description: String = ""
    var thumbData: String = ""
}
