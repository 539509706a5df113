/*
 * Stand-in for com.shamweel.multipleimageselect.MultipleImageSelectActivity (multiple image
 * select, not served by any registry). A small gallery picker over MediaStore's images.
 */
package com.shamweel.multipleimageselect;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.shamweel.multipleimageselect.model.ImageData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the device's images in a grid; tapping toggles an image (up to the "limit" extra) and
 * Done returns RESULT_OK with the picks as an ArrayList of {@link ImageData} under "images".
 * With "intent_get_uri" false an ImageData holds the file path, otherwise the content URI.
 */
public class MultipleImageSelectActivity extends Activity {
    private static final String EXTRA_LIMIT = "limit";
    private static final String EXTRA_GET_URI = "intent_get_uri";
    private static final String EXTRA_IMAGES = "images";

    private final List<String> mPaths = new ArrayList<>();
    private final List<Uri> mUris = new ArrayList<>();
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private int mLimit;
    private boolean mGetUri;
    private Button mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLimit = getIntent().getIntExtra(EXTRA_LIMIT, 10);
        mGetUri = getIntent().getBooleanExtra(EXTRA_GET_URI, false);
        loadImages();

        final BaseAdapter adapter = new ImageAdapter();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mSelected.remove(position) && mSelected.size() < mLimit) {
                    mSelected.add(position);
                }
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        updateDone();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(mDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** Newest first; without storage permission the grid stays empty. */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                mPaths.add(cursor.getString(1));
            }
        } catch (SecurityException e) {
            // no permission to read images: nothing to pick
        }
    }

    private void updateDone() {
        mDone.setText("Done (" + mSelected.size() + "/" + mLimit + ")");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void finishWithSelection() {
        ArrayList<ImageData> images = new ArrayList<>();
        for (int position : mSelected) {
            images.add(new ImageData(mGetUri ? mUris.get(position).toString() : mPaths.get(position)));
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGES, images);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public Object getItem(int position) {
            return mUris.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MultipleImageSelectActivity.this);
                int size = parent.getWidth() / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // A picked image is shown dimmed.
            imageView.setAlpha(mSelected.contains(position) ? 0.5f : 1f);
            imageView.setBackgroundColor(mSelected.contains(position) ? Color.BLUE : Color.TRANSPARENT);
            Glide.with(MultipleImageSelectActivity.this).load(mUris.get(position)).centerCrop().into(imageView);
            return imageView;
        }
    }
}
