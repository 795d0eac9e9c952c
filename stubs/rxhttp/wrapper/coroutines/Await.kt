// Stand-in for RxHttp's Await: a request that a coroutine can wait for.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
