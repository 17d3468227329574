/*
 * Response bean for order creation. RespBaseBean supplies code and msg, and the nested Data
 * carries the trade number and payment fields, all as strings. data stays null until set, so
 * callers must check it before reading any field.
 */
package com.galrera.framework.bean.resp;

import java.io.Serializable;

/**
 * A created order with what the WeChat or Alipay SDK, or a pay web page, needs.
 */
public class RespOrderBean extends RespBaseBean {

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/** Payment parameters; totalFee is in cents. */
	public static class Data implements Serializable {

		/**
		 * The order's trade number, the value ReqOrderNotifyBean also carries as outTradeNo.
		 */
		private String outTradeNo;
		private String prepayid;
		private String appid;
		private String partnerid;
		private String paykey;
		/**
		 * Held as text, so it must be parsed before any arithmetic: "1999" in cents is 19.99.
		 */
		private String totalFee;
		private String agreementNo;
		/**
		 * mwebUrl and payDomain are plain strings; nothing here checks that they form a valid URL
		 * or domain.
		 */
		private String mwebUrl;
		private String payDomain;

		public String getOutTradeNo() {
			return outTradeNo;
		}

		public void setOutTradeNo(String outTradeNo) {
			this.outTradeNo = outTradeNo;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}

		public String getAppid() {
			return appid;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}

		public String getPaykey() {
			return paykey;
		}

		public void setPaykey(String paykey) {
			this.paykey = paykey;
		}

		public String getTotalFee() {
			return totalFee;
		}

		public void setTotalFee(String totalFee) {
			this.totalFee = totalFee;
		}

		public String getAgreementNo() {
			return agreementNo;
		}

		public void setAgreementNo(String agreementNo) {
			this.agreementNo = agreementNo;
		}

		public String getMwebUrl() {
			return mwebUrl;
		}

		public void setMwebUrl(String mwebUrl) {
			this.mwebUrl = mwebUrl;
		}

		public String getPayDomain() {
			return payDomain;
		}

		public void setPayDomain(String payDomain) {
			this.payDomain = payDomain;
		}
	}
}
