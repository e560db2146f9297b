package com.garvalio.mybase.tool;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Verification-code countdown on a button: disabled and showing "60s", "59s", ... until it ends,
 * then its own text and enabled state come back.
 */
public class CountDownTool {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mButton;
    private CharSequence mOriginText;
    private boolean mOriginEnabled;
    private int mRemain;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mRemain--;
            if (mRemain <= 0) {
                finish();
            } else {
                mButton.setText(mRemain + "s");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public static CountDownTool newInstance() {
        return new CountDownTool();
    }

    /** The button to drive; a countdown still running on the previous one is finished first. */
    public void send(TextView button) {
        finish();
        mButton = button;
    }

    /** Starts counting down from seconds; a running countdown is finished first. */
    public void start(int seconds) {
        finish();
        if (mButton == null || seconds <= 0) {
            return;
        }
        mOriginText = mButton.getText();
        mOriginEnabled = mButton.isEnabled();
        mRemain = seconds;
        mRunning = true;
        mButton.setEnabled(false);
        mButton.setText(mRemain + "s");
        mHandler.postDelayed(mTick, 1000);
    }

    /** Stops the countdown and restores the button; does nothing when not running. */
    public void finish() {
        mHandler.removeCallbacks(mTick);
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mButton.setText(mOriginText);
        mButton.setEnabled(mOriginEnabled);
    }
}
