// Stand-in for RxHttp, which no registry here serves: the called member only. It keeps the client and
// the debug flag that requests would use.
package rxhttp.wrapper.param

import okhttp3.OkHttpClient

object RxHttp {

    var okHttpClient: OkHttpClient? = null
        private set

    var isDebug: Boolean = false
        private set

    @JvmStatic
    fun init(okHttpClient: OkHttpClient, debug: Boolean) {
        this.okHttpClient = okHttpClient
        this.isDebug = debug
    }
}
