/*
 * Response envelope with a code, total, msg and a rows payload of type T.
 */
package com.evrotia.qimiao.viewmodel

class BaseRowsData<T>(
    var code: Int,
    var total: Int,
    var msg: String,
    var rows: T
)
