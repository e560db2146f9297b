/*
 * Shows the pay dialog, which uses the same layout, theme and MyDialog wrapping as
 * DialogFragmentHelper. The sure and cancel views are looked up as tv_sure and tv_cancle. A click
 * calls the IDialogResultListener and nothing else. This class keeps its own static reference to
 * the last dialog, so each helper's DissmissDialog closes only the dialog that helper showed.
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
 * 支付弹框
 */

public class DialogPayHelper {
    private final static String DIALOG_POSITIVE = "确定";
    // 弹出框－取消按钮文本
    private final static String DIALOG_NEGATIVE = "取消";
    // 弹出框－自定义主题
    private final static int INSERT_THEME = R.style.Base_AlertDialog;
    /**
     * Uses this class's name, so its fragment tag differs from the one DialogFragmentHelper uses.
     */
    private final static String TAG_HEAD = DialogPayHelper.class.getSimpleName();
    private final static String INTERVAL_INSERT_TAG = TAG_HEAD + ":interval_insert";
    /**
     * Separate from DialogFragmentHelper's field; a new showInsertDialog here replaces only this
     * reference.
     */
    private static MyDialog dialogFragment = null;

    /**
     * 弹出提示框
     *
     * @param fragmentManager
     * @param resultListener
     * @param cancelable
     */
    public static void showInsertDialog(FragmentManager fragmentManager, final String title, final String msg
            , final IDialogResultListener resultListener, boolean cancelable) {
        // The fragment's cancelable flag controls back-press and outside-touch cancelling; the
        // AlertDialog itself is built non-cancelable.
        dialogFragment = MyDialog.newInstance(new MyDialog.OnCallDialog() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public Dialog getDialog(Context activity) {
                View view = LayoutInflater.from(activity).inflate(R.layout.activity_success_cai, null);
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, INSERT_THEME);
                dialogBuilder.setView(view);
                dialogBuilder.setCancelable(false);
                TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView textMsg = (TextView) view.findViewById(R.id.tv_msg);
                // These ids differ from the btn_sure/btn_cancle ids DialogFragmentHelper looks up
                // in the same layout.
                TextView textOK = (TextView) view.findViewById(R.id.tv_sure);
                TextView textCancle = (TextView) view.findViewById(R.id.tv_cancle);
                textTitle.setText(title);
                textMsg.setText(msg);

                textOK.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // A null listener makes both views ignore clicks.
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
        // The AlertDialog is created later, when the fragment asks OnCallDialog for its dialog.
        dialogFragment.show(fragmentManager, INTERVAL_INSERT_TAG);

    }

    /**
     * 取消弹窗
     */
    public static void DissmissDialog() {
        // Does nothing until showInsertDialog has stored a dialog.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
