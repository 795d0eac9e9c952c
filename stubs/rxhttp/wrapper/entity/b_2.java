// Stand-in for RxHttp's Progress: a() bytes done, b() percent 0-100, c() total bytes.
package rxhttp.wrapper.entity;

public class b_2 {
    private final int progress;
    private final long currentSize;
    private final long totalSize;

    public b_2(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public long a() {
        return currentSize;
    }

    public int b() {
        return progress;
    }

    public long c() {
        return totalSize;
    }
}
