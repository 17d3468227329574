package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Payment settings the app hands to its pay module.
 */
public class ReqPayConfig extends ReqBaseBean {

	private String appProvider;

	public String getAppProvider() {
		return appProvider;
	}

	public void setAppProvider(String appProvider) {
		this.appProvider = appProvider;
	}
}
