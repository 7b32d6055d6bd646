// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    var client = OkHttpClient()
        private set
    var isDebug = false
        private set
    var onParamAssembly: ((Param?) -> Any?)? = null
        private set

    @JvmStatic
    fun init(client: OkHttpClient) = apply { this.client = client }

    fun setDebug(debug: Boolean) = apply { isDebug = debug }

    /** Runs on every request's param just before the request is built. */
    fun setOnParamAssembly(onParamAssembly: (Param?) -> Any?) = apply { this.onParamAssembly = onParamAssembly }
}
