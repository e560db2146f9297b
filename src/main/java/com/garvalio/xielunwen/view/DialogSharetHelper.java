/*
 * Shows a share dialog through MyDialog, whose callback inflates the share layout into an
 * AlertDialog and wires each button to the matching DialogShareListener method. The created
 * MyDialog is kept in one static field, so DissmissDialog can close it later. Each show call
 * replaces that reference, so only the most recent dialog is remembered. The click handlers only
 * forward to the listener and do not dismiss anything, so closing is left to DissmissDialog.
 */
package com.garvalio.xielunwen.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvalio.mybase.view.MyDialog;
import com.garvalio.xielunwen.R;

public class DialogSharetHelper {

    private static final int INSERT_THEME = R.style.My_Dialog;

    private static final String TAG_HEAD = "DialogSharetHelper";
    /**
     * Tag under which the dialog fragment is added to the FragmentManager.
     */
    private static final String INTERVAL_INSERT_TAG = TAG_HEAD + ":interval_insert";
    /**
     * Shared by showInsertDialog and DissmissDialog; stays null until the first show.
     */
    private static MyDialog dialogFragment = null;

    /**
     * 分享对话框的显示
     */

    public static void showInsertDialog(final FragmentManager supportFragmentManager, final DialogShareListener resultListener, final boolean isCancle) {

        //分享对话框
        dialogFragment = MyDialog.newInstance(new MyDialog.OnCallDialog() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public Dialog getDialog(final Context context) {

                // Inflated without a parent because the AlertDialog hosts the view through
                // setView.
                final View v = LayoutInflater.from(context).inflate(R.layout.item_share_dialog, null);
                final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.My_Dialog);
                builder.setView(v);
                // This only makes the AlertDialog itself non-cancelable; isCancle is passed to
                // MyDialog separately.
                builder.setCancelable(false);

                // These ids must exist in item_share_dialog, otherwise findViewById returns null
                // and the setOnClickListener call below throws.
                TextView cancle = v.findViewById(R.id.tv_cancle);

                TextView weixin = v.findViewById(R.id.tv_weixin);
                TextView friend = v.findViewById(R.id.tv_pengyou);
                TextView qq = v.findViewById(R.id.tv_qq);
                TextView kongjian = v.findViewById(R.id.tv_qqq);


                weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//微信好友

                        // With a null listener, every button click does nothing.
                        if (resultListener != null) {
                            resultListener.WeiXin();
                            builder.setPositiveButton("", null);
                        }
                    }
                });
                friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultListener != null) {
                            resultListener.Friend();
                            builder.setPositiveButton("", null);
                        }
                    }
                });
                qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultListener != null) {
                            resultListener.QQ();
                            builder.setPositiveButton("", null);
                        }
                    }
                });
                kongjian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultListener != null) {
                            resultListener.KongJian();
                            builder.setPositiveButton("", null);
                        }
                    }
                });

                //取消
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultListener != null) {
                            resultListener.Cancle();
                            builder.setPositiveButton("", null);
                        }
                    }
                });
                // The created dialog is returned to MyDialog, which displays it.
                return builder.create();
            }
        }, isCancle, null);

        // The field is assigned before show, so DissmissDialog can reach this instance as soon as
        // this method returns.
        dialogFragment.show(supportFragmentManager, INTERVAL_INSERT_TAG);
    }


    /**
     * Does nothing before the first show. The reference is never cleared, so later calls target
     * the same last-shown instance again.
     */
    public static void DissmissDialog() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

}
