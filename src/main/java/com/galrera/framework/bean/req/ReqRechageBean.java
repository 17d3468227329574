/*
 * Request bean that carries the product code, filter code, use type and platform for a recharge
 * request, on top of the ReqBaseBean fields. The platform and use type getters supply defaults
 * when DataUtils.isEmpty2 reports the field empty.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

import app.update.checker.DataUtils;

public class ReqRechageBean extends ReqBaseBean {


	private String productCode;  //产品码

	private String filterCode; //过滤码

	private String useType;//使用场景，默认0

	private String platform; //渠道

	public String getFilterCode() {
		return filterCode;
	}

	@Override
	public String getPlatform() {
		// The default "android" is written back into the field, so later reads return it too.
		if(DataUtils.isEmpty2(platform)){
			platform="android";
		}
		return platform;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getUseType() {
		// The same write-back applies here with "0".
		if(DataUtils.isEmpty2(useType)){
			useType="0";
		}
		return useType;
	}



	public void setFilterCode(String filterCode) {
		this.filterCode = filterCode;
	}

	@Override
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}
	
	
}
