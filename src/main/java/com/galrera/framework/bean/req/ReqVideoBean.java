/*
 * Request bean for video queries: type, id, search text, ordering, category, user, an ext flag and
 * data, a min and max range, and status. The getters work in three ways. Some map null to ""
 * without touching the field. extFlag, videoMin and videoMax write a default back into the field
 * on first read. The rest return the raw value.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

import zensalio.util4.StringUtils;

public class ReqVideoBean extends ReqBaseBean {

	private String videoType;

	private String videoId;  //视频id

	private String searchVal;   //搜索内容
	
	private String orderBy;
	
	private String categoryId;  //分类id

	private String userId;   //用户id

	private String extFlag;   //默认-1

	private String  extData;

	private Integer videoMin;  //默认-1

	private Integer videoMax;	//默认0

	private Integer status;

	public String getCategoryId() {
		// Only null is mapped to "". An empty string passes through unchanged.
		return categoryId==null?"":categoryId;
	}

	public String getExtData() {
		return extData;
	}

	public String getExtFlag() {
		// A value that StringUtils.isEmpty reports as empty becomes "-1" and is stored, so later
		// reads agree.
		if(StringUtils.isEmpty(extFlag)){
			extFlag="-1";
		}
		return extFlag;
	}

	public String getOrderBy() {
		return orderBy==null?"":orderBy;
	}

	public String getSearchVal() {
		return searchVal==null?"":searchVal;
	}

	/**
	 * This overrides the base status accessors, so reads and writes go to this class's own status
	 * field.
	 */
	@Override
	public Integer getStatus() {
		return status;
	}

	public String getUserId() {
		return userId==null?"":userId;
	}

	public String getVideoId() {
		return videoId;
	}

	public Integer getVideoMax() {
		// With neither bound set, the range reads as -1 to 0, and both defaults are then kept in
		// the fields.
		if (videoMax == null){
			videoMax= 0;
		}
		return videoMax;
	}

	public Integer getVideoMin() {
		if(videoMin == null){
			videoMin = -1;
		}
		return videoMin;
	}

	public String getVideoType() {
		return videoType==null?"":videoType;
	}



	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setExtData(String extData) {
		this.extData = extData;
	}

	public void setExtFlag(String extFlag) {
		this.extFlag = extFlag;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setSearchVal(String searchVal) {
		this.searchVal = searchVal;
	}

	@Override
	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoMax(Integer videoMax) {
		this.videoMax = videoMax;
	}

	public void setVideoMin(Integer videoMin) {
		this.videoMin = videoMin;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
}
