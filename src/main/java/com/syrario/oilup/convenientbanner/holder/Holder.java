/*
 * Item view contract: createView builds a View from a Context, and UpdateUI binds the data of type
 * T for one position.
 */
package com.syrario.oilup.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /**
     * 创建view
     */
    View createView(Context context);


    /**
     * 更新UI
     *
     * @param data
     */
    void UpdateUI(Context context, int position, T data);
}
