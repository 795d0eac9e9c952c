// Stand-in for RxHttp's TypeParser: a parser that knows its target types (given, or read from the subclass's type argument).
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {
    protected Type[] types;

    protected TypeParser() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) throw new RuntimeException("Missing type parameter.");
        types = ((ParameterizedType) superType).getActualTypeArguments();
    }

    public TypeParser(Type... types) {
        this.types = types;
    }
}
