/* Stand-in for the helper library's RatingBar: the platform RatingBar showing a score. */
package com.extend.view.rating;

import android.content.Context;
import android.util.AttributeSet;

public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
