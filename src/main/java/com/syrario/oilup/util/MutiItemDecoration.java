/*
 * Spaces RecyclerView items evenly by giving every item half the spacing on each side.
 * Neighbouring items therefore end up one full space apart, and the list edges get half a space.
 * When a header is flagged, adapter position 0 gets no offset at all.
 */
package com.syrario.oilup.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距
 */
public class MutiItemDecoration extends RecyclerView.ItemDecoration {

    public enum Type {
        /**
         * 四周各留半个间距，相邻条目之间为一个间距
         */
        ALL
    }

    private Type type;
    private int space;
    private boolean hasHeader;

    /**
     * @param space     间距（px）
     * @param hasHeader 第 0 项是头部视图，不留间距
     */
    public MutiItemDecoration(Type type, int space, boolean hasHeader) {
        this.type = type;
        this.space = space;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The header check runs before the type check, so position 0 stays flush whatever type is
        // set.
        if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (type == Type.ALL) {
            // Integer division: space 10 gives 5 per side, so adjacent items are 10 apart. An odd
            // space 11 also gives 5 per side, so the gap is 10, not 11.
            int half = space / 2;
            outRect.set(half, half, half, half);
        }
    }
}
