// Stand-in for RxHttp's @Param annotation (name of the generated RxHttp factory method).
package f3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface e_2 {
    String methodName();
}
