/*
 * Shows one image file full screen in a zoomable view, taking its path from the intent extra
 * IMAGE_FULL_SCREEN_SHOW. onCreate binds the views and styles the toolbar. Each onResume reads the
 * current intent, measures the screen and starts DisplayImageTask, which decodes the file off the
 * main thread, fits it to the screen and hands the bitmap back to the image view. The activity
 * finishes when the extra is missing, when it pauses and on back.
 */
package com.lorbeno.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbeno.R;
import com.lorbeno.utility.TouchImageView;

public class ImageShowFragmentActivity extends BaseActivity {

    public final static String IMAGE_FULL_SCREEN_SHOW = "com.lorbeno.IMAGE_FULL_SCREEN_SHOW";


    @BindView(R.id.image_show)
    TouchImageView imageView;

    @BindView(R.id.imageShowToolbar)
    Toolbar mGroupChatToolbar;

    String image_file;

    /**
     * Replacing the stored intent lets the next onResume load the newly delivered image instead of
     * the one the activity was first started with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void doSomethingBeforeInflatingLayout(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.show_image;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar calls below use fields that this call fills, so binding has to come before
        // them.
        ButterKnife.bind(this);

        mGroupChatToolbar.setTitle("");
        mGroupChatToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        mGroupChatToolbar.setSubtitleTextColor(getResources().getColor(R.color.colorWhite));
        mGroupChatToolbar.hideOverflowMenu();
        setSupportActionBar(mGroupChatToolbar);

        // Setting the status bar colour needs API 21, so older versions keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        mGroupChatToolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        mGroupChatToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }




    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();

        System.gc();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The sizes travel to the task as strings because DisplayImageTask takes String
        // parameters; doInBackground parses them back.
        Integer width = metrics.widthPixels;
        Integer height = metrics.heightPixels;
        if (intent.hasExtra(IMAGE_FULL_SCREEN_SHOW)) {
            image_file = intent.getExtras().getString(IMAGE_FULL_SCREEN_SHOW);
            new ImageShowFragmentActivity.DisplayImageTask().execute(image_file, width.toString(), height.toString());
        } else {
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means any departure from this screen closes it, so showing the image
        // again needs a new start.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds set, only fills outWidth and
     * outHeight; the second decodes the full bitmap, which is then scaled to the fitted size
     * divided by 1.2. A file that fails to decode returns null, and onPostExecute passes that null
     * on to setImageBitmap.
     */
    private class DisplayImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {

            String path = params[0];
            Integer width = Integer.parseInt(params[1]);
            Integer height = Integer.parseInt(params[2]);

            BitmapFactory.Options outOpts = new BitmapFactory.Options();
            outOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, outOpts);

            int[] values = adjustWidth(outOpts.outWidth, outOpts.outHeight, width, height);
            width = values[0];
            height = values[1];

            outOpts.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, outOpts);
            if (bmp == null) {
                return null;
            }
            // For example, a fitted size of 1080 by 1440 gives a 900 by 1200 bitmap, leaving a
            // margin around the image.
            return Bitmap.createScaledBitmap(bmp, (int) (width / 1.2), (int) (height / 1.2), true);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            imageView.setImageBitmap(bitmap);

        }

        // Fits the source aspect ratio into the target size
        private int[] adjustWidth(int outWidth, int outHeight, int width, int height) {
            // If the height the target width would need exceeds the target height, the width is
            // derived from the height; otherwise the height is derived from the width. Both outer
            // branches compute the same result. For example, a 2000x1000 image has ratio 2; in a
            // 1080x1920 target it needs 540, which fits, giving 1080x540. A 1000x2000 image has
            // ratio 0.5 and would need 2160, so it gives 960x1920.
            float aspectRatio = (float) outWidth / (float) outHeight;
            if (width >= outWidth) {
                if (height < (int) (width / aspectRatio)) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
            } else {
                if (height < (int) (width / aspectRatio)) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
            }
            return new int[]{width, height};
        }
    }

}
