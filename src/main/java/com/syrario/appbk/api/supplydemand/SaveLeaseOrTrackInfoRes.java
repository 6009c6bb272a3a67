/*
 * Response adding no fields of its own; it carries only what BaseRes declares.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

public class SaveLeaseOrTrackInfoRes extends BaseRes{

    private static final long serialVersionUID = 3053962391282711382L;
}
