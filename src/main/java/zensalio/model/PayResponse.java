/*
 * Adds trade, signature and payment fields to the base response and derives a status code from the
 * success flag, signature and result code.
 */
package zensalio.model;

import zensalio.util4.StringUtils;

/**
 * 响应模型
 * 
 */
public class PayResponse extends BaseResponse {
	/**
	 * 返回码常量
	 * 
	 * - STATUS_SUCCESS：正常响应
	 * - STATUS_COMM_ERROR：通讯错误
	 * - STATUS_ERROR_KEY：密钥错误
	 */
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_COMM_ERROR = 2;
	public static final int STATUS_ERROR_KEY = 3;

	/** 交易号 */
	public String tradeNo;
	/** 时间戳 */
	public String timestamp;
	/** 签名字符串 */
	public String sign;
	/** 响应消息 */
	public String message;
	public String subject = "";
	/** 详细错误 */
	public String errorDetail;
	/** 用户ID */
	public String userId;
	/** 支付状态（1=已支付） */
	public String status;
	/** 加密载荷 */
	public String payload;

	/**
	 * 按状态码获取行为
	 * 
	 * @return 1=成功，2=通讯失败，3=密钥错误
	 */
	public int getStatusCode() {
		if (this.success) {
			// A success whose sign is judged empty still yields STATUS_COMM_ERROR, not
			// STATUS_SUCCESS.
			if (StringUtils.isEmpty(this.sign)) {
				return STATUS_COMM_ERROR;
			}
			return STATUS_SUCCESS;
		}
		// Only the exact code APPKEY_ERROR means a key error; any other code, including the empty
		// default, falls through to a communication error.
		if ("APPKEY_ERROR".equals(this.resultCode)) {
			return STATUS_ERROR_KEY;
		}
		return STATUS_COMM_ERROR;
	}

	/**
	 * 是否已支付
	 * 
	 * @return true=已支付，false=未支付
	 */
	public boolean isPaid() {
		return "1".equals(status);
	}

	/**
	 * 获取平台交易号
	 * 
	 * @return 平台交易号，未提供则返回"0"
	 */
	public String getTradeNo() {
		// A missing trade number is returned as "0" rather than null.
		return tradeNo != null ? tradeNo : "0";
	}
}
