/*
 * Keeps one PageIdleHandler per page name in a static map. register creates a handler with one
 * callback and returns it typed as a MessageQueue.IdleHandler. Registering the same name again
 * replaces the earlier handler in the map.
 */
package com.networkbench.agent.impl.data.page;

import android.os.MessageQueue;

import java.util.HashMap;

public class PageTimerRegistry {

    public static HashMap<String, PageIdleHandler> timers = new HashMap<String, PageIdleHandler>();

    public static MessageQueue.IdleHandler register(String pageName, PageCallback callback) {
        PageIdleHandler handler = new PageIdleHandler(pageName);
        handler.addCallback(callback);
        timers.put(pageName, handler);
        return handler;
    }

    public static void cancelForClass(Class c) {
        // The lookup uses the class's full name, so it finds only a handler registered under
        // exactly that name.
        PageIdleHandler handler = timers.get(c.getName());

        if (handler != null) {
            handler.cancel(c.getName());
        }
    }
    public static void remove(String pageName){
        timers.remove(pageName);
    }
}
