/*
 * Extension functions that run RxHttp requests and parse the body into BaseData wrappers through
 * ResponseParsers, returning the result directly, as an Await, or as a cold Flow. The reified
 * variants pass an anonymous ResponseParsers subclass, which records T in its generic superclass,
 * while the Class variants pass the type explicitly. For body uploads, a channelFlow registers a
 * progress callback on param and then awaits the response, so progress items and the final result
 * share one buffered channel.
 */
package rxhttp.wrapper.param

import com.evrotia.qimiao.util.ResponseParsers
import com.evrotia.qimiao.viewmodel.BaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import rxhttp.onEachProgress
import rxhttp.toParser
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.parse.SimpleParser

/**
 * Runs the call synchronously on the calling thread, and the anonymous SimpleParser subclass keeps
 * List<T> in its superclass signature.
 */
inline fun <reified T : Any> RxHttp<*, *>.executeList(): List<T> = execute(object : SimpleParser<List<T>>() {})

inline fun <reified T : Any> RxHttp<*, *>.executeClass(): T = execute(object : SimpleParser<T>() {})

inline fun <reified T : Any> CallFactory.toFlowResponses(): Flow<BaseData<T>> {
    // The parser is bound as soon as this function is called, but nothing is awaited until the
    // flow is collected.
    val responses = toParser(object : ResponseParsers<T>() {})
    return flow {
        // Runs once for each collector, emitting a single BaseData item.
        emit(responses.await())
    }
}

fun <T : Any> CallFactory.toFlowResponses(type: Class<T>): Flow<BaseData<T>> {
    val responses = toParser(ResponseParsers<T>(type))
    return flow {
        emit(responses.await())
    }
}

inline fun <reified T : Any> CallFactory.toResponses(): Await<BaseData<T>> =
    toParser(object : ResponseParsers<T>() {})

fun <T : Any> CallFactory.toResponses(type: Class<T>): Await<BaseData<T>> =
    toParser(ResponseParsers<T>(type))

fun <T : Any> BodyParamFactory.toFlowResponses(
    type: Class<T>,
    capacity: Int = 1,
    progress: suspend (Progress) -> Unit
): Flow<BaseData<T>>{
    val responses = toParser(ResponseParsers<T>(type))
    // trySend never suspends, so a send that fails is silently lost instead of blocking the
    // upload.
    val flow = channelFlow<ProgressT<BaseData<T>>> {
        // Registered before await so the progress reported while the body is sent reaches the
        // channel.
        param.setProgressCallback { formatProgress, formatSize, totalSize ->
            trySend(ProgressT<BaseData<T>>(formatProgress, formatSize, totalSize))
        }
        // Sent last, so it is the newest item and DROP_OLDEST never discards it. With capacity 1,
        // a slow collector may see only this item.
        trySend(ProgressT(responses.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
    return flow.onEachProgress(progress)
}

inline fun <reified T : Any> BodyParamFactory.toFlowResponses(
    capacity: Int = 1,
    noinline progress: suspend (Progress) -> Unit
): Flow<BaseData<T>>{
    val responses = toParser(object : ResponseParsers<T>() {})
    val flow = channelFlow<ProgressT<BaseData<T>>> {
        param.setProgressCallback { formatProgress, formatSize, totalSize ->
            trySend(ProgressT<BaseData<T>>(formatProgress, formatSize, totalSize))
        }
        trySend(ProgressT(responses.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
    return flow.onEachProgress(progress)
}

/**
 * Unlike toFlowResponses, the collector gets the raw ProgressT items itself, both progress and the
 * final result.
 */
fun <T : Any> BodyParamFactory.toFlowResponsesProgress(
    type: Class<T>,
    capacity: Int = 1
): Flow<ProgressT<BaseData<T>>>{
    val responses = toParser(ResponseParsers<T>(type))
    return channelFlow<ProgressT<BaseData<T>>> {
        param.setProgressCallback { formatProgress, formatSize, totalSize ->
            trySend(ProgressT<BaseData<T>>(formatProgress, formatSize, totalSize))
        }
        trySend(ProgressT(responses.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

inline fun <reified T : Any> BodyParamFactory.toFlowResponsesProgress(
    capacity: Int = 1
): Flow<ProgressT<BaseData<T>>>{
    val responses = toParser(object : ResponseParsers<T>() {})
    return channelFlow<ProgressT<BaseData<T>>> {
        param.setProgressCallback { formatProgress, formatSize, totalSize ->
            trySend(ProgressT<BaseData<T>>(formatProgress, formatSize, totalSize))
        }
        trySend(ProgressT(responses.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

@Deprecated(
    message = "please use 'toFlow(progressCallback)' instead",
    level = DeprecationLevel.ERROR
)
/**
 * Marked ERROR, so callers no longer compile. Each progress event launches a separate coroutine in
 * coroutine, so callbacks may overlap or finish out of order.
 */
fun <P : AbstractBodyParam<P>, R : RxHttpAbstractBodyParam<P, R>> RxHttpAbstractBodyParam<P, R>.upload(
    coroutine: CoroutineScope, progressCallback: suspend (Progress) -> Unit
): R {
    param.setProgressCallback { progress, currentSize, totalSize ->
        coroutine.launch {
            progressCallback(Progress(progress, currentSize, totalSize))
        }
    }
    // Erasure means this cast is not checked at runtime.
    @Suppress("UNCHECKED_CAST")
    return this as R
}
