// Stand-in for RxHttp's coroutine extensions: toParser, asFlow and toFlowProgress.
package rxhttp

import java.io.File
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.c_2
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

/** The request runs on OkHttp's own threads, so waiting never blocks the caller's thread. */
fun <T> RxHttp.toParser(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = suspendCancellableCoroutine { cont ->
        val call = newCall()
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
            override fun onResponse(call: Call, response: Response) =
                cont.resumeWith(runCatching { response.use { parser.onParse(it) } })
        })
    }
}

fun <T> Await<T>.asFlow(): Flow<T> = flow { emit(await()) }

/** Downloads to destPath, emitting progress; the last item carries destPath as its result. */
fun RxHttp.toFlowProgress(destPath: String): Flow<c_2<String>> = flow {
    newCall().execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
        val body = response.body!!
        val total = body.contentLength()
        val file = File(destPath)
        file.parentFile?.mkdirs()
        var done = 0L
        var last = -1
        body.byteStream().use { input ->
            file.outputStream().use { out ->
                val buf = ByteArray(8192)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    done += n
                    val p = if (total > 0) (done * 100 / total).toInt() else 0
                    if (p != last && p < 100) {
                        last = p
                        emit(c_2<String>(p, done, total, null))
                    }
                }
            }
        }
        emit(c_2(100, done, if (total > 0) total else done, destPath))
    }
}.flowOn(Dispatchers.IO)
