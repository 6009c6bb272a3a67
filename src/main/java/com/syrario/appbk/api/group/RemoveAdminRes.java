/*
 * Declares no members beyond its serialization id and relies on BaseRes.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

public class RemoveAdminRes extends BaseRes {

    private static final long serialVersionUID = 1L;
}
