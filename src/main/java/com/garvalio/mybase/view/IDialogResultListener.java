package com.garvalio.mybase.view;

/**
 * 弹出框结果回调
 */
public interface IDialogResultListener {
    /**
     * 点击确定
     */
    void Sure();

    /**
     * 点击取消
     */
    void Cancle();
}
