// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp.wrapper.cookie

import java.io.File
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Keeps cookies in memory and in [file], one "url TAB cookie" line each. */
class CookieStore(private val file: File) : CookieJar {
    private val cookies = LinkedHashMap<String, Cookie>()

    init {
        if (file.isFile) file.readLines().forEach { line ->
            val (url, text) = line.split('\t', limit = 2)
            Cookie.parse(url.toHttpUrl(), text)?.let { put(it) }
        }
    }

    private fun put(cookie: Cookie) {
        cookies[cookie.domain + cookie.path + ";" + cookie.name] = cookie
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { put(it) }
        file.parentFile?.mkdirs()
        file.writeText(this.cookies.values.joinToString("") { "https://${it.domain}${it.path}\t$it\n" })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        cookies.values.filter { it.matches(url) && it.expiresAt > System.currentTimeMillis() }
}
