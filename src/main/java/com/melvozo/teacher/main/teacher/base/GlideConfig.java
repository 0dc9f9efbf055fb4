/*
 * Configures Glide through the GlideModule hooks: applyOptions replaces the disk cache with one in
 * the app's external cache directory, capped at 500 * 1024 * 1024 bytes (500 MiB), and
 * registerComponents adds nothing.
 */
package com.melvozo.teacher.main.teacher.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideConfig implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 自定义磁盘缓存
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, 500 * 1024 * 1024)); //  设置磁盘缓存大小
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
