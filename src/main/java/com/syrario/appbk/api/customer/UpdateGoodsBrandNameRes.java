/*
 * Response that declares nothing itself, so it carries only the members of BaseRes.
 */
package com.syrario.appbk.api.customer;

import com.syrario.appbk.api.BaseRes;

public class UpdateGoodsBrandNameRes extends BaseRes {

}
