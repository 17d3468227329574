/*
 * Request bean naming a video by id and type, a collect type and a device IMEI. The type and
 * videoType getters store "0" in the field when it is empty, while imei and videoId are returned
 * raw.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

import zensalio.util4.StringUtils;

public class ReqVideoCollectBean extends ReqBaseBean {
	
	private String type;  //默认0
	
	private String videoId;
	
	private String videoType;
	
	private String imei;

	public String getImei() {
		return imei;
	}

	public String getType() {
		// The default is written back into the field, not just returned.
		if(StringUtils.isEmpty(type)){
			type="0";
		}
		return type;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoType() {
		if(StringUtils.isEmpty(videoType)){
			videoType="0";
		}
		return videoType;
	}

	

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
}
