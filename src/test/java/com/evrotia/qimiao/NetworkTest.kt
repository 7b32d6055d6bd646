/*
 * Exercises the HTTP layer against the local server. It covers the error report to the webhook,
 * the update check's headers and resultData's loading callbacks, and the response helpers with
 * upload progress. It also covers the mapping of failures to codes, messages and toasts, and
 * HttpServer's handler-based page fetch. checkUpdate is the update-check address on that server,
 * used by the parsing test.
 */
package com.evrotia.qimiao

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.evrotia.qimiao.entity.UpDateBen
import com.evrotia.qimiao.http.glide.HttpServer
import com.evrotia.qimiao.util.HttpUrlConfig
import com.evrotia.qimiao.viewmodel.BaseData
import com.evrotia.qimiao.viewmodel.RequestViewModel
import com.evrotia.qimiao.viewmodel.apiVersionCheckUrl
import com.evrotia.qimiao.viewmodel.frontEndError
import com.evrotia.qimiao.viewmodel.getCode
import com.evrotia.qimiao.viewmodel.getMsg
import com.evrotia.qimiao.viewmodel.resultData
import com.evrotia.qimiao.viewmodel.show
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.executeClass
import rxhttp.wrapper.param.executeList
import rxhttp.wrapper.param.toFlowResponses
import rxhttp.wrapper.param.toResponses

class NetworkTest : AppTest() {
    private val checkUpdate = HttpUrlConfig.baseUrl + apiVersionCheckUrl

    /**
     * The webhook's reply carries a code other than 200. The envelope parser turns it into
     * ParseException, whose code 0 and message "success" come from that reply.
     */
    @Test
    fun errorReportReachesTheWebhookAndItsNon200CodeComesBackAsParseException() = runBlocking {
        val webhook = frontEndError.toHttpUrl()
        val local = HttpUrlConfig.baseUrl.toHttpUrl()
        // RxHttpPlugins.init sets the client later RxHttp calls use. This interceptor keeps each
        // request's path but rewrites scheme, host and port to the local server, so the report
        // arrives there.
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(local.host).port(local.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        val error = runCatching { RequestViewModel().frontEndErrorUrl("x").first() }.exceptionOrNull() as ParseException
        assertEquals(0, error.getCode())
        assertEquals("success", error.getMsg())
        // single() also checks that the report was sent exactly once. The ${'$'} template puts a
        // literal dollar sign before the message x in the expected body.
        val report = backend.received.single()
        assertEquals("POST " + webhook.encodedPath, report.request)
        assertEquals("""{"msg_type":"text","content":{"text":"前端报错=>${'$'}x"}}""", report.body)
    }

    /**
     * resultData must call onShowLoading before and onHideLoading after the request, and pass the
     * parsed envelope to onSuccess. With the latest version at 0.0.1, as freshProcess sets it, the
     * server answers update_type -1. Each of the three headers must arrive exactly once with the
     * value shown.
     */
    @Test
    fun updateCheckSendsTheHeadersOfInitRxHttpAndResultDataHandsOnTheData() = runBlocking {
        val steps = mutableListOf<String>()
        var data: BaseData<UpDateBen>? = null
        RequestViewModel().apiVersionCheck().resultData(
            onShowLoading = { steps += "show" }, onSuccess = { data = it }, onHideLoading = { steps += "hide" })
        assertEquals(listOf("show", "hide"), steps)
        assertEquals(-1, data!!.data.update_type)
        val headers = backend.received.single().headers
        assertEquals(listOf("android", "official", "0.0.1"), listOf("Platform", "Channel", "Version").map { headers[it]!!.single() })
    }

    @Test
    fun responseHelpersParseTheEnvelopeAndReportUploadProgress() = runBlocking {
        // With the latest version at 2.0, the server answers version 2.0 and update_type 1. A
        // flow, an awaited call and a blocking call are each checked against it, and executeClass
        // keeps the full envelope with code 200.
        backend.latestVersion = "2.0"
        assertEquals("2.0", RxHttp.get(checkUpdate).toFlowResponses<UpDateBen>().first().data.version)
        assertEquals(1, RxHttp.get(checkUpdate).toResponses(UpDateBen::class.java).await().data.update_type)
        assertEquals(200, RxHttp.get(checkUpdate).executeClass<BaseData<UpDateBen>>().code)

        val progress = mutableListOf<Progress>()
        // The body {"a":1} is seven bytes, so exactly one progress event of 100 percent with total
        // 7 is expected. The upload's reply does not parse as the envelope and ends in
        // ParseException.
        val upload = RxHttp.postJson(HttpUrlConfig.baseUrl + "upload").addAll("""{"a":1}""")
        val error = runCatching { upload.toFlowResponses(String::class.java) { progress += it }.first() }.exceptionOrNull()
        assertTrue(error is ParseException)
        assertEquals(listOf(100 to 7L), progress.map { it.progress to it.totalSize })
    }

    /**
     * An unknown path gives a 404, which becomes HttpStatusCodeException: getCode is the status
     * and getMsg the status as text. show() puts up a toast, so the test waits for it. Any other
     * exception maps to code -1 and an empty message.
     */
    @Test
    fun httpErrorsAndOtherFailuresMapToCodesMessagesAndToasts() {
        val missing = runCatching { RxHttp.get(HttpUrlConfig.baseUrl + "api/missing").executeList<UpDateBen>() }.exceptionOrNull()!!
        assertTrue(missing is HttpStatusCodeException)
        assertEquals(404, missing.getCode())
        assertEquals("404", missing.getMsg())
        missing.show()
        waitUntil { ShadowToast.getTextOfLatestToast() == "404" }
        assertEquals(-1, IllegalStateException("x").getCode())
        assertEquals("", IllegalStateException("x").getMsg())
    }

    /**
     * getData answers asynchronously by posting a Message to the handler with the given what. Its
     * obj is the page text for a served page, or null for the unknown protocol name.
     * Message.obtain copies each message, because the originals are recycled after dispatch.
     */
    @Test
    fun httpServerPostsTheServedPageOrNullWithItsCode() {
        val messages = mutableListOf<Message>()
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(message: Message) {
                messages += Message.obtain(message)
            }
        }
        HttpServer.getData(HttpUrlConfig.baseUrl + "api/protocol/html?name=privacy", handler, 7)
        HttpServer.getData(HttpUrlConfig.baseUrl + "api/protocol/html?name=other", handler, 8)
        waitUntil { messages.size == 2 }
        assertEquals(listOf(7, 8), messages.map { it.what })
        assertTrue((messages[0].obj as String).contains("<h1>隐私政策</h1>"))
        assertNull(messages[1].obj)
        // 8000 characters, or 24000 UTF-8 bytes, check that a long multi-byte body comes back
        // unchanged.
        val page = "隐私政策".repeat(2000)
        assertEquals(page, HttpServer.inputStream2String(page.byteInputStream()))
    }
}
