// Stand-in for the base library com.jiuling.jltools: JlBaseActivity, the title bar, ButterKnife binding and swipe back.
package com.jiuling.jltools;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class JlBaseActivity extends AppCompatActivity {

    protected JlBaseActivity xqBaseActivity;
    /** The inflated layout given to setContentView, below the title bar. */
    protected View contentView;
    protected TextView xqtitle_textview;
    protected View xqtitle_left_layout;
    protected TextView xqtitle_left_textview;
    protected RelativeLayout xqtitle_right_layout;
    protected View title_bottom_line;

    private boolean xqAcDestroy;
    /** x where a swipe from the left edge started, or -1. */
    private float swipeStartX = -1;
    private float swipeStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xqBaseActivity = this;
        registObservable();
    }

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(R.layout.jl_activity_base, null);
        ViewGroup content = root.findViewById(R.id.jl_content);
        contentView = getLayoutInflater().inflate(layoutResID, content, false);
        content.addView(contentView);
        super.setContentView(root);

        View titleBar = root.findViewById(R.id.xqtitle_layout);
        xqtitle_textview = root.findViewById(R.id.xqtitle_textview);
        xqtitle_left_layout = root.findViewById(R.id.xqtitle_left_layout);
        xqtitle_left_textview = root.findViewById(R.id.xqtitle_left_textview);
        xqtitle_right_layout = root.findViewById(R.id.xqtitle_right_layout);
        title_bottom_line = root.findViewById(R.id.title_bottom_line);
        ButterKnife.bind(this);

        titleBar.setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        titleBar.setBackgroundColor(getTitlBarColor());
        afterSetContentView();
    }

    /** Runs once the layout is set, bound and the title bar is decided. */
    protected void afterSetContentView() {
    }

    /** True shows the title bar. Its views exist either way. */
    protected boolean showTitleBar() {
        return true;
    }

    protected int getTitlBarColor() {
        return Color.WHITE;
    }

    /** True lets a swipe from the left edge finish the screen. */
    protected boolean enableSwipeBack() {
        return false;
    }

    protected void registObservable() {
    }

    public void unRegistObservable() {
    }

    public boolean isXqAcDestroy() {
        return xqAcDestroy;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSwipeBack()) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipeStartX = ev.getX() <= 24 * density ? ev.getX() : -1;
                    swipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeStartX;
                    boolean swiped = swipeStartX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f
                            && Math.abs(ev.getY() - swipeStartY) < dx;
                    swipeStartX = -1;
                    if (swiped) {
                        // The views under the finger get a cancel, not the up, so nothing is clicked.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        finish();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    swipeStartX = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        xqAcDestroy = true;
        unRegistObservable();
        super.onDestroy();
    }
}
