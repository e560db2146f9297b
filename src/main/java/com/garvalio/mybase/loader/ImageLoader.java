package com.garvalio.mybase.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image; Banner calls it once per page when it builds its pages.
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);
}
