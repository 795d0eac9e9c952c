// Stand-in for RxHttp's ProgressT: a progress that carries the result (g(), null until done).
package rxhttp.wrapper.entity;

public class c_2<T> extends b_2 {
    private final T result;

    public c_2(int progress, long currentSize, long totalSize, T result) {
        super(progress, currentSize, totalSize);
        this.result = result;
    }

    public T g() {
        return result;
    }
}
