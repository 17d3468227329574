/*
 * Plain mutable request bean on top of ReqBaseBean that adds a mobile number and a product id,
 * both strings that stay null until set.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Request to check a phone number for a product.
 */
public class ReqCheckMobile extends ReqBaseBean {

	private String mobile;
	private String productId;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
