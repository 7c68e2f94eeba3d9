/*
 * Runs ApplicationInit with this Application and the debug flag when the process starts.
 */
package com.brimemex.hll

import android.app.Application

class HllApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ApplicationInit.init(this, BuildConfig.DEBUG)
    }
}
