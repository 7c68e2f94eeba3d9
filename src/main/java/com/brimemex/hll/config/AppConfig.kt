/*
 * Holds app-wide settings: a debug flag, the cache directory, and names of a cache file and its
 * keys.
 */
package com.brimemex.hll.config

import java.io.File

import com.brimemex.hll.ApplicationHolder

object AppConfig {

    /** 是调试模式 */
    var DEBUG = true


    /** 基础缓存目录 默认使用外部存储*/
    val DIR_CACHE_BASE: File by lazy { ApplicationHolder.application.externalCacheDir }


    const val CACHE_FILE_DEFAULT = "/hll_default"

    const val CACHE_KEY_IS_POLICY = "isPolicy"


    const val CACHE_KEY_IS_LOGIN = "isLogin"

    const val CACHE_KEY_USER_DATA = "userData"


}
