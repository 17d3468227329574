/*
 * Request bean that selects extension entries of a video by video id, search text, category and an
 * integer ordering. Only getVideoId fills a default.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

import zensalio.util4.StringUtils;

public class ReqVideoExtBean extends ReqBaseBean {
	
	private String videoId;   //对应视频id
	
	private String searchVal;   //搜索内容
	
	private String categoryId;  //分类id

	private Integer orderBy;

	public String getCategoryId() {
		return categoryId;
	}

	public Integer getOrderBy() {
		return orderBy;
	}

	public String getSearchVal() {
		return searchVal;
	}

	public String getVideoId() {
		
		// An empty id becomes "0" and is stored back, so a request with no video id reads as id
		// "0".
		if(StringUtils.isEmpty(videoId)){
			videoId="0";
		}
		
		return videoId;
	}

	
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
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
