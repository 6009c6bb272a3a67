package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 小程序分类
 * Only named by a response no caller reads, so it has no fields yet.
 */
public class CategoryMina implements Serializable {

	private static final long serialVersionUID = 1L;
}
