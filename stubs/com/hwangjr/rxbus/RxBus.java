// Stand-in for RxBus (hwangjr; the served 2.0.1 is built on RxJava 1): register/unregister objects and post an
// event to their @Subscribe methods that take its type, on the calling thread.
package com.hwangjr.rxbus;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {
    private static final RxBus BUS = new RxBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static RxBus get() {
        return BUS;
    }

    public void register(Object o) {
        if (!subscribers.contains(o)) subscribers.add(o);
    }

    public void unregister(Object o) {
        subscribers.remove(o);
    }

    public void post(Object event) {
        for (Object o : subscribers) {
            for (Method m : o.getClass().getMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(o, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
