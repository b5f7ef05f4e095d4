/*
 * LinearLayout that builds one equal-width TextView tab per page of a ViewPager's adapter and
 * keeps the highlight in step both ways. A tap on a tab sets the pager's page, and the pager's
 * page-change callback calls select. select stores the index, recolors and bolds the tabs, then
 * invalidates. dispatchDraw then paints the gradient underline over the selected tab once the
 * children are drawn.
 */
package com.shop.yzgapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向标签栏：显示ViewPager的页标题，选中项紫色并带渐变下划线，点击切换页面
 */
public class GradientTabLayout extends LinearLayout {
    private static final int START_COLOR = Color.parseColor("#9372E6");
    private static final int END_COLOR = Color.parseColor("#5654B2");
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This index is read by dispatchDraw; if it is out of range, getChildAt returns null and no
     * underline is drawn.
     */
    private int selected;

    public GradientTabLayout(Context context) {
        this(context, null);
    }

    public GradientTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager's adapter must already be set, since getAdapter() is used at once; each call
     * rebuilds the tabs and adds another page listener to the pager.
     */
    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied to a final local so that each click listener keeps its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the bar equally; for example, three tabs on 900 px get
            // 300 px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // This highlights the current page right away, because no page-selected event fires for
        // the page already shown.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? START_COLOR : Color.parseColor("#666666"));
            tab.getPaint().setFakeBoldText(i == position);
        }
        // Redraw is needed because the underline comes from dispatchDraw, not from the tabs
        // themselves.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the underline lies on top of them.
        super.dispatchDraw(canvas);
        View tab = getChildAt(selected);
        if (tab == null) {
            return;
        }
        // 下划线：标签宽度的一半，居中，高3dp
        float left = tab.getLeft() + tab.getWidth() / 4f;
        // For example, a tab spanning 300 to 600 gets an underline from 375 to 525.
        float right = tab.getRight() - tab.getWidth() / 4f;
        float height = 3 * getResources().getDisplayMetrics().density;
        // The gradient spans only the underline's own range, so its full color run fits under any
        // tab; a new shader is built on each draw.
        paint.setShader(new LinearGradient(left, 0, right, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        canvas.drawRect(left, getHeight() - height, right, getHeight(), paint);
    }
}
