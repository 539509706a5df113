/*
 * Stand-in for com.veinhorn.scrollgalleryview.ImageFragment (ScrollGalleryView, not served by any
 * registry).
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * Shows one image full size through its MediaInfo's loader. The instance is retained across
 * configuration changes, so a fragment found again after recreation keeps its media info.
 */
public class ImageFragment extends Fragment {
    private MediaInfo mMediaInfo;

    public ImageFragment() {
        setRetainInstance(true);
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createImageView(requireContext(), mMediaInfo);
    }

    /** A black, fit-centre image view that the media's loader fills. Also used for gallery pages. */
    static ImageView createImageView(Context context, MediaInfo mediaInfo) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        if (mediaInfo != null && mediaInfo.getLoader() != null) {
            mediaInfo.getLoader().loadMedia(context, imageView, NO_OP);
        }
        return imageView;
    }

    static final MediaLoader.SuccessCallback NO_OP = new MediaLoader.SuccessCallback() {
        @Override
        public void onSuccess() {
        }
    };
}
