// Stand-in for RxHttp's ParamKeys: names of the headers RxHttp reads.
package rxhttp.wrapper.param;

public interface ParamKeys {
    String DATA_DECRYPT = "data-decrypt";
}
