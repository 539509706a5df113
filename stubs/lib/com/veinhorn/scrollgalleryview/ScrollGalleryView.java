/*
 * Stand-in for com.veinhorn.scrollgalleryview.ScrollGalleryView (ScrollGalleryView, not served by
 * any registry). A ViewPager of images above a scrolling strip of thumbnails.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veinhorn.scrollgalleryview.builder.GallerySettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Image gallery: ScrollGalleryView.from(view).settings(settings).add(infos).build(). Swiping the
 * pager or tapping a thumbnail changes the shown image; with zoom enabled a page can be pinched
 * to up to 4x.
 */
public class ScrollGalleryView extends LinearLayout {
    private static final float MAX_ZOOM = 4f;

    private final ViewPager mViewPager;
    private final LinearLayout mThumbnails;
    private final List<MediaInfo> mMediaInfos = new ArrayList<>();
    private GallerySettings mSettings = GallerySettings.from(null).build();

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        mThumbnails = new LinearLayout(context);
        mThumbnails.setOrientation(HORIZONTAL);
        scroller.addView(mThumbnails);
        addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A pager has no content height, so under wrap_content the gallery fills the height offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static Builder from(ScrollGalleryView view) {
        return new Builder(view);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    private void show(GallerySettings settings, List<MediaInfo> infos) {
        mSettings = settings;
        mMediaInfos.clear();
        mMediaInfos.addAll(infos);
        mThumbnails.removeAllViews();
        int size = mSettings.getThumbnailSize();
        for (int i = 0; i < mMediaInfos.size(); i++) {
            final int position = i;
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mThumbnails.addView(thumbnail, new LayoutParams(size, size));
            mMediaInfos.get(i).getLoader().loadThumbnail(getContext(), thumbnail, ImageFragment.NO_OP);
        }
        mViewPager.setAdapter(new ImagePagerAdapter());
    }

    /** Pinching scales the page's image between 1x and MAX_ZOOM. */
    private static void enableZoom(final ImageView imageView) {
        final ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float scale = Math.max(1f, Math.min(MAX_ZOOM, imageView.getScaleX() * d.getScaleFactor()));
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        return true;
                    }
                });
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                if (event.getPointerCount() > 1) {
                    // A pinch belongs to the image, not to the pager's swipe.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return event.getPointerCount() > 1 || imageView.getScaleX() > 1f;
            }
        });
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMediaInfos.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = ImageFragment.createImageView(getContext(), mMediaInfos.get(position));
            if (mSettings.isZoomEnabled()) {
                enableZoom(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public static class Builder {
        private final ScrollGalleryView mView;
        private GallerySettings mSettings = GallerySettings.from(null).build();
        private final List<MediaInfo> mInfos = new ArrayList<>();

        Builder(ScrollGalleryView view) {
            mView = view;
        }

        public Builder settings(GallerySettings settings) {
            mSettings = settings;
            return this;
        }

        public Builder add(List<MediaInfo> infos) {
            mInfos.addAll(infos);
            return this;
        }

        public ScrollGalleryView build() {
            mView.show(mSettings, mInfos);
            return mView;
        }
    }
}
