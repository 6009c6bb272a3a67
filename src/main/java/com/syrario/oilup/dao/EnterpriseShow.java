package com.syrario.oilup.dao;

/**
 * 在线展会 vendor tile, built locally: id is its position, img an image resource id and name a
 * string resource id.
 */
public class EnterpriseShow {

	private int id;
	private int img;
	private int name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public int getName() {
		return name;
	}

	public void setName(int name) {
		this.name = name;
	}
}
