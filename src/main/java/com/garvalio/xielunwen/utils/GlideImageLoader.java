/*
 * Adapts Glide to the base library's ImageLoader interface, so the banner can hand over a context,
 * any path object and a target view while Glide fetches and sets the image.
 */
package com.garvalio.xielunwen.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvalio.mybase.loader.ImageLoader;

/**
 * Loads the home banner's images with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is passed straight to Glide, so it may be any model Glide's load accepts, such as a
        // URL string or a resource id.
        Glide.with(context).load(path).into(imageView);
    }
}
