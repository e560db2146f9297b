/*
 * Stand-in for IUiListener of the QQ open SDK (com.tencent.tauth); only what this app's share
 * module calls.
 */
package com.tencent.tauth;

/**
 * Result callback of a QQ share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
