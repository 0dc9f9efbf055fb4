/*
 * Viewer whose entire content is one ImageView, into which Glide loads the image of the Message
 * passed in extra "message".
 */
package com.melvozo.teacher.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * Shows the image of the tapped image message (extra "message").
 */
public class ImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Message message = getIntent().getParcelableExtra("message");
        // The extra must be present and hold ImageMessage content, or this line throws. The local
        // URI is used when it is non-null, and the thumbnail URI otherwise.
        ImageMessage image = (ImageMessage) message.getContent();
        Glide.with(this).load(image.getLocalUri() != null ? image.getLocalUri() : image.getThumUri()).into(imageView);
    }
}
