/*
 * Shrinks an image file and saves it as JPEG. compress reads only the source bounds, gets a
 * power-of-two factor from calculateInSampleSize that fits them into the
 * msg_pic_capture_size_width and msg_pic_capture_size_height box, decodes at that reduced size and
 * writes at the jpeg_quality setting. The stored Context supplies these resource values.
 */
package com.lorbeno.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorbeno.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompression {

    Context mContext;

    public ImageCompression(Context context) {
        mContext = context;
    }

    public boolean compress(String source_path, String destination_path) throws Exception {
        File orig = new File(source_path);
        // A missing or unreadable source returns false before the destination is touched.
        if (!orig.exists() || !orig.canRead()) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source_path, options);

        options.inSampleSize = calculateInSampleSize(options, mContext.getResources().getInteger(R.integer.msg_pic_capture_size_width), mContext.getResources().getInteger(R.integer.msg_pic_capture_size_height));

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source_path, options);

        // Any existing destination is replaced; if decoding failed, an empty file is left and
        // false returned. The stream is always closed, and I/O exceptions propagate.
        File qualifiedFile = new File(destination_path);
        if (qualifiedFile.exists())
            qualifiedFile.delete();
        qualifiedFile.createNewFile();
        FileOutputStream out = new FileOutputStream(qualifiedFile);
        try {
            if (bitmap != null) {
                int quality = mContext.getResources().getInteger(R.integer.jpeg_quality);
                return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } else {
                return false;
            }
        } finally {
            out.close();
        }
    }

    // Fits the image bounds into the target box, keeping the aspect ratio,
    // and returns the power-of-two sample size needed to reach that size.
    public int calculateInSampleSize(BitmapFactory.Options options, int smallerDimension, int greaterDimension) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        // In a landscape image the height is capped by the first limit and the width by the
        // second; for portrait or square images the limits swap.
        if (height >= width) {
            int temp = greaterDimension;
            greaterDimension = smallerDimension;
            smallerDimension = temp;
        }

        double heightRatio = (double) height;
        double widthRatio = (double) width;
        double x, y;

        // These two steps scale the bounds down, keeping the aspect ratio, until both sides fit; x
        // is reused below for the height-to-width ratio.
        if (heightRatio > smallerDimension) {
            y = widthRatio / heightRatio;
            widthRatio = y * (double) smallerDimension;
            heightRatio = smallerDimension;
        }

        if (widthRatio > greaterDimension) {
            x = (double) height / (double) width;
            heightRatio = x * greaterDimension;
            widthRatio = greaterDimension;
        }

        // With limits 600 and 800 and a 4000x3000 image, the height step gives 800x600, so x and y
        // are 5; log2 5 is about 2.32, rounded up to 3, so 8 is returned and the image decodes at
        // 500x375. An image already inside the box gives 1.
        x = (double) width / widthRatio;
        y = (double) height / heightRatio;

        return Double.valueOf(Math.pow(2, Double.valueOf(Math.ceil(Math.log(y > x ? y : x) / Math.log(2))))).intValue();
    }
}
