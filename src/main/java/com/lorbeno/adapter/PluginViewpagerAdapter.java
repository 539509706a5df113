package com.lorbeno.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.lorbeno.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager of the plugins' showcase images, one page per URL, in plugin order.
 */
public class PluginViewpagerAdapter extends PagerAdapter {

    private final FragmentActivity mActivity;
    private final ArrayList<String> mShowcaseUrls;

    public PluginViewpagerAdapter(FragmentActivity activity, ArrayList<String> showcaseUrls) {
        mActivity = activity;
        mShowcaseUrls = showcaseUrls;
    }

    @Override
    public int getCount() {
        return mShowcaseUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.plugin_image_item, container, false);
        ImageView imageView = view.findViewById(R.id.plugin_viewpager_imageView);
        String url = mShowcaseUrls.get(position);
        // A plugin without a showcase image keeps the placeholder.
        if (url != null && !url.isEmpty()) {
            Picasso.with(mActivity).load(url).placeholder(R.drawable.chat_bck_landscape).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.chat_bck_landscape);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
