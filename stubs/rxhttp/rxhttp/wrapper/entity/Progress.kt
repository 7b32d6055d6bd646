// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp.wrapper.entity

open class Progress(val progress: Int = 0, val currentSize: Long = 0, val totalSize: Long = 0)

/** Either a progress item or, when [isResult], the final result. */
class ProgressT<T> private constructor(
    progress: Int, currentSize: Long, totalSize: Long, val result: T?, val isResult: Boolean
) : Progress(progress, currentSize, totalSize) {
    constructor(progress: Int, currentSize: Long, totalSize: Long) : this(progress, currentSize, totalSize, null, false)
    constructor(result: T) : this(100, 0, 0, result, true)
}
