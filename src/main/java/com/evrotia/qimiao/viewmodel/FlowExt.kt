/*
 * Collects a BaseData flow, passing its start, each item, its completion and any upstream error to
 * the given callbacks.
 */
package com.evrotia.qimiao.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend inline fun <reified T : Any?> Flow<BaseData<T>>.resultData(
    crossinline onShowLoading: () -> Unit = {},
    crossinline onSuccess: (data: BaseData<T>) -> Unit = {},
    crossinline onHideLoading: () -> Unit = {},
    crossinline onFailure: (e: Throwable) -> Unit = {}
) {
    // onCompletion comes before catch, so hide-loading runs on both success and failure; errors
    // thrown inside onSuccess are not caught here.
    this.onStart { onShowLoading() }
        .onCompletion { onHideLoading() }
        .catch { e -> onFailure(e) }
        .collect {
            onSuccess(it)
        }
}
