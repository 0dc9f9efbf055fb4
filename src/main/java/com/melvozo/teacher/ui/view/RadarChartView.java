/*
 * Draws a radar chart with one axis per title. It draws five concentric regular polygons as a
 * grid, then a spoke and a label per axis, then a half-transparent filled polygon whose vertex on
 * axis i sits at radius × value/max, and optional dots at those vertices. Callers set titles,
 * values and the dot flag and then call refreshView; the setters do not redraw by themselves.
 */
package com.melvozo.teacher.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每个标题一根轴，按数值占最大值的比例画出区域
 */
public class RadarChartView extends View {

    private static final int LAYERS = 5;

    private String[] titles = new String[0];
    private List<Integer> value1 = new ArrayList<>();
    private boolean dot;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setColor(0xFF00BD9F);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setValue1(List<Integer> value1) {
        this.value1 = value1;
    }

    public void setDot(boolean dot) {
        this.dot = dot;
    }

    public void refreshView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = titles.length;
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text heights of margin so labels placed one text height past the radius stay
        // inside the view. Example: a 300×400 px view with 36 px text gives min(150, 200) − 72 =
        // 78.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        // Starts at 1 so an empty or all-zero list never divides by zero. The largest value
        // reaches the outer ring; for values 2, 4 and 8 the vertices sit at 25%, 50% and 100% of
        // the radius.
        int max = 1;
        for (Integer v : value1) {
            max = Math.max(max, v);
        }
        for (int layer = 1; layer <= LAYERS; layer++) {
            canvas.drawPath(polygon(n, cx, cy, radius * layer / LAYERS, null, 1), linePaint);
        }
        for (int i = 0; i < n; i++) {
            double a = angle(i, n);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), linePaint);
            float tr = radius + textPaint.getTextSize();
            // Adding a third of the text size lowers the baseline so the centred label sits
            // roughly level with its anchor point.
            canvas.drawText(titles[i], cx + (float) (tr * Math.cos(a)), cy + (float) (tr * Math.sin(a)) + textPaint.getTextSize() / 3, textPaint);
        }
        // Alpha 0x80 makes the fill about half transparent; it is set back to opaque afterwards so
        // the dots draw solid.
        valuePaint.setAlpha(0x80);
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(polygon(n, cx, cy, radius, value1, max), valuePaint);
        valuePaint.setAlpha(0xFF);
        if (dot) {
            // Stops at the shorter of the axis count and the value count, so extra values are
            // ignored and missing ones get no dot.
            for (int i = 0; i < n && i < value1.size(); i++) {
                float r = radius * value1.get(i) / max;
                canvas.drawCircle(cx + (float) (r * Math.cos(angle(i, n))), cy + (float) (r * Math.sin(angle(i, n))), 6, valuePaint);
            }
        }
    }

    /**
     * Axis 0 points straight up (−π/2), and later axes go clockwise on screen because y grows
     * downward; with n = 4 the axes point up, right, down and left.
     */
    private static double angle(int i, int n) {
        return -Math.PI / 2 + 2 * Math.PI * i / n;
    }

    /** values 为 null 时画正多边形 */
    private static Path polygon(int n, float cx, float cy, float radius, List<Integer> values, int max) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            // A null list puts every vertex at the full radius, which draws a grid ring; otherwise
            // a missing value counts as 0 and pulls that vertex to the centre.
            float r = values == null ? radius : radius * (i < values.size() ? values.get(i) : 0) / max;
            float x = cx + (float) (r * Math.cos(angle(i, n)));
            float y = cy + (float) (r * Math.sin(angle(i, n)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
