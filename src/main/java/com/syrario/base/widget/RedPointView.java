/*
 * Text badge for a count. Above 99 it shows "99+" and wraps its content; otherwise it shows the
 * number, or an empty dot, at a fixed dimension size. It is hidden whenever the count is not
 * positive.
 */
package com.syrario.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.syrario.base.R;

public class RedPointView extends AppCompatTextView {

	private long count;
	public RedPointView(Context context) {
		super(context);
	}

	public void setBg() {
	}

	public RedPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setCount(long count) {
		setCount(count, false);
	}

	public long getCount(){
		return this.count;
	}

	@SuppressLint("SetTextI18n")
	public void setCount(long count, boolean isOnlyPoint) {
		this.count = count;
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (count > 99){
			setText("99+");
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		}else{
			setText(isOnlyPoint ? "" : count + "");
			int v = getResources().getDimensionPixelOffset(isOnlyPoint ? R.dimen.red_point_size_small : R.dimen.red_point_size);
			lp.height = v;
			lp.width = v;
		}
		setLayoutParams(lp);
		setVisibility(count > 0 ? VISIBLE : GONE);
	}

	@Override
	public void setVisibility(int visibility) {
		// Any request to show the badge is turned into GONE while the count is zero or negative.
		super.setVisibility(visibility == VISIBLE && count > 0 ? VISIBLE : GONE);
	}
}
