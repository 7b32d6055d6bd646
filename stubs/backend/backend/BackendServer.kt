// Stand-in for the app's backend at HttpUrlConfig.baseUrl, which cannot be had here: the update
// check, the agreement pages, and any POST (the error webhook's), which it records. Started by the
// tests and the README's start command on this machine.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

class BackendServer(baseUrl: String) {
    /** What a request brought: method and path, headers, body. */
    class Received(val request: String, val headers: Map<String, List<String>>, val body: String)

    private val base = URI(baseUrl)
    private val server = HttpServer.create(InetSocketAddress(base.host, base.port), 0)
    val received = CopyOnWriteArrayList<Received>()
    /** The newest app version; a client that sends an older Version header is offered it. Null answers with no data. */
    @Volatile
    var latestVersion: String? = "0.0.1"
    private val pages = mapOf("privacy" to "隐私政策", "user_service" to "使用条款")

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        received += Received("${exchange.requestMethod} $uri", exchange.requestHeaders, exchange.requestBody.readBytes().decodeToString())
        val path = uri.path.removePrefix(base.path)
        val name = uri.query.orEmpty().split('&').firstOrNull { it.startsWith("name=") }?.substringAfter('=')
        when {
            exchange.requestMethod == "POST" -> reply(exchange, 200, """{"code":0,"msg":"success"}""")
            path == "api/app/checkUpdate" -> reply(exchange, 200, checkUpdate(exchange.requestHeaders.getFirst("Version")))
            path == "api/protocol/html" && name in pages ->
                reply(exchange, 200, "<html><body><h1>${pages[name]}</h1><p>${pages[name]}全文。</p></body></html>", "text/html")
            else -> reply(exchange, 404, """{"code":404,"msg":"not found"}""")
        }
    }

    private fun checkUpdate(clientVersion: String?): String {
        val data = latestVersion?.let { latest ->
            val update = isOlder(clientVersion.orEmpty(), latest)
            mapOf(
                "update_type" to if (update) 1 else -1, "update_type_text" to if (update) "建议更新" else "已是最新",
                "bg_img" to "", "desc" to "版本 $latest 更新内容", "version" to latest, "popup_freq" to "once",
                "update_url" to base.resolve("download/app-$latest.apk").toString()
            )
        }
        return Gson().toJson(mapOf("code" to 200, "show" to 0, "message" to "ok", "msg" to "ok", "data" to data))
    }

    private fun isOlder(version: String, than: String): Boolean {
        val a = version.split('.').map { it.toIntOrNull() ?: 0 }
        val b = than.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val difference = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (difference != 0) return difference < 0
        }
        return false
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String, type: String = "application/json") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
