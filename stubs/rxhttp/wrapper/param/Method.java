// Stand-in for RxHttp's request Method.
package rxhttp.wrapper.param;

public enum Method {
    GET, POST
}
