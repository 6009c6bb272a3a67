/*
 * Describes one service area with its logo, continent and child areas. toString gives just its
 * name, so a list of these prints as names.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.Area;

import java.io.Serializable;
import java.util.List;

/**
 * 服务区域
 */
public class HelperArea implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long areaId;
	private String areaName;
	private String areaLogo;
	/** 所属洲 */
	private String continentName;
	/** 下级区域 */
	private List<Area> areas;

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getAreaLogo() {
		return areaLogo;
	}

	public void setAreaLogo(String areaLogo) {
		this.areaLogo = areaLogo;
	}

	/**
	 * Returns the child list by reference, and it is null until set.
	 */
	public List<Area> getAreas() {
		return areas;
	}

	public void setAreas(List<Area> areas) {
		this.areas = areas;
	}

	public String getContinentName() {
		return continentName;
	}

	public void setContinentName(String continentName) {
		this.continentName = continentName;
	}

	/** 选择器显示区域名 */
	@Override
	public String toString() {
		// Returns areaName directly, so toString yields null when no name has been set.
		return areaName;
	}
}
