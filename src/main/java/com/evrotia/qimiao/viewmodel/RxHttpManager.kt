/*
 * Sets up the app-wide HTTP stack and turns failures into user-facing text. It builds one OkHttp
 * client with a file-backed cookie store, 20-second timeouts and no proxy, then registers it with
 * RxHttp. It also adds fixed headers to every request. The Throwable helpers map a failure to a
 * toast, a numeric code or a message.
 */
package com.evrotia.qimiao.viewmodel

import android.app.Application
import com.evrotia.qimiao.util.getUserChannel
import com.google.gson.JsonSyntaxException
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.Logger
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

fun initRxHttp(context: Application?, debug: Boolean) {
    // With a null context the parent directory is null, so the cookie file path is just the bare
    // name.
    val cookie = File(context?.externalCacheDir, "RxHttpCookie")
    val client = OkHttpClient.Builder()
        .cookieJar(CookieStore(cookie))
        .connectTimeout(20, TimeUnit.SECONDS)
        // 不走系统代理
        .proxySelector(object : ProxySelector() {
            // Returning NO_PROXY for every URI makes requests connect directly even when a system
            // proxy is configured.
            override fun select(uri: URI): List<Proxy> {
                return listOf(Proxy.NO_PROXY)
            }

            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {

            }
        })
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()
    RxHttpPlugins.init(client)
        .setDebug(debug)
        .setOnParamAssembly {
            // Runs as each request's parameters are assembled, so the channel is read again for
            // every request.
            it?.addHeader("Platform", "android")
                ?.addHeader("Channel", getUserChannel())
                ?.addHeader("Version", "0.0.1")
        }
}

fun Throwable.show() {
    this.message?.show()
}

fun String.show() {
    ToastUtils.show(this)
}

/**
 * The code comes from an HttpStatusCodeException's message or a ParseException's errorCode, and
 * any null or non-numeric value yields -1; for example "404" gives 404 and "abc" gives -1.
 */
fun Throwable.getCode(): Int {
    val code = when (this) {
        is HttpStatusCodeException -> localizedMessage  //请求失败异常
        is ParseException -> errorCode           //解析失败异常
        else -> "-1"
    }
    return try {
        code!!.toInt()
    } catch (e: Exception) {
        -1
    }
}

/**
 * JSON syntax failures get a fixed retry message, and ParseException falls back to its errorCode
 * when it has no message.
 */
fun Throwable.getMsg(): String {
    val errMsg = when (this) {
        is HttpStatusCodeException -> {
            Logger.e("=====?${getCode()}")
            Logger.e("result=====?${this.message}")
            getCode()
            this.message.toString()
        }
        is JsonSyntaxException -> {
            "数据解析失败,请稍后再试"
        }
        is ParseException -> this.message ?: errorCode
        else -> ""
    }
    return errMsg ?: this.message ?: this.message.toString()
}
