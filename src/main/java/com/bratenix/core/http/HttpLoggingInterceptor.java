/*
 * OkHttp interceptor that logs each call through Logger at the chosen Level. Calls pass straight
 * through when printLog is false or the level is NONE, which is the default.
 */
package com.bratenix.core.http;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求日志，printLog为false时不打印
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final boolean printLog;
    private Level level = Level.NONE;

    public HttpLoggingInterceptor(boolean printLog) {
        this.printLog = printLog;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!printLog || level == Level.NONE) return chain.proceed(request);
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        // The enum order NONE < BASIC < HEADERS < BODY makes HEADERS and BODY include headers,
        // while BASIC logs only the method, URL, status and time.
        if (level.compareTo(Level.HEADERS) >= 0) log.append('\n').append(request.headers());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The elapsed time covers the rest of the chain, network included, converted from
        // nanoseconds to milliseconds.
        log.append("\n<-- ").append(response.code()).append(' ').append((System.nanoTime() - start) / 1000000).append("ms");
        if (level.compareTo(Level.HEADERS) >= 0) log.append('\n').append(response.headers());
        // peekBody returns a separate body, leaving the real one for the caller to consume;
        // Long.MAX_VALUE puts no cap on how much is buffered.
        if (level == Level.BODY) log.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        // Each call produces one log entry, written after the response arrives; if proceed throws,
        // nothing is logged.
        Logger.d(log.toString());
        return response;
    }
}
