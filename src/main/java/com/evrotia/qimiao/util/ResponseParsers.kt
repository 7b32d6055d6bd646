/*
 * Parses an OkHttp response into BaseData<T> for RxHttp, using the type arguments that TypeParser
 * holds. Any body whose code is not 200 becomes a ParseException that carries that code and msg,
 * so callers only receive successful envelopes.
 */
package com.evrotia.qimiao.util

import android.app.Application

import com.evrotia.qimiao.viewmodel.BaseData

import java.io.IOException
import java.lang.reflect.Type
import java.security.AccessControlContext
import java.security.AccessController

import okhttp3.Response

import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter

/**
 * 解析结果为 BaseData<T>
 */
open class ResponseParsers<T> : TypeParser<BaseData<T>?> {
    protected constructor()
    /**
     * The given type is the T inside BaseData, and onParse reads it back through types.
     */
    constructor(type: Type) : super(type)

    private var sInstance: Application? = null

    private val context: AccessControlContext = AccessController.getContext()

    fun getInstance(): Application {
        if (sInstance != null) {
            return sInstance!!
        } else {
            throw NullPointerException("please inherit BaseApplication or call setApplication.")
        }
    }

    @Throws(IOException::class)
    override fun onParse(response: Response): BaseData<T>? {
        // Converter builds the BaseData with T resolved from types, so the response body must
        // match BaseData's fields.
        val data = Converter.convertTo<BaseData<T>>(response, BaseData::class.java, *types)

        // 如果code不等于200，说明数据不正确，抛出异常
        if (data.code!=200) {
            // 抛出异常之后，可在Throwable或者Exception中获得 errorCode和errorMsg的值
            throw ParseException(data.code.toString(),data.msg,response)
        }
        // Reaching this line means code was exactly 200.
        return data
    }

}
