/*
 * Draws 1-pixel divider lines over a MyGridView after its children are drawn, working only from
 * each child's bounds and its index among the current children.
 */
package com.syrario.oilup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syrario.base.widget.MyGridView;
import com.syrario.oilup.R;

/**
 * 带分隔线的 GridView：格子之间画竖线和横线，最右一列和最后一行外侧不画。全部行都显示。
 */
public class LineGridView extends MyGridView {

    private final Paint linePaint = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getResources().getColor(R.color.base_content_bg));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int column = getNumColumns();
        // A column count of zero or less would break the division and modulo below, so nothing is
        // drawn then.
        if (count == 0 || column <= 0) {
            return;
        }
        // Children in the last row get no bottom line.
        int lastRowStart = (count - 1) / column * column;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A child whose index plus one is a multiple of column ends a row, so it gets no right
            // line; with 3 columns, indices 2, 5 and 8 skip it.
            if ((i + 1) % column != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
            }
            // lastRowStart rounds count minus one down to a multiple of column: 7 children in 3
            // columns give 6, so only child 6 gets no bottom line.
            if (i < lastRowStart) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
            }
        }
    }
}
