/*
 * Response carrying a list of MessageCategory entries; setCategoryList stores the caller's list
 * itself, so later edits to that list show in the response.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class MessageCategoryListRes extends BaseRes {

    private static final long serialVersionUID = 1L;

    private List<MessageCategory> categoryList;

    public List<MessageCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<MessageCategory> categoryList) {
        this.categoryList = categoryList;
    }
}
