/*
 * Response type adding no fields beyond those inherited from BaseRes.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

public class CloseEquipmentRes extends BaseRes{

    private static final long serialVersionUID = -1751570084699897996L;
    
}
