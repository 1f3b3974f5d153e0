/*
 * The fluent setters store cache size, enable flag and loader on one instance. init keeps the
 * application context and publishes that instance in the static config field, so the most recent
 * init call wins.
 */
package com.torrelix.library;

import android.content.Context;

import com.torrelix.library.loader.impl.DefaultImageLoader;

/**
 * 图片加载配置
 */
public class ImageLoaderConfig {

    private static ImageLoaderConfig config;

    private long cacheSize;
    private boolean enable;
    private DefaultImageLoader imageLoader;
    private Context context;

    /**
     * Each call returns a fresh instance: cache size 0, disabled, and no loader until the setters
     * run.
     */
    public static ImageLoaderConfig builder() {
        return new ImageLoaderConfig();
    }

    public ImageLoaderConfig cacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public ImageLoaderConfig enable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public ImageLoaderConfig imageLoader(DefaultImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void init(Context context) {
        // Using the application context means the static field never holds the Activity or Service
        // that was passed in.
        this.context = context.getApplicationContext();
        config = this;
    }
}
