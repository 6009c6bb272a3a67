/*
 * Draws a text range as a rounded tag. getSize measures the text plus one radius of padding on
 * each side and stores that width. draw fills a bgColor rounded box of that width from the font's
 * ascent to its descent, then writes the text in white, inset by radius.
 */
package com.syrario.oilup.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的文字标签（如"已下架"），文字为白色
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private int bgColor;
    private int radius;
    /**
     * Set in getSize and reused by draw, so draw depends on getSize having measured this range
     * first.
     */
    private int spanWidth;

    public RadiusBackgroundSpan(int bgColor, int radius) {
        this.bgColor = bgColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For text 40 px wide and radius 6, the width is 40 + 2 × 6 = 52 px.
        spanWidth = (int) (paint.measureText(text, start, end) + 2 * radius);
        return spanWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The Paint is shared with the rest of the line, so its color is saved here and restored
        // after drawing.
        int textColor = paint.getColor();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        // ascent is negative, so y + ascent lies above the baseline and the box covers the glyph
        // height.
        RectF rect = new RectF(x, y + paint.ascent(), x + spanWidth, y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(textColor);
    }
}
