// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp.wrapper.param

import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okio.Buffer
import okio.BufferedSink
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser

open class Param(val url: String, val method: String) {
    private val headers = Headers.Builder()

    /** A null value is refused, as OkHttp refuses it. */
    fun addHeader(key: String, value: String?): Param = apply { headers.add(key, requireNotNull(value) { "header $key is null" }) }

    open fun requestBody(): RequestBody? = null

    fun buildRequest(): Request = Request.Builder().url(url).headers(headers.build()).method(method, requestBody()).build()
}

@Suppress("UNCHECKED_CAST")
abstract class AbstractBodyParam<P : AbstractBodyParam<P>>(url: String, method: String) : Param(url, method) {
    private var progressCallback: ((Int, Long, Long) -> Unit)? = null

    /** Called as the body is written: percent, bytes written, total bytes. */
    fun setProgressCallback(callback: (progress: Int, currentSize: Long, totalSize: Long) -> Unit): P {
        progressCallback = callback
        return this as P
    }

    abstract fun body(): RequestBody

    override fun requestBody(): RequestBody {
        val body = body()
        val callback = progressCallback ?: return body
        return object : RequestBody() {
            override fun contentType() = body.contentType()

            override fun contentLength() = body.contentLength()

            override fun writeTo(sink: BufferedSink) {
                // This stub serialises the whole body into memory first, then copies it to the
                // sink in chunks of at most 8192 bytes, calling the callback after each chunk.
                // RxHttp instead counts bytes through a wrapped sink as the body streams. An empty
                // body skips the loop, so no callback fires and there is no division by zero.
                val buffer = Buffer().also { body.writeTo(it) }
                val total = buffer.size
                var written = 0L
                while (!buffer.exhausted()) {
                    val count = minOf(8192L, buffer.size)
                    sink.write(buffer, count)
                    written += count
                    callback((written * 100 / total).toInt(), written, total)
                }
            }
        }
    }
}

class JsonParam(url: String) : AbstractBodyParam<JsonParam>(url, "POST") {
    private val json = JsonObject()

    fun addAll(json: String) = apply { JsonParser.parseString(json).asJsonObject.entrySet().forEach { this.json.add(it.key, it.value) } }

    override fun body() = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
}

open class RxHttp<P : Param, R : RxHttp<P, R>>(val param: P) : CallFactory {

    override fun newCall(): Call {
        RxHttpPlugins.onParamAssembly?.invoke(param)
        val request = param.buildRequest()
        if (RxHttpPlugins.isDebug) Log.d("RxHttp", "${request.method} ${request.url}")
        return RxHttpPlugins.client.newCall(request)
    }

    fun <T> execute(parser: Parser<T>): T = newCall().execute().use { parser.onParse(it) }

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam(Param(url, "GET"))

        @JvmStatic
        fun postJson(url: String) = RxHttpJsonParam(JsonParam(url))
    }
}

class RxHttpNoBodyParam(param: Param) : RxHttp<Param, RxHttpNoBodyParam>(param)

open class RxHttpAbstractBodyParam<P : AbstractBodyParam<P>, R : RxHttpAbstractBodyParam<P, R>>(param: P) :
    RxHttp<P, R>(param), BodyParamFactory

class RxHttpJsonParam(param: JsonParam) : RxHttpAbstractBodyParam<JsonParam, RxHttpJsonParam>(param) {
    fun addAll(json: String) = apply { param.addAll(json) }
}
