/*
 * Wraps two HTTP calls in cold flows: posting a text message to the error webhook and fetching
 * update info. Each response is parsed by ResponseParsers and awaited inside flow, so the request
 * runs when the flow is collected.
 */
package com.evrotia.qimiao.viewmodel

import com.evrotia.qimiao.entity.UpDateBen
import com.evrotia.qimiao.util.HttpUrlConfig
import com.evrotia.qimiao.util.ResponseParsers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class RequestViewModel: BaseViewModel() {

    /**
     * 前端错误小助手
     */
    fun frontEndErrorUrl(context: String): Flow<BaseData<String>> =
        RxHttp.postJson(frontEndError)
            .addAll("{\"msg_type\":\"text\",\"content\":{\"text\":${JSONObject.quote("前端报错=>\$$context")}}}")
            .toParser(object : ResponseParsers<String>() {})
            .let { await -> flow { emit(await.await()) } }

    fun apiVersionCheck(): Flow<BaseData<UpDateBen>> =
        RxHttp.get(HttpUrlConfig.baseUrl + apiVersionCheckUrl)
            .toParser(object : ResponseParsers<UpDateBen>() {})
            .let { await -> flow { emit(await.await()) } }


}
