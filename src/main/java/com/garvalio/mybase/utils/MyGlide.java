/*
 * Loads a URL into an ImageView with Glide: as is, cropped to a circle, or with rounded corners
 * sized in dp.
 */
package com.garvalio.mybase.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide image loading.
 */
public class MyGlide {

    /**
     * Corner radius in dp; loadRoundImage converts it to pixels using the screen density.
     */
    private static final int ROUND_DP = 8;

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Rounded corners of about 8dp; a centerCrop ImageView is cropped before rounding. */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // Example: density 1.5 gives 12 px and density 3 gives 24 px.
        int radius = Math.round(ROUND_DP * context.getResources().getDisplayMetrics().density);
        RequestOptions options;
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius));
        } else {
            // Other scale types round the whole bitmap, which the view then scales on its own.
            options = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
