package com.garvalio.mybase.listener;

/**
 * Tap on a banner page.
 */
public interface OnBannerListener {

    /**
     * @param position index into the images given to Banner.setImages, 0..n-1
     */
    void OnBannerClick(int position);
}
