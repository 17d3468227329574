package com.galrera.framework.bean.resp;

/**
 * Login or register answer; data is the session token.
 */
public class RespLoginBean extends RespBaseBean {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
