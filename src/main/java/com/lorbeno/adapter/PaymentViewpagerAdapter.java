package com.lorbeno.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbeno.R;
import com.squareup.picasso.Picasso;

/**
 * Pager showing one remote image per URL in mShowcaseUrl.
 */
public class PaymentViewpagerAdapter extends PagerAdapter {

    private String[] mShowcaseUrl;
    Context context;

    public PaymentViewpagerAdapter(Context context, String[] showcaseImages)
    {
        this.context = context;
        this.mShowcaseUrl = showcaseImages;
    }
    @Override
    public int getCount() {
        //return the number of images
        return mShowcaseUrl.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the view from view group specified position
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Get the view LayoutInflater object

        View view;
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Initialize a new View from our predefined layout resource
        view = layoutInflater.inflate(R.layout.plugin_image_item,null);

        // Add the newly created View to the ViewPager
        ((ViewPager)container).addView(view);

        // Find the ImageView in the page
        final ImageView iv = (ImageView) view.findViewById(R.id.plugin_viewpager_imageView);

        // The placeholder shows while Picasso loads the image for this position.
        Picasso.with(context).load(mShowcaseUrl[position]).placeholder(R.drawable.chat_bck_landscape).into(iv);

        return view;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no pager state is kept across configuration changes.
        return null;
    }
}
