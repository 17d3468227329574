/*
 * Response bean on top of RespBaseBean with a page of FeedBackBean rows. total is kept as a
 * String, so callers must parse it to use it as a number.
 */
package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.FeedBackBean;
import java.util.List;

/**
 * A page of feedback; total counts all rows.
 */
public class RespFeedBackListBean extends RespBaseBean {

	private String total;
	private List<FeedBackBean> rows;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<FeedBackBean> getRows() {
		return rows;
	}

	public void setRows(List<FeedBackBean> rows) {
		this.rows = rows;
	}
}
