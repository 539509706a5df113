/*
 * Supplies the onboarding ViewPager with one page per image resource, each showing an image, a
 * heading and a text taken from the three arrays at the same index. When the titles and images
 * differ in length the constructor drops the images, and the pager gets no pages.
 */
package com.lorbeno.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorbeno.R;

public class OnboardingPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int[] mResources;
    private String[] mTitles;
    private String[] mHeadings;


    public OnboardingPagerAdapter(Context context, int[] resources, String[] titles, String[] headings) {
        this.mContext = context;
        this.mResources = resources;
        this.mTitles = titles;
        this.mHeadings = headings;
        // Headings are not compared, so mHeadings needs at least as many entries as mResources, or
        // instantiateItem throws for the later pages.
        if (titles.length != resources.length) {
            mResources = null;
        }
    }

    @Override
    public int getCount() {
        return mResources != null ? mResources.length : 0;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(R.layout.pager_item,container, false);

        ImageView iconImageView = (ImageView) itemView.findViewById(R.id.img_pager_item);
        TextView txtTile = (TextView) itemView.findViewById(R.id.text_pager);
        TextView txtHeading = (TextView) itemView.findViewById(R.id.idTitlePager);
        // The semibold font is loaded from assets each time a page is built.
        Typeface boldTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/SourceSansPro_SemiBold.ttf");
        txtHeading.setTypeface(boldTypeface);
        txtHeading.setText(mHeadings[position]);

        iconImageView.setImageResource(mResources[position]);
        txtTile.setText(mTitles[position]);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of pager_item to be a FrameLayout.
        container.removeView((FrameLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }
}
