// Stand-in for AndroidAutoSize, which no registry here serves. Screen adaptation is not rebuilt:
// initCompatMultiProcess does nothing, and layouts keep the system's density.
package me.jessyan.autosize

import android.content.Context

object AutoSize {

    @JvmStatic
    fun initCompatMultiProcess(context: Context) {
    }
}
