/*
 * Shows a confirm dialog with a title and message. It wraps a MyDialog whose OnCallDialog builds
 * an AlertDialog from activity_success_cai when the fragment asks for its dialog. The sure and
 * cancel views call the result listener and do not dismiss anything; the dialog closes through
 * DissmissDialog or, when cancelable, through the user. The most recent dialog is kept in a static
 * field so DissmissDialog can reach it.
 */
package com.garvalio.mybase.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvalio.mybase.R;

/**
 * 弹框
 *
 */

public class DialogFragmentHelper {
    private final static String DIALOG_POSITIVE = "确定";
    // 弹出框－取消按钮文本
    private final static String DIALOG_NEGATIVE = "取消";
    // 弹出框－自定义主题
    private final static int INSERT_THEME = R.style.Base_AlertDialog;
    /**
     * Built from the class name, so the tag passed to show() differs from the one used by
     * DialogPayHelper.
     */
    private final static String TAG_HEAD = DialogFragmentHelper.class.getSimpleName();
    private final static String INTERVAL_INSERT_TAG = TAG_HEAD + ":interval_insert";
    /**
     * Only the last dialog shown is held; a second showInsertDialog overwrites it, and
     * DissmissDialog then reaches just that newer one.
     */
    private static MyDialog dialogFragment = null;

    /**
     * 弹出提示框
     *
     * @param fragmentManager
     * @param title
     * @param msg
     * @param resultListener
     * @param cancelable
     */
    public static void showInsertDialog(FragmentManager fragmentManager, final String title, final String msg
            , final IDialogResultListener resultListener, boolean cancelable) {
        // cancelable goes to the DialogFragment, while the AlertDialog below is set
        // non-cancelable; the fragment's setting decides back-press and outside-touch cancelling.
        dialogFragment = MyDialog.newInstance(new MyDialog.OnCallDialog() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public Dialog getDialog(Context activity) {
                // Inflated with a null parent because AlertDialog.Builder.setView takes over the
                // view.
                View view = LayoutInflater.from(activity).inflate(R.layout.activity_success_cai, null);
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, INSERT_THEME);
                dialogBuilder.setView(view);
                dialogBuilder.setCancelable(false);
                TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView textMsg = (TextView) view.findViewById(R.id.tv_msg);
                TextView textOK = (TextView) view.findViewById(R.id.btn_sure);
                TextView textCancle = (TextView) view.findViewById(R.id.btn_cancle);
                textTitle.setText(title);
                textMsg.setText(msg);

                textOK.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // With a null listener a click does nothing at all.
                        if (resultListener != null) {
                            resultListener.Sure();
                            dialogBuilder.setPositiveButton("", null);
                        }
                    }
                });
                textCancle.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        if (resultListener != null) {
                            resultListener.Cancle();
                            dialogBuilder.setPositiveButton("", null);
                        }
                    }
                });
                return dialogBuilder.create();
            }
        }, cancelable, null);
        // The dialog is built only when the fragment manager creates the fragment's dialog, so the
        // inflation above runs after this call returns.
        dialogFragment.show(fragmentManager, INTERVAL_INSERT_TAG);

    }


    /**
     * 取消弹窗
     */
    public static void DissmissDialog() {
        // Without a prior showInsertDialog the field is still null and this does nothing.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
