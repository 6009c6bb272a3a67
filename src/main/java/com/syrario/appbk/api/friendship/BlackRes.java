/*
 * Declares no members beyond its serialization id and relies wholly on BaseRes.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseRes;

public class BlackRes  extends BaseRes {

    private static final long serialVersionUID = 1L;
}
