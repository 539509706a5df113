/*
 * Shows a swipeable, zoomable gallery of local image files passed in the intent, opened at a
 * chosen image, with a share action for the image on screen. Callers build the intent with the
 * static getIntent. onCreate checks storage permissions and either loads the gallery at once or
 * shows a permission dialog; after a grant, onRequestPermissionsResult loads it. The current index
 * lives in mImagePosition: it is set from the intent, updated on page changes, saved through
 * Icepick and reapplied in onResume.
 */
package com.lorbeno.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fastaccess.permission.base.PermissionHelper;
import com.lorbeno.R;
import com.lorbeno.eventbus.PermissionEvent;
import com.lorbeno.fragments.PermissionDialogFragment;
import com.lorbeno.helper.GlideImageLoader;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.builder.GallerySettings;

import java.io.File;
import java.util.ArrayList;

public class ImageSwipeActivity extends BaseActivity {

    public static final String INTENT_IMAGE_POSITION = "imagePosition";
    public static final String INTENT_GROUP_NAME = "groupName";
    public static final String INTENT_IMAGE_IDS = "imageIds";

    public static final String INTENT_IMAGE_PATHS = "imagePaths";
    /**
     * These belong to this instance and stay null until its gallery is loaded.
     * The share option reads images.
     */
    private ArrayList<String> images, ids;

    /**
     * Holds the index of the image on screen. It is -1 when the requested path is not in the list,
     * because indexOf returns -1.
     */
    int mImagePosition;

    private ScrollGalleryView scrollGalleryView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 26 the screen is fixed to portrait.
        if (Build.VERSION.SDK_INT < 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = getIntent();

        // Without paths there is nothing to show, and initScrollView would fail on a null list, so
        // the activity closes.
        if (!intent.hasExtra(INTENT_IMAGE_PATHS)) {
            finish();
            return;
        }

        boolean permissonNeeded = false;
        // permissonNeeded becomes true if any one storage permission is missing; the loop checks
        // every entry.
        for (String permisson : PermissionEvent.STORAGE_PERMISSION) {
            if (!PermissionHelper.isPermissionGranted(this, permisson)) {
                permissonNeeded = true;
            }
        }


        // The gallery loads here only when all permissions are already granted; otherwise loading
        // waits for onRequestPermissionsResult.
        if (permissonNeeded) {
            showPermissionDialog(this, PermissionEvent.STORAGE_PERMISSION, PermissionEvent.STORAGE_PERMISSION_TEXTS);
        } else {
            supportPostponeEnterTransition();
            initScrollView(intent);
        }

        // The toolbar is set up on both paths, even before the gallery exists.
        createToolbar();

    }

    private void initScrollView(Intent intent) {
        images = intent.getStringArrayListExtra(INTENT_IMAGE_PATHS);
        ids = intent.getStringArrayListExtra(INTENT_IMAGE_IDS);

        // Turn local paths into file URIs
        for (int i = 0; i < images.size(); i++) {
            images.set(i, "file://" + images.get(i));
        }

        ArrayList<MediaInfo> infos = new ArrayList<>(images.size());
        for (int i = 0; i < images.size(); i++) {
            infos.add(MediaInfo.mediaLoader(new GlideImageLoader(images.get(i))));
        }

        String tempPos = getIntent().getStringExtra(INTENT_IMAGE_POSITION);
        int index = images.indexOf("file://" + tempPos);
        mImagePosition = index;

        // Uses thumbnail size 150 and zoom, with one Glide-backed entry per path in list order, so
        // pager indexes match positions in images.
        scrollGalleryView = ScrollGalleryView
                .from((ScrollGalleryView) findViewById(R.id.scroll_gallery_view))
                .settings(
                        GallerySettings
                                .from(getSupportFragmentManager())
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
                // Tracking the selected page keeps mImagePosition current, so a resume or restored
                // state returns to the image last shown.
                mImagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the gallery is built, such as while the permission dialog is open,
        // scrollGalleryView is null and nothing happens.
        if (scrollGalleryView != null && scrollGalleryView.getViewPager() != null)
            scrollGalleryView.setCurrentItem(mImagePosition);
    }

    public static Intent getIntent(final Context context, final String imagePosition, final ArrayList<String> alreadyLoadedImages,
                                   String groupName, final ArrayList<String> alreadyLoadedImageids) {
        Intent intent = new Intent(context, ImageSwipeActivity.class);
        intent.putExtra(INTENT_IMAGE_POSITION, imagePosition);
        intent.putStringArrayListExtra(INTENT_IMAGE_PATHS, alreadyLoadedImages);
        intent.putStringArrayListExtra(INTENT_IMAGE_IDS, alreadyLoadedImageids);
        intent.putExtra(INTENT_GROUP_NAME, groupName);
        return intent;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A value of 0 is PackageManager.PERMISSION_GRANTED, and only the first permission's
        // result is checked. An empty result or a denial closes the activity.
        if (grantResults.length > 0 && grantResults[0] == 0) {


            // The permission dialog is removed by its tag before loading, so it does not stay over
            // the gallery.
            FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
            Fragment previous = getSupportFragmentManager().findFragmentByTag("permissiondialog");
            if (previous != null) {
                ftr.remove(previous);
            }
            ftr.commit();
            initScrollView(getIntent());

        } else {
            finish();
        }
    }


    /**
     * Removes any dialog already shown under the same tag and adds the transaction to the back
     * stack before showing the new one. Activities that are not an AppCompatActivity get no
     * dialog.
     */
    private static void showPermissionDialog(Activity activity, String[] mRequiredPermission, String[] mRequiredPermissionText) {
        if (activity == null)
            return;

        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = ((AppCompatActivity) activity);

            FragmentTransaction ftr = appCompatActivity.getSupportFragmentManager().beginTransaction();
            Fragment previous = appCompatActivity.getSupportFragmentManager().findFragmentByTag("permissiondialog");
            if (previous != null) {
                ftr.remove(previous);
            }
            ftr.addToBackStack(null);

            // Create and show the dialog.
            PermissionDialogFragment permissionDialog = PermissionDialogFragment.newInstance(mRequiredPermission, mRequiredPermissionText);
            permissionDialog.show(ftr, "permissiondialog");

        }
    }

    /**
     * Returns the system status bar height in pixels, or 0 when the platform defines no
     * status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.share_image:
                // images stays null until the gallery loads, so sharing does nothing before
                // permission is granted.
                if (images == null || images.size() < 1)
                    break;
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);

                    share.setType("image/jpg");

                    // The pager index selects the path, which holds because pages were added in
                    // the order of images.
                    int pos = scrollGalleryView.getViewPager().getCurrentItem();

                    String TEMP_IMG_PATH = images.get(pos).replace("file://", "");
                    File file = new File(TEMP_IMG_PATH);
                    if (file.exists()) {
                        share.putExtra(Intent.EXTRA_STREAM, getOutputMediaFileUri(file));
                        startActivity(Intent.createChooser(share, "Share Screenshot"));
                    }

                } catch (Exception exception) {
                    Log.d(TAG, "onOptionsItemSelected: " + exception.getMessage());
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returning true reports every item as handled, including ids that match no case.
        return true;
    }

    private Uri getOutputMediaFileUri(File outputMediaFile) {
        // The authority is the package name followed by .provider, and it has to match the
        // provider declared for the app.
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outputMediaFile);
    }

    private void createToolbar() {

        String groupName = getIntent().getStringExtra(INTENT_GROUP_NAME);
        // The title is the group name extra, which is null if the caller did not supply one.
        toolbar.setTitle(groupName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_image_swipe;
    }
}
