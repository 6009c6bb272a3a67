/*
 * Declares no members beyond its serialization id and relies on BaseRes.
 */
package com.syrario.appbk.api.goods;

import com.syrario.appbk.api.BaseRes;

public class DeleteDemandRes extends BaseRes {

    private static final long serialVersionUID = 1L;
}
