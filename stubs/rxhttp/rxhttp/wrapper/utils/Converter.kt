// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException

object Converter {
    /** Parses the body as [rawType], parameterised by [types] if any; a non-2xx answer throws. */
    fun <R> convertTo(response: Response, rawType: Type, vararg types: Type): R {
        if (!response.isSuccessful) throw HttpStatusCodeException(response)
        val type = if (types.isEmpty()) rawType else TypeToken.getParameterized(rawType, *types).type
        return Gson().fromJson(response.body!!.string(), type)
    }
}
