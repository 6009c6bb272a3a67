/*
 * A vertical announcement ticker built on TextSwitcher. makeView supplies the switcher's
 * single-line TextViews, and each change slides the new line up from below while the old one
 * leaves upward. A Runnable that reposts itself advances currentIndex in a cycle and calls setText
 * every SCROLL_INTERVAL ms. startAutoScroll posts it and stopAutoScroll removes it. A click
 * reports the index currently shown to the listener.
 */
package com.syrario.oilup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.syrario.oilup.R;

import java.util.ArrayList;

/**
 * 垂直轮播的单行文字（公告）。每隔 3 秒从下往上换到下一条，点击回调当前条的位置。
 */
public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Both values are in milliseconds. Each switch animates for 300 ms of the 3000 ms interval.
     */
    private static final int SCROLL_INTERVAL = 3000;
    private static final int ANIM_DURATION = 300;

    private ArrayList<String> textList = new ArrayList<>();
    /**
     * -1 means no item has been shown yet. The click guard ignores that value, and the next tick
     * advances it to 0.
     */
    private int currentIndex = -1;
    private OnItemClickListener onItemClickListener;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // With an empty list the Runnable does not repost, which ends the cycle until
            // startAutoScroll is called again.
            if (textList.isEmpty()) {
                return;
            }
            // Wraps around the list. For example, with 3 items at index 2, (2 + 1) % 3 = 0 goes
            // back to the first one.
            currentIndex = (currentIndex + 1) % textList.size();
            setText(textList.get(currentIndex));
            // A single post keeps cycling because the Runnable reschedules itself, until
            // removeCallbacks takes it off the queue.
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any text is shown, since the switcher builds its views
        // from it.
        setFactory(this);
        // The values are fractions of the view's own height. In moves from 1 (one height below) to
        // 0; out moves from 0 to -1 (one height above).
        setInAnimation(translate(1f, 0f));
        setOutAnimation(translate(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard skips clicks before the first item is shown and any index beyond a
                // list that has since shrunk.
                if (onItemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                    onItemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    private static Animation translate(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.default_text_color));
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /**
     * 设置轮播文字，下次 startAutoScroll(false) 从第一条开始
     */
    public void setTextList(ArrayList<String> list) {
        // Copies the items, so later changes to the caller's list do not affect the ticker. A
        // scroll that is already running is not stopped: its next tick goes from -1 to index 0.
        textList.clear();
        textList.addAll(list);
        currentIndex = -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 开始轮播
     *
     * @param isResume true 从当前条继续；false 从第一条开始
     */
    public void startAutoScroll(boolean isResume) {
        // Removing first means repeated start calls never queue two Runnables, which would switch
        // twice as often.
        stopAutoScroll();
        if (textList.isEmpty()) {
            return;
        }
        // On a fresh start, or when the kept index is out of range, item 0 is shown at once with
        // setCurrentText, which skips the animation. On resume, the text already displayed stays.
        if (!isResume || currentIndex < 0 || currentIndex >= textList.size()) {
            currentIndex = 0;
            setCurrentText(textList.get(0));
        }
        // The first switch happens one full interval after start, not immediately.
        postDelayed(scrollRunnable, SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        // Removes only this view's pending scroll step; the current text and index stay as they
        // are.
        removeCallbacks(scrollRunnable);
    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        /**
         * @param position 当前显示的文字在列表中的位置
         */
        void onItemClick(int position);
    }
}
