/*
 * Stand-in for UiError of the QQ open SDK (com.tencent.tauth); only what this app's share module
 * calls.
 */
package com.tencent.tauth;

/**
 * Error passed to IUiListener.onError.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int code, String message, String detail) {
        this.errorCode = code;
        this.errorMessage = message;
        this.errorDetail = detail;
    }
}
