/*
 * Callbacks for the share dialog's buttons, one per button.
 */
package com.garvalio.xielunwen.view;

public interface DialogShareListener {
    void WeiXin();

    void Friend();

    void QQ();

    void KongJian();

    void Cancle();

}
