/*
 * One static helper that asks the InputMethodManager to hide the soft keyboard from the activity's
 * focused view.
 */
package com.shop.yzgapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputMethodManagerUtils {

    /**
     * 软键盘打开时收起，返回是否收起了
     */
    public static boolean isInputMethodManager(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view nothing is hidden and false is returned; otherwise the hide call's
        // own result is returned.
        return view != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
