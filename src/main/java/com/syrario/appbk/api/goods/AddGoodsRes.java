/*
 * Adds no fields of its own, so it carries only what BaseRes holds.
 */
package com.syrario.appbk.api.goods;

import com.syrario.appbk.api.BaseRes;

public class AddGoodsRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
