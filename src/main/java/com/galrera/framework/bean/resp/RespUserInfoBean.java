/*
 * Response bean whose data is a nested UserInfo with user name, avatar, user type and end date,
 * all strings. data stays null until set.
 */
package com.galrera.framework.bean.resp;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 */
public class RespUserInfoBean extends RespBaseBean {

	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

	/** Name, avatar, VIP type ("1" is VIP) and VIP end date. */
	public static class UserInfo implements Serializable {

		private String userName;
		private String avatar;
		/**
		 * Text, so a check is written as "1".equals(getUserType()), which also gives false when
		 * the type is null.
		 */
		private String userType;
		/**
		 * Raw text: no date format is parsed or checked here.
		 */
		private String endDate;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getUserType() {
			return userType;
		}

		public void setUserType(String userType) {
			this.userType = userType;
		}

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
	}
}
