/*
 * Adds no members beyond BaseRes apart from its serialization id.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

public class SetNoticeRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
