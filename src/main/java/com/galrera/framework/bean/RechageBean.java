/*
 * A serializable holder for a product's pricing and signing fields. Most fields are boxed types,
 * so they stay null until set and must be checked before they are unboxed. The exception is
 * executeTime, which is a primitive int and defaults to 0.
 */
package com.galrera.framework.bean;

import java.io.Serializable;

/**
 * A VIP product; itemSelect is "1" for the product chosen on screen.
 */
public class RechageBean implements Serializable {

	private Integer productId;
	private String name;
	private String description;
	private String remark;
	/**
	 * Two separate price fields; nothing here computes one from the other.
	 */
	private Double price;
	private Double salePrice;
	/**
	 * Text, not a boolean, so it is compared as a string.
	 */
	private String itemSelect;
	private Integer signType;
	private String periodType;
	private Integer period;
	/**
	 * Unlike the Integer fields, this one is never null and reads as 0 when unset.
	 */
	private int executeTime;
	/**
	 * A boxed Double that stays null until set, like the other prices.
	 */
	private Double singleAmount;

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(Double salePrice) {
		this.salePrice = salePrice;
	}

	public String getItemSelect() {
		return itemSelect;
	}

	public void setItemSelect(String itemSelect) {
		this.itemSelect = itemSelect;
	}

	public Integer getSignType() {
		return signType;
	}

	public void setSignType(Integer signType) {
		this.signType = signType;
	}

	public String getPeriodType() {
		return periodType;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public Integer getPeriod() {
		return period;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public int getExecuteTime() {
		return executeTime;
	}

	public void setExecuteTime(int executeTime) {
		this.executeTime = executeTime;
	}

	public Double getSingleAmount() {
		return singleAmount;
	}

	public void setSingleAmount(Double singleAmount) {
		this.singleAmount = singleAmount;
	}
}
