package com.garvalio.tencentlib;

/**
 * Result of a third-party share.
 */
public interface OnThirdListener {

    void onSuccess(String msg);

    void onFail(String msg);
}
