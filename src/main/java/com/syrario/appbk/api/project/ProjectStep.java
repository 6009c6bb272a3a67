/*
 * Plain holder for two Strings, step and tratype, with no base class; both start null.
 */
package com.syrario.appbk.api.project;

public class ProjectStep {
	private String step;
	private String tratype;
	public String getStep() {
		return step;
	}
	public void setStep(String step) {
		this.step = step;
	}
	public String getTratype() {
		return tratype;
	}
	public void setTratype(String tratype) {
		this.tratype = tratype;
	}
}
