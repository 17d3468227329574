/*
 * Response bean on top of RespBaseBean whose data holds the VersionBean of the check, null until
 * set.
 */
package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.VersionBean;

/**
 * Answer of the version check.
 */
public class RespVersion extends RespBaseBean {

	private VersionBean data;

	public VersionBean getData() {
		return data;
	}

	public void setData(VersionBean data) {
		this.data = data;
	}
}
