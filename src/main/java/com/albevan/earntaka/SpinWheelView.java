/*
 * Custom view that paints a six-slice wheel with each slice's point value written near its middle.
 * All drawing happens in onDraw from the current width and height, so the wheel scales with the
 * view, and one Paint is reused for arcs and text.
 */
package com.albevan.earntaka;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

public class SpinWheelView extends View {

    private Paint paint;
    private RectF rectF;
    private int[] points = {10, 20, 30, 40, 50, 100}; // points on pieces
    private int[] colors = {
            Color.parseColor("#FF5733"), Color.parseColor("#33FF57"),
            Color.parseColor("#3357FF"), Color.parseColor("#FF33A1"),
            Color.parseColor("#A133FF"), Color.parseColor("#FFC133")
    };
    private Typeface typeface;

    public SpinWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint =new Paint();
        paint.setAntiAlias(true);
        typeface = ResourcesCompat.getFont(context, R.font.english);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        rectF = new RectF(0, 0, width, height);

        float angle = 360f / points.length;

        for (int i = 0; i < points.length; i++) {
            paint.setColor(colors[i]);
            // The sweep gradient cycles through all six colours around the centre; while a shader
            // is set the paint's own colour supplies only alpha, so each slice shows the part of
            // the gradient under its angle.
            paint.setShader(new SweepGradient(width / 2, height / 2, colors, null));
            // On an Android canvas angles start at 3 o'clock and run clockwise; useCenter true
            // closes each arc to the centre as a wedge.
            canvas.drawArc(rectF, i * angle, angle, true, paint);

            // Draw number text
            paint.setShader(null); // Remove gradient for text
            paint.setColor(Color.WHITE);
            paint.setTextSize(50);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(typeface);

            // Text sits at the slice's middle angle, a third of the size from the centre; for
            // slice 0 in a 600-pixel view that is 30 degrees, so x = 300 + 200 * cos 30° ≈ 473.
            float textX = (float) (width / 2 + (width / 3) * Math.cos(Math.toRadians((i + 0.5) * angle)));
            float textY = (float) (height / 2 + (height / 3) * Math.sin(Math.toRadians((i + 0.5) * angle)));
            canvas.drawText(String.valueOf(points[i]), textX, textY, paint);
        }
    }
}
