// Stand-in for RxHttp's @Parser annotation (name of the generated to<Name> call, wrapper classes).
package f3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface f_2 {
    String name();

    Class<?>[] wrappers() default {};
}
