package com.syrario.appbk.api.project;

import java.io.Serializable;

/**
 * 项目步骤
 * Only named by a response no caller reads, so it has no fields yet.
 */
public class ProStep implements Serializable {

	private static final long serialVersionUID = 1L;
}
