/*
 * Response adding no fields and no serialVersionUID of its own; it carries only what BaseRes
 * declares.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

public class SaveCacheDataRes extends BaseRes {

}
