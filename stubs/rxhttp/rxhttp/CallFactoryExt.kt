// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.parse.Parser

/** The call is enqueued on OkHttp's threads when awaited, and its response parsed there; a null result throws. */
fun <T> CallFactory.toParser(parser: Parser<T>): Await<T & Any> = object : Await<T & Any> {
    override suspend fun await(): T & Any = suspendCancellableCoroutine { continuation ->
        val call = newCall()
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = continuation.resumeWithException(e)

            override fun onResponse(call: Call, response: Response) {
                continuation.resumeWith(runCatching { response.use { parser.onParse(it) ?: throw NullPointerException("nothing parsed") } })
            }
        })
    }
}

/** Hands the progress items to [progress] and emits only the results. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<ProgressT<T>>.onEachProgress(progress: suspend (Progress) -> Unit): Flow<T> =
    transform { if (it.isResult) emit(it.result as T) else progress(it) }
