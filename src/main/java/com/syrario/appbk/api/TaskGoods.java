/*
 * Serializable wrapper around a list of TaskGoodsElement entries. The list starts empty, and
 * setTaskGoods replaces it with the caller's own list object rather than a copy.
 */
package com.syrario.appbk.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskGoods implements Serializable {

	private static final long serialVersionUID = 1L;
	
	List<TaskGoodsElement> taskGoods = new ArrayList<TaskGoodsElement>();

	public List<TaskGoodsElement> getTaskGoods() {
		return taskGoods;
	}

	public void setTaskGoods(List<TaskGoodsElement> taskGoods) {
		this.taskGoods = taskGoods;
	}
	
}
