/*
 * Request bean for one extension's details, keyed by extension id and video id, with search text
 * and ordering. Both id getters turn an empty value into "0" and store it in the field, while
 * search text and ordering are returned raw.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

import zensalio.util4.StringUtils;

public class ReqVideoExtDetailBean extends ReqBaseBean {
	
	private String extId;   //扩展id
	
	private String videoId;   //对应视频id

	private String searchVal;   //搜索内容

	private Integer orderBy;

	public String getExtId() {
		// After this, an unset extId cannot be told apart from an explicit "0".
		if(StringUtils.isEmpty(extId)){
			extId="0";
		}
		return extId;
	}

	public Integer getOrderBy() {
		return orderBy;
	}

	public String getSearchVal() {
		return searchVal;
	}

	public String getVideoId() {
		if(StringUtils.isEmpty(videoId)){
			videoId="0";
		}
		return videoId;
	}

	

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
	}

	public void setSearchVal(String searchVal) {
		this.searchVal = searchVal;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
}
