// Stand-in for the toResponse extension that rxhttp-compiler generates for @Parser(name = "Response").
package rxhttp.wrapper.param

import com.bratenix.core.http.parser.NewMallResponseParser
import rxhttp.toParser
import rxhttp.wrapper.coroutines.Await

inline fun <reified T> RxHttp.toResponse(): Await<T> = toParser(object : NewMallResponseParser<T>() {})
