/*
 * Request adding an OS name and a version string to BaseReq; both are stored as given, unchecked
 * and possibly null.
 */
package com.syrario.appbk.api.customer;

import com.syrario.appbk.api.BaseReq;

public class AppVersionReq extends BaseReq {

	private static final long serialVersionUID = 5214607242015951439L;
	
	private String osname;

	/**
	 * Bean-style mappers expose this as vesion, the name its accessors use.
	 */
	private String vesion;

	public String getVesion() {
		return vesion;
	}

	public void setVesion(String vesion) {
		this.vesion = vesion;
	}
	
	public String getOsname() {
		return osname;
	}

	public void setOsname(String osname) {
		this.osname = osname;
	}
}
