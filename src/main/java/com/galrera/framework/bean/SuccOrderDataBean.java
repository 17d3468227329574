/*
 * Each row is an untyped Object, so whoever reads the rows has to cast or convert them.
 */
package com.galrera.framework.bean;

import com.galrera.framework.bean.resp.RespBaseBean;
import java.util.List;

/**
 * Page of paid orders.
 */
public class SuccOrderDataBean extends RespBaseBean {

	private List<Object> rows;

	public List<Object> getRows() {
		return rows;
	}

	public void setRows(List<Object> rows) {
		this.rows = rows;
	}
}
