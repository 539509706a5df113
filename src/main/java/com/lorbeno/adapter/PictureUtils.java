package com.lorbeno.adapter;

import android.graphics.BitmapFactory;

public class PictureUtils {

    /**
     * Returns a power-of-two sample size for decoding. For example, a 4000x3000 image with a
     * request of 1000x750 gives halves of 2000x1500. The first step doubles to 2. At 2000/2 =
     * 1000, the width is no longer above 1000, so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        //raw height and width of img
        final int height = options.outHeight;
        final int width =options.outWidth;
        int inSampleSize= 1;

        // An image that already fits both bounds returns 1.
        if(height > reqHeight || width >reqWidth){
            final int halfHeight = height/2;
            final int halfWidth = width /2;

            //calculate the largest inSampleSize value that is the power of two and keeps both
            //height and width larger than the requested height and width.
            while ((halfHeight/inSampleSize) > reqHeight
                    &&(halfWidth/inSampleSize )> reqWidth){
                inSampleSize*=2;
            }

        }
        return  inSampleSize;
    }

}
