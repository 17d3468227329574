/*
 * Shared response state that starts as failure with an empty result code.
 */
package zensalio.model;

/**
 * 基础响应
 * 
 */
public abstract class BaseResponse {
	public boolean success = false;
	public String resultCode = "";
}
