/*
 * Response carrying three separate lists of CategoryH5 entries, one per category level (first,
 * second and third), next to whatever BaseRes holds. Each list is stored and returned by
 * reference, with no copying or checks, and stays null until its setter is called.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class CategoryListH5Res extends BaseRes{

    private static final long serialVersionUID = 1L;

    /**一级分类*/
    private List<CategoryH5> oneList;

    /**二级分类*/
    private List<CategoryH5> twoList;

    /**三级分类*/
    private List<CategoryH5> threeList;
    
    /**一级分类*/
    public List<CategoryH5> getOneList() {
        return oneList;
    }

    /**一级分类*/
    public void setOneList(List<CategoryH5> oneList) {
        this.oneList = oneList;
    }

    /**二级分类*/
    public List<CategoryH5> getTwoList() {
        return twoList;
    }
    
    /**二级分类*/
    public void setTwoList(List<CategoryH5> twoList) {
        this.twoList = twoList;
    }

    /**三级分类*/
    public List<CategoryH5> getThreeList() {
        return threeList;
    }

    /**三级分类*/
    public void setThreeList(List<CategoryH5> threeList) {
        this.threeList = threeList;
    }
}
