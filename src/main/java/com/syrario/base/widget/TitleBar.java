/*
 * Title bar that inflates the title_bar layout into itself and keeps references to its child
 * views. The public setters then forward text, images, colours, visibility and click listeners to
 * those children. Every constructor calls init, so the references are ready before any setter
 * runs. lineView and img_red are null-checked before use, so layouts without those views still
 * work with hideLine and setRedPointVisibility.
 */
package com.syrario.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrario.base.R;

public class TitleBar extends RelativeLayout {
	private TextView leftTv;
	private TextView title;
	private TextView rightTv;
	private View lineView;
	private ImageView rightOneBtn;
	private ImageView rightSecondBtn;
	private View layout_title_bar;
	private ImageView img_red;

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleBar(Context context) {
		super(context);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.title_bar, this);
		leftTv = (TextView) findViewById(R.id.left_btn);
		title = (TextView) findViewById(R.id.title_tv);
		rightTv = (TextView) findViewById(R.id.right_tv);
		img_red= (ImageView) findViewById(R.id.img_red);
		lineView = findViewById(R.id.line);
		rightOneBtn = (ImageView) findViewById(R.id.right_iv_one_btn);
		rightSecondBtn = (ImageView) findViewById(R.id.right_iv_second_btn);
		layout_title_bar=findViewById(R.id.layout_title_bar);
	}
	public void setBg(int bgRes){
		// Takes a colour resource id, not a colour value, and resolves it through the resources.
		layout_title_bar.setBackgroundColor(getResources().getColor(bgRes));
	}
	
	public void setLeft(String text){
	}
	
	public void setLeftImage(int id){
		// The drawable goes to the left of the text; passing 0 removes it.
		leftTv.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
	}
	/**
	 * 设置title字体颜色
	 * @param color
	 */
	public void setTitleTextColor(int color){
		title.setTextColor(color);
	}
	/**
	 * 设置右按钮字体颜色
	 * @param color
	 */
	public void setRightTextColor(int color){
		rightTv.setTextColor(color);
	}
	/**
	 * 隐藏左标题栏
	 */
	public void hideLeft(){
		leftTv.setVisibility(View.GONE);
	}
	/**
	 * 隐藏底线
	 */
	public void hideLine(){
		if (lineView != null) {
			lineView.setVisibility(View.GONE);
		}
	}
	/**
	 * 隐藏标题栏
	 */
	public void hide(){
		setVisibility(GONE);
	}
	/**
	 * 显示标题栏
	 */
	public void show(){
		setVisibility(VISIBLE);
	}
	/**
	 * 设置标题
	 * @param resid
	 */
	public void setTitle(int resid){
		title.setText(resid);
	}
	/**
	 * 设置标题
	 * @param text
	 */
	public void setTitle(String text){
		title.setText(text);
	}
	/**
	 * 获取标题
	 */
	public String getTitleText(){
		return title.getText().toString();
	}
	/**
	 * 设置左按钮
	 * @param listener
	 */
	public void setLeftListener(OnClickListener listener){
		leftTv.setOnClickListener(listener);
	}
	/**
	 *  显示右按钮
	 */
	public void showRightBtn(){
		rightTv.setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏右按钮
	 */
	public void hideRightBtn(){
		rightTv.setVisibility(View.GONE);
	}
	/**
	 * 设置右按钮文字
	 * @param resId
	 */
	public void setRightBtnText(int resId){
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText(resId);
		// Clearing the compound drawables keeps text mode and image mode apart; setRightImg does
		// the reverse by clearing the text.
		rightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
	/**
	 * 设置右按钮文字
	 * @param text
	 */
	public void setRightBtnText(String text){
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText(text);
		rightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}
	/**
	 * 设置右按钮图片
	 * @param imgId
	 */
	public void setRightImg(int imgId){
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setText("");
		rightTv.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
	}
	/**
	 * 设置右按钮
	 * @param listener
	 */
	public void setRightBtnListener(OnClickListener listener){
		rightTv.setOnClickListener(listener);
	}
	/**
	 * 设置右边两图片按钮
	 * 注意： 传进去是1个参数，则显示1个图片按钮，传进去是2个参数，则显示2个图片按钮
	 *  其他参数无效
	 * @param rightButton
	 */
	public void setRightTwoBtn(int... rightButton){
		// Only arrays of length 1 or 2 have any effect. With one id the second button is left as
		// it was, so a second button shown earlier stays visible.
		if (rightButton == null) {
			return;
		}
		if(rightButton.length == 1){
			rightOneBtn.setVisibility(View.VISIBLE);
			rightOneBtn.setImageResource(rightButton[0]);
		}else if(rightButton.length == 2){
			rightOneBtn.setVisibility(View.VISIBLE);
			rightOneBtn.setImageResource(rightButton[0]);
			rightSecondBtn.setVisibility(View.VISIBLE);
			rightSecondBtn.setImageResource(rightButton[1]);
		}
	}

	public void setRedPointVisibility(int visibility){
		if (img_red!=null){
			img_red.setVisibility(visibility);
		}
	}
	/**
	 * 设置右边两按钮点击监听
	 * 注意： 传进去是1个参数，则第一个按钮有效，传进去是2个参数，则两个按钮均有效
	 *  其他参数无效
	 * @param listener
	 */
	public void setRightTwoBtnListener(final OnClickListener... listener){
		// Arrays of any length other than 1 or 2 are ignored. With one listener the second button
		// keeps whatever listener it already had.
		if (listener == null) {
			return;
		}
		if(listener.length == 1){
			rightOneBtn.setOnClickListener(listener[0]);
		}else if(listener.length == 2){
			rightOneBtn.setOnClickListener(listener[0]);
			rightSecondBtn.setOnClickListener(listener[1]);
		}
	}
}
