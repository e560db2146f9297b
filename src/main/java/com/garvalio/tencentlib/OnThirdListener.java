package com.garvalio.tencentlib;

/**
 * Result of a third-party share.
 */
public interface OnThirdListener {

    void onSuccess(String obj);

    void onFail(String msg);
}
