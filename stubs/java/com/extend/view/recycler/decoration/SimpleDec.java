/* Stand-in for the helper library's SimpleDec: a coloured divider under each row, optionally inset. */
package com.extend.view.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleDec extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int left;
    private final int right;

    public SimpleDec(Context context, int colorRes, int heightRes) {
        this(context, colorRes, heightRes, 0, 0);
    }

    public SimpleDec(Context context, int colorRes, int heightRes, int leftRes) {
        this(context, colorRes, heightRes, leftRes, 0);
    }

    public SimpleDec(Context context, int colorRes, int heightRes, int leftRes, int rightRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        height = context.getResources().getDimensionPixelSize(heightRes);
        left = leftRes == 0 ? 0 : context.getResources().getDimensionPixelSize(leftRes);
        right = rightRes == 0 ? 0 : context.getResources().getDimensionPixelSize(rightRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int l = parent.getPaddingLeft() + left;
        int r = parent.getWidth() - parent.getPaddingRight() - right;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(l, top, r, top + height, paint);
        }
    }
}
