package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * 模块 of the note home tabs. Two modules are equal when their ids are, so a
 * list finds a module by an id-only probe.
 */
public class ModuleList implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String nameZh;
	private String nameEn;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameZh() {
		return nameZh;
	}

	public void setNameZh(String nameZh) {
		this.nameZh = nameZh;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ModuleList)) return false;
		Integer otherId = ((ModuleList) o).id;
		return id == null ? otherId == null : id.equals(otherId);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
