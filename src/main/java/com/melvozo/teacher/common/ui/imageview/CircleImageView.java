/*
 * Image view that clips its drawing to the largest circle centered in the view and, while press is
 * set, paints a translucent black disc over it.
 */
package com.melvozo.teacher.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.extend.view.image.RoundedImageView;

/**
 * 圆形头像，按下时蒙一层半透明黑色；两个版本共用的头像（RoundedImageView）
 */
public class CircleImageView extends RoundedImageView {

    private final Path path = new Path();
    private final Paint pressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean press;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pressPaint.setColor(0x66000000);
    }

    /**
     * Only stores the flag; the overlay changes on the next draw, so the caller must invalidate.
     */
    public void setPress(boolean press) {
        this.press = press;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the shorter side, e.g. a 120x80 view gives 40.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        // save and restore confine the clip to the superclass drawing, so the overlay is drawn
        // with the full canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (press) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, pressPaint);
        }
    }
}
