/*
 * Serializable record of one goods property: ids, names in two languages, status, a single value,
 * a list of values and a display name, each with a pass-through getter and setter.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;
import java.util.List;

public class GoodsProperty implements Serializable {

    /**
     * Fixed explicit id, so adding or removing fields does not by itself stop earlier serialized
     * forms from being read.
     */
    private static final long serialVersionUID = -8988564585263369280L;

    /**
     *ITS属性主键
     */
    private Integer  goodsPropertyId;

    /**
     * ITS标签主键
     */
    private Integer  labelMainId;
    /**
     * ITS属性英文名称
     */
    private String  propertyName;
    /**
     * ITS属性中文名称
     */
    private String  propertyNameZh;
    /**
     * ITS属性状态
     */
    private Integer  propertyStatus;
    /**
     * 属性值
     */
    private String  propertyValue;

    /**
     * 属性集合
     */
    private List<String>  propertyValues;

    /**
     * 前台属性名称
     */

    private String name;

    /**
     * Ids and status are Integer, so an unset one reads null rather than 0.
     */
    public Integer getGoodsPropertyId() {
        return goodsPropertyId;
    }

    public void setGoodsPropertyId(Integer goodsPropertyId) {
        this.goodsPropertyId = goodsPropertyId;
    }

    public Integer getLabelMainId() {
        return labelMainId;
    }

    public void setLabelMainId(Integer labelMainId) {
        this.labelMainId = labelMainId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyNameZh() {
        return propertyNameZh;
    }

    public void setPropertyNameZh(String propertyNameZh) {
        this.propertyNameZh = propertyNameZh;
    }

    public Integer getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(Integer propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    /**
     * Returns the stored list itself, null until set; it and propertyValue are independent fields,
     * and nothing here keeps one in step with the other.
     */
    public List<String> getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(List<String> propertyValues) {
        this.propertyValues = propertyValues;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
