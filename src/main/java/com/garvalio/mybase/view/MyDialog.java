/*
 * DialogFragment that gets its Dialog from an OnCallDialog callback and reports cancelling to an
 * optional OnDialogCancelListener. newInstance stores the callback, listener and cancelable flag
 * on the instance. onCreateDialog asks the callback for a dialog, and onStart turns off the
 * background dimming.
 */
package com.garvalio.mybase.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog
 *
 */

public class MyDialog extends DialogFragment {
    private OnDialogCancelListener mCancelListener;
    private  OnCallDialog mOnCallDialog;

    public interface OnCallDialog {
        Dialog getDialog(Context activity);
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    public static MyDialog newInstance(OnCallDialog onCallDialog, boolean cancelabl) {
        return newInstance(onCallDialog, cancelabl, null);
    }

    /**
     * Both callbacks are held in plain fields, not in the arguments Bundle; the cancelable flag
     * goes to DialogFragment.setCancelable.
     */
    public static MyDialog newInstance(OnCallDialog onCallDialog, boolean cancelabl, OnDialogCancelListener cancelListener) {
        final MyDialog myAlertDialog = new MyDialog();
        myAlertDialog.setCancelable(cancelabl);
        myAlertDialog.mCancelListener = cancelListener;
        myAlertDialog.mOnCallDialog = onCallDialog;
        return myAlertDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a callback, as for an instance made by the no-argument constructor, the plain
        // Dialog from DialogFragment is used.
        if(mOnCallDialog == null)
        {
            return super.onCreateDialog(savedInstanceState);
        }
        return mOnCallDialog.getDialog(getActivity());
    }

    @Override
    public void onStart( ) {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // On API 19 and below, only ProgressDialog and DatePickerDialog windows get a
            // transparent background.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                if ((dialog instanceof ProgressDialog) || (dialog instanceof DatePickerDialog)) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }

            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dimAmount of 0 leaves the screen behind every dialog undimmed, whatever the dialog
            // type or API level.
            layoutParams.dimAmount = 0;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Called only on cancel (back press or outside touch when cancelable), not on dismiss, so
        // DissmissDialog calls do not reach the listener.
        if (mCancelListener != null) mCancelListener.onCancel();
    }
}
