// Stand-in for the RxHttp library (not served here): only the members this app calls, on OkHttp and Gson.
package rxhttp.wrapper.parse

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.utils.Converter

fun interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

abstract class TypeParser<T> : Parser<T> {
    protected val types: Array<out Type>

    /** For anonymous subclasses: the types are the generic superclass's type arguments. */
    protected constructor() {
        types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
    }

    constructor(vararg types: Type) {
        this.types = types
    }
}

/** Parses the whole body as the one type it is given. */
open class SimpleParser<T> : TypeParser<T> {
    protected constructor()
    constructor(type: Type) : super(type)

    override fun onParse(response: Response): T = Converter.convertTo(response, types[0])
}
