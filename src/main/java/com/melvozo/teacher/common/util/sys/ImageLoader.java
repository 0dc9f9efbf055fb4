/*
 * Glide helpers that load a URL into an ImageView with one default drawable as both placeholder
 * and error image, and no fade-in. The two-argument form uses the view's own context.
 */
package com.melvozo.teacher.common.util.sys;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melvozo.teacher.R;

/**
 * 图片加载 (Glide)
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.widgets_img_default)
                .error(R.drawable.widgets_img_default).dontAnimate().into(imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(imageView.getContext(), url, imageView);
    }
}
