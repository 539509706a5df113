/*
 * Shows one image full screen in an ImageFragment under a toolbar carrying the given title. The
 * image comes from either a URL string or a FeedTokenGlideModel passed in the intent; with
 * neither, the activity closes at once. The chosen source is wrapped in a GlideImageLoader and
 * handed to the fragment.
 */
package com.lorbeno.activity.generics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.lorbeno.R;
import com.lorbeno.activity.BaseActivity;
import com.lorbeno.helper.feed.FeedTokenGlideModel;
import com.lorbeno.utility.image.GlideImageLoader;
import com.veinhorn.scrollgalleryview.ImageFragment;
import com.veinhorn.scrollgalleryview.MediaInfo;

import icepick.State;

public class SingleImageFullActivity extends BaseActivity {

    public static final String INTENT_TITLE = "title";
    public static final String INTENT_LINK = "link";
    public static final String INTENT_TOKEN_MODEL = "token_model";
    private static final String TAG_IMAGE = "tag_image_feed_single";
    @State
    String title;
    @State
    String link;
    @State
    FeedTokenGlideModel tokenGlideModel;

    public static Intent getIntent(Context context, String title, String link) {
        Intent intent = new Intent(context, SingleImageFullActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_LINK, link);
        return intent;
    }

    /**
     * The link extra stays absent here, and onCreate prefers the model whenever it is present.
     */
    public static Intent getIntent(Context context, String title, FeedTokenGlideModel tokenGlideModel) {
        Intent intent = new Intent(context, SingleImageFullActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_TOKEN_MODEL, tokenGlideModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        // Neither source means nothing to show, so finish before the toolbar or fragment is
        // touched.
        if (tokenGlideModel == null && link == null) {
            finish();
            return;
        }
        // Holds back the enter transition until a matching start call is made.
        supportPostponeEnterTransition();

        createToolbar();

        GlideImageLoader glideImageLoader = null;
        // The model wins when both are present; its getUrl value is passed as the second loader
        // argument.
        if (tokenGlideModel != null) {
            glideImageLoader = new GlideImageLoader(tokenGlideModel, tokenGlideModel.getUrl());
        } else if (link != null) {
            glideImageLoader = new GlideImageLoader(link, link);
        }
        ImageFragment frag = (ImageFragment) getSupportFragmentManager().findFragmentByTag(TAG_IMAGE);
        // An existing fragment keeps its own media info, so the loader built above is used only
        // for a new fragment.
        if (frag == null) {
            frag = new ImageFragment();
            frag.setMediaInfo(MediaInfo.mediaLoader(glideImageLoader));
        }
        // Commits synchronously and tolerates already-saved state, so the fragment is attached
        // before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.single_image_full_container, frag, TAG_IMAGE).commitNowAllowingStateLoss();
    }

    private void initVariables() {
        Intent intent = getIntent();
        title = intent.getStringExtra(INTENT_TITLE);
        link = intent.getStringExtra(INTENT_LINK);
        tokenGlideModel = intent.getParcelableExtra(INTENT_TOKEN_MODEL);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; the result stays 0 when the
        // id is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_image_single;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Consumes every menu item, not only home.
        return true;
    }

    private void createToolbar() {
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
