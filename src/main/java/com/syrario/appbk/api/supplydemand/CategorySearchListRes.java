/*
 * Response carrying one list of CategorySearch entries alongside the BaseRes data. The list is
 * kept by reference and stays null until setCategoryList is called.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class CategorySearchListRes extends BaseRes{
    
    private static final long serialVersionUID = 1L;
    
    private List<CategorySearch> categoryList;

    public List<CategorySearch> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategorySearch> categoryList) {
        this.categoryList = categoryList;
    }
}
