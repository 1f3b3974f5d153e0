/*
 * Stores the context given to its constructor in a final field and defines no other behaviour.
 */
package com.torrelix.library.loader.impl;

import android.content.Context;

/**
 * 默认的图片加载器
 */
public class DefaultImageLoader {

    private final Context context;

    public DefaultImageLoader(Context context) {
        this.context = context;
    }
}
