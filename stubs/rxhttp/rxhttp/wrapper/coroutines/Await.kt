// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
