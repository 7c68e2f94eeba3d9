package com.brimemex.hll.helper

import com.tencent.mmkv.MMKV

class MmkvHelper private constructor() {

    /** The default store under the root that ApplicationInit initialized. */
    val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    companion object {
        private val instance = MmkvHelper()

        @JvmStatic
        fun getInstance(): MmkvHelper {
            return instance
        }
    }
}
