package com.syrario.oilup.convenientbanner.listener;

/**
 * 点击返回监听器
 */
public interface OnItemClickListener {
    /**
     * 返回事件
     *
     * @param position
     */
    void onItemClick(int position);
}
