/*
 * Generic response envelope with a code, show, message and msg fields and a payload of type T.
 */
package com.evrotia.qimiao.viewmodel

class BaseData<T>(
    var code: Int,
    var show: Int,
    var message: String,
    var data: T,
    var msg: String
)
