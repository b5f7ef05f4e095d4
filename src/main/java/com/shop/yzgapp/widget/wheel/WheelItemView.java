/*
 * NumberPicker subclass where setItems turns WheelItem texts into rows 0 to length minus 1 and
 * getSelectedIndex returns the chosen row.
 */
package com.shop.yzgapp.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器（上下滑动选择一项）
 */
public class WheelItemView extends NumberPicker {

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 只能滑动选择，不弹出键盘输入
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(WheelItem[] items) {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = items[i].getShowText();
        }
        // The old labels are cleared before the range changes, because NumberPicker fails if the
        // current labels are fewer than the new range, as when going from 3 to 5 items.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty array gives a max of -1, which NumberPicker rejects with an exception.
        setMaxValue(items.length - 1);
        setDisplayedValues(texts);
    }

    public int getSelectedIndex() {
        return getValue();
    }
}
