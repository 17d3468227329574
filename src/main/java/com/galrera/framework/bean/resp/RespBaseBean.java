package com.galrera.framework.bean.resp;

import java.io.Serializable;

/**
 * Base of the beans read from backend answers: the answer's code and message.
 */
public class RespBaseBean implements Serializable {

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
