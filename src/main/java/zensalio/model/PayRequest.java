/*
 * Plain mutable holder of request fields plus a raw parameter map, with no defaults or validation.
 */
package zensalio.model;

import java.util.Map;

/**
 * 请求模型
 * 
 */
public class PayRequest {
	public String method;
	public String bizContent;
	public String charset;
	public String timestamp;
	public String version;
	public String signType;
	public String appId;
	public String notifyUrl;
	public String sign;
	public Map params;
}
