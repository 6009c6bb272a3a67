/*
 * Serializable definition of one goods parameter read from JSON, with identity, names, unit, input
 * mode, sort order, two required flags, display strings and the parameter values; accessors pass
 * values through unchanged.
 */
package com.syrario.appbk.api.supplydemand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson skips unknown JSON properties here instead of failing, and underscored accessors such as
 * getName_zh map to keys like name_zh.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsParameter implements Serializable{

    private static final long serialVersionUID = 1L;
	
	private String id; //参数ID
	private String name; //参数英文名称
    private String name_zh; //参数中文名称
    private String unit;  //单位
    private String input_model; //填写模式(CODE)
    private Integer sort; //排序
    /**
     * init_require is an Integer but is_require a String, so the same code 1 is compared as a
     * number in one and as text in the other.
     */
    private Integer init_require; //初始必填状态(1:必填，2:非必填)
    private String is_require; //是否必填 1:必填，2:非必填
    private String init_require_str;
    private String is_require_str;
    private String input_model_name;
    /**
     * Typed Object, so Jackson fills it with a Map, List, String, number or Boolean depending on
     * the JSON shape; check the type before casting.
     */
    private Object param_values;//参数值


    public Object getParam_values() {
        return param_values;
    }

    public void setParam_values(Object param_values) {
        this.param_values = param_values;
    }

    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName_zh() {
		return name_zh;
	}
	public void setName_zh(String name_zh) {
		this.name_zh = name_zh;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getInput_model() {
		return input_model;
	}
	public void setInput_model(String input_model) {
		this.input_model = input_model;
	}
	public Integer getSort() {
		return sort;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}

    public Integer getInit_require() {
        return init_require;
    }

    public void setInit_require(Integer init_require) {
        this.init_require = init_require;
    }

    public String getIs_require() {
        return is_require;
    }

    public void setIs_require(String is_require) {
        this.is_require = is_require;
    }

    public String getInit_require_str() {
        return init_require_str;
    }

    public void setInit_require_str(String init_require_str) {
        this.init_require_str = init_require_str;
    }

    public String getIs_require_str() {
        return is_require_str;
    }

    public void setIs_require_str(String is_require_str) {
        this.is_require_str = is_require_str;
    }

    public String getInput_model_name() {
        return input_model_name;
    }

    public void setInput_model_name(String input_model_name) {
        this.input_model_name = input_model_name;
    }


}
