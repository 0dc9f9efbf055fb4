/* Stand-in for the helper library's RoundedImageView: hands on to makeramen's RoundedImageView. */
package com.extend.view.image;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
