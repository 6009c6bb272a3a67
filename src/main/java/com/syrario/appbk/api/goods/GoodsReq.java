/*
 * Request with a single optional parent category id. Because it is an Integer, it stays null when
 * the client leaves it out.
 */
package com.syrario.appbk.api.goods;

import com.syrario.appbk.api.BaseReq;

public class GoodsReq extends BaseReq {

	private static final long serialVersionUID = 1L;

    private Integer categoriesParentid;

    public Integer getCategoriesParentid() {
        return categoriesParentid;
    }

    public void setCategoriesParentid(Integer categoriesParentid) {
        this.categoriesParentid = categoriesParentid;
    }
}
