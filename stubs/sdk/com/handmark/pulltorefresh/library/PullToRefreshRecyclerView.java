// Stand-in for the PullToRefresh RecyclerView variant the served library lacks: a vertical PullToRefreshBase around a support RecyclerView that reports its scroll offset.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    private onScrollMoveListener scrollMoveListener;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMoveListener(onScrollMoveListener listener) {
        this.scrollMoveListener = listener;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Called from the super constructor, before this class's fields are assigned.
     */
    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (scrollMoveListener != null) {
                    scrollMoveListener.onScroll(view.computeVerticalScrollOffset());
                }
            }
        });
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }

    public interface onScrollMoveListener {
        void onScroll(float move);
    }
}
