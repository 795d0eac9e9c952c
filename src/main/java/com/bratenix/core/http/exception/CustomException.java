/*
 * IOException carrying a wallet error code beside its message, so it can be thrown where only
 * IOException is declared.
 */
package com.bratenix.core.http.exception;

import java.io.IOException;

/**
 * 钱包接口返回的错误码和错误信息
 */
public class CustomException extends IOException {
    private final String code;

    public CustomException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
