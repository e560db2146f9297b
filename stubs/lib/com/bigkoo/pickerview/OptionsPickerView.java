package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for OptionsPickerView of the Android-PickerView library (com.bigkoo.pickerview), which is not
 * served to this build. Only the one-column use of PickerTool is kept: the items are shown in a
 * plain AlertDialog list, and a tap reports (index, 0, 0, null) and closes it.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> options1Items = new ArrayList<>();
    private AlertDialog dialog;

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.title = builder.title;
    }

    public void setPicker(List<T> options1Items) {
        this.options1Items = options1Items == null ? new ArrayList<T>() : options1Items;
    }

    /** Shows the current items; each call builds the list afresh. */
    public void show() {
        CharSequence[] labels = new CharSequence[options1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = options1Items.get(i);
            labels[i] = item == null ? "" : item.toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(which, 0, 0, null);
                }
            }
        });
        dialog = builder.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
