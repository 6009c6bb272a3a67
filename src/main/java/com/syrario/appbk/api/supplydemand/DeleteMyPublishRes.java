package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

/**
* @Title: DeleteMyPublishRes.java
* @Description: return delete mypublish result
*/
public class DeleteMyPublishRes extends BaseRes {

    /**
     * Adds no fields, so the delete result travels only in what BaseRes defines.
     */
    private final static long serialVersionUID = 1L;
}
