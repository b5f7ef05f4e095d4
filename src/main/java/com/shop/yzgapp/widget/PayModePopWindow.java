/*
 * Focusable PopupWindow configured through a Builder: newBuilder, chained setters, then
 * build(activity). The constructor inflates the layout, applies animation and background, and
 * turns on outside-touch dismissal. If a ViewClickListener is set, it then receives the content
 * view once to wire its children. showAsBottom shows the window at the bottom of parent and, when
 * backgroundDark is on, dims the activity window; dismiss sets the alpha back to 1.
 */
package com.shop.yzgapp.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 底部弹出的PopupWindow，由Builder构建；布局加载后交给ViewClickListener设置子View
 */
public class PayModePopWindow extends PopupWindow {
    private Activity activity;
    /**
     * The builder is kept so showAsBottom and dismiss can read the dimming settings; it is shared,
     * so later setter calls on it show here too.
     */
    private Builder builder;

    private PayModePopWindow(Activity activity, Builder builder) {
        // Inflating with a null root drops the XML root's layout params, so only the builder's
        // width and height size the window, and both are 0 unless setSize was called; true makes
        // the window focusable.
        super(LayoutInflater.from(activity).inflate(builder.layoutResId, null), builder.width, builder.height, true);
        this.activity = activity;
        this.builder = builder;
        setAnimationStyle(builder.animationStyle);
        setBackgroundDrawable(builder.background);
        setOutsideTouchable(true);
        if (builder.listener != null) {
            // This runs inside the constructor, so the listener works on a window that is not yet
            // shown.
            builder.listener.getChildView(this, getContentView(), builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 从屏幕底部弹出
     */
    public void showAsBottom(View parent) {
        // Gravity.BOTTOM with offsets 0,0 pins the window to the bottom edge of parent's window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (builder.backgroundDark) {
            // This fades the whole activity window; for example, an alpha of 0.5 shows it at half
            // opacity.
            setWindowAlpha(builder.backgroundAlpha);
        }
    }

    @Override
    public void dismiss() {
        // This also runs when a touch outside closes the window, since PopupWindow closes through
        // dismiss(); alpha goes to 1, not to any earlier value.
        super.dismiss();
        if (builder.backgroundDark) {
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        // The attributes are read, changed and written back, because edits to the returned object
        // only apply after setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface ViewClickListener {
        /**
         * This is called once at build time with the window, its inflated content view and the
         * layout id.
         */
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        private int width;
        private int height;
        private ViewClickListener listener;
        private boolean backgroundDark;
        /**
         * The default of 1 means that enabling backgroundDark without setting an alpha leaves the
         * window undimmed.
         */
        private float backgroundAlpha = 1f;

        /**
         * build inflates this id, so it must be set before build is called.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /**
         * Each call makes a new window that shares this Builder.
         */
        public PayModePopWindow build(Activity activity) {
            return new PayModePopWindow(activity, this);
        }
    }
}
