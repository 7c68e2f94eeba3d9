/*
 * Chooses the base web address once, when the object first loads, by AppConfig.DEBUG.
 */
package com.brimemex.hll.config

/**
 *  H5 网页地址管理
 */

object WebUrlManager {

    val BASE_WEB_URL_COMMON: String

    init {
        BASE_WEB_URL_COMMON = if (AppConfig.DEBUG) {
            "https://www.dgtle.com/"
        } else {
            "https://www.dgtle.com/"
        }
    }

}
