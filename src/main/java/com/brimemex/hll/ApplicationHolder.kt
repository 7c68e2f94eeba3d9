/*
 * Holds the Application assigned at startup; reading it before assignment throws.
 */
package com.brimemex.hll

import android.app.Application

object ApplicationHolder {
    lateinit var application: Application
}
