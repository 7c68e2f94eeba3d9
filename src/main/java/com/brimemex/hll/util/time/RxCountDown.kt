/*
 * Singleton that builds countdown streams on the main thread; each call returns a new Observable.
 */
package com.brimemex.hll.util.time

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class RxCountDown private constructor() {

    /**
     * 倒计时：在主线程每秒发出剩余秒数，从 seconds 到 0
     */
    fun countdown(seconds: Int): Observable<Int> {
        // With an initial delay of 0, the first value comes at once, and take(seconds + 1) stops
        // after 0; for 3 this emits 3, 2, 1, 0 over 3 seconds.
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .take(seconds + 1L)
            .map { seconds - it.toInt() }
    }

    companion object {
        private val instance = RxCountDown()

        @JvmStatic
        fun getInstance(): RxCountDown {
            return instance
        }
    }
}
