/*
 * Declares no fields and carries only what BaseRes holds.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseRes;

public class InviteRes  extends BaseRes {
    private static final long serialVersionUID = 1L;
}
