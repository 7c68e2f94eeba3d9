/*
 * Runs the app's one-time startup setup. It stores the Application in ApplicationHolder, then
 * configures logging, the shared RxHttp client, MMKV storage, AutoSize screen adaptation and the
 * WeChat API object kept in Constants.mWxApi. init is the only public entry, and it must run
 * before any code reads ApplicationHolder.application or Constants.mWxApi.
 */
package com.brimemex.hll

import android.app.Application
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.brimemex.hll.config.AppConfig
import com.brimemex.hll.constant.Constants
import java.io.File
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.AutoSize
import okhttp3.OkHttpClient
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.RxHttp

object ApplicationInit {
    fun init(application: Application, isDebug: Boolean) {
        ApplicationHolder.application = application

        initLogger()
        initRxHttp(application, isDebug)
        initMMKV(application)
        initScreenUI(application)
        initWxApi(application)
    }

    private fun initLogger() {
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    private fun initRxHttp(application: Application, isDebug: Boolean) {
        // CookieStore keeps cookies in a file named RxHttpCookie under the app's external cache
        // directory.
        val cookieFile = File(application.externalCacheDir, "RxHttpCookie")
        val builder = OkHttpClient.Builder()
            .cookieJar(CookieStore(cookieFile))
            // 将超时时间统一设置为20秒
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
        val build = builder.build()
        // The isDebug flag from init is passed to RxHttp, which uses it to turn on its debug
        // logging.
        RxHttp.init(build, isDebug)
    }

    private fun initMMKV(application: Application) {
        // The MMKV root is the internal files path with AppConfig.CACHE_FILE_DEFAULT appended as
        // plain text, so that constant has to carry its own leading separator.
        val rootDir = application.filesDir.absolutePath + AppConfig.CACHE_FILE_DEFAULT
        MMKV.initialize(rootDir)
    }

    private fun initScreenUI(application: Application) {
        AutoSize.initCompatMultiProcess(application)
    }

    private fun initWxApi(application: Application) {
        // The third argument to createWXAPI enables signature checking. The same app id string
        // must then be passed to registerApp.
        Constants.mWxApi = WXAPIFactory.createWXAPI(application, "YOUR_WX_APP_ID", true)
        Constants.mWxApi.registerApp("YOUR_WX_APP_ID")
    }
}
