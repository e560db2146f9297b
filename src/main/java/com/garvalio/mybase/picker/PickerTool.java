package com.garvalio.mybase.picker;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

/**
 * Single-column option picker.
 */
public class PickerTool {

    /**
     * Shows items in a picker; the listener gets the chosen index as options1.
     */
    public static void showItem(Activity activity, List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(activity, listener)
                .setTitleText("请选择")
                .build();
        picker.setPicker(items);
        picker.show();
    }
}
