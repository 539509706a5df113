package com.lorbeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.helper.GlideImageLoader;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.builder.GallerySettings;

import java.util.ArrayList;
import java.util.List;

public class ScrollMultipleImagePreviewActivityNew extends BaseActivity {

    //Result extra holding the image paths to send, and the extras this activity is started with.
    public static final String SEND_IMAGES_PATH = "imagePaths";
    public static final String MULTIPLE_IMAGES_GROUP_NAME = "groupName";
    public static final String MULTIPLE_IMAGES_PATH = "Paths";
    ActionBar actionBar;
    @BindView(R.id.scroll_gallery_view)
    ScrollGalleryView scrollGalleryView;
    private ArrayList<String> images;
    private ArrayList<String> mImages;
    private String mGroupName;
    /**
     * This is the index of the shown page, and it is -1 when the imagePosition extra matched none
     * of the paths.
     */
    private int mImagePosition;

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reselecting on every resume brings the gallery back to the last page the listener
        // recorded; the checks skip it unless the gallery and its pager exist.
        if (scrollGalleryView != null && scrollGalleryView.getViewPager() != null) {
            scrollGalleryView.setCurrentItem(mImagePosition);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scroll_multiple_image_preview_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both extras are needed: the group name for the toolbar subtitle and the paths for the
        // gallery.
        if (!getIntent().hasExtra(MULTIPLE_IMAGES_GROUP_NAME) || !getIntent().hasExtra(MULTIPLE_IMAGES_PATH)) {
            finish();
            return;
        }
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
        createToolbar();
        images = getIntent().getStringArrayListExtra(MULTIPLE_IMAGES_PATH);
        // The copy is made before initScrollView adds prefixes, so the result carries the paths as
        // they came in.
        mImages = new ArrayList<>(images);
        mGroupName = getIntent().getStringExtra(MULTIPLE_IMAGES_GROUP_NAME);
        initScrollView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_multiple_image_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home:
                onBackPressed();
                break;
            case R.id.send_image:
                Intent intent = new Intent();
                // The result goes back to the caller under SEND_IMAGES_PATH with RESULT_OK. The
                // code reaches the final return after finish.
                intent.putStringArrayListExtra(SEND_IMAGES_PATH, mImages);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void initScrollView() {

        for (int i = 0; i < images.size(); i++) {
            String image = images.get(i);
            image = "file://" + image;
            images.set(i, image);
        }
        List<MediaInfo> infos = new ArrayList<>(images.size());
        for (int i = 0; i < images.size(); i++) {
            infos.add(MediaInfo.mediaLoader(new GlideImageLoader(images.get(i))));
        }

        // The imagePosition extra holds a path, not an index, and it is matched after adding the
        // same prefix.
        String imagePath = getIntent().getStringExtra("imagePosition");

        mImagePosition = images.indexOf("file://" + imagePath);

        // The built gallery replaces the view bound by ButterKnife, with 150 as the thumbnail size
        // and zoom turned on.
        scrollGalleryView = ScrollGalleryView
                .from((ScrollGalleryView) findViewById(R.id.scroll_gallery_view))
                .settings(
                        GallerySettings.from(getSupportFragmentManager())
                                .thumbnailSize(150)
                                .enableZoom(true)
                                .build()
                )
                .add(infos)
                .build();

        scrollGalleryView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recording the swiped-to page is what lets onResume restore it.
                mImagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void createToolbar() {
        toolbar.setTitle("Send Photo");
        toolbar.setSubtitle(mGroupName);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
    }
}
