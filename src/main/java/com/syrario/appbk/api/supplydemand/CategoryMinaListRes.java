/*
 * Response carrying one list of CategoryMina entries alongside the BaseRes data. The list is held
 * as given and stays null until setCategoryList is called.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class CategoryMinaListRes extends BaseRes{
    private static final long serialVersionUID = 1L;
    
    private List<CategoryMina> categoryList;

    public List<CategoryMina> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryMina> categoryList) {
        this.categoryList = categoryList;
    }
}
