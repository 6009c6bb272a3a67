/*
 * Serializable, JSON-bound record of one listed item: supplier, brand, category, pricing, rental
 * terms, stock and moderation codes, images, free-form parameters and a nested ProjectInfo. It has
 * no logic beyond getters and setters, so any rule about which codes are allowed lives with the
 * code that fills it. Several fields start from fixed defaults rather than null, so an instance
 * built with new or by Jackson reports those values until something overwrites them.
 */
package com.syrario.appbk.api.supplydemand;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrario.appbk.api.ProjectInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Jackson skips JSON properties that match no field here instead of failing, so payloads with
 * extra keys still deserialize; a misspelled key is dropped silently rather than reported.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Equipment implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 供应商code
	 */
	private String supplieridcode;
	/**
	 * 品牌ID
	 */
	private Long brandId;
	/**
	 * 品牌名称
	 */
	private String brandName;

	/**
	 * 商品名称
	 */
	private String title;

	/**
	 * 标题
	 */
	private String name;
	/**
	 *  前端状态（0：草稿 1：暂存 2:发布 3：检验通过 4：检验拒绝 5：管理员下架 6：过期下架 7：自动上架）
	 */
	private Integer status;
	/**
	 * 描述
	 */
	private String descrition;
	/**
	 * 参数
	 */
	private Map<String, Object> parmer;
	/**
	 * 交易方式序号
	 */
	private int tranType;
	/**
	 * 交易方式名称
	 */
	private String tranTypeName;
	/**
	 * 商品图片集团合
	 */
	private List<String> imageUrls;
	/**
	 * 商品分类名称一级，英文
	 */
	private String categoryName;
    /**
     * 商品分类名称二级，英文
     */
    private String categoryNameTwo;
	/**
	 * 商品分类id二级，中日文
	 */
	private Long categoryId;

	/**
	 * 商品分类id一级
	 */
	private Long categoriesParentid;
	/**
	 * 语言
	 */
	private String lang;

	/**
	 * The item id is a String, while the brand, category and type ids are Long, so comparing ids
	 * across them needs a conversion.
	 */
	private String id;//商品id
	
	/**
	 * Price is kept as a String and is neither parsed nor validated here; an empty or non-numeric
	 * value passes through unchanged.
	 */
	private String price;//价格
	
	private String produceDate;//生产日期
	
	/**
	 * Boxed Integer, so the count is null, not 0, when no quantity was supplied.
	 */
	private Integer count;//数量
	
	/**
	 * Kept separately from categoryId and categoriesParentid; nothing in this class keeps the
	 * three ids consistent.
	 */
	private Long typesId;//商品子分类id
	
	private Long typesName;//商品分类名称ID

	/**库存状态(1:现货 2:进货中 3:期货 4:无库存 5:用完)**/
	private Integer stockState;

	/**
     * 删除标记(0:正常 1:代码删除 2:用户删除)
     */
    private Integer delFlag = 0;

    /***
     * 非法状态(:0正常，1：含有敏感词, 2:图片含敏感图片,3:缺少标签名称 4:缺少规格)
     */
    private int valid;


    /**关闭原因*/
    private String closeReason;


    /**商品月租金*/
    private String rentPrice;

    /**商品月租金货币单位(2:日元 1:人民币 3:美元)*/
    private Integer rentMonetaryUnit = 2;

    /**商品月租金货币单位(1:和 2:月) offer的时候用*/
    private Integer rentCycle = 0;


    /**商品类型(1:机械 2:资源 3:原料)*/
    private Integer propertiesType = 2;

    /**商品价格单位(2:日元 1:人民币 3:美元)*/
    private Integer monetaryUnit = 2;

    /**
     * Returns 2 unless a setter or deserialized value replaced it; passing null to the setter
     * clears the default rather than restoring it.
     */
    public Integer getMonetaryUnit() {
        return monetaryUnit;
    }

    public void setMonetaryUnit(Integer monetaryUnit) {
        this.monetaryUnit = monetaryUnit;
    }

    private String demandService;//服务费
	
	private Integer demandServiceCountry;//服务地区

	/**
	 * The nested ProjectInfo is held by reference, so changes made through the object returned by
	 * the getter show up in this item.
	 */
	private ProjectInfo projectInfo;

    public String getCategoryNameTwo() {
        return categoryNameTwo;
    }

    public void setCategoryNameTwo(String categoryNameTwo) {
        this.categoryNameTwo = categoryNameTwo;
    }

    public Long getCategoriesParentid() {
        return categoriesParentid;
    }

    public void setCategoriesParentid(Long categoriesParentid) {
        this.categoriesParentid = categoriesParentid;
    }

    /**
     * Rent price is a String, like price, and is not parsed; its currency and cycle are held in
     * rentMonetaryUnit and rentCycle, which this class does not tie to it.
     */
    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    /**
     * Starts at 2, the same default as monetaryUnit, so the rent and sale currency codes match
     * unless one of them is set explicitly.
     */
    public Integer getRentMonetaryUnit() {
        return rentMonetaryUnit;
    }

    public void setRentMonetaryUnit(Integer rentMonetaryUnit) {
        this.rentMonetaryUnit = rentMonetaryUnit;
    }

    /**
     * Starts at 0, which is not one of the cycle codes listed for this field, so an unset cycle
     * can be told apart from a chosen one.
     */
    public Integer getRentCycle() {
        return rentCycle;
    }

    public void setRentCycle(Integer rentCycle) {
        this.rentCycle = rentCycle;
    }

    /**
     * Starts at 2 rather than null, so an item whose type was never set still reports a type code.
     */
    public Integer getPropertiesType() {
        return propertiesType;
    }

    public void setPropertiesType(Integer propertiesType) {
        this.propertiesType = propertiesType;
    }



    public String getDemandService() {
		return demandService;
	}

	public void setDemandService(String demandService) {
		this.demandService = demandService;
	}

	public Integer getDemandServiceCountry() {
		return demandServiceCountry;
	}

	public void setDemandServiceCountry(Integer demandServiceCountry) {
		this.demandServiceCountry = demandServiceCountry;
	}

	public String getSupplieridcode() {
		return supplieridcode;
	}

	public void setSupplieridcode(String supplieridcode) {
		this.supplieridcode = supplieridcode;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    /**
     * No default, so status is null until set; the listed codes are not checked anywhere in this
     * class.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDescrition() {
		return descrition;
	}

	public void setDescrition(String descrition) {
		this.descrition = descrition;
	}

	/**
	 * Free-form parameter map with untyped Object values, so readers must check each value's type;
	 * the map is shared by reference with whoever set it.
	 */
	public Map<String, Object> getParmer() {
		return parmer;
	}

	public void setParmer(Map<String, Object> parmer) {
		this.parmer = parmer;
	}

	/**
	 * Primitive int, so it reads 0 when never set or when absent from JSON, unlike the nullable
	 * Integer fields.
	 */
	public int getTranType() {
		return tranType;
	}

	public void setTranType(int tranType) {
		this.tranType = tranType;
	}


    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTranTypeName() {
        return tranTypeName;
    }

    public void setTranTypeName(String tranTypeName) {
        this.tranTypeName = tranTypeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this item.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProduceDate() {
		return produceDate;
	}

	public void setProduceDate(String produceDate) {
		this.produceDate = produceDate;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Long getTypesId() {
		return typesId;
	}

	public void setTypesId(Long typesId) {
		this.typesId = typesId;
	}

	public Long getTypesName() {
		return typesName;
	}

	public void setTypesName(Long typesName) {
		this.typesName = typesName;
	}

    public Integer getStockState() {
        return stockState;
    }

    public void setStockState(Integer stockState) {
        this.stockState = stockState;
    }

    /**
     * Starts at 0, so a new or deserialized item reads as not deleted unless the source says
     * otherwise; passing null to the setter removes that default.
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Primitive int defaulting to 0, the normal code, so an item reads as normal until a non-zero
     * code is set.
     */
    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

	public ProjectInfo getProjectInfo() {
		return projectInfo;
	}

	public void setProjectInfo(ProjectInfo projectInfo) {
		this.projectInfo = projectInfo;
	}
}
