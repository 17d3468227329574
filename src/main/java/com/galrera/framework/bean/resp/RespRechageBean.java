/*
 * Response bean on top of RespBaseBean whose data is the list of RechageBean products; it stays
 * null until set.
 */
package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.RechageBean;
import java.util.List;

/**
 * The VIP products on sale.
 */
public class RespRechageBean extends RespBaseBean {

	private List<RechageBean> data;

	public List<RechageBean> getData() {
		return data;
	}

	public void setData(List<RechageBean> data) {
		this.data = data;
	}
}
