/*
 * A plain serializable holder for one piece of feedback. The reply stays null until it is set.
 */
package com.galrera.framework.bean;

import java.io.Serializable;

/**
 * One feedback entry with the reply, if any.
 */
public class FeedBackBean implements Serializable {

	private String phone;
	private String opinion;
	private String reply;
	/**
	 * Kept as a string. Nothing here parses it as a date.
	 */
	private String createTime;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
