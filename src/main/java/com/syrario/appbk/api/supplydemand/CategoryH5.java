package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * H5 分类
 * Only named by a response no caller reads, so it has no fields yet.
 */
public class CategoryH5 implements Serializable {

	private static final long serialVersionUID = 1L;
}
