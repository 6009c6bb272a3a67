package com.syrario.appbk.api.goods;

import java.io.Serializable;

/**
 * 需求
 * Only named by an adapter list no caller fills, so it has no fields yet.
 */
public class Demand implements Serializable {

	private static final long serialVersionUID = 1L;
}
