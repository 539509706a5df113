package com.lorbeno.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer where the current page stays put while the next one slides over it, so pages
 * appear stacked. Use with setPageTransformer(true, ...) so later pages draw on top.
 */
public class StackTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
    }
}
