package com.syrario.oilup.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 设备参数 of one EquipmentMy: the item's own parameter values.
 */
public class ParmerMy implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Parameter> parameters;

	public List<Parameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<Parameter> parameters) {
		this.parameters = parameters;
	}

	/**
	 * One parameter: the id of its definition and this item's value.
	 */
	public static class Parameter implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String value;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
