/*
 * A response that adds a list of key/value config entries to the RespBaseBean fields. Data stays
 * null until it is set.
 */
package com.galrera.framework.bean;

import com.galrera.framework.bean.resp.RespBaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Config entries matching a keyword.
 */
public class ConfigBean extends RespBaseBean {

	private List<Config> data;

	public List<Config> getData() {
		return data;
	}

	public void setData(List<Config> data) {
		this.data = data;
	}

	/** One config entry. */
	public static class Config implements Serializable {

		private String configKey;
		/**
		 * Stored as text. Any typed meaning is for the reader of the entry to decide.
		 */
		private String configValue;

		public String getConfigKey() {
			return configKey;
		}

		public void setConfigKey(String configKey) {
			this.configKey = configKey;
		}

		public String getConfigValue() {
			return configValue;
		}

		public void setConfigValue(String configValue) {
			this.configValue = configValue;
		}
	}
}
