// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

/** The server answered, but with an error code in its body. */
class ParseException(val errorCode: String, message: String?, val response: Response) : IOException(message)

/** The server answered with a non-2xx status; the message is the status code. */
class HttpStatusCodeException(val response: Response) : IOException(response.code.toString())
