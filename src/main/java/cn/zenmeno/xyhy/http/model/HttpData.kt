/*
 * Holds one server response: a code, an optional payload of type T and a message, all readable
 * from outside but set only from within the class.
 */
package cn.zenmeno.xyhy.http.model

/**
 *  note: 返回数据实体类
 */
class HttpData<T> {

    /** 服务器返回码 */
    var code = 0
        private set
    /** [T] 数据  */
    var data: T? = null
        private set
    /** [String] 消息体  */
    private var msg: String? = null

    fun getMessage(): String? {
        return msg
    }

    /**
     * 服务器是否请求成功
     */
    val isRequestSucceed: Boolean
        get() = code == 200

    /**
     * 令牌是否失效
     */
    val isTokenFailure: Boolean
        get() = code == 100
}
