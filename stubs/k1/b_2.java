// Stand-in for the JS bridge library's completion handler (known to the code only by this obfuscated name).
package k1;

public interface b_2<T> {
    void complete(T retValue);
}
