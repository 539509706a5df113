/*
 * Stand-in for com.robohorse.pagerbullet.PagerBullet (PagerBullet, not served by any registry).
 * A ViewPager with a row of bullets at its bottom centre marking the current page.
 */
package com.robohorse.pagerbullet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager with page bullets: one bullet per page, the current one highlighted.
 */
public class PagerBullet extends FrameLayout {
    private static final int BULLET_DP = 8;
    private static final int ACTIVE_COLOR = Color.WHITE;
    private static final int INACTIVE_COLOR = Color.GRAY;

    private final ViewPager mViewPager;
    private final LinearLayout mBullets;

    public PagerBullet(Context context) {
        this(context, null);
    }

    public PagerBullet(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBullets = new LinearLayout(context);
        mBullets.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(BULLET_DP);
        mBullets.setPadding(padding, padding, padding, padding);
        addView(mBullets, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mBullets.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        int size = dp(BULLET_DP);
        for (int i = 0; i < count; i++) {
            View bullet = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            bullet.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mBullets.addView(bullet, params);
        }
        highlight(mViewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    private void highlight(int position) {
        for (int i = 0; i < mBullets.getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) mBullets.getChildAt(i).getBackground();
            dot.setColor(i == position ? ACTIVE_COLOR : INACTIVE_COLOR);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
