/*
 * Lists page transformer classes that Banner.setBannerAnimation instantiates through their
 * no-argument constructor.
 */
package com.garvalio.mybase;

import android.support.v4.view.ViewPager;

import com.garvalio.mybase.transformer.DepthPageTransformer;

/**
 * Page animations for Banner.setBannerAnimation.
 */
public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
