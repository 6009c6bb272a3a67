package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
* @Title: BrandLikeListRes.java
* @Description: return brand like list related information
*/
public class BrandLikeListRes extends BaseRes{

    private final static long serialVersionUID = 1L;

    /***********************************************************
     * 
     * Definition of fields name
     * 
     ***********************************************************/
    private List<BrandLike> brandLikeList;

    /**
    * @Title: getBrandLikeList
    * @Description: getter method of brandLikeList
    * @return the brandLikeList
    */
    public List<BrandLike> getBrandLikeList() {
        // Returns the stored list itself, not a copy, so it is null until set.
        return brandLikeList;
    }

    /**
    * @Title: setBrandLikeList
    * @Description: setter method of brandLikeList
    */
    public void setBrandLikeList(List<BrandLike> brandLikeList) {
        this.brandLikeList = brandLikeList;
    }
}
